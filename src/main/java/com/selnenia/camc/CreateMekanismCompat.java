/*
 * Mod entry point. On construction it registers the common config spec, hooks payload registration
 * onto the mod bus, adds the sub-level chunk-loader ticket listener to the game bus for every
 * level tick, and then initialises that ticket code.
 */
package com.selnenia.camc;

import com.selnenia.camc.config.CmcConfig;
import com.selnenia.camc.mounted.MountedChunkLoaderSubLevelTickets;
import com.selnenia.camc.network.CmcNetwork;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(CreateMekanismCompat.MOD_ID)
public final class CreateMekanismCompat
{
	public static final String MOD_ID = "camc";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	public CreateMekanismCompat(IEventBus modBus, ModContainer container)
	{
		container.registerConfig(ModConfig.Type.COMMON, CmcConfig.SPEC);
		modBus.addListener(CmcNetwork::registerPayloads);
		NeoForge.EVENT_BUS.addListener(MountedChunkLoaderSubLevelTickets::onLevelTick);
		MountedChunkLoaderSubLevelTickets.init();
	}
}
