/*
 * Plays a ten-second orbit cinematic around a player, turning them in place every two ticks with
 * particles while slowing them. A static set marks who is in a cinematic; play adds to it, stop
 * removes from it and lifts the effects, and the running task checks the set each run so a skip or
 * mode switch ends the orbit on its next run.
 */
package me.ansh.cosmicsmp.managers;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import me.ansh.cosmicsmp.Main;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class CosmicCinematic {

    /**
     * Plain HashSet; play, stop and isInCinematic are all reached from main-thread events and
     * scheduler tasks.
     */
    private static final Set<UUID> inCinematic = new HashSet<>();

    public static void play(Player p) {

        if (p == null || !p.isOnline()) return;

        // A second call while one is running returns here, so one player never gets two orbit
        // tasks at once.
        if (inCinematic.contains(p.getUniqueId())) return;
        inCinematic.add(p.getUniqueId());

        // Both effects last 200 ticks, matching the task's 200-tick limit.
        p.addPotionEffect(new PotionEffect(PotionEffectType.SLOWNESS, 200, 10));
        p.addPotionEffect(new PotionEffect(PotionEffectType.JUMP_BOOST, 200, 200));

        // Cloned so the orbit pivots on the starting point even as the player is teleported.
        Location base = p.getLocation().clone();

        new BukkitRunnable() {

            float yaw = base.getYaw();
            // Counts server ticks, not runs: it grows by 2 per run because the task repeats every
            // 2 ticks.
            int tick = 0;

            @Override
            public void run() {

                // Calls stop as well, so a player who left does not stay marked in the set.
                if (!p.isOnline()) {
                    stop(p);
                    cancel();
                    return;
                }

                // A skip or stop() has already cleared the player, so the orbit ends here.
                if (!isInCinematic(p)) {
                    cancel();
                    return;
                }

                // 200 ticks is 100 runs; at 4 degrees a run the view turns 400 degrees, just over
                // one full circle.
                if (tick >= 200) {
                    stop(p);
                    cancel();
                    return;
                }

                yaw += 4;

                Location cam = base.clone();
                cam.setYaw(yaw);
                // Pitch is fixed at 10 degrees, slightly downward.
                cam.setPitch(10);

                p.teleport(cam);

                p.getWorld().spawnParticle(
                        Particle.END_ROD,
                        cam,
                        3, 0.2, 0.2, 0.2, 0
                );

                tick += 2;
            }

        }.runTaskTimer(Main.get(), 0, 2);
    }

    /**
     * Safe to call on a player not in a cinematic; only the effects are removed and the set is
     * unchanged.
     */
    public static void stop(Player p) {
        if (p == null) return;

        p.removePotionEffect(PotionEffectType.SLOWNESS);
        p.removePotionEffect(PotionEffectType.JUMP_BOOST);

        inCinematic.remove(p.getUniqueId());
    }

    public static boolean isInCinematic(Player p) {
        return p != null && inCinematic.contains(p.getUniqueId());
    }
}
