// Stand-in for Mekanism's Robit: goes home through a teleport event, and checks for a chargepad.
package mekanism.common.entity;

import dev.ryanhcode.sable.mixinterface.entity.entities_stick_sublevels.EntityStickExtension;
import dev.ryanhcode.sable.mixinterface.entity.entity_sublevel_collision.EntityMovementExtension;
import mekanism.api.event.MekanismTeleportEvent;
import mekanism.common.tile.TileEntityChargepad;
import mekanism.common.util.WorldUtils;
import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;

public class EntityRobit extends Entity implements EntityStickExtension, EntityMovementExtension {
	private GlobalPos home;
	public EntityRobit(Level level) { super(level); }
	public GlobalPos getHome() { return home; }
	public void setHome(GlobalPos home) { this.home = home; }

	public void goHome() {
		if (home == null) { return; }
		// Ignores home's dimension; Mekanism first moves the Robit there.
		BlockPos pos = home.pos();
		MekanismTeleportEvent.Robit event = new MekanismTeleportEvent.Robit(this, pos.getX() + 0.5, pos.getY() + 0.3, pos.getZ() + 0.5);
		if (NeoForge.EVENT_BUS.post(event).isCanceled()) { return; }
		Vec3 target = event.getTarget();
		this.teleportTo(target.x, target.y, target.z);
	}

	public boolean isOnChargepad() {
		return WorldUtils.getTileEntity(TileEntityChargepad.class, level(), blockPosition()) != null;
	}
}
