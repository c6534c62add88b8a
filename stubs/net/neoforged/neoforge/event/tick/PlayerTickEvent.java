/*
 * getEntity returns LivingEntity here; NeoForge's returns Player.
 */
package net.neoforged.neoforge.event.tick;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.Event;

// Stand-in for NeoForge's PlayerTickEvent: a player's tick.
public abstract class PlayerTickEvent extends Event {

    public static class Post extends PlayerTickEvent {
        private final LivingEntity player;

        public Post(LivingEntity player) { this.player = player; }
        public LivingEntity getEntity() { return player; }
    }
}
