/*
 * Sets up the mod: it adds a startup log message, attaches the mob and ore drop handlers to the
 * game event bus, and registers the common config spec that both handlers read their percentage
 * chances from.
 */
package com.ixtavan;

import com.ixtavan.config.IxtaVanConfig;
import com.ixtavan.event.MobDropHandler;
import com.ixtavan.event.OreDropHandler;
import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.slf4j.Logger;

@Mod(IxtaVan.MOD_ID)
public final class IxtaVan {
    public static final String MOD_ID = "ixtavan";
    public static final Logger LOGGER = LogUtils.getLogger();

    public IxtaVan(IEventBus modEventBus, ModContainer modContainer) {
        // Common setup fires on the mod bus, not the game bus, so this listener goes on the bus
        // passed to the constructor.
        modEventBus.addListener(this::onCommonSetup);

        NeoForge.EVENT_BUS.addListener(MobDropHandler::onLivingDrops);
        NeoForge.EVENT_BUS.addListener(OreDropHandler::onBlockDrops);

        // A COMMON config is loaded for both client and server, so the drop handlers see the same
        // chance values on either side.
        modContainer.registerConfig(ModConfig.Type.COMMON, IxtaVanConfig.SPEC);
    }

    private void onCommonSetup(FMLCommonSetupEvent event) {
        LOGGER.info("IxtaVan loaded with configurable mob and ore drop chances.");
    }
}
