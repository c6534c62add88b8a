package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;

// Stand-in for Minecraft's Level: the game time, which the host advances, and the sounds played.
public class Level {
    public long gameTime;
    public final List<Sound> sounds = new ArrayList<>();

    public record Sound(SoundEvent sound, float volume, float pitch) {
    }

    public long getGameTime() { return gameTime; }

    public void playSound(Entity except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new Sound(sound, volume, pitch));
    }
}
