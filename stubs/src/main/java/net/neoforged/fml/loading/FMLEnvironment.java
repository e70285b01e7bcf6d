// Stand-in for NeoForge's FMLEnvironment; the stand-in game is a single-player client.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public final class FMLEnvironment {
	public static Dist dist = Dist.CLIENT;
}
