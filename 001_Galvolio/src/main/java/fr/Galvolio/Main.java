/*
 * Starts the plugin. It stores a static instance that the command and listeners read, makes sure a
 * config file exists, and prints a banner. It then wires up the click listener, both directions of
 * the BungeeReports plugin channel and the reportlist command. The shared reports list lives here;
 * the channel listener fills and prunes it, and the command reads it.
 */
package fr.Galvolio;

import fr.Galvolio.commands.ReportList;
import fr.Galvolio.listeners.InventoryListener;
import fr.Galvolio.listeners.PluginMessageListener;
import fr.Galvolio.utils.Reports;

import java.util.ArrayList;
import java.util.UUID;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	/**
	 * Set first in onEnable, before any handler is registered, so every handler finds it set.
	 */
	public static Main instance;

	public ArrayList<Reports> reports = new ArrayList<Reports>();
	@Override
	public void onEnable() {
		instance = this;
		// Writes the bundled config.yml only when none exists; it supplies Inventory.name and
		// messages.noPermission.
		this.saveDefaultConfig();
		this.getServer().getConsoleSender().sendMessage("§6---------------------------------");
		this.getServer().getConsoleSender().sendMessage("");
		this.getServer().getConsoleSender().sendMessage("§9BungeeReport - Spigot Addon");
		this.getServer().getConsoleSender().sendMessage("§8By Dalmor !");
		this.getServer().getConsoleSender().sendMessage("");
		this.getServer().getConsoleSender().sendMessage("§6---------------------------------");
		getServer().getPluginManager().registerEvents(new InventoryListener(), this);

		getServer().getMessenger().registerIncomingPluginChannel(this, "BungeeReports", new PluginMessageListener());
		getServer().getMessenger().registerOutgoingPluginChannel(this, "BungeeReports");
		
		getCommand("reportlist").setExecutor(new ReportList());

		for (Reports r : instance.getReports()) {
			int id = r.getId();
			String reporter = r.getReporter();
			String reported = r.getReported();
			UUID uuid = r.getUuid();
			String reason = r.getReason();
			System.out.println(String.valueOf(id) + reporter + reported + uuid + reason);
		}
		
		super.onEnable();
	}

	@Override
	public void onDisable() {
		super.onDisable();
	}

	public ArrayList<Reports> getReports() {
		return reports;
	}

}
