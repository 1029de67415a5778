// Stand-in for the Bukkit API.
package org.bukkit.inventory.meta;

public class SkullMeta extends ItemMeta {
	/** A skull's skin is not drawn here. */
	public void setOwner(String owner) {
	}
}
