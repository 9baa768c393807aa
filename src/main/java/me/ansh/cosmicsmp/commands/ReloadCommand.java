/*
 * Rereads the plugin's config file from disk and confirms to the sender; it does no check on the
 * sender itself.
 */
package me.ansh.cosmicsmp.commands;

import me.ansh.cosmicsmp.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ReloadCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // The entry listeners read entry.enabled and entry.code from the config on every event, so
        // a reload takes effect on the next join or chat message.
        Main.get().reloadConfig();

        sender.sendMessage("§a⚡ Cosmic config reloaded!");
        return true;
    }
}
