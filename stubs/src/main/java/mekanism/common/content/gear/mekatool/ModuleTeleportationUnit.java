// Stand-in for Mekanism's Teleportation Unit module.
package mekanism.common.content.gear.mekatool;

import mekanism.api.gear.IModule;

public class ModuleTeleportationUnit implements IModule<ModuleTeleportationUnit> {
}
