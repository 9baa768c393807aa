// Stand-in for the Bukkit API.
package org.bukkit;

public enum Sound {
    UI_TOAST_CHALLENGE_COMPLETE, ENTITY_WITHER_SPAWN, ENTITY_ENDER_DRAGON_DEATH
}
