// Stand-in for Minecraft's LiquidBlock: a fluid source block.
package net.minecraft.world.level.block;

public class LiquidBlock extends Block {
}
