package net.minecraft.sounds;

// Stand-in for Minecraft's SoundEvent: a sound kind.
public record SoundEvent(String name) {
}
