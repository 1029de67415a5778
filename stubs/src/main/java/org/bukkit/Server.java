// Stand-in for the Bukkit API, and a console server that loads the plug-in jars and plays the host's part.
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.PluginMessageListener;

import stubs.ReportsProxy;

public class Server {
	private static final StringBuilder shown = new StringBuilder();
	private final File folder;
	private final CommandSender console = new CommandSender("console", null);
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<Method, Listener> handlers = new LinkedHashMap<>();
	private final Map<String, PluginMessageListener> channels = new HashMap<>();
	private final List<Runnable> tasks = new ArrayList<>();
	private final ReportsProxy proxy = new ReportsProxy(this);

	public Server(File folder) {
		this.folder = folder;
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		Server server = new Server(new File("."));
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		Arrays.sort(jars);
		for (File jar : jars) {
			server.load(jar);
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			server.line(line);
		}
		for (JavaPlugin plugin : server.plugins) {
			plugin.onDisable();
		}
	}

	/** Prints what everyone gets; load and line answer what they showed. */
	public static void show(String text) {
		System.out.println(text);
		shown.append(text).append('\n');
	}

	public String load(File jar) throws Exception {
		shown.setLength(0);
		JavaPlugin plugin = JavaPlugin.load(this, jar, new File(folder, "plugins"));
		plugins.add(plugin);
		plugin.onEnable();
		return shown.toString();
	}

	public String line(String line) {
		shown.setLength(0);
		String[] words = line.trim().split(" +");
		try {
			if (words[0].startsWith("/")) {
				command(console, words, 0);
			} else if (words[0].equals("as")) {
				command(players.get(words[1]), words, 2);
			} else if (words[0].equals("join")) {
				Player player = new Player(words[1], new HashSet<>(Arrays.asList(words).subList(2, words.length)));
				players.put(words[1], player);
				broadcast(new PlayerJoinEvent(player, words[1] + " joined the game"));
			} else if (words[0].equals("quit")) {
				broadcast(new PlayerQuitEvent(players.get(words[1]), words[1] + " left the game"));
				players.remove(words[1]);
			} else if (words[0].equals("click")) {
				InventoryClickEvent event = new InventoryClickEvent(players.get(words[1]), Integer.parseInt(words[2]));
				callEvent(event);
				show(words[1] + "'s click is " + (event.isCancelled() ? "cancelled" : "not cancelled"));
			} else if (words[0].equals("report")) {
				proxy.report(words[1], words[2], String.join(" ", Arrays.asList(words).subList(3, words.length)));
			}
			while (!tasks.isEmpty()) {
				tasks.remove(0).run();
			}
		} catch (Exception e) {
			e.printStackTrace(System.out);
		}
		return shown.toString();
	}

	private void command(CommandSender sender, String[] words, int at) {
		String label = words[at].substring(1);
		for (JavaPlugin plugin : plugins) {
			Command command = plugin.getCommand(label);
			if (command != null) {
				command.execute(sender, label, Arrays.copyOfRange(words, at + 1, words.length));
				return;
			}
		}
		sender.sendMessage("Unknown command.");
	}

	private void broadcast(PlayerEvent event) throws Exception {
		callEvent(event);
		if (event.getMessage() != null) {
			show("[everyone] " + event.getMessage());
		}
	}

	private void callEvent(Object event) throws Exception {
		for (Map.Entry<Method, Listener> handler : handlers.entrySet()) {
			if (handler.getKey().getParameterTypes()[0].isInstance(event)) {
				handler.getKey().invoke(handler.getValue(), event);
			}
		}
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public Player getPlayer(String name) {
		return players.get(name);
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public ReportsProxy getProxy() {
		return proxy;
	}

	public Server getPluginManager() {
		return this;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		// Handlers run in registration order, ignoring priority and ignoreCancelled, where Bukkit
		// sorts them by priority.
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.put(method, listener);
			}
		}
	}

	public Server getMessenger() {
		return this;
	}

	public void registerIncomingPluginChannel(JavaPlugin plugin, String channel, PluginMessageListener listener) {
		// Only one listener per channel, the last one registered; Bukkit keeps every registration
		// and delivers to each.
		channels.put(channel, listener);
	}

	public void dispatchIncomingMessage(Player player, String channel, byte[] message) {
		channels.get(channel).onPluginMessageReceived(channel, player, message);
	}

	/**
	 * Does nothing here; Bukkit records the channel and refuses to send on one that is not
	 * registered.
	 */
	public void registerOutgoingPluginChannel(JavaPlugin plugin, String channel) {
	}

	/** Runs the task after the console line that scheduled it. */
	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		// The delay is ignored and the queue length is returned; Bukkit waits that many ticks and
		// returns a task id.
		tasks.add(task);
		return tasks.size();
	}
}
