// Stand-in for Mekanism's mod class: the running seismic vibrators.
package mekanism.common;

import java.util.HashSet;
import java.util.Set;
import net.minecraft.core.GlobalPos;

public final class Mekanism {
	public static final Set<GlobalPos> activeVibrators = new HashSet<>();
}
