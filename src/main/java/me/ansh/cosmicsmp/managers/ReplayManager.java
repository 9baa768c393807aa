/*
 * Records each player's last 100 locations from move events and replays one to a viewer by putting
 * them in spectator mode and teleporting them through the path one location per tick. A static set
 * stops overlapping replays per viewer, and stop restores the game mode captured when the replay
 * began.
 */
package me.ansh.cosmicsmp.managers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import me.ansh.cosmicsmp.Main;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class ReplayManager {

    /**
     * Oldest location first; capped at 100 entries per player.
     */
    private static final Map<UUID, LinkedList<Location>> history = new HashMap<>();
    private static final Set<UUID> inReplay = new HashSet<>();

    public static void record(Player p) {

        // Creates the list on a player's first recorded move.
        history.putIfAbsent(p.getUniqueId(), new LinkedList<>());

        LinkedList<Location> list = history.get(p.getUniqueId());

        list.add(p.getLocation().clone());

        // Adding one and trimming one keeps the list at 100 once full, dropping the oldest.
        if (list.size() > 100) {
            list.removeFirst();
        }
    }

    public static void playReplay(Player viewer, Player target) {

        if (viewer == null || target == null) return;
        if (!viewer.isOnline() || !target.isOnline()) return;

        // A copy, so moves recorded while the replay runs do not shift it.
        List<Location> replay =
                new ArrayList<>(history.getOrDefault(target.getUniqueId(), new LinkedList<>()));

        // A target with no recorded movement produces no replay and leaves the viewer's mode
        // untouched.
        if (replay.isEmpty()) return;

        // Checked before the mode change, so a second replay for the same viewer is dropped rather
        // than overwriting the saved mode.
        if (inReplay.contains(viewer.getUniqueId())) return;
        inReplay.add(viewer.getUniqueId());

        // Captured before switching to spectator so stop can put it back.
        GameMode oldMode = viewer.getGameMode();

        viewer.setGameMode(GameMode.SPECTATOR);

        viewer.sendTitle("§5🎬 REPLAY", "§7Last moments...", 5, 40, 5);
        viewer.playSound(viewer.getLocation(), Sound.UI_TOAST_CHALLENGE_COMPLETE, 1f, 1f);

        new BukkitRunnable() {

            int i = 0;

            @Override
            public void run() {

                if (!viewer.isOnline()) {
                    stop(viewer, oldMode);
                    cancel();
                    return;
                }

                // With 100 locations the viewer is teleported 100 times, one per tick, and stop
                // runs on the 101st run.
                if (i >= replay.size()) {
                    stop(viewer, oldMode);
                    cancel();
                    return;
                }

                Location loc = replay.get(i);

                viewer.teleport(loc);

                i++;
            }

        }.runTaskTimer(Main.get(), 0, 1);
    }

    /**
     * Public, yet the scheduled task depends on it both to restore the mode and to free the viewer
     * for another replay.
     */
    public static void stop(Player p, GameMode oldMode) {
        if (p == null) return;

        p.setGameMode(oldMode);
        inReplay.remove(p.getUniqueId());

        p.sendTitle("§a⚡ Back to Game", "", 5, 20, 5);
    }

    public static boolean isInReplay(Player p) {
        return inReplay.contains(p.getUniqueId());
    }
}
