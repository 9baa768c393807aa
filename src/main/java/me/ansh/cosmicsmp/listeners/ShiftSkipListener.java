/*
 * Lets a player skip their Cosmic cinematic by pressing sneak.
 */
package me.ansh.cosmicsmp.listeners;

import me.ansh.cosmicsmp.managers.CosmicCinematic;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerToggleSneakEvent;

public class ShiftSkipListener implements Listener {

    @EventHandler
    public void onSneak(PlayerToggleSneakEvent e) {

        Player p = e.getPlayer();

        // The event fires on both press and release; isSneaking is true only for the press.
        if (e.isSneaking() && CosmicCinematic.isInCinematic(p)) {

            // Clearing the player is enough; the orbit task sees it on its next run and cancels
            // itself.
            CosmicCinematic.stop(p);
            p.sendMessage("§c⏭ Cinematic Skipped");
        }
    }
}
