/*
 * Prints a fixed list of the plugin's commands to whoever runs it.
 */
package me.ansh.cosmicsmp.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class HelpCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // The § sequences are legacy colour codes; the "code" line has no slash because the entry
        // code is typed as plain chat and read by the chat lock listener.
        sender.sendMessage("§6🌌 CosmicSMP Commands:");
        sender.sendMessage("§ecode §7- unlock entry (code given in config file)");
        sender.sendMessage("§e/activecosmic §7- enable cosmic mode");
        sender.sendMessage("§e/unactivecosmic §7- disable cosmic mode");
        sender.sendMessage("§e/autocosmic §7- auto system toggle");
        sender.sendMessage("§e/see §7- identity system");

        return true;
    }
}
