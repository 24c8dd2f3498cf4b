/*
 * Follows a catch from FenneTiaClient.sendFishCaught through the networking classes to the
 * server's receiver, and checks what the server gives and which rod it wears. Each test builds a
 * fresh Main. The effects of a catch on the player only show after game.server.tick(). Before the
 * tick, the inventory stays empty. Two more tests check that a payload type with no registered
 * codec is refused and that the client mixin has changed class_310.
 */
package com.fennetia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import com.fennetia.client.FenneTiaClient;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_8710;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

class ModLoadingTest {
    @Test
    void catchReachesTheServerWhichGivesTheLootAndWearsTheRod() throws Exception {
        Main game = new Main(null);
        FenneTiaClient.sendFishCaught(0, "minecraft:cod");
        assertTrue(game.player.inventory.isEmpty(), "the server's task waits for its tick");
        game.server.tick();
        assertEquals(List.of("minecraft:cod"), game.player.inventory.stream().map(s -> s.method_7909().toString()).toList());
        // One accepted catch wears the main-hand rod by exactly 1.
        assertEquals(1, game.player.method_6047().getDamage());
    }

    @Test
    void catchWhoseIdDoesNotMatchItsTierGivesNothing() throws Exception {
        Main game = new Main(null);
        // Tier 0 expects cod, so salmon gives no item, and the rod's damage stays at 0.
        FenneTiaClient.sendFishCaught(0, "minecraft:salmon");
        game.server.tick();
        assertTrue(game.player.inventory.isEmpty());
        assertEquals(0, game.player.method_6047().getDamage());
    }

    @Test
    void rodInTheOffHandIsWornWhenTheMainHandHoldsSomethingElse() throws Exception {
        Main game = new Main(null);
        class_1799 rod = game.player.method_6047();
        // The rod goes to the off hand, and the main hand gets a class_1802.field_8606 stack, so
        // the server has to find the rod in the off hand.
        game.player.setStackInHand(class_1268.field_5808, new class_1799(class_1802.field_8606));
        game.player.setStackInHand(class_1268.field_5810, rod);
        FenneTiaClient.sendFishCaught(1, "minecraft:salmon");
        game.server.tick();
        // This is the same stack object that was moved, so its damage shows that the off-hand rod
        // was the one worn.
        assertEquals(1, rod.getDamage());
        assertEquals(1, game.player.inventory.size());
    }

    @Test
    void aCatchRightAfterAnotherOrWithoutARodGivesNothing() throws Exception {
        Main game = new Main(null);
        FenneTiaClient.sendFishCaught(0, "minecraft:cod");
        // A second catch sent before the tick is refused, so only one item arrives and the rod is
        // worn only once.
        FenneTiaClient.sendFishCaught(3, "minecraft:pufferfish");
        game.server.tick();
        assertEquals(1, game.player.inventory.size());
        assertEquals(1, game.player.method_6047().getDamage());

        // With the main hand holding class_1802.field_8606 instead of the rod, a catch gives
        // nothing.
        Main noRod = new Main(null);
        noRod.player.setStackInHand(class_1268.field_5808, new class_1799(class_1802.field_8606));
        FenneTiaClient.sendFishCaught(0, "minecraft:cod");
        noRod.server.tick();
        assertTrue(noRod.player.inventory.isEmpty());
    }

    /**
     * Its type is never given a codec in PayloadTypeRegistry, so the codec lookup in
     * ServerPlayNetworking.deliver throws before anything is encoded.
     */
    record UnknownPayload() implements class_8710 {
        @Override
        public class_9154<? extends class_8710> method_56479() {
            return new class_9154<UnknownPayload>(class_2960.method_60655("fennetia", "unknown"));
        }
    }

    @Test
    void sendingAPayloadOfAnUnregisteredTypeFails() throws Exception {
        new Main(null);
        // The IllegalArgumentException comes from PayloadTypeRegistry.codec, reached through
        // ClientPlayNetworking.send.
        assertThrows(IllegalArgumentException.class, () -> ClientPlayNetworking.send(new UnknownPayload()));
    }

    @Test
    void startingTheModAppliesTheClientMixin() throws Exception {
        new Main(null);
        // Checked by reflection: class_310 must declare a method whose name contains onDoItemUse.
        // That method is only there if the mixin transformer changed the class when it was loaded.
        assertTrue(Arrays.stream(class_310.class.getDeclaredMethods()).anyMatch(m -> m.getName().contains("onDoItemUse")));
    }
}
