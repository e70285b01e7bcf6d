// Stand-in for Mekanism's MathUtils.
package mekanism.api.math;

public final class MathUtils {
	public static long ceilToLong(double value) { return (long) Math.ceil(value); }
}
