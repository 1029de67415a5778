/*
 * Handles the reportlist command for players who hold the use permission. With no argument it
 * builds a 54-slot chest holding one player head per stored report, with the report's details in
 * the lore, and opens it. With a name it sends a query about that player over the BungeeReports
 * channel three ticks later. The channel listener turns a GetPlayer reply into a detail view.
 */
package fr.Galvolio.commands;

import com.google.common.io.ByteArrayDataOutput;
import com.google.common.io.ByteStreams;

import fr.Galvolio.Main;
import fr.Galvolio.utils.Reports;

import java.util.Arrays;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class ReportList implements CommandExecutor {
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String msg,
			String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;
			if (p.hasPermission("bungeereports.reportlist.use")) {
				if (args.length == 0) {
					// The title is the configured name with & turned into § colour codes. The
					// click listener compares against this same converted string, so both places
					// must convert it the same way.
					Inventory inv = Bukkit.createInventory(null, 54, Main.instance.getConfig()
							.getString("Inventory.name").replace("&", "§"));
					for (Reports r : Main.instance.getReports()) {
						int id = r.getId();
						String reporter = r.getReporter();
						String reported = r.getReported();
						UUID uuid = r.getUuid();
						String reason = r.getReason();
							// The ordinal of SkullType.PLAYER is used as the damage value that
							// makes this item a player head; setOwner then picks its skin by name.
							ItemStack reportedSkull = new ItemStack(
									Material.SKULL_ITEM, 1,
									(short) SkullType.PLAYER.ordinal());
							SkullMeta rM = (SkullMeta) reportedSkull
									.getItemMeta();
							rM.setDisplayName("§c" + reported);
							rM.setOwner(reported);
							rM.setLore(Arrays.asList("§6Report id: §3" + id,
									"§6Reporter: §3" + reporter,
									"§6UUID: §3" + uuid, "§6Reason: §3" + reason));
							reportedSkull.setItemMeta(rM);
							// addItem takes the first free slot, so at most 54 reports appear, in
							// list order.
							inv.addItem(reportedSkull);
					}
					p.openInventory(inv);
				}else{
					// An online player is sent as GetPlayer with the exact name; otherwise the raw
					// argument goes out as GetPlayerCheck.
					Player target = Bukkit.getPlayer(args[0]);
					if (target != null) {		
						final ByteArrayDataOutput out = ByteStreams.newDataOutput();
						out.writeUTF("GetPlayer");
						out.writeUTF(target.getName());
						Bukkit.getScheduler().scheduleSyncDelayedTask(Main.instance, new Runnable() {
				            public void run() {
				            	p.sendPluginMessage(Main.instance, "BungeeReports",
										out.toByteArray());
				            }
				        }, 3L);
					}else{
						final ByteArrayDataOutput out = ByteStreams.newDataOutput();
						out.writeUTF("GetPlayerCheck");
						out.writeUTF(args[0]);
						Bukkit.getScheduler().scheduleSyncDelayedTask(Main.instance, new Runnable() {
				            public void run() {
				            	p.sendPluginMessage(Main.instance, "BungeeReports",
										out.toByteArray());
				            }
				        }, 3L);
					}
					
				}
			}else{
				p.sendMessage(Main.instance.getConfig()
						.getString("messages.noPermission"));
			}
		}else{
			Main.instance.getServer().getConsoleSender().sendMessage("§cOnly players can use this command !");
		}
		
		return true;
	}
}
