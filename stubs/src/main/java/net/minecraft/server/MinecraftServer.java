// Stand-in for Minecraft's server: its levels and its tick loop (with NeoForge's level tick event).
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.DimensionType;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

public class MinecraftServer {
	private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
	private int tickCount;
	public MinecraftServer() { levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD, new DimensionType(true))); }
	public ServerLevel getLevel(ResourceKey<Level> dimension) { return levels.get(dimension); }
	public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }
	public int getTickCount() { return tickCount; }

	public void tickServer() {
		tickCount++;
		for (ServerLevel level : levels.values()) {
			level.tick();
			// Only the Post event is posted here; NeoForge also posts LevelTickEvent.Pre before
			// each level ticks.
			NeoForge.EVENT_BUS.post(new LevelTickEvent.Post(level));
		}
	}
}
