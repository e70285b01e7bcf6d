// Stand-in for the interface Sable mixes into entities that move with a sub-level.
package dev.ryanhcode.sable.mixinterface.entity.entity_sublevel_collision;

import dev.ryanhcode.sable.sublevel.SubLevel;
import java.util.UUID;

public interface EntityMovementExtension {
	SubLevel sable$getTrackingSubLevel();

	void sable$setTrackingSubLevel(SubLevel subLevel);

	void sable$setLastTrackingSubLevelID(UUID id);
}
