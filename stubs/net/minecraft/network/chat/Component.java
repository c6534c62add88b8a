package net.minecraft.network.chat;

// Stand-in for Minecraft's Component: a text shown to a player.
public record Component(String text) {

    public static Component literal(String text) { return new Component(text); }
}
