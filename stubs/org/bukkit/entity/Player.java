// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.EnumMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player extends Entity implements CommandSender {

    private final String name;
    private final UUID id;
    private Location location;
    private GameMode gameMode = GameMode.SURVIVAL;
    public final Map<PotionEffectType, PotionEffect> effects = new EnumMap<>(PotionEffectType.class);

    // Set by the host.
    public boolean online, op;
    public double health = 20;
    public Player killer;

    public Player(String name, UUID id, Location location) {
        this.name = name;
        this.id = id;
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return id;
    }

    public boolean isOnline() {
        return online;
    }

    @Override
    public boolean isOp() {
        return op;
    }

    public Location getLocation() {
        return location.clone();
    }

    public World getWorld() {
        return location.world;
    }

    public boolean teleport(Location to) {
        // Moves at once and fires no teleport event, unlike Bukkit, which fires
        // PlayerTeleportEvent.
        location = to.clone();
        return true;
    }

    @Override
    public void sendMessage(String message) {
        Server.show(name, message);
    }

    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        Server.show(name, "title " + title + " / " + subtitle);
    }

    public void playSound(Location at, Sound sound, float volume, float pitch) {
        Server.show(name, "sound " + sound);
    }

    public boolean addPotionEffect(PotionEffect effect) {
        effects.put(effect.type, effect);
        return true;
    }

    public void removePotionEffect(PotionEffectType type) {
        effects.remove(type);
    }

    public void kickPlayer(String reason) {
        Server.show(name, "kicked: " + reason);
        // Only marks the player offline; a Bukkit kick also fires the kick and quit events.
        online = false;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        // Fires no PlayerGameModeChangeEvent, which Bukkit fires before changing the mode.
        this.gameMode = gameMode;
    }

    /** This host gives no damage immunity, so there is none to clear. */
    public void setNoDamageTicks(int ticks) {
    }

    public Player getKiller() {
        return killer;
    }
}
