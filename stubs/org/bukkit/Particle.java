// Stand-in for the Bukkit API.
package org.bukkit;

public enum Particle {
    END_ROD, SOUL_FIRE_FLAME
}
