// Stand-in for Sable's pose: plot space is turned about rotationPoint by orientation, then moved
// to position in the world (JOML does the maths).
package dev.ryanhcode.sable.companion.math;

import net.minecraft.world.phys.Vec3;
import org.joml.Quaterniond;
import org.joml.Vector3d;

public class Pose3d {
	public final Vector3d position = new Vector3d();
	public final Quaterniond orientation = new Quaterniond();
	public final Vector3d rotationPoint = new Vector3d();

	public Vec3 transformPosition(Vec3 plot) {
		Vector3d v = orientation.transform(new Vector3d(plot.x, plot.y, plot.z).sub(rotationPoint)).add(position);
		return new Vec3(v.x, v.y, v.z);
	}

	public Vec3 transformPositionInverse(Vec3 world) {
		Vector3d v = orientation.transformInverse(new Vector3d(world.x, world.y, world.z).sub(position)).add(rotationPoint);
		return new Vec3(v.x, v.y, v.z);
	}

	public Vec3 transformNormal(Vec3 normal) {
		Vector3d v = orientation.transform(new Vector3d(normal.x, normal.y, normal.z));
		return new Vec3(v.x, v.y, v.z);
	}
}
