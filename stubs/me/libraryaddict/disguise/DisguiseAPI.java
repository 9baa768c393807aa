// Stand-in for LibsDisguises.
package me.libraryaddict.disguise;

import org.bukkit.Server;
import org.bukkit.entity.Player;

public class DisguiseAPI {

    public static void undisguiseToAll(Player player) {
        Server.show(player.getWorld().name, player.getName() + " looks like themselves again");
    }
}
