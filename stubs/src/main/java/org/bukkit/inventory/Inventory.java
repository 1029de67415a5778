// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {
	private final ItemStack[] items;
	private final String title;

	public Inventory(int size, String title) {
		this.items = new ItemStack[size];
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	public void addItem(ItemStack item) {
		// No stacking, and a full inventory drops the item; Bukkit merges stacks and returns
		// leftovers.
		int slot = Arrays.asList(items).indexOf(null);
		if (slot >= 0) {
			items[slot] = item;
		}
	}

	@Override
	public String toString() {
		StringBuilder shown = new StringBuilder("\"" + title + "\" (" + items.length + " slots)");
		for (int slot = 0; slot < items.length; slot++) {
			if (items[slot] != null) {
				shown.append("\n  slot ").append(slot).append(": ").append(items[slot]);
			}
		}
		return shown.toString();
	}
}
