package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

// Stand-in for FML's common setup event, posted on the mod bus after the mods are constructed.
public class FMLCommonSetupEvent extends Event {
}
