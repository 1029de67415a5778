/*
 * Runs the report-list plug-in from target/classes on the console Server and checks what its
 * console lines show. Each test starts with no saved config and with Alice online holding
 * bungeereports.reportlist.use; reports reach the plug-in as RegisterReport messages on the
 * BungeeReports channel.
 */
package fr.Galvolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.common.io.ByteArrayDataOutput;
import com.google.common.io.ByteStreams;

import java.io.File;
import java.util.UUID;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

public class MainTest {
	private Server server;

	@Before
	public void start() throws Exception {
		new File("target/run/plugins/BungeeReport-SpigotAddon/config.yml").delete();
		server = new Server(new File("target/run"));
		assertTrue(server.load(new File("target/classes")).contains("§9BungeeReport - Spigot Addon"));
		server.line("join Alice bungeereports.reportlist.use");
	}

	@Test
	public void reportListShowsEachReportIdOnceToPlayersWithThePermission() throws Exception {
		server.line("report Alice Bob griefing");
		server.line("report Alice Carol spam");
		// Reuses id 2, which the proxy has just given Alice's report on Carol, now with Dave as
		// reporter. Slot 1 then shows Dave and only two heads appear, so a later report with the
		// same id replaces the earlier one.
		ByteArrayDataOutput again = ByteStreams.newDataOutput();
		again.writeUTF("RegisterReport");
		again.writeInt(2);
		for (String value : new String[] {"Dave", "Carol", UUID.randomUUID().toString(), "spam"}) {
			again.writeUTF(value);
		}
		server.dispatchIncomingMessage(server.getPlayer("Alice"), "BungeeReports", again.toByteArray());
		String list = server.line("as Alice /reportlist");
		assertTrue(list.startsWith("Alice opens \"§6Reports\" (54 slots)\n  slot 0: SKULL_ITEM \"§cBob\" lore"
				+ " [§6Report id: §31, §6Reporter: §3Alice, §6UUID: §3"));
		assertTrue(list.contains("\n  slot 1: SKULL_ITEM \"§cCarol\" lore [§6Report id: §32, §6Reporter: §3Dave"));
		// The opening line plus one line per filled slot.
		assertEquals(3, list.split("\n").length);
		server.line("join Bob");
		assertEquals("[Bob] §cYou don't have the permission to use this command !\n", server.line("as Bob /reportlist"));
		assertEquals("[console] §cOnly players can use this command !\n", server.line("/reportlist"));
	}

	@Test
	public void reportListNameOpensTheNewestReportOnThatPlayerWhichCanBeDeletedOnce() throws Exception {
		server.line("join Bob");
		server.line("join Carol bungeereports.reportlist.use");
		server.line("report Alice Bob griefing");
		server.line("report Carol Bob spam");
		server.line("report Alice Dave spam");
		// Bob has reports 1 and 2 and Dave has report 3; the screen shows id 2, the newest report
		// on Bob.
		String screen = server.line("as Alice /reportlist Bob");
		assertTrue(screen.startsWith("Alice opens \"§6Reports\" (18 slots)\n  slot 0: SIGN"
				+ " \"§3Informations\" lore [§6Report id: §32, §6UUID: §3" + server.getPlayer("Bob").getUniqueId()));
		assertTrue(screen.contains("slot 4: SKULL_ITEM \"§cBob\" lore null\n  slot 13: BARRIER \"§cDelete report\""));
		server.line("quit Bob");
		// Bob's reports stay with the proxy after he quits.
		assertTrue(server.line("as Carol /reportlist Bob").startsWith("Carol opens"));
		assertEquals("Alice's click is cancelled\n", server.line("click Alice 1"));
		// The proxy removes reports only by a matching UUID, so deleting sends Bob's UUID and
		// takes out both of his reports at once.
		assertTrue(server.line("click Alice 13").endsWith("\n[Alice] §aThis report has been removed !\n"
				+ "Alice closes the inventory\n[console] first message send\n"));
		server.line("as Alice /reportlist Dave");
		// Carol's open screen is still the Bob screen she opened earlier, so her delete finds
		// nothing left and fails.
		assertTrue(server.line("click Carol 13").contains("[Carol] §cError while deleting report !"));
		assertEquals("[proxy] No report on Bob.\n", server.line("as Alice /reportlist Bob"));
		assertTrue(server.line("as Alice /reportlist").contains("slot 0: SKULL_ITEM \"§cDave\""));
	}
}
