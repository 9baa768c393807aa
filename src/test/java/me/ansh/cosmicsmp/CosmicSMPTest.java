/*
 * Runs the plug-in end to end. Each test starts the stub Server on a fresh temporary plugins
 * folder, plays console lines through it and checks player state, CosmicManager's static flags,
 * files under CosmicSMP and everything printed to System.out. The setup resets the two static
 * CosmicManager flags and captures standard output before the server starts, because start() both
 * enables the plug-in and prints. Config changes are written to config.yml and then reloaded,
 * either through Main.get().reloadConfig() or the cosmicreload command.
 */
package me.ansh.cosmicsmp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;

import me.ansh.cosmicsmp.managers.CosmicManager;
import me.ansh.cosmicsmp.managers.IdentityManager;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each test plays console lines on a new stand-in server; names differ, as the plug-in's state is static. */
class CosmicSMPTest {

    /**
     * Kept so the real standard output can be restored after each test.
     */
    private static final PrintStream console = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    /**
     * A new empty folder for each test, so start() saves a fresh config.yml and no data file
     * carries over.
     */
    @TempDir
    File plugins;
    Server server;

    @BeforeEach
    void start() throws Exception {
        // Cleared before start(), because these static flags outlive each test and the timer task
        // registered during start() reads auto.
        CosmicManager.active = false;
        CosmicManager.auto = false;
        System.setOut(new PrintStream(out, true));
        server = Server.start(plugins);
    }

    @AfterEach
    void restore() {
        System.setOut(console);
    }

    private void run(String... lines) {
        for (String line : lines) server.console(line);
    }

    private Player p(String name) {
        return server.player(name);
    }

    /**
     * Replaces the whole file with an entry section. The caller passes indented keys, so config("
     * enabled: false\n") writes "entry:\n  enabled: false\n".
     */
    private void config(String entry) throws IOException {
        Files.writeString(new File(plugins, "CosmicSMP/config.yml").toPath(), "entry:\n" + entry);
    }

    private void noLock() throws IOException {
        config("  enabled: false\n");
        // Reloads so that the plug-in's config reflects the file just written.
        Main.get().reloadConfig();
    }

    @Test
    void startSavesConfigAndServesEveryCommand() {
        assertTrue(new File(plugins, "CosmicSMP/config.yml").exists());
        // Each command named in plugin.yml must have an executor; a command left unset would
        // answer "Unknown command".
        assertTrue(server.commands.values().stream().allMatch(c -> c.executor != null));
    }

    @Test
    void joinLocksAndUndoesMovesOnlyWhileEntryEnabled() throws IOException {
        run("join lockA", "move lockA 5 64 5");
        assertTrue(p("lockA").effects.containsKey(PotionEffectType.BLINDNESS));
        // Players join at x 0, so x still being 0 shows the move was cancelled.
        assertEquals(0, p("lockA").getLocation().getX());

        noLock();
        run("join lockB", "move lockB 5 64 5");
        assertTrue(p("lockB").effects.isEmpty());
        assertEquals(5, p("lockB").getLocation().getX());
    }

    @Test
    void rightCodeInAnyCaseUnlocksAndWrongCodeKicks() {
        // The mixed case checks that the code is matched without regard to case. The tick gives
        // any work scheduled from chat one scheduler step before the checks.
        run("join codeA", "join codeB", "chat codeA CoSmIc", "chat codeB nope", "tick 1", "move codeA 5 64 5");
        assertTrue(p("codeA").effects.isEmpty());
        assertEquals(5, p("codeA").getLocation().getX());
        assertFalse(p("codeB").isOnline());
        // The stub prints chat only when the event is not cancelled, so a missing "<codeA>" means
        // the chat was cancelled.
        assertFalse(out.toString().contains("<codeA>"), "the code is not shown to others");
    }

    @Test
    void onlyOpsSwitchCosmicModeAndPvP() throws IOException {
        noLock();
        // Without op the command changes nothing, and the world's PvP stays at its starting value
        // of false.
        run("join modeA", "cmd modeA activecosmic");
        assertFalse(CosmicManager.active);
        assertFalse(Bukkit.getWorlds().get(0).getPVP());

        run("op modeA", "cmd modeA activecosmic");
        assertTrue(CosmicManager.active);
        assertTrue(Bukkit.getWorlds().get(0).getPVP());

        run("cmd modeA unactivecosmic");
        assertFalse(CosmicManager.active);
        assertFalse(Bukkit.getWorlds().get(0).getPVP());
    }

    @Test
    void autoSystemFlipsCosmicModeEveryTenMinutesWhileOn() throws IOException {
        noLock();
        // With auto still off, the timer's first run at tick 12000 leaves the mode alone. After
        // autocosmic, the run at tick 24000 turns it on and the one at 36000 turns it off.
        run("join autoA", "op autoA", "tick 12000");
        assertFalse(CosmicManager.active);

        run("cmd autoA autocosmic", "tick 12000");
        assertTrue(CosmicManager.active);
        run("tick 12000");
        assertFalse(CosmicManager.active);
    }

    @Test
    void hitsAreBlockedOutsideCosmicModeAndLandInside() throws IOException {
        noLock();
        run("join hitA", "join hitB", "hit hitA hitB 5");
        // Health starts at 20, so 20 means the hit was cancelled, and 15 means the hit of 5 landed
        // (20 - 5).
        assertEquals(20, p("hitB").health);

        // Setting the field directly skips CosmicManager.enable() and anything it does.
        CosmicManager.active = true;
        run("hit hitA hitB 5");
        assertEquals(15, p("hitB").health);
    }

    @Test
    void cosmicKillIsStoredAndGivesIdentities() throws Exception {
        noLock();
        run("join killA", "join killB");
        CosmicManager.active = true;
        // A hit of 20 takes killB from 20 to 0, which the stub Server treats as a death caused by
        // killA. The console's /see gets no reply.
        run("hit killA killB 20", "cmd killA see", "cmd killA see nobody", "cmd console see");
        String data = Files.readString(new File(plugins, "CosmicSMP/data.yml").toPath());
        assertTrue(data.contains(p("killB").getUniqueId().toString()));
        // Printed by the player's /see listing, in the form "name: message" from Server.show.
        assertTrue(out.toString().contains("killA: killB"));
        assertNull(IdentityManager.getCurrent(p("killA")));

        // The capitals still match the captured name, because names are compared without regard to
        // case.
        run("cmd killA see KILLB");
        assertEquals(p("killB").getUniqueId(), IdentityManager.getCurrent(p("killA")));
        run("hit killB killA 20");
        assertNull(IdentityManager.getCurrent(p("killA")), "the identity is lost on death");
    }

    @Test
    void replayShowsTheVictimsPathInSpectatorModeThenGivesTheModeBack() throws IOException {
        noLock();
        run("join replayA", "join replayB", "move replayB 1 64 0", "move replayB 2 64 0");
        CosmicManager.active = true;
        // Two ticks after the kill, the killer is in spectator mode at x 1, the first of replayB's
        // two moves.
        run("hit replayA replayB 20", "tick 2");
        assertEquals(GameMode.SPECTATOR, p("replayA").getGameMode());
        assertEquals(1, p("replayA").getLocation().getX());

        run("move replayB 5 64 0", "tick 1");
        assertEquals(GameMode.SURVIVAL, p("replayA").getGameMode());
    }

    @Test
    void shiftEndsTheCinematic() throws IOException {
        noLock();
        run("join skipA", "op skipA", "cmd skipA activecosmic", "tick 4");
        assertTrue(p("skipA").effects.containsKey(PotionEffectType.SLOWNESS));

        run("sneak skipA");
        // Read right after sneaking; if the orbit kept turning the player, the yaw would differ
        // after ten more ticks.
        float yaw = p("skipA").getLocation().getYaw();
        run("tick 10");
        assertTrue(p("skipA").effects.isEmpty());
        assertEquals(yaw, p("skipA").getLocation().getYaw(), "the orbit stops");
    }

    @Test
    void helpListsTheCommandsToPlayersAndTheConsole() {
        run("join helpA", "cmd helpA cosmichelp", "cmd console cosmichelp");
        // Both replies go to the same captured output, so each command name must appear in at
        // least one of them.
        for (String c : new String[] {"/activecosmic", "/unactivecosmic", "/autocosmic", "/see"}) {
            assertTrue(out.toString().contains(c), c);
        }
    }

    @Test
    void reloadAppliesANewCodeAtOnce() throws IOException {
        run("join reloadA", "join reloadB");
        config("  enabled: true\n  code: nova\n");
        // reloadB never unlocked and tries the old code, so its kick shows that the reload
        // replaced the code at once.
        run("cmd reloadA cosmicreload", "chat reloadA nova", "chat reloadB cosmic", "tick 1");
        assertTrue(p("reloadA").effects.isEmpty());
        assertFalse(p("reloadB").isOnline(), "the old code no longer unlocks");
    }
}
