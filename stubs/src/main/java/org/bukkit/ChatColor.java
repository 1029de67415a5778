// Stand-in for the Bukkit API.
package org.bukkit;

public enum ChatColor {
	DARK_AQUA('3'), GOLD('6'), GREEN('a'), RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "§" + code;
	}
}
