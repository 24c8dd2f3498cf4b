/*
 * Runs a pausing fishing minigame screen that owns a FishingController, a FishingLogic and a
 * FishingScreenRenderer, all rebuilt each time method_25426 runs. Each tick first advances the
 * fade-in, then either advances the fade-out until the screen closes or updates the controller and
 * then feeds it to the logic. Rendering passes the product of both fade values to the renderer. A
 * catch reported by the logic through its callback stores the loot stack, starts the fade-out
 * (which freezes the logic), plays a sound and reports the catch to the server.
 */
package com.fennetia.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11908;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_437;
import net.minecraft.class_7923;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class FishingScreen extends class_437 {
    private FishingLogic logic;
    private FishingScreenRenderer renderer;
    private FishingController controller;

    private float fadeInAlpha;
    private float fadeOutAlpha;
    private boolean closing;

    // Fish caught overlay
    private boolean caught;
    private class_1799 caughtStack;

    public FishingScreen() {
        super(class_2561.method_43470("Fishing Reborn"));
    }

    @Override
    protected void method_25426() {
        controller = new FishingController();
        // The logic and the renderer receive the same two fields, so they work from the same
        // dimensions.
        logic = new FishingLogic(field_22789, field_22790);
        logic.init();
        renderer = new FishingScreenRenderer(field_22789, field_22790);
        fadeInAlpha = 0f;
        fadeOutAlpha = 1f;
        closing = false;
        caught = false;
        caughtStack = null;

        // Registered last, after every field has been reset, so a catch cannot see stale overlay
        // state.
        logic.setOnFishCaught(this::onFishCaught);
    }

    @Override
    public void method_25393() {
        super.method_25393();

        // Fade in
        if (fadeInAlpha < 1f) {
            // Rising by 0.12 per tick, the fade-in reaches 0.96 after 8 ticks and is capped at 1
            // on the 9th.
            fadeInAlpha = Math.min(1f, fadeInAlpha + 0.12f);
        }

        // Fade out in progress
        if (closing) {
            // Falling by 0.10 per tick, the fade-out reaches zero after roughly ten ticks; the
            // early return keeps the controller and logic frozen meanwhile.
            fadeOutAlpha -= 0.10f;
            if (fadeOutAlpha <= 0f) {
                method_25419();
            }
            return;
        }

        // The controller is updated first so that logic.update reads input from this same tick.
        controller.update();
        logic.update(controller);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // For example, a fade-in of 0.5 and a fade-out of 0.8 give 0.4; the max stops a fade-out
        // that ends below zero from producing a negative alpha.
        float effectiveAlpha = Math.max(0f, fadeInAlpha * fadeOutAlpha);
        renderer.render(context, logic, effectiveAlpha, delta, caught, caughtStack);
    }

    @Override
    public boolean method_25421() {
        return true; // Game pauses like the game pause menu
    }

    @Override
    public boolean method_25404(class_11908 keyInput) {
        if (keyInput.method_74228() == GLFW.GLFW_KEY_ESCAPE) {
            closing = true;
            return true;
        }
        // Every other key is also reported as handled.
        return true;
    }

    private void onFishCaught(FishingFish fish) {
        // Only the first catch is kept; a catch after Escape or after an earlier catch changes
        // nothing.
        if (closing) return; // Already closing

        caught = true;
        caughtStack = fish.getLootStack();
        closing = true;

        // Play catch sound
        class_310 mc = class_310.method_1551();
        // The sound and the server event both need mc.field_1724 and mc.field_1687 to be non-null;
        // without them the overlay still shows.
        if (mc.field_1724 != null && mc.field_1687 != null) {
            mc.field_1687.method_43128(
                    mc.field_1724,
                    mc.field_1724.method_23317(),
                    mc.field_1724.method_23318(),
                    mc.field_1724.method_23321(),
                    class_3417.field_15093,
                    class_3419.field_15248,
                    1.0F,
                    1.2F
            );

            // Send fish caught event to server
            String itemId = class_7923.field_41178.method_10221(caughtStack.method_7909()).toString();
            FenneTiaClient.sendFishCaught(fish.getType().lootTier, itemId);
        }
    }
}
