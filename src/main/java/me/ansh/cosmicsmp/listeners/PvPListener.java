/*
 * Ties player-on-player melee damage to Cosmic Mode, blocking it when the mode is off and forcing
 * it through when on.
 */
package me.ansh.cosmicsmp.listeners;

import me.ansh.cosmicsmp.managers.CosmicManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class PvPListener implements Listener {

    /**
     * HIGHEST runs after lower priorities and ignoreCancelled=false still delivers events they
     * cancelled, so this handler has the final say.
     */
    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = false)
    public void onDamage(EntityDamageByEntityEvent e) {

        if (!(e.getEntity() instanceof Player victim)) return;

        // Damage whose damager is not a player entity, such as a projectile, is left to other
        // plugins and the world PvP flag.
        if (!(e.getDamager() instanceof Player attacker)) return;

        if (!CosmicManager.active) {
            e.setCancelled(true);
            return;
        }

        // 🔥 Cosmic mode: allow player damage even if cancelled earlier
        e.setCancelled(false);
    }
}
