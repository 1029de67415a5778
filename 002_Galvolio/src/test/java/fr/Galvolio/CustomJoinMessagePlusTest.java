/*
 * Runs the join-message plug-in from target/classes on the console Server, with the JVM's HTTP
 * proxy pointed at a local UpdateApi so the plug-in's update check gets the version each test
 * chooses. The tests cover the join and quit messages, the update notice and the reload command.
 */
package fr.Galvolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.bukkit.Server;
import org.junit.Test;

import stubs.UpdateApi;

public class CustomJoinMessagePlusTest {
    private final File config = new File("target/run/plugins/CustomJoinMessagePlus/config.yml");
    /**
     * JUnit builds a new instance, and so a new Server, for each test.
     */
    private final Server server = new Server(new File("target/run"));

    private String start(String latestVersion) throws Exception {
        config.delete();
        System.setProperty("http.proxyHost", "127.0.0.1");
        // Port 0 lets the system pick a free port, which start returns for the proxy setting.
        System.setProperty("http.proxyPort",
                String.valueOf(UpdateApi.start(0, Collections.singletonMap("49193", latestVersion))));
        return server.load(new File("target/classes"));
    }

    @Test
    public void joinGreetsThePlayerAndQuitSaysGoodbye() throws Exception {
        assertTrue(start("1.0").contains("§aYeah ! Plugin is up to date :)"));
        // The welcome lines and the title come before the join broadcast. The title stays 25 ticks
        // between Title's fixed fades. The broadcast line replaces the default "Alice joined the
        // game".
        assertEquals("[Alice] §6Welcome on the server, §eAlice §6!\n"
                + "[Alice] §7Have fun !\n"
                + "Alice gets the title \"§6Welcome\" \"§eAlice\" (ticks: 10, 25, 20)\n"
                + "[everyone] §eAlice §ajoined the server !\n", server.line("join Alice cjmp.use"));
        assertEquals("[everyone] §eAlice §cleft the server !\n", server.line("quit Alice"));
    }

    @Test
    public void newerVersionIsToldToTheConsoleAndToPlayersWithCjmpUse() throws Exception {
        assertTrue(start("1.1").contains("§cOw :/ There is a new update on spigot !"));
        assertTrue(server.line("join Alice cjmp.use").startsWith("[Alice] §6-=-=-=-=-=-=-= Updater -=-=-=-=-=-=-=\n"
                + "[Alice] \n[Alice] §cOw :/"));
        // Bob lacks cjmp.use, so he gets no update notice.
        assertTrue(server.line("join Bob").startsWith("[Bob] §6Welcome"));
    }

    @Test
    public void reloadTakesTheChangedConfigOnlyWithThePermission() throws Exception {
        // The update check fails and the plug-in takes itself as up to date
        assertTrue(start(null).contains("§aYeah ! Plugin is up to date :)"));
        server.line("join Alice cjmp.use");
        server.line("join Bob");
        assertEquals("[Bob] §cYou don't have the permission to use this command !\n",
                server.line("as Bob /customjoinmessage reload"));
        assertEquals("[Alice] §6Usage: /customjoinmessage reload\n", server.line("as Alice /customjoinmessage"));
        // Overwrites the config the plug-in wrote on load, keeping only a quit message with an &
        // colour code and %player%.
        Files.write(config.toPath(), "messages:\n  onQuit: '&7%player% went away'".getBytes());
        assertEquals("[Alice] §aThe config has been reloaded !\n", server.line("as Alice /customjoinmessage reload"));
        assertEquals("[everyone] §7Alice went away\n", server.line("quit Alice"));
    }
}
