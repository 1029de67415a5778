// Stand-in for the Bukkit API.
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.inventory.ItemFlag;

public class ItemMeta {
	private String displayName;
	private List<String> lore;

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setLore(List<String> lore) {
		this.lore = lore;
	}

	/**
	 * Flags are ignored here; Bukkit records them.
	 */
	public void addItemFlags(ItemFlag... flags) {
	}

	@Override
	public String toString() {
		return "\"" + displayName + "\" lore " + lore;
	}
}
