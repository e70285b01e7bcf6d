// Stand-in for Mekanism's installed-module handle.
package mekanism.api.gear;

public interface IModule<MODULE> {
}
