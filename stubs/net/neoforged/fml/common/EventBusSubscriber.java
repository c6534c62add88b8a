package net.neoforged.fml.common;

// Stand-in for FML's @EventBusSubscriber: marks a class whose static listeners go on the game bus.
public @interface EventBusSubscriber {
    String modid();
}
