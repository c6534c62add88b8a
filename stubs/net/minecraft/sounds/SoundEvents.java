package net.minecraft.sounds;

import net.minecraft.core.Holder;

// Stand-in for Minecraft's SoundEvents: the sound the mod plays.
public class SoundEvents {
    public static final Holder<SoundEvent> NOTE_BLOCK_BELL = new Holder<>(new SoundEvent("block.note_block.bell"));
}
