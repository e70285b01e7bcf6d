// Stand-in for Mekanism's module registry.
package mekanism.common.registries;

import mekanism.common.content.gear.mekatool.ModuleTeleportationUnit;

/**
 * Holds the bare module class here, where Mekanism holds a registered module entry.
 */
public final class MekanismModules {
	public static final Class<ModuleTeleportationUnit> TELEPORTATION_UNIT = ModuleTeleportationUnit.class;
}
