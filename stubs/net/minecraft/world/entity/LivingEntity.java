/*
 * onClimbable returns a flag; Minecraft checks the block at the feet.
 */
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.level.Level;

// Stand-in for Minecraft's LivingEntity: climbing and effects, set by the host.
public class LivingEntity extends Entity {
    public boolean climbing;
    public final Set<Holder<MobEffect>> effects = new HashSet<>();

    public LivingEntity(Level level) { super(level); }
    public boolean onClimbable() { return climbing; }
    public boolean hasEffect(Holder<MobEffect> effect) { return effects.contains(effect); }
}
