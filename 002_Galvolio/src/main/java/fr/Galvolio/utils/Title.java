package fr.Galvolio.utils;

import org.bukkit.entity.Player;

public class Title {

    // Fade-in and fade-out keep the API's defaults, 10 and 20 ticks
    public static void sendTitle(Player p, String title, String subtitle, int stay) {
        p.sendTitle(title, subtitle, 10, stay, 20);
    }
}
