/*
 * Wraps the client-network lookup inside Transmitter.handleUpdateTag. The network registered under
 * the tag's ID is kept only if it has the same class as a fresh network this transmitter creates
 * for that ID. Otherwise the lookup reports null to handleUpdateTag.
 */
package com.selnenia.camc.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import java.util.UUID;

import mekanism.common.content.network.transmitter.Transmitter;
import mekanism.common.lib.transmitter.DynamicNetwork;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

// Ignore a client network with the same ID whose class differs from the network type this
// transmitter would create.
@Mixin(value = Transmitter.class, remap = false)
public abstract class TransmitterNetworkTypeGuardMixin {
    @Shadow
    public abstract DynamicNetwork<?, ?, ?> createEmptyNetworkWithID(UUID networkID);

    @WrapOperation(method = "handleUpdateTag",
                   at = @At(value = "INVOKE",
                            target = "Lmekanism/common/lib/transmitter/TransmitterNetworkRegistry;getClientNetwork(Ljava/util/UUID;)Lmekanism/common/lib/transmitter/DynamicNetwork;"))
    private DynamicNetwork<?, ?, ?> cmc$rejectIncompatibleClientNetwork(UUID networkID,
            Operation<DynamicNetwork<?, ?, ?>> original) {
        var network = original.call(networkID);
        // Each non-null lookup builds a throwaway empty network with the same ID, and only its
        // class is used. The comparison needs exact class equality, so a subclass also counts as a
        // mismatch.
        if (network != null
                && network.getClass() != createEmptyNetworkWithID(networkID).getClass()) {
            // Returning null makes handleUpdateTag take the same path as when no client network
            // with this ID exists.
            return null;
        }

        return network;
    }
}
