// Stand-in for Mekanism's cancellable teleport event, with a settable target.
package mekanism.api.event;

import mekanism.common.entity.EntityRobit;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class MekanismTeleportEvent extends Event implements ICancellableEvent {
	private final Entity entity;
	private double targetX;
	private double targetY;
	private double targetZ;

	protected MekanismTeleportEvent(Entity entity, double targetX, double targetY, double targetZ) {
		this.entity = entity;
		this.targetX = targetX;
		this.targetY = targetY;
		this.targetZ = targetZ;
	}

	public Vec3 getTarget() { return new Vec3(targetX, targetY, targetZ); }
	public void setTargetX(double targetX) { this.targetX = targetX; }
	public void setTargetY(double targetY) { this.targetY = targetY; }
	public void setTargetZ(double targetZ) { this.targetZ = targetZ; }

	public static class Robit extends MekanismTeleportEvent {
		public Robit(EntityRobit robit, double targetX, double targetY, double targetZ) {
			super(robit, targetX, targetY, targetZ);
		}
	}

	public static class MekaTool extends MekanismTeleportEvent {
		public MekaTool(Player player, double targetX, double targetY, double targetZ, ItemStack stack, BlockHitResult hit) {
			// Drops stack and hit, which Mekanism's event keeps for handlers.
			super(player, targetX, targetY, targetZ);
		}
	}
}
