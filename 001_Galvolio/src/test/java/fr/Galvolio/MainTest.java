package fr.Galvolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

public class MainTest {
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	@Before
	public void start() throws Exception {
		System.setOut(new PrintStream(out, true, "UTF-8"));
		File folder = new File("target/run");
		new File(folder, "plugins/BungeeReport-SpigotAddon/config.yml").delete();
		server = new Server(folder);
		server.load(new File("target/classes"));
	}

	private String shown(String line) throws Exception {
		out.reset();
		server.line(line);
		return out.toString("UTF-8");
	}

	@Test
	public void reportListOpensTheScreenTitledFromTheConfig() throws Exception {
		assertTrue(out.toString("UTF-8").contains("§9BungeeReport - Spigot Addon"));
		server.line("join Alice bungeereports.reportlist.use");
		assertEquals("Alice opens \"§6Reports\" (54 slots)\n", shown("as Alice /reportlist"));
	}

	@Test
	public void reportListRefusesPlayersWithoutPermissionAndTheConsole() throws Exception {
		server.line("join Bob");
		assertEquals("[Bob] §cYou don't have the permission to use this command !\n", shown("as Bob /reportlist"));
		assertEquals("[console] §cOnly players can use this command !\n", shown("/reportlist"));
	}
}
