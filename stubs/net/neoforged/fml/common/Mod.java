package net.neoforged.fml.common;

// Stand-in for FML's @Mod: marks the mod's start class.
public @interface Mod {
    String value();
}
