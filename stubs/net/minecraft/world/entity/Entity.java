/*
 * Getters return fields the host sets; Minecraft updates onGround, water and sprint state as the
 * entity moves.
 */
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

// Stand-in for Minecraft's Entity: plain state that the host sets.
public class Entity {
    private final UUID uuid = UUID.randomUUID();
    public Level level;
    public double x, y, z;
    public float height, fallDistance;
    public boolean onGround, inWater, sprinting;
    public Entity vehicle;

    public Entity(Level level) { this.level = level; }
    public UUID getUUID() { return uuid; }
    public Level level() { return level; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public float getBbHeight() { return height; }

    public BlockPos blockPosition() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public boolean onGround() { return onGround; }
    public boolean isInWater() { return inWater; }
    public boolean isSprinting() { return sprinting; }
    public Entity getVehicle() { return vehicle; }
}
