/*
 * Reacts to a player killed by another player while Cosmic Mode is on. It records the kill in
 * IdentityManager's saved data, broadcasts it, plays sounds, particles and titles, starts the
 * orbit cinematic for both players, plays replays of the victim's recorded path, and strips any
 * identity the victim held.
 */
package me.ansh.cosmicsmp.listeners;

import me.ansh.cosmicsmp.managers.CosmicCinematic;
import me.ansh.cosmicsmp.managers.CosmicManager;
import me.ansh.cosmicsmp.managers.IdentityManager;
import me.ansh.cosmicsmp.managers.ReplayManager;
import me.libraryaddict.disguise.DisguiseAPI;

import org.bukkit.Bukkit;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class KillListener implements Listener {

    @EventHandler
    public void onKill(PlayerDeathEvent e) {

        Player victim = e.getEntity();
        Player killer = victim.getKiller();

        // Deaths without a killing player, such as falls or mobs, are ignored entirely.
        if (killer == null) return;

        if (!CosmicManager.active) return;

        // The kill is stored before the victim's identity is reset below, and the store keeps each
        // victim once per killer.
        IdentityManager.addKill(killer, victim);

        Bukkit.broadcastMessage("§5☠ " + victim.getName() + " §7was erased by §c" + killer.getName());

        killer.playSound(killer.getLocation(), Sound.ENTITY_WITHER_SPAWN, 1f, 0.8f);
        victim.playSound(victim.getLocation(), Sound.ENTITY_ENDER_DRAGON_DEATH, 1f, 0.6f);

        victim.getWorld().spawnParticle(Particle.SOUL_FIRE_FLAME, victim.getLocation(), 100, 1, 1, 1, 0.1);
        victim.getWorld().strikeLightningEffect(victim.getLocation());

        killer.sendTitle("§c⚡ SOUL CAPTURED", "§7Identity stolen...", 5, 40, 5);
        victim.sendTitle("§4☠ YOU WERE ERASED", "§7Your identity was taken...", 5, 40, 5);

        // Each cinematic call returns early for a player already in one, so repeated kills do not
        // stack orbits.
        CosmicCinematic.play(killer);
        CosmicCinematic.play(victim);

        // The killer watches the victim's last recorded moves; the second call shows the victim
        // the same path.
        ReplayManager.playReplay(killer, victim);
        ReplayManager.playReplay(victim, victim);

        // Done last so the replays and effects above run while the identity is still recorded.
        if (IdentityManager.getCurrent(victim) != null) {
            DisguiseAPI.undisguiseToAll(victim);
            IdentityManager.reset(victim);
            victim.sendMessage("§c⚠ Identity lost on death!");
        }
    }
}
