/*
 * Entry point for the mod: the constructor hooks a setup listener on the mod event bus and
 * registers the config spec as a COMMON config. The combat handler is picked up separately through
 * its subscriber annotation with the same MODID.
 */
package com.example.critcombo;

import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;

import org.slf4j.Logger;

@Mod(CritComboMod.MODID)
public class CritComboMod {

    public static final String MODID = "critcombo";
    private static final Logger LOGGER = LogUtils.getLogger();

    public CritComboMod(IEventBus modEventBus, ModContainer modContainer) {
        modEventBus.addListener(this::commonSetup);
        modContainer.registerConfig(ModConfig.Type.COMMON, CritComboConfig.SPEC);
        LOGGER.info("CritCombo loaded successfully!");
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        LOGGER.info("CritCombo common setup complete.");
    }
}
