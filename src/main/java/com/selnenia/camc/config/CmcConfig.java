/*
 * Builds one common config spec that holds ten boolean switches, all defaulting to true. Nine turn
 * a mounted Mekanism behaviour on or off, and one decides whether mounted chunk loaders keep their
 * sub-level loaded. The static block must assign every field before SPEC is built, because the
 * builder fixes its entries at build().
 */
package com.selnenia.camc.config;

import net.neoforged.neoforge.common.ModConfigSpec;

/** Common config: one switch for each mounted Mekanism feature. */
public final class CmcConfig
{
	/**
	 * Read each switch through enabled rather than get, so code that runs before the config file
	 * loads sees false.
	 */
	public static final ModConfigSpec.BooleanValue ENABLE_MOUNTED_RADIATION;
	public static final ModConfigSpec.BooleanValue ENABLE_MOUNTED_ROBITS;
	public static final ModConfigSpec.BooleanValue ENABLE_MOUNTED_SEISMIC_VIBRATOR;
	public static final ModConfigSpec.BooleanValue ENABLE_MOUNTED_MELTDOWNS;
	public static final ModConfigSpec.BooleanValue ENABLE_MOUNTED_SOLAR;
	public static final ModConfigSpec.BooleanValue ENABLE_MOUNTED_AMBIENT_TEMPERATURE;
	public static final ModConfigSpec.BooleanValue ENABLE_MOUNTED_FLUID_MACHINES;
	public static final ModConfigSpec.BooleanValue ENABLE_MOUNTED_MEKA_TOOL_TELEPORT;
	public static final ModConfigSpec.BooleanValue ENABLE_MOUNTED_CHUNK_LOADERS;
	/**
	 * Unlike the enable switches, this one governs only whether mounted chunk loaders also hold a
	 * force-load ticket on their sub-level; ChunkLoaderTest expects that hold to drop when it is
	 * off.
	 */
	public static final ModConfigSpec.BooleanValue KEEP_MOUNTED_CHUNK_LOADERS_LOADED;
	public static final ModConfigSpec SPEC;

	static
	{
		ModConfigSpec.Builder builder = new ModConfigSpec.Builder();
		ENABLE_MOUNTED_RADIATION = builder.define("enableMountedRadiation", true);
		ENABLE_MOUNTED_ROBITS = builder.define("enableMountedRobits", true);
		ENABLE_MOUNTED_SEISMIC_VIBRATOR = builder.define("enableMountedSeismicVibrator", true);
		ENABLE_MOUNTED_MELTDOWNS = builder.define("enableMountedMeltdowns", true);
		ENABLE_MOUNTED_SOLAR = builder.define("enableMountedSolar", true);
		ENABLE_MOUNTED_AMBIENT_TEMPERATURE = builder.define("enableMountedAmbientTemperature", true);
		ENABLE_MOUNTED_FLUID_MACHINES = builder.define("enableMountedFluidMachines", true);
		ENABLE_MOUNTED_MEKA_TOOL_TELEPORT = builder.define("enableMountedMekaToolTeleport", true);
		ENABLE_MOUNTED_CHUNK_LOADERS = builder.define("enableMountedChunkLoaders", true);
		KEEP_MOUNTED_CHUNK_LOADERS_LOADED = builder.define("keepMountedChunkLoadersLoaded", true);
		SPEC = builder.build();
	}

	private CmcConfig()
	{
	}

	/** Reads a switch; before the config file is loaded every switch reads as off. */
	public static boolean enabled(ModConfigSpec.BooleanValue value)
	{
		// isLoaded is checked first, so value.get() is never reached before loading. At startup,
		// for example, enabled(ENABLE_MOUNTED_SOLAR) returns false even though its default is
		// true.
		return SPEC.isLoaded() && value.get();
	}
}
