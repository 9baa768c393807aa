/*
 * Starts the plug-in: it records itself as the shared instance, writes the default config and
 * initialises IdentityManager. It then hands each command from plugin.yml to its executor and
 * registers seven listeners with the plugin manager. A repeating scheduler task switches
 * CosmicManager between enable() and disable() according to its static active flag, but only while
 * the static auto flag is on.
 */
package me.ansh.cosmicsmp;

import me.ansh.cosmicsmp.commands.CosmicCommand;
import me.ansh.cosmicsmp.commands.HelpCommand;
import me.ansh.cosmicsmp.commands.ReloadCommand;
import me.ansh.cosmicsmp.commands.SeeCommand;
import me.ansh.cosmicsmp.listeners.ChatLockListener;
import me.ansh.cosmicsmp.listeners.JoinListener;
import me.ansh.cosmicsmp.listeners.KillListener;
import me.ansh.cosmicsmp.listeners.MoveLockListener;
import me.ansh.cosmicsmp.listeners.PvPListener;
import me.ansh.cosmicsmp.listeners.ReplayRecorder;
import me.ansh.cosmicsmp.listeners.ShiftSkipListener;
import me.ansh.cosmicsmp.managers.CosmicManager;
import me.ansh.cosmicsmp.managers.IdentityManager;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    private static Main instance;

    public static Main get() {
        return instance;
    }

    @Override
    public void onEnable() {
        // Set first, so that Main.get() returns this plug-in rather than null to any code that
        // calls it during the setup steps below.
        instance = this;

        saveDefaultConfig();
        IdentityManager.init();

        // One executor serves all three, chosen by command name.
        CosmicCommand cosmic = new CosmicCommand();
        // getCommand gives null for a name not declared in plugin.yml, which would stop onEnable
        // here with a NullPointerException.
        getCommand("activecosmic").setExecutor(cosmic);
        getCommand("unactivecosmic").setExecutor(cosmic);
        getCommand("autocosmic").setExecutor(cosmic);
        getCommand("cosmichelp").setExecutor(new HelpCommand());
        getCommand("cosmicreload").setExecutor(new ReloadCommand());
        getCommand("see").setExecutor(new SeeCommand());

        for (Listener l : new Listener[] {
                new ChatLockListener(), new JoinListener(), new KillListener(), new MoveLockListener(),
                new PvPListener(), new ReplayRecorder(), new ShiftSkipListener()}) {
            getServer().getPluginManager().registerEvents(l, this);
        }

        // 🔁 AUTO SYSTEM: every 10 minutes (12000 ticks), while auto is on, cosmic mode flips.
        Bukkit.getScheduler().runTaskTimer(this, () -> {
            if (!CosmicManager.auto) return;

            if (CosmicManager.active) {
                CosmicManager.disable();
            } else {
                CosmicManager.enable();
            }
        }, 12000, 12000);
    }
}
