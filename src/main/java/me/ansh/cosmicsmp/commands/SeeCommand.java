package me.ansh.cosmicsmp.commands;

import java.util.List;
import java.util.UUID;

import me.ansh.cosmicsmp.managers.IdentityManager;
import me.libraryaddict.disguise.DisguiseAPI;
import me.libraryaddict.disguise.disguisetypes.PlayerDisguise;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * The identity system: lists the identities a player captured with cosmic kills, or wears one.
 */
public class SeeCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // The console has no identities.
        if (!(sender instanceof Player p)) return true;

        List<UUID> kills = IdentityManager.getKills(p);

        // /see lists the captured identities by name.
        if (args.length == 0) {

            if (kills.isEmpty()) {
                p.sendMessage("§7You have not captured any identity yet.");
                return true;
            }

            p.sendMessage("§5🎭 Captured identities:");
            for (UUID id : kills) {
                p.sendMessage("§e" + Bukkit.getOfflinePlayer(id).getName());
            }
            return true;
        }

        // /see NAME wears that identity, if it was captured.
        for (UUID id : kills) {

            String name = Bukkit.getOfflinePlayer(id).getName();

            if (args[0].equalsIgnoreCase(name)) {
                DisguiseAPI.disguiseToAll(p, new PlayerDisguise(name));
                IdentityManager.setIdentity(p, id);
                p.sendMessage("§a🎭 You now wear the identity of " + name);
                return true;
            }
        }

        p.sendMessage("§cYou have not captured " + args[0] + "'s identity.");
        return true;
    }
}
