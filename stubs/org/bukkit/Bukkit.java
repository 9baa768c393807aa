// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.List;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

public class Bukkit {

    static Server server;

    public static BukkitScheduler getScheduler() {
        return server.scheduler;
    }

    public static void broadcastMessage(String message) {
        // Reaches online players only; Bukkit's broadcast also shows the message on the console.
        for (Player p : getOnlinePlayers()) {
            p.sendMessage(message);
        }
    }

    public static List<World> getWorlds() {
        return server.worlds;
    }

    public static List<Player> getOnlinePlayers() {
        return server.players.values().stream().filter(Player::isOnline).toList();
    }

    /** A player who never joined has no name here. */
    public static Player getOfflinePlayer(UUID id) {
        return server.players.values().stream().filter(p -> p.getUniqueId().equals(id))
                .findFirst().orElseGet(() -> new Player(null, id, null));
    }
}
