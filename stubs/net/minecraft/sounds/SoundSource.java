package net.minecraft.sounds;

// Stand-in for Minecraft's SoundSource: the sound categories.
public enum SoundSource { PLAYERS }
