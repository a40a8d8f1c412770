// Stand-in for Minecraft's Entity; nothing moves.
package net.minecraft.world.entity;

import net.minecraft.world.level.*;

public abstract class Entity {
    private final Level level;
    private double x;
    private double y;
    private double z;

    protected Entity(Level level) { this.level = level; }

    public Level level() { return level; }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getZ() { return z; }

    public double distanceToSqr(double x, double y, double z) {
        return (this.x - x) * (this.x - x) + (this.y - y) * (this.y - y) + (this.z - z) * (this.z - z);
    }

    /**
     * Dropped here; the game stores this as the entity's velocity.
     */
    public void setDeltaMovement(double x, double y, double z) {
    }
}
