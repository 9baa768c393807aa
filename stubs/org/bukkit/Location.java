// Stand-in for the Bukkit API.
package org.bukkit;

public class Location {

    public final World world;
    double x, y, z;
    float yaw, pitch;

    public Location(World world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public Location clone() {
        Location copy = new Location(world, x, y, z);
        copy.yaw = yaw;
        copy.pitch = pitch;
        return copy;
    }

    public double getX() {
        return x;
    }

    public float getYaw() {
        return yaw;
    }

    public void setYaw(float yaw) {
        this.yaw = yaw;
    }

    public void setPitch(float pitch) {
        this.pitch = pitch;
    }

    @Override
    public String toString() {
        // Bukkit's own toString also names the world and labels each field.
        return x + " " + y + " " + z + " yaw " + yaw + " pitch " + pitch;
    }
}
