package net.minecraft.core;

// Stand-in for Minecraft's Holder: a registered game object.
public record Holder<T>(T value) {
}
