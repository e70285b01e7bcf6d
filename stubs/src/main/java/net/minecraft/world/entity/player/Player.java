// Stand-in for Minecraft's Player: hands, eyes and look direction.
package net.minecraft.world.entity.player;

import dev.ryanhcode.sable.mixinterface.entity.entities_stick_sublevels.EntityStickExtension;
import dev.ryanhcode.sable.mixinterface.entity.entity_sublevel_collision.EntityMovementExtension;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Player extends Entity implements EntityStickExtension, EntityMovementExtension {
	public Vec3 lookAngle = new Vec3(0, 0, 1);
	private final ItemStack[] hands = {ItemStack.EMPTY, ItemStack.EMPTY};
	public Player(Level level) { super(level); }
	public ItemStack getItemInHand(InteractionHand hand) { return hands[hand.ordinal()]; }
	public void setItemInHand(InteractionHand hand, ItemStack stack) { hands[hand.ordinal()] = stack; }
	/**
	 * Eye height is fixed at the standing 1.62, while Minecraft's depends on pose, such as
	 * crouching or swimming.
	 */
	public Vec3 getEyePosition() { return position().add(0, 1.62D, 0); }
	public Vec3 getLookAngle() { return lookAngle; }
}
