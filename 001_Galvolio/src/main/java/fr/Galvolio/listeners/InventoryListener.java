/*
 * Locks every inventory titled with the configured name, so heads, signs and buttons can't be
 * taken out. A click on the Delete report barrier becomes a RemoveReport message carrying the
 * report UUID last stored for that player. The message is sent three ticks later, and the view is
 * then closed.
 */
package fr.Galvolio.listeners;

import com.google.common.io.ByteArrayDataOutput;
import com.google.common.io.ByteStreams;

import fr.Galvolio.Main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class InventoryListener implements Listener {

	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		final Player p = (Player) e.getWhoClicked();
		if (e.getInventory().getTitle()
				.equals(Main.instance.getConfig().getString("Inventory.name").replace("&", "§"))) {
			e.setCancelled(true);
			// Clicking an empty slot gives no item
			if (e.getCurrentItem() != null && e.getCurrentItem().getType().equals(Material.BARRIER)) {
				if (e.getCurrentItem().hasItemMeta()
						&& e.getCurrentItem().getItemMeta().getDisplayName()
								.equals("§cDelete report")) {
					final ByteArrayDataOutput out = ByteStreams.newDataOutput();
					out.writeUTF("RemoveReport");
					// Requires that a GetPlayer reply has already put an entry for this player in
					// the uuids map; otherwise get returns null and toString throws.
					out.writeUTF(PluginMessageListener.uuids.get(p.getUniqueId()).toString());
					Bukkit.getScheduler().scheduleSyncDelayedTask(Main.instance, new Runnable() {
			            public void run() {
			            	p.sendPluginMessage(Main.instance, "BungeeReports",
									out.toByteArray());
			            	p.closeInventory();
			        		Main.instance.getServer().getConsoleSender().sendMessage("first message send");

			            }
			        }, 3L);				
				}
			}
		}
	}
}
