/*
 * Sets up the plugin and checks whether a newer release exists. On enable it stores itself in a
 * static field so the listener can reach its config, writes the default config, logs a banner,
 * registers the join/quit listener and the command executor, and then compares a version string
 * fetched over HTTP with the running version. The result goes into hasupdate, which the join
 * listener reads. Both fields hold meaningful values only once onEnable has run.
 */
package fr.Galvolio;

import fr.Galvolio.commands.CustomJoinCommand;
import fr.Galvolio.listeners.JoinEvent;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public class CustomJoinMessagePlus extends JavaPlugin {

    /**
     * Assigned first thing in onEnable and null before that; JoinEvent dereferences it on every
     * event.
     */
    public static CustomJoinMessagePlus INSTANCE;
    /**
     * Stays false by default until onEnable sets it from the version comparison.
     */
    public boolean hasupdate;

    public String getVersion() {
        return this.getDescription().getVersion();
    }

    // Asks Spigot for the latest published version; falls back to the running version on failure
    public String checkVersion() {
        try {
            HttpURLConnection con = (HttpURLConnection) new URL("http://www.spigotmc.org/api/general.php")
                    .openConnection();
            con.setDoOutput(true);
            con.setRequestMethod("POST");
            // The form-encoded body has to be written before getInputStream, because
            // HttpURLConnection cannot take more output once the response has been read.
            con.getOutputStream().write(("key="
                    + "YOUR_SPIGOT_API_KEY" + "&resource=" + "49193")
                    .getBytes("UTF-8"));
            String version = new BufferedReader(new InputStreamReader(con.getInputStream())).readLine();
            // Only the first response line counts; one longer than 7 characters is not taken as a
            // version. An empty body makes readLine return null, so length() throws and the catch
            // below handles it.
            if (version.length() <= 7)
                return version;
        } catch (Exception ex) {
            System.out.println("&cFailed to check for an update on spigot.");
        }
        // Because this fallback equals getVersion(), a failed or rejected check makes onEnable
        // report the plugin as up to date.
        return this.getVersion();
    }

    @Override
    public void onEnable() {
        INSTANCE = this;
        saveDefaultConfig();
        this.getServer().getConsoleSender().sendMessage(ChatColor.GOLD + "-------------------------");
        this.getServer().getConsoleSender().sendMessage(ChatColor.DARK_AQUA
                + "CustomJoinMessagePlus v" + this.getDescription().getVersion());
        this.getServer().getConsoleSender().sendMessage(ChatColor.GOLD + "Par " + this.getDescription().getAuthors());
        this.getServer().getConsoleSender().sendMessage(ChatColor.GOLD +"-------------------------");
        this.getServer().getPluginManager().registerEvents(new JoinEvent(), this);
        this.getCommand("customjoinmessage").setExecutor(new CustomJoinCommand());
        // This is plain string equality, so any difference counts as an update, e.g. "1.2" against
        // "1.2.0". The HTTP request runs on the thread calling onEnable and blocks it until it
        // finishes.
        if (checkVersion().equals(getVersion())) {
            hasupdate = false;
            this.getServer().getConsoleSender().sendMessage(ChatColor.GOLD + "-=-=-=-=-=-=-= Updater -=-=-=-=-=-=-=");
            this.getServer().getConsoleSender().sendMessage("");
            this.getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "Yeah ! Plugin is up to date :)");
            this.getServer().getConsoleSender().sendMessage("");
            this.getServer().getConsoleSender().sendMessage(ChatColor.GOLD + "-=-=-=-=-=-=-= Updater -=-=-=-=-=-=-=");
        } else {
            hasupdate = true;
            this.getServer().getConsoleSender().sendMessage(ChatColor.GOLD + "-=-=-=-=-=-=-= Updater -=-=-=-=-=-=-=");
            this.getServer().getConsoleSender().sendMessage("");
            this.getServer().getConsoleSender().sendMessage(ChatColor.RED + "Ow :/ There is a new update on spigot !");
            this.getServer().getConsoleSender().sendMessage(ChatColor.GOLD + "Please download it :) https://www.spigotmc.org/resources/customjoinmessageplus.49193/");
            this.getServer().getConsoleSender().sendMessage("");
            this.getServer().getConsoleSender().sendMessage(ChatColor.GOLD + "-=-=-=-=-=-=-= Updater -=-=-=-=-=-=-=");
        }
        super.onEnable();
    }
    @Override
    public void onDisable() {
        super.onDisable();
    }
}
