// Stand-in for the Bukkit API.
package org.bukkit.potion;

/**
 * Keeps only the type; unlike Bukkit, duration, amplifier and both flags are dropped.
 */
public class PotionEffect {

    public final PotionEffectType type;

    public PotionEffect(PotionEffectType type, int duration, int amplifier) {
        this.type = type;
    }

    public PotionEffect(PotionEffectType type, int duration, int amplifier, boolean ambient, boolean particles) {
        this(type, duration, amplifier);
    }
}
