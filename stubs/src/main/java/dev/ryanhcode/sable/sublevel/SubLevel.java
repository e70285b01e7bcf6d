// Stand-in for Sable's sub-level: its id, plot, pose and whether it was removed.
package dev.ryanhcode.sable.sublevel;

import dev.ryanhcode.sable.companion.math.Pose3d;
import dev.ryanhcode.sable.sublevel.plot.LevelPlot;
import java.util.UUID;
import net.minecraft.world.level.Level;

public class SubLevel {
	private final Level level;
	private final UUID id;
	private final LevelPlot plot;
	private final Pose3d pose;
	private boolean removed;

	public SubLevel(Level level, UUID id, LevelPlot plot, Pose3d pose) {
		this.level = level;
		this.id = id;
		this.plot = plot;
		this.pose = pose;
	}

	public Level getLevel() { return level; }
	public UUID getUniqueId() { return id; }
	public LevelPlot getPlot() { return plot; }
	public Pose3d logicalPose() { return pose; }
	public boolean isRemoved() { return removed; }
	public void markRemoved() { removed = true; }
}
