/*
 * Holds the global Cosmic Mode flag that the PvP and kill listeners read, and switches it together
 * with every world's PvP setting and each online player's cinematic.
 */
package me.ansh.cosmicsmp.managers;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class CosmicManager {

    public static boolean active = false;
    /**
     * Only flipped by the autocosmic command.
     */
    public static boolean auto = false;

    public static void enable() {
        active = true;

        for (World w : Bukkit.getWorlds()) {
            w.setPVP(true);
        }

        Bukkit.broadcastMessage("§c🌌 Cosmic Mode ACTIVATED");

        // Players who join later get no title or cinematic, since this loop runs once at
        // activation.
        for (Player p : Bukkit.getOnlinePlayers()) {

            p.sendTitle("§c🌌 COSMIC MODE", "§7Reality Shift Started...", 10, 60, 10);

            // Zero clears each player's post-hit invulnerability window so PvP applies at once.
            p.setNoDamageTicks(0);

            CosmicCinematic.play(p);
        }
    }

    public static void disable() {
        active = false;

        for (World w : Bukkit.getWorlds()) {
            w.setPVP(false);
        }

        Bukkit.broadcastMessage("§a🌌 Cosmic Mode DEACTIVATED");

        for (Player p : Bukkit.getOnlinePlayers()) {

            p.sendTitle("§a🌿 SAFE MODE", "§7PvP Disabled...", 10, 60, 10);

            p.setNoDamageTicks(0);

            // Ends any cinematic still running, including one started by enable.
            CosmicCinematic.stop(p);
        }
    }
}
