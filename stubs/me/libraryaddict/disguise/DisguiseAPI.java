// Stand-in for LibsDisguises.
package me.libraryaddict.disguise;

import me.libraryaddict.disguise.disguisetypes.PlayerDisguise;

import org.bukkit.Server;
import org.bukkit.entity.Player;

public class DisguiseAPI {

    public static void disguiseToAll(Player player, PlayerDisguise disguise) {
        // Only prints here; LibsDisguises really disguises the player.
        Server.show(player.getWorld().name, player.getName() + " now looks like " + disguise.name);
    }

    public static void undisguiseToAll(Player player) {
        Server.show(player.getWorld().name, player.getName() + " looks like themselves again");
    }
}
