package net.minecraft.world.effect;

// Stand-in for Minecraft's MobEffect: a status effect.
public class MobEffect {
}
