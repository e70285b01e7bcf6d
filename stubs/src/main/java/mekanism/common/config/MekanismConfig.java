// Stand-in for Mekanism's config: the gear values the Meka-Tool teleport reads.
package mekanism.common.config;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class MekanismConfig {
	public static final GearConfig gear = new GearConfig();

	public static final class GearConfig {
		public final AtomicInteger mekaToolMaxTeleportReach = new AtomicInteger(100);
		public final AtomicLong mekaToolEnergyUsageTeleport = new AtomicLong(1_000);
	}
}
