// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.Set;
import java.util.UUID;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;

public class Player extends CommandSender {
	private final UUID uniqueId = UUID.randomUUID();
	private Inventory openInventory;

	public Player(String name, Set<String> permissions) {
		super(name, permissions);
	}

	public String getDisplayName() {
		return getName();
	}

	public UUID getUniqueId() {
		return uniqueId;
	}

	public Inventory getOpenInventory() {
		return openInventory;
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
		Server.show(getName() + " opens " + inventory);
	}

	public void closeInventory() {
		openInventory = null;
		Server.show(getName() + " closes the inventory");
	}

	public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
		Server.show(getName() + " gets the title \"" + title + "\" \"" + subtitle + "\" (ticks: " + fadeIn + ", "
				+ stay + ", " + fadeOut + ")");
	}

	/** The proxy stand-in is the far end of every plugin message here. */
	public void sendPluginMessage(JavaPlugin source, String channel, byte[] message) {
		// Ignores the channel; Bukkit sends on it and refuses channels not registered outgoing.
		source.getServer().getProxy().receive(this, message);
	}
}
