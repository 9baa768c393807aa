/*
 * Checks chat from players held by the join lock against the configured entry code, releasing them
 * on a match and kicking them otherwise.
 */
package me.ansh.cosmicsmp.listeners;

import me.ansh.cosmicsmp.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.potion.PotionEffectType;

public class ChatLockListener implements Listener {

    @EventHandler
    public void onChat(AsyncPlayerChatEvent e) {

        Player p = e.getPlayer();

        // 🔒 Toggle check
        if (!Main.get().getConfig().getBoolean("entry.enabled")) return;

        // The locked set is concurrent, so reading and removing from it on the async chat thread
        // is allowed.
        if (!JoinListener.locked.contains(p.getUniqueId())) return;

        // Cancelling keeps the attempt, right or wrong, out of public chat.
        e.setCancelled(true);

        // 🎯 Read code from config
        String code = Main.get().getConfig().getString("entry.code");

        // Case is ignored, so "Abc" matches a configured "abc"; if entry.code is missing,
        // getString gives null, equalsIgnoreCase returns false and the player is kicked.
        if (e.getMessage().equalsIgnoreCase(code)) {

            // Removing here, before the scheduled task runs, lets the move lock stop cancelling at
            // once.
            JoinListener.locked.remove(p.getUniqueId());

            // Potion and title changes are handed to the main thread, like the kick below.
            Bukkit.getScheduler().runTask(Main.get(), () -> {
                p.removePotionEffect(PotionEffectType.BLINDNESS);

                p.sendTitle(
                        "§aSUCCESS",
                        "§7You can now play",
                        10, 40, 10
                );
            });

        } else {
            // chat runs async; kicking must happen on the main thread
            Bukkit.getScheduler().runTask(Main.get(), () -> p.kickPlayer("Wrong Code ❌"));
        }
    }
}
