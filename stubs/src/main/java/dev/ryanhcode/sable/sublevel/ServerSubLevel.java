// Stand-in for Sable's server-side sub-level.
package dev.ryanhcode.sable.sublevel;

import dev.ryanhcode.sable.companion.math.BoundingBox3ic;
import dev.ryanhcode.sable.companion.math.Pose3d;
import dev.ryanhcode.sable.sublevel.plot.LevelPlot;
import java.util.UUID;
import net.minecraft.world.level.Level;

public class ServerSubLevel extends SubLevel {
	public ServerSubLevel(Level level, UUID id, BoundingBox3ic plot, Pose3d pose) { super(level, id, new LevelPlot(plot), pose); }
}
