/*
 * Answers /customjoinmessage. Senders without cjmp.use are refused first, so even the usage line
 * needs that permission; with it, the single argument reload, in any case, calls reloadConfig on
 * the plug-in's shared INSTANCE, and anything else prints the usage.
 */
package fr.Galvolio.commands;

import fr.Galvolio.CustomJoinMessagePlus;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CustomJoinCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String msg, String[] args) {
        if (!sender.hasPermission("cjmp.use")) {
            sender.sendMessage(ChatColor.RED + "You don't have the permission to use this command !");
        } else if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {
            CustomJoinMessagePlus.INSTANCE.reloadConfig();
            sender.sendMessage(ChatColor.GREEN + "The config has been reloaded !");
        } else {
            sender.sendMessage(ChatColor.GOLD + "Usage: /customjoinmessage reload");
        }
        return true;
    }
}
