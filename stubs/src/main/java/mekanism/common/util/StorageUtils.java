// Stand-in for Mekanism's StorageUtils: the energy container an item stack carries.
package mekanism.common.util;

import mekanism.api.energy.IEnergyContainer;
import net.minecraft.world.item.ItemStack;

public final class StorageUtils {
	public static IEnergyContainer getEnergyContainer(ItemStack stack, int container) {
		// The container index is ignored here, unlike Mekanism.
		return stack.get(IEnergyContainer.class);
	}
}
