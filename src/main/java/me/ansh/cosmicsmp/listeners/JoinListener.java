/*
 * Holds each joining player until they type the entry code in chat: it adds them to a shared
 * locked set, which the chat and move listeners read, blinds them and shows instructions.
 */
package me.ansh.cosmicsmp.listeners;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import me.ansh.cosmicsmp.Main;
import me.ansh.cosmicsmp.managers.IdentityManager;
import me.libraryaddict.disguise.DisguiseAPI;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class JoinListener implements Listener {

    /**
     * Shared with the async chat listener, hence a concurrent set; membership means the player
     * cannot move and their chat is treated as a code attempt.
     */
    public static Set<UUID> locked = ConcurrentHashMap.newKeySet();

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {

        Player p = e.getPlayer();

        // 🔒 Toggle check
        if (!Main.get().getConfig().getBoolean("entry.enabled")) return;

        // Nothing happens on join when entry.enabled is false, so players then never enter this
        // set.
        locked.add(p.getUniqueId());

        // 999999 ticks keeps the blindness until the chat listener removes it after a correct
        // code.
        p.addPotionEffect(new PotionEffect(
                PotionEffectType.BLINDNESS,
                999999, 1, false, false
        ));

        p.sendTitle(
                "§c🌌 Cosmic Entry",
                "§7Type the code in chat",
                10, 60, 10
        );

        p.sendMessage("§7You are locked. Enter the correct code.");

        // A player who still has a recorded identity is undisguised for everyone, and the record
        // is cleared.
        if (IdentityManager.getCurrent(p) != null) {
            DisguiseAPI.undisguiseToAll(p);
            IdentityManager.reset(p);
        }
    }
}
