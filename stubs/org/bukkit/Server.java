// Stand-in for a Minecraft server, which is not rebuilt here: it loads the plug-in named by plugin.yml and plays
// console lines (join, op, chat, cmd, move, hit, sneak, tick, look) against it, one world and no network.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {

    final List<World> worlds = List.of(new World("world"));
    final Map<String, Player> players = new LinkedHashMap<>();
    final BukkitScheduler scheduler = new BukkitScheduler();
    private final PluginManager pluginManager = new PluginManager();
    public final Map<String, Command> commands = new HashMap<>();
    /** The server console, which runs commands as an operator. */
    final CommandSender console = new CommandSender() {
        public void sendMessage(String message) {
            show("console", message);
        }

        public boolean isOp() {
            return true;
        }
    };

    public static void main(String[] args) throws Exception {
        Server server = start(new File("plugins"));
        Scanner in = new Scanner(System.in, StandardCharsets.UTF_8);
        while (in.hasNextLine()) {
            try {
                server.console(in.nextLine());
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
    }

    /** Reads plugin.yml, creates its main class with a data folder under pluginsFolder and enables it. */
    @SuppressWarnings("unchecked")
    public static Server start(File pluginsFolder) throws Exception {
        Server server = new Server();
        Bukkit.server = server;
        Map<String, Object> description;
        try (InputStream in = Server.class.getResourceAsStream("/plugin.yml")) {
            description = new Yaml().load(in);
        }
        for (String name : ((Map<String, Object>) description.get("commands")).keySet()) {
            server.commands.put(name, new Command(name));
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(server, new File(pluginsFolder, (String) description.get("name")));
        // Calls onEnable only; a Bukkit server calls onLoad first and loads the plug-in from its
        // jar.
        plugin.onEnable();
        System.out.println(description.get("name") + " enabled");
        return server;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /** Prints what a player or a world shows, without colour codes. */
    public static void show(String who, String what) {
        System.out.println(who + ": " + what.replaceAll("§.", ""));
    }

    public Player player(String name) {
        Player p = players.get(name);
        if (p == null) throw new IllegalArgumentException(name + " has never joined");
        return p;
    }

    private Player online(String name) {
        Player p = player(name);
        if (!p.isOnline()) throw new IllegalArgumentException(name + " is not online");
        return p;
    }

    public void console(String line) {
        String[] a = line.trim().split("\\s+");
        switch (a[0]) {
            case "" -> {
            }
            case "join" -> {
                Player p = players.computeIfAbsent(a[1], name -> new Player(name,
                        UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)),
                        new Location(worlds.get(0), 0, 64, 0)));
                if (p.online) return;
                p.online = true;
                pluginManager.callEvent(new PlayerJoinEvent(p));
            }
            case "op" -> player(a[1]).op = true;
            case "chat" -> {
                Player p = online(a[1]);
                String text = String.join(" ", Arrays.copyOfRange(a, 2, a.length));
                AsyncPlayerChatEvent e = new AsyncPlayerChatEvent(p, text);
                // Fired on the caller's thread, whereas Bukkit fires this event off the main
                // thread for ordinary player chat.
                pluginManager.callEvent(e);
                if (!e.isCancelled()) Bukkit.broadcastMessage("<" + p.getName() + "> " + text);
            }
            case "cmd" -> {
                CommandSender sender = a[1].equals("console") ? console : online(a[1]);
                Command cmd = commands.get(a[2].toLowerCase());
                if (cmd == null || cmd.executor == null) {
                    sender.sendMessage("Unknown command. Type \"/help\" for help.");
                } else {
                    // The executor's boolean result is ignored, while Bukkit sends the command's
                    // usage text when it is false. No permission from plugin.yml is checked here.
                    cmd.executor.onCommand(sender, cmd, a[2], Arrays.copyOfRange(a, 3, a.length));
                }
            }
            case "move" -> {
                Player p = online(a[1]);
                Location to = p.getLocation();
                to.x = Double.parseDouble(a[2]);
                to.y = Double.parseDouble(a[3]);
                to.z = Double.parseDouble(a[4]);
                PlayerMoveEvent e = new PlayerMoveEvent(p);
                pluginManager.callEvent(e);
                if (!e.isCancelled()) p.teleport(to);
            }
            case "hit" -> {
                Player attacker = online(a[1]), victim = online(a[2]);
                EntityDamageByEntityEvent e = new EntityDamageByEntityEvent(attacker, victim);
                pluginManager.callEvent(e);
                if (e.isCancelled()) return;
                // Damage is the raw amount, with no armour, effects or damage immunity applied.
                victim.health -= Double.parseDouble(a[3]);
                if (victim.health > 0) return;
                victim.killer = attacker;
                pluginManager.callEvent(new PlayerDeathEvent(victim));
                // Health goes back to 20 at once with no respawn, so the victim stays online where
                // it died, unlike Bukkit, where a dead player waits on the death screen.
                victim.health = 20;
            }
            // Only ever sends the start of sneaking; an event for stopping is never fired here.
            case "sneak" -> pluginManager.callEvent(new PlayerToggleSneakEvent(online(a[1]), true));
            case "tick" -> {
                for (int i = Integer.parseInt(a[1]); i > 0; i--) scheduler.tick();
            }
            case "look" -> {
                Player p = player(a[1]);
                System.out.println(p.getName() + " at " + p.getLocation() + ", " + p.getGameMode() + ", health "
                        + p.health + ", effects " + p.effects.keySet() + (p.isOnline() ? ", online" : ", offline"));
            }
            default -> System.out.println("unknown line: " + line);
        }
    }
}
