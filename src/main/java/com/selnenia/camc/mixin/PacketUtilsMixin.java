/*
 * Intercepts Mekanism's sendToAllTracking for dynamic buffered networks at its start and offers
 * the network and the payload array to MountedNetworkPacketRouting first.
 */
package com.selnenia.camc.mixin;

import com.selnenia.camc.mounted.MountedNetworkPacketRouting;

import mekanism.common.lib.transmitter.DynamicBufferedNetwork;
import mekanism.common.network.PacketUtils;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// Route network packets to sub-level trackers when the routing helper handles them; otherwise
// Mekanism sends them as usual.
@Mixin(value = PacketUtils.class, remap = false)
public abstract class PacketUtilsMixin {
    @Inject(method = "sendToAllTracking(Lmekanism/common/lib/transmitter/DynamicBufferedNetwork;[Lnet/minecraft/network/protocol/common/custom/CustomPacketPayload;)V",
            at = @At("HEAD"), cancellable = true)
    private static void cmc$sendMountedNetworkPackets(DynamicBufferedNetwork<?, ?, ?, ?> network,
                                                      CustomPacketPayload[] packets,
                                                      CallbackInfo callback) {
        // A true return means the helper has dealt with the packets, and cancelling then stops
        // Mekanism's own send from running as well. On false the method continues with the same
        // network and packets.
        if (MountedNetworkPacketRouting.sendToSubLevelTrackers(network, packets)) {
            callback.cancel();
        }
    }
}
