package fr.Galvolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

public class CustomJoinMessagePlusTest {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final File config = new File("target/run/plugins/CustomJoinMessagePlus/config.yml");
    private Server server;

    @Before
    public void start() throws Exception {
        System.setOut(new PrintStream(out, true, "UTF-8"));
        config.delete();
        // The update check goes through a proxy port on this machine where nothing listens
        try (ServerSocket free = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(free.getLocalPort()));
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        server = new Server(new File("target/run"));
        server.load(new File("target/classes"));
    }

    private String shown(String line) throws Exception {
        out.reset();
        server.line(line);
        return out.toString("UTF-8");
    }

    @Test
    public void joinGreetsThePlayerAndQuitSaysGoodbye() throws Exception {
        assertTrue(out.toString("UTF-8").contains("§aYeah ! Plugin is up to date :)"));
        assertEquals("[Alice] §6Welcome on the server, §eAlice §6!\n"
                + "[Alice] §7Have fun !\n"
                + "Alice gets the title \"§6Welcome\" \"§eAlice\" (ticks: 10, 25, 20)\n"
                + "[everyone] §eAlice §ajoined the server !\n", shown("join Alice"));
        assertEquals("[everyone] §eAlice §cleft the server !\n", shown("quit Alice"));
    }

    @Test
    public void reloadTakesTheChangedConfigOnlyWithThePermission() throws Exception {
        server.line("join Alice cjmp.use");
        server.line("join Bob");
        assertEquals("[Bob] §cYou don't have the permission to use this command !\n",
                shown("as Bob /customjoinmessage reload"));
        assertEquals("[Alice] §6Usage: /customjoinmessage reload\n", shown("as Alice /customjoinmessage"));
        Files.write(config.toPath(), new String(Files.readAllBytes(config.toPath()), "UTF-8")
                .replace("&cleft the server", "&7went away").getBytes("UTF-8"));
        assertEquals("[Alice] §aThe config has been reloaded !\n", shown("as Alice /customjoinmessage reload"));
        assertEquals("[everyone] §eAlice §7went away !\n", shown("quit Alice"));
    }
}
