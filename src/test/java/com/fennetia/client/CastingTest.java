/*
 * Checks what pressing the use key does. In the default setup, with a rod in either hand and no
 * screen open, a FishingScreen opens and the rod's hand is swung. The press is not counted as a
 * game use, and the cast plays class_3417.field_14596. With no rod, a changed pitch or a null
 * player, the game's own use runs once, and no screen opens and no sound plays. A press while the
 * fishing screen is open also goes to the game's use.
 */
package com.fennetia.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

class CastingTest {
    @Test
    void castingARodAtWaterOpensTheFishingGameInsteadOfTheGamesUse() throws Exception {
        class_310 client = new Main(null).client;
        client.pressUseKey();
        assertInstanceOf(FishingScreen.class, client.field_1755);
        // gameUses counts how often the game's own use action ran, so 0 means the cast replaced
        // it.
        assertEquals(0, client.gameUses);
        assertEquals(class_1268.field_5808, client.field_1724.swungHand);
        assertEquals(List.of(class_3417.field_14596), client.field_1687.playedSounds);
    }

    @Test
    void rodInTheOffHandCastsWithThatHand() throws Exception {
        Main game = new Main(null);
        // The main-hand stack is put in the off hand before the main hand is overwritten; the
        // other order would lose the rod.
        game.player.setStackInHand(class_1268.field_5810, game.player.method_6047());
        game.player.setStackInHand(class_1268.field_5808, new class_1799(class_1802.field_8606));
        game.client.pressUseKey();
        assertInstanceOf(FishingScreen.class, game.client.field_1755);
        assertEquals(class_1268.field_5810, game.client.field_1724.swungHand);
    }

    @Test
    void withoutRodWaterPlayerOrFreeScreenTheGamesOwnUseRuns() throws Exception {
        Main noRod = new Main(null);
        noRod.player.setStackInHand(class_1268.field_5808, new class_1799(class_1802.field_8606));
        assertGamesUse(noRod.client);

        Main atGround = new Main(null);
        // Tilting the view to pitch 80, or to -30 below, must fall back to the game's use, as must
        // setting the player to null.
        atGround.client.field_1724.pitch = 80;
        assertGamesUse(atGround.client);

        Main atSky = new Main(null);
        atSky.client.field_1724.pitch = -30;
        assertGamesUse(atSky.client);

        Main noPlayer = new Main(null);
        noPlayer.client.field_1724 = null;
        assertGamesUse(noPlayer.client);

        class_310 screenOpen = new Main(null).client;
        // The first press opens the screen. The second, while it is open, keeps the same screen
        // and goes to the game, so gameUses is 1.
        screenOpen.pressUseKey();
        Object open = screenOpen.field_1755;
        screenOpen.pressUseKey();
        assertSame(open, screenOpen.field_1755);
        assertEquals(1, screenOpen.gameUses);
    }

    /**
     * The shared fallback check: no screen, exactly one game use and no sound played.
     */
    private static void assertGamesUse(class_310 client) {
        client.pressUseKey();
        assertNull(client.field_1755);
        assertEquals(1, client.gameUses);
        assertEquals(List.of(), client.field_1687.playedSounds);
    }
}
