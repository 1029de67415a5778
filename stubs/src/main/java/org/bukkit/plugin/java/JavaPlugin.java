// Stand-in for the Bukkit API; load does a server's part.
package org.bukkit.plugin.java;

import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
	private final Map<String, Command> commands = new HashMap<>();
	private Server server;
	private FileConfiguration description;
	private File dataFolder;
	private FileConfiguration config;

	public static JavaPlugin load(Server server, File jar, File pluginsFolder) throws Exception {
		ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, JavaPlugin.class.getClassLoader());
		FileConfiguration description = new FileConfiguration(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getString("main")).newInstance();
		plugin.server = server;
		plugin.description = description;
		plugin.dataFolder = new File(pluginsFolder, description.getString("name"));
		return plugin;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return server;
	}

	public FileConfiguration getDescription() {
		return description;
	}

	public Command getCommand(String name) {
		return description.get("commands." + name) == null ? null : commands.computeIfAbsent(name, key -> new Command());
	}

	public void saveDefaultConfig() {
		reloadConfig();
	}

	public FileConfiguration getConfig() {
		// Null here until saveDefaultConfig or reloadConfig runs; Bukkit loads it on first call.
		return config;
	}

	/** Reads config.yml from the data folder, where the jar's one is written first when none is there. */
	public void reloadConfig() {
		File file = new File(dataFolder, "config.yml");
		try {
			if (!file.exists()) {
				dataFolder.mkdirs();
				Files.copy(getClass().getClassLoader().getResourceAsStream("config.yml"), file.toPath());
			}
			// Unlike Bukkit, the jar's config.yml is not made the defaults, so a missing key reads
			// null.
			config = new FileConfiguration(Files.newInputStream(file.toPath()));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
