// Stand-in for Mekanism's IEnergyContainer.
package mekanism.api.energy;

import mekanism.api.Action;
import mekanism.api.AutomationType;

public interface IEnergyContainer {
	long getEnergy();

	long extract(long amount, Action action, AutomationType automationType);
}
