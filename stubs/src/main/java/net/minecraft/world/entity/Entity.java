// Stand-in for Minecraft's Entity; it also carries what Sable's own mixins add to entities (the
// concrete entity stand-ins declare Sable's interfaces, as Sable's mixins would).
package net.minecraft.world.entity;

import dev.ryanhcode.sable.sublevel.SubLevel;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
	public double xo;
	public double yo;
	public double zo;
	public float fallDistance;
	public Entity vehicle;
	protected Level level;
	private Vec3 position = new Vec3(0, 0, 0);
	private Vec3 plotPosition;
	private SubLevel trackingSubLevel;
	private UUID lastTrackingSubLevelID;
	public Entity(Level level) { this.level = level; }
	public Level level() { return level; }
	public MinecraftServer getServer() { return level instanceof ServerLevel serverLevel ? serverLevel.getServer() : null; }
	public Vec3 position() { return position; }
	public double getX() { return position.x; }
	public double getY() { return position.y; }
	public double getZ() { return position.z; }
	public BlockPos blockPosition() { return BlockPos.containing(position); }
	/**
	 * Only the position is replaced; Minecraft's setPos also moves the bounding box.
	 */
	public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }
	public void teleportTo(double x, double y, double z) { setPos(x, y, z); }
	public boolean isPassenger() { return vehicle != null; }

	public void dismountTo(double x, double y, double z) {
		vehicle = null;
		teleportTo(x, y, z);
	}

	public void resetFallDistance() { fallDistance = 0; }
	public double distanceToSqr(Vec3 pos) { return position.distanceToSqr(pos); }
	public Vec3 sable$getPlotPosition() { return plotPosition; }
	public void sable$setPlotPosition(Vec3 plotPosition) { this.plotPosition = plotPosition; }
	public SubLevel sable$getTrackingSubLevel() { return trackingSubLevel; }
	public void sable$setTrackingSubLevel(SubLevel subLevel) { this.trackingSubLevel = subLevel; }
	public void sable$setLastTrackingSubLevelID(UUID id) { this.lastTrackingSubLevelID = id; }
}
