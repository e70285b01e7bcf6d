// Stand-in for Sable's plot: the box of plot space a sub-level's blocks stand in.
package dev.ryanhcode.sable.sublevel.plot;

import dev.ryanhcode.sable.companion.math.BoundingBox3ic;

public record LevelPlot(BoundingBox3ic bounds) {
	public BoundingBox3ic getBoundingBox() { return bounds; }
}
