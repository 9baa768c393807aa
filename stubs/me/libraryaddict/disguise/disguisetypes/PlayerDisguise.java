// Stand-in for LibsDisguises.
package me.libraryaddict.disguise.disguisetypes;

/**
 * Unlike LibsDisguises, extends no Disguise class.
 */
public class PlayerDisguise {

    public final String name;

    public PlayerDisguise(String name) {
        this.name = name;
    }
}
