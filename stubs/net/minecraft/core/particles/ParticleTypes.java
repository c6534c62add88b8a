package net.minecraft.core.particles;

// Stand-in for Minecraft's ParticleTypes: the particles the mod sends.
public class ParticleTypes {
    public static final SimpleParticleType CRIT = new SimpleParticleType("crit");
    public static final SimpleParticleType ENCHANTED_HIT = new SimpleParticleType("enchanted_hit");
    public static final SimpleParticleType EXPLOSION = new SimpleParticleType("explosion");
}
