/*
 * Keeps two kinds of player data: kill lists saved to data.yml in the plugin folder, and an
 * in-memory map of which identity each player currently holds. init must run before the kill
 * methods, as they use the loaded config; addKill writes the file at once, while the identity map
 * is never saved and is empty after a restart.
 */
package me.ansh.cosmicsmp.managers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import me.ansh.cosmicsmp.Main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class IdentityManager {

    /**
     * Key is the player, value is the identity UUID they hold; no entry means their own.
     */
    private static final Map<UUID, UUID> current = new HashMap<>(); // player → identity
    private static File file;
    private static FileConfiguration config;

    public static void init() {
        file = new File(Main.get().getDataFolder(), "data.yml");
        if (!file.exists()) {
            try {
                // If creation fails the trace is printed and the config still loads, empty.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        config = YamlConfiguration.loadConfiguration(file);
    }

    // 🩸 KILL TRACKING
    public static void addKill(Player killer, Player victim) {

        // Kills live under kills.<killer UUID> as a list of victim UUID strings.
        String path = "kills." + killer.getUniqueId();

        List<String> list = config.getStringList(path);

        // Deduplicates, so a killer who kills the same victim three times stores that UUID once.
        if (!list.contains(victim.getUniqueId().toString())) {
            list.add(victim.getUniqueId().toString());
        }

        config.set(path, list);
        // Every kill rewrites the whole file on the calling thread.
        save();
    }

    public static List<UUID> getKills(Player p) {

        String path = "kills." + p.getUniqueId();

        // getStringList returns an empty list for an unknown path, so a player with no kills gets
        // an empty result.
        List<String> list = config.getStringList(path);

        List<UUID> result = new ArrayList<>();

        for (String s : list) {
            // UUID.fromString throws on an entry that is not a valid UUID string, ending the whole
            // call.
            result.add(UUID.fromString(s));
        }

        return result;
    }

    // 🎭 IDENTITY SYSTEM
    public static void setIdentity(Player p, UUID target) {
        current.put(p.getUniqueId(), target);
    }

    public static void reset(Player p) {
        current.remove(p.getUniqueId());
    }

    /**
     * Null when no identity is set, which the join and kill listeners use to decide whether to
     * undisguise.
     */
    public static UUID getCurrent(Player p) {
        return current.get(p.getUniqueId());
    }

    private static void save() {
        try {
            config.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
