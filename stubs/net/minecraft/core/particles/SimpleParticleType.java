package net.minecraft.core.particles;

// Stand-in for Minecraft's SimpleParticleType: a particle kind.
public record SimpleParticleType(String name) {
}
