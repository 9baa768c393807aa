/*
 * Freezes players held by the join lock until they enter the entry code.
 */
package me.ansh.cosmicsmp.listeners;

import me.ansh.cosmicsmp.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class MoveLockListener implements Listener {

    @EventHandler
    public void onMove(PlayerMoveEvent e) {

        if (!Main.get().getConfig().getBoolean("entry.enabled")) return;

        if (JoinListener.locked.contains(e.getPlayer().getUniqueId())) {
            // Cancelling the move event puts the player back where they were.
            e.setCancelled(true);
        }
    }
}
