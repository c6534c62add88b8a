package net.neoforged.fml.config;

// Stand-in for FML's ModConfig: the config types.
public class ModConfig {
    public enum Type { COMMON }
}
