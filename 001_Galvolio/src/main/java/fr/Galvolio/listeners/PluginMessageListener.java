/*
 * Reads messages on the BungeeReports channel. The first UTF string names the subchannel and
 * decides which fields follow; unknown subchannels are dropped. GetPlayer builds an 18-slot detail
 * view and remembers, per viewer, the report UUID that a later Delete click sends back.
 * RemoveReport prunes the shared list on success, and RegisterReport adds or replaces an entry
 * there.
 */
package fr.Galvolio.listeners;

import com.google.common.io.ByteArrayDataInput;
import com.google.common.io.ByteStreams;

import fr.Galvolio.Main;
import fr.Galvolio.utils.Reports;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class PluginMessageListener implements  org.bukkit.plugin.messaging.PluginMessageListener{
	/**
	 * Maps the viewer's UUID to the UUID read from their latest GetPlayer reply; a newer reply for
	 * the same viewer overwrites it.
	 */
	public static HashMap<UUID, UUID> uuids = new HashMap<UUID, UUID>();
	@Override
	public void onPluginMessageReceived(String channel, Player p, byte[] bytes) {
		if (channel.equals("BungeeReports")) {
			ByteArrayDataInput in = ByteStreams.newDataInput(bytes);
			String sub = in.readUTF();
			if (sub.equals("GetPlayer")) {
					// Fields must be read in the sender's order: an int id, then reporter,
					// reported, UUID text and reason as UTF strings.
					int id = in.readInt();
					String reporter = in.readUTF();
					String reported = in.readUTF();
					UUID uuid = UUID.fromString(in.readUTF());
					uuids.put(p.getUniqueId(), uuid);
					String reason = in.readUTF();
					Inventory inv = Bukkit.createInventory(null, 18, Main.instance.getConfig().getString("Inventory.name").replace("&", "§"));
					ItemStack reportedSkull = new ItemStack(
							Material.SKULL_ITEM, 1,
							(short) SkullType.PLAYER.ordinal());
					SkullMeta rM = (SkullMeta) reportedSkull
							.getItemMeta();
					rM.setDisplayName("§c" + reported);
					rM.setOwner(reported);
					reportedSkull.setItemMeta(rM);
					
					ItemStack sign = new ItemStack(Material.SIGN);
					ItemMeta signM = sign.getItemMeta();
					signM.setDisplayName("§3Informations");
					signM.setLore(Arrays.asList("§6Report id: §3" + id, "§6UUID: §3" + uuid, "§6Reporter: §3" + reporter, "§6Reason: §3" + reason));
					signM.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
					sign.setItemMeta(signM);
					
					ItemStack delete = new ItemStack(Material.BARRIER);
					ItemMeta dM = delete.getItemMeta();
					dM.setDisplayName("§cDelete report");
					dM.setLore(Arrays.asList("§5Delete report !", "§cWarning ! It can't be undone !"));
					dM.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
					delete.setItemMeta(dM);
					
					// Slots 0 and 4 are on the top row; slot 13 is the middle of the second row.
					inv.setItem(0, sign);
					inv.setItem(4, reportedSkull);
					inv.setItem(13, delete);
					
					p.openInventory(inv);			
				}else if(sub.equals("RemoveReport")){
					boolean remove = in.readBoolean();
					
					if(remove){
						// Drops every stored report whose UUID matches, since several reports can
						// share the reported player's UUID.
						Main.instance.getReports().removeIf(r -> r.getUuid().equals(uuids.get(p.getUniqueId())));
						p.sendMessage("§aThis report has been removed !");
					}else{
						p.sendMessage("§cError while deleting report ! Please check the console !");
					}
				}else if (sub.equals("RegisterReport")){
					int id = in.readInt();
					String reporter = in.readUTF();
					String reported = in.readUTF();
					UUID reportedUUID = UUID.fromString(in.readUTF());
					String reason = in.readUTF();
					ArrayList<Reports> reports = Main.instance.getReports();

					Reports report = new Reports(id, reportedUUID, reporter, reported, reason);
					// Removing an equal entry first keeps one copy per report, as Reports.equals
					// defines it, and moves the new one to the end.
					if(reports.contains(report)){
						reports.remove(report);
					}
					reports.add(report);
					
				}
				
			}

	}
}
