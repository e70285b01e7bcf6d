// Stand-in for Minecraft's ServerPlayer; its connection keeps every payload sent to it.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
	public final List<CustomPacketPayload> connection = new ArrayList<>();
	public ServerPlayer(ServerLevel level) { super(level); }
}
