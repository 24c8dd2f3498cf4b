/*
 * Tests the fishing minigame piece by piece. FishingHook moves and is clamped to its bounds.
 * FishingLogic spawns fish, removes fish that are off screen, and reports a catch. FishingScreen
 * fades out on a key press or closes after a catch that reaches the server. FishingScreenRenderer
 * places fish icons. Logic tests build FishingLogic directly at 427×240 and step it with an idle
 * FishingController. Screen tests open the screen through the use key and tick it with
 * method_25393.
 */
package com.fennetia.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_11908;
import net.minecraft.class_1799;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.client.main.Main;

import org.joml.Vector2f;
import org.junit.jupiter.api.Test;

class FishingGameTest {
    private static final int WIDTH = 427;
    private static final int HEIGHT = 240;

    @Test
    void hookMovesUnderHeldKeysWithinItsSpeedAndBounds() {
        FishingHook hook = new FishingHook(100, 100);
        // The last four arguments are the y bounds (50, 200) and then the x bounds (20, 300), as
        // the final asserts show. With flags 1 and 4 held, the hook moves right and up; with flags
        // 2 and 3, it moves left and down.
        hook.update(true, false, false, true, 50, 200, 20, 300);
        // First tick: x rises by 1.2 × 0.9 = 1.08, to 101.08, and y changes by (−1.6 + 0.08) × 0.9
        // = −1.368, to 98.632.
        assertEquals(100 + 1.2 * 0.9, hook.getX(), 1e-9);
        assertEquals(100 + (-1.6 + 0.08) * 0.9, hook.getY(), 1e-9);
        for (int tick = 0; tick < 200; tick++) {
            double y = hook.getY();
            hook.update(false, true, true, false, 50, 200, 20, 300);
            // No tick may move the hook down by more than 2.8, with 1e-9 allowed for rounding.
            assertTrue(hook.getY() - y <= 2.8 + 1e-9);
        }
        // After 200 ticks, the hook rests exactly on the low x bound and the high y bound; the
        // next loop drives it to the opposite corner.
        assertEquals(20, hook.getX());
        assertEquals(200, hook.getY());
        for (int tick = 0; tick < 200; tick++) {
            hook.update(true, false, false, true, 50, 200, 20, 300);
        }
        assertEquals(300, hook.getX());
        assertEquals(50, hook.getY());
    }

    @Test
    void fishSpawnEveryFortyTicksUpToEightAndLeaveOffScreen() {
        FishingLogic logic = new FishingLogic(WIDTH, HEIGHT);
        logic.init();
        // init starts with 4 fish. They are cleared so that the loop measures when the first new
        // fish appears.
        assertEquals(4, logic.getFishes().size());
        logic.getFishes().clear();
        FishingController idle = new FishingController();
        int tick = 0;
        while (logic.getFishes().isEmpty() && tick < 4000) {
            logic.update(idle);
            tick++;
        }
        assertEquals(1, logic.getFishes().size());
        // The first new fish must appear on a tick that is a multiple of 40. The 4000-tick cap
        // ends the loop if none comes.
        assertEquals(0, tick % 40, "a fish appeared at tick " + tick);

        logic.getFishes().clear();
        // The fish at -100 is expected to be removed and no ninth fish added, leaving 8 with
        // positive x. The eight at WIDTH + 59 must stay, so 59 px past the right edge does not
        // count as off screen.
        logic.getFishes().add(new FishingFish(-100, 150, FishingFish.Type.COD, false));
        for (int i = 0; i < 8; i++) {
            logic.getFishes().add(new FishingFish(WIDTH + 59, 150, FishingFish.Type.COD, false));
        }
        for (tick = 0; tick < 40; tick++) {
            logic.update(idle);
        }
        assertEquals(8, logic.getFishes().size());
        assertTrue(logic.getFishes().stream().allMatch(fish -> fish.getX() > 0));

        // A fish at -79 whose last constructor flag is true must survive one update, while the one
        // at -100 was removed.
        FishingFish farOut = new FishingFish(-79, 150, FishingFish.Type.COD, true);
        logic.getFishes().add(farOut);
        logic.update(idle);
        assertTrue(logic.getFishes().contains(farOut), "a fish spawned 79 px out swims in");
    }

    @Test
    void touchingAFishEndsTheGameAndCallsBackOnce() {
        FishingLogic logic = new FishingLogic(WIDTH, HEIGHT);
        logic.init();
        List<FishingFish> caught = new ArrayList<>();
        // Each callback appends its fish, so the list's size counts the calls.
        logic.setOnFishCaught(caught::add);
        logic.getFishes().clear();
        // The fish starts 5 px below the hook. After two updates, the callback must have run once,
        // not once per update.
        FishingFish fish = new FishingFish(logic.getHook().getX(), logic.getHook().getY() + 5, FishingFish.Type.SALMON, true);
        logic.getFishes().add(fish);
        logic.update(new FishingController());
        logic.update(new FishingController());
        assertTrue(logic.isFishCaught());
        assertEquals(List.of(fish), caught);
    }

    @Test
    void escapeFadesOutAndClosesWithoutSending() throws Exception {
        Main game = new Main(null);
        game.client.pressUseKey();
        // The key event starts the fade. The screen must still be open after 5 ticks and gone
        // within 10 more.
        game.client.field_1755.method_25404(new class_11908(256));
        for (int tick = 0; tick < 5; tick++) {
            game.client.field_1755.method_25393();
        }
        assertNotNull(game.client.field_1755);
        for (int tick = 0; tick < 10 && game.client.field_1755 != null; tick++) {
            game.client.field_1755.method_25393();
        }
        assertNull(game.client.field_1755);
        // Closing this way sends nothing: the server tick adds no item, and the only sound is the
        // one from casting.
        game.server.tick();
        assertTrue(game.player.inventory.isEmpty());
        assertEquals(1, game.client.field_1687.playedSounds.size());
    }

    @Test
    void aCatchSendsOnePayloadThatTheServerAccepts() throws Exception {
        Main game = new Main(null);
        game.client.pressUseKey();
        // The screen is ticked with no input until it closes by itself, which here must come from
        // a catch. The cap of 200,000 ticks ends the loop if none comes.
        for (int tick = 0; tick < 200_000 && game.client.field_1755 != null; tick++) {
            game.client.field_1755.method_25393();
        }
        assertNull(game.client.field_1755, "no fish was caught");
        game.server.tick();
        assertEquals(1, game.player.inventory.size());
        assertEquals(1, game.player.method_6047().getDamage());
        // The cast's sound field_14596 plays first, then field_15093.
        assertEquals(List.of(class_3417.field_14596, class_3417.field_15093), game.client.field_1687.playedSounds);
    }

    @Test
    void fishAreDrawnCentredOnTheirPositionWhicheverWayTheySwim() throws Exception {
        new Main(null);
        FishingLogic logic = new FishingLogic(WIDTH, HEIGHT);
        logic.init();
        logic.getFishes().clear();
        logic.getFishes().add(new FishingFish(100, 150, FishingFish.Type.COD, false));
        logic.getFishes().add(new FishingFish(300, 150, FishingFish.Type.COD, true));
        List<Vector2f> centres = new ArrayList<>();
        // The overridden method_51427 does not draw. It records the midpoint of the transformed
        // points (x, y) and (x + 16, y + 16), so a mirrored icon still gives its true centre.
        class_332 context = new class_332(new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB), 1) {
            @Override
            public void method_51427(class_1799 stack, int x, int y) {
                Vector2f corner = method_51448().transformPosition(x, y, new Vector2f());
                centres.add(method_51448().transformPosition(x + 16, y + 16, new Vector2f()).add(corner).mul(0.5f));
            }
        };
        new FishingScreenRenderer(WIDTH, HEIGHT).render(context, logic, 1f, 0f, false, null);
        assertEquals(2, centres.size());
        // Each centre's x must equal its fish's x within 0.01 for both flag values, while y may be
        // up to 3 px from 150.
        assertEquals(100, centres.get(0).x, 0.01);
        assertEquals(300, centres.get(1).x, 0.01);
        for (Vector2f centre : centres) {
            assertEquals(150, centre.y, 3.01);
        }
    }
}
