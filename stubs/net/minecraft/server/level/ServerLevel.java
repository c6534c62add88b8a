/*
 * sendParticles only records type and count; Minecraft sends them to nearby players.
 */
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.world.level.Level;

// Stand-in for Minecraft's ServerLevel: keeps the particles sent.
public class ServerLevel extends Level {
    public final List<Particles> particles = new ArrayList<>();

    public record Particles(SimpleParticleType type, int count) {
    }

    public void sendParticles(SimpleParticleType type, double x, double y, double z, int count,
            double dx, double dy, double dz, double speed) {
        particles.add(new Particles(type, count));
    }
}
