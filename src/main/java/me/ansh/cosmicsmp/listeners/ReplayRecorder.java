/*
 * Feeds every player movement into ReplayManager's rolling location history.
 */
package me.ansh.cosmicsmp.listeners;

import me.ansh.cosmicsmp.managers.ReplayManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class ReplayRecorder implements Listener {

    @EventHandler
    public void onMove(PlayerMoveEvent e) {
        // Each move event adds one location, and ReplayManager keeps only the newest 100 per
        // player.
        Player p = e.getPlayer();
        ReplayManager.record(p);
    }
}
