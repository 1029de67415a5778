// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;

public class Player extends CommandSender {
	private Inventory openInventory;

	public Player(String name, Set<String> permissions) {
		super(name, permissions);
	}

	public String getDisplayName() {
		return getName();
	}

	public Inventory getOpenInventory() {
		return openInventory;
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
		System.out.println(getName() + " opens " + inventory);
	}

	public void closeInventory() {
		openInventory = null;
		System.out.println(getName() + " closes the inventory");
	}

	public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
		System.out.println(getName() + " gets the title \"" + title + "\" \"" + subtitle + "\" (ticks: " + fadeIn + ", "
				+ stay + ", " + fadeOut + ")");
	}

	public void sendPluginMessage(JavaPlugin source, String channel, byte[] message) {
		System.out.println(getName() + " sends a plugin message of " + message.length + " bytes on " + channel);
	}
}
