// Stand-in for the proxy's report plug-in, the far end of the BungeeReports channel.
package stubs;

import com.google.common.io.ByteArrayDataInput;
import com.google.common.io.ByteArrayDataOutput;
import com.google.common.io.ByteStreams;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Server;
import org.bukkit.entity.Player;

public class ReportsProxy {
	private final Server server;
	/** Each report: id, reporter, reported, the reported player's UUID, reason. */
	private final List<String[]> reports = new ArrayList<>();
	private int lastId;

	public ReportsProxy(Server server) {
		this.server = server;
	}

	public void report(String reporter, String reported, String reason) {
		Player online = server.getPlayer(reported);
		UUID uuid = online != null ? online.getUniqueId() : UUID.nameUUIDFromBytes(reported.getBytes());
		String[] report = {String.valueOf(++lastId), reporter, reported, uuid.toString(), reason};
		reports.add(report);
		if (server.getOnlinePlayers().isEmpty()) {
			Server.show("[proxy] Nobody is online to send report " + lastId + " through.");
		} else {
			send(server.getOnlinePlayers().iterator().next(), "RegisterReport", report);
		}
	}

	public void receive(Player player, byte[] message) {
		ByteArrayDataInput in = ByteStreams.newDataInput(message);
		String sub = in.readUTF();
		String argument = in.readUTF();
		if (sub.equals("RemoveReport")) {
			ByteArrayDataOutput out = ByteStreams.newDataOutput();
			out.writeUTF(sub);
			out.writeBoolean(reports.removeIf(report -> report[3].equals(argument)));
			server.dispatchIncomingMessage(player, "BungeeReports", out.toByteArray());
			return;
		}
		String[] newest = null;
		for (String[] report : reports) {
			if (report[2].equalsIgnoreCase(argument)) {
				newest = report;
			}
		}
		if (newest == null) {
			Server.show("[proxy] No report on " + argument + ".");
		} else {
			send(player, "GetPlayer", newest);
		}
	}

	private void send(Player player, String sub, String[] report) {
		ByteArrayDataOutput out = ByteStreams.newDataOutput();
		out.writeUTF(sub);
		out.writeInt(Integer.parseInt(report[0]));
		for (int i = 1; i < report.length; i++) {
			out.writeUTF(report[i]);
		}
		server.dispatchIncomingMessage(player, "BungeeReports", out.toByteArray());
	}
}
