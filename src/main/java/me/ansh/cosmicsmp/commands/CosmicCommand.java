/*
 * Dispatches three operator-only commands that switch Cosmic Mode on or off or flip its auto flag,
 * choosing the branch from the command's registered name.
 */
package me.ansh.cosmicsmp.commands;

import me.ansh.cosmicsmp.managers.CosmicManager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CosmicCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // Non-operators get no message, and returning true keeps Bukkit from printing the usage
        // text.
        if (!sender.isOp()) return true;

        // Switching on the command name rather than the typed label sends any alias to the same
        // branch.
        switch (cmd.getName().toLowerCase()) {

            case "activecosmic" -> CosmicManager.enable();

            case "unactivecosmic" -> CosmicManager.disable();

            case "autocosmic" -> {
                CosmicManager.auto = !CosmicManager.auto;
                sender.sendMessage("§eAuto Cosmic toggled");
            }
        }

        return true;
    }
}
