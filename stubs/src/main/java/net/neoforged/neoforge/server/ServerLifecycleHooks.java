// Stand-in for NeoForge's ServerLifecycleHooks.
package net.neoforged.neoforge.server;

import net.minecraft.server.MinecraftServer;

public final class ServerLifecycleHooks {
	/**
	 * Set directly, not by NeoForge's server lifecycle hooks.
	 */
	public static MinecraftServer currentServer;
	public static MinecraftServer getCurrentServer() { return currentServer; }
}
