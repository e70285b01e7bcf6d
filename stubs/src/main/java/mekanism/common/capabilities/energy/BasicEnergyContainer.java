// Stand-in for Mekanism's BasicEnergyContainer.
package mekanism.common.capabilities.energy;

import mekanism.api.Action;
import mekanism.api.AutomationType;
import mekanism.api.energy.IEnergyContainer;

public class BasicEnergyContainer implements IEnergyContainer {
	private long stored;
	public BasicEnergyContainer(long stored) { this.stored = stored; }

	@Override
	public long getEnergy() { return stored; }

	@Override
	public long extract(long amount, Action action, AutomationType automationType) {
		// Ignores automationType, which Mekanism passes to its extract predicate.
		long extracted = Math.min(amount, stored);
		if (action == Action.EXECUTE) { stored -= extracted; }
		return extracted;
	}
}
