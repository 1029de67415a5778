/*
 * Sets the join and quit messages from the plugin's config. On join it replaces the broadcast
 * line, sends each welcome line and shows a title and subtitle. Players with cjmp.use also get an
 * update warning when the plugin's version check set hasupdate. All text comes through the
 * plugin's static INSTANCE, so the plugin must be enabled before these handlers fire.
 */
package fr.Galvolio.listeners;

import fr.Galvolio.CustomJoinMessagePlus;
import fr.Galvolio.utils.Title;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class JoinEvent implements Listener {

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();
            if (p.hasPermission("cjmp.use")) {
                if(CustomJoinMessagePlus.INSTANCE.hasupdate) {
                    p.sendMessage(ChatColor.GOLD + "-=-=-=-=-=-=-= Updater -=-=-=-=-=-=-=");
                    p.sendMessage("");
                    p.sendMessage(ChatColor.RED + "Ow :/ There is a new update on spigot !");
                    p.sendMessage(ChatColor.GOLD + "Please download it :) https://www.spigotmc.org/resources/customjoinmessageplus.49193/");
                    p.sendMessage("");
                    p.sendMessage(ChatColor.GOLD + "-=-=-=-=-=-=-= Updater -=-=-=-=-=-=-=");
                }
            }
        // '&' is turned into '§' before %player% is filled in, so an '&' inside a display name is
        // left as it is; e.g. "&e%player% joined" for display name Steve gives "§eSteve joined".
        e.setJoinMessage(CustomJoinMessagePlus.INSTANCE.getConfig().getString("messages.onJoin")
                        .replace("&", "§")
                .replace("%player%", p.getDisplayName()));
        // Each list entry is sent as its own chat message, so an empty list sends nothing.
        for (String line : CustomJoinMessagePlus.INSTANCE.getConfig().getStringList("messages.welcomeMessage"))
        p.sendMessage(line
                .replace("&", "§")
                .replace("%player%", p.getDisplayName()));
        // The title and subtitle get the same colour and %player% substitution as the chat text.
        Title.sendTitle(p,
                        CustomJoinMessagePlus.INSTANCE.getConfig().getString("Titles.title")
                                .replace("&", "§")
                                .replace("%player%", p.getDisplayName()),
                        CustomJoinMessagePlus.INSTANCE.getConfig().getString("Titles.subtitle")
                                .replace("&", "§")
                                .replace("%player%", p.getDisplayName()),
                        25);
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        Player p = e.getPlayer();
            // Uses the same '&' and %player% substitution as the join message.
            e.setQuitMessage(CustomJoinMessagePlus.INSTANCE.getConfig().getString("messages.onQuit")
                    .replace("&", "§")
                    .replace("%player%", p.getDisplayName()));
    }
}
