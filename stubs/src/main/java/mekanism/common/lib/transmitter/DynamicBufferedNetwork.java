// Stand-in for Mekanism's buffered network: its packet range spans its transmitters.
package mekanism.common.lib.transmitter;

import java.util.UUID;
import mekanism.common.content.network.transmitter.Transmitter;
import mekanism.common.lib.math.Range3D;
import net.minecraft.core.BlockPos;

public abstract class DynamicBufferedNetwork<ACCEPTOR, NETWORK, BUFFER, TRANSMITTER> extends DynamicNetwork<ACCEPTOR, NETWORK, TRANSMITTER> {
	protected DynamicBufferedNetwork(UUID uuid) { super(uuid); }

	public Range3D getPacketRange() {
		Range3D range = null;
		for (Transmitter<?, ?, ?> transmitter : transmitters) {
			BlockPos pos = transmitter.getBlockPos();
			range = range == null
					? new Range3D(pos.getX(), pos.getY(), pos.getZ(), pos.getX(), pos.getY(), pos.getZ(), transmitter.getLevel().dimension())
					: new Range3D(Math.min(range.xMin(), pos.getX()), Math.min(range.yMin(), pos.getY()), Math.min(range.zMin(), pos.getZ()),
							Math.max(range.xMax(), pos.getX()), Math.max(range.yMax(), pos.getY()), Math.max(range.zMax(), pos.getZ()),
							range.dimension());
		}
		return range;
	}
}
