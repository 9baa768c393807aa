/*
 * Wraps one copied location, fixed at construction.
 */
package me.ansh.cosmicsmp.managers;

import org.bukkit.Location;

public class ReplayData {

    public final Location location;

    public ReplayData(Location loc) {
        // Cloning means later changes to the passed location do not reach this record.
        this.location = loc.clone();
    }
}
