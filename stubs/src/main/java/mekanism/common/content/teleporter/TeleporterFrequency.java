// Stand-in for Mekanism's teleporter frequency: its active teleporters and the closest one.
package mekanism.common.content.teleporter;

import java.util.HashSet;
import java.util.Set;
import net.minecraft.core.GlobalPos;

public class TeleporterFrequency {
	private final Set<GlobalPos> activeCoords = new HashSet<>();
	public Set<GlobalPos> getActiveCoords() { return activeCoords; }

	public GlobalPos getClosestCoords(GlobalPos pos) {
		GlobalPos closest = null;
		double closestDistance = Double.MAX_VALUE;
		for (GlobalPos coords : activeCoords) {
			// Null if only other dimensions remain; Mekanism would still pick one there.
			if (coords.dimension() != pos.dimension() || coords.equals(pos)) { continue; }
			double distance = coords.pos().distSqr(pos.pos());
			if (distance < closestDistance) {
				closest = coords;
				closestDistance = distance;
			}
		}
		return closest;
	}
}
