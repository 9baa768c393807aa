// Stand-in for the Bukkit API.
package org.bukkit;

public class World {

    public final String name;
    private boolean pvp;

    public World(String name) {
        this.name = name;
    }

    public boolean getPVP() {
        return pvp;
    }

    public void setPVP(boolean pvp) {
        this.pvp = pvp;
        // Also prints the change, which Bukkit's setPVP does not.
        Server.show(name, "PvP " + (pvp ? "on" : "off"));
    }

    public void spawnParticle(Particle particle, Location at, int count, double dx, double dy, double dz, double speed) {
        Server.show(name, count + " " + particle + " particles at " + at);
    }

    public void strikeLightningEffect(Location at) {
        Server.show(name, "lightning at " + at);
    }
}
