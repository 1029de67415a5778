// Stand-in for the Bukkit API; load plays the server's plug-in loader.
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

	/** Loads a plug-in jar, or a folder of classes, from its plugin.yml as a server does. */
	public static JavaPlugin load(Server server, File jar, File pluginsFolder) throws Exception {
		ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, JavaPlugin.class.getClassLoader());
		FileConfiguration description = new FileConfiguration(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getString("main")).newInstance();
		plugin.server = server;
		plugin.description = description;
		plugin.dataFolder = new File(pluginsFolder, description.getString("name"));
		Object commands = description.get("commands");
		if (commands instanceof Map) {
			for (Object name : ((Map<?, ?>) commands).keySet()) {
				plugin.commands.put(name.toString(), new Command());
			}
		}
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
		return commands.get(name);
	}

	/** Writes the jar's config.yml into the data folder when none is there. */
	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if (!file.exists()) {
			try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
				dataFolder.mkdirs();
				Files.copy(in, file.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		try (InputStream in = new FileInputStream(new File(dataFolder, "config.yml"))) {
			config = new FileConfiguration(in);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
