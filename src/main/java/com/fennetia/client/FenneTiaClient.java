/*
 * Client entry point that only logs at startup. sendFishCaught wraps a tier and an item id in the
 * shared payload record and sends it to the server, where the receiver validates it.
 */
package com.fennetia.client;

import com.fennetia.FenneTia;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

@Environment(EnvType.CLIENT)
public class FenneTiaClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        FenneTia.LOGGER.info("[Better Fishing] Client registered!");
    }
    
    public static void sendFishCaught(int lootTier, String itemId) {
        ClientPlayNetworking.send(new FenneTia.FishCaughtPayload(lootTier, itemId));
    }
}
