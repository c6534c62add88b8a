package net.minecraft.world.effect;

import net.minecraft.core.Holder;

// Stand-in for Minecraft's MobEffects: the effect the mod checks.
public class MobEffects {
    public static final Holder<MobEffect> BLINDNESS = new Holder<>(new MobEffect());
}
