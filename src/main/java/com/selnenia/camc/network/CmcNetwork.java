/*
 * Registers the teleport-state payload as a server-to-client message. Both dists register it so
 * the payload type is known on each side, but only the client dist hands received payloads to
 * CmcClientSableTracking; a dedicated server gets a handler that does nothing.
 */
package com.selnenia.camc.network;

import com.selnenia.camc.client.CmcClientSableTracking;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class CmcNetwork
{
	private CmcNetwork()
	{
	}

	public static void registerPayloads(RegisterPayloadHandlersEvent event)
	{
		PayloadRegistrar registrar = event.registrar("3");

		if (FMLEnvironment.dist == Dist.CLIENT)
		{
			registrar.playToClient(MekanismTeleportSableStatePayload.TYPE, MekanismTeleportSableStatePayload.STREAM_CODEC,
				(payload, context) -> CmcClientSableTracking.applyTeleportState(payload));
		}
		else
		{
			registrar.playToClient(MekanismTeleportSableStatePayload.TYPE, MekanismTeleportSableStatePayload.STREAM_CODEC, (payload, context) -> {});
		}
	}
}
