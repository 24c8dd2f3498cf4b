/*
 * Draws each frame of the fishing scene in a fixed back-to-front order: a translucent backdrop,
 * the water gradient with seafloor and rocks, waves, light rays, bubbles, the depth bar, the fish,
 * the line, the hook, the player sprite, the text and, when requested, a catch overlay. Every pass
 * scales its own alpha by the one fade value it receives, so the whole scene fades together.
 * Animation comes from the wall-clock time in milliseconds rather than from ticks, and positions
 * come from FishingLogic's surface and bottom Y, its hook and its fish list. The fishing line
 * meets the rod tip reported by FishingPlayerSprite, so the two must agree.
 */
package com.fennetia.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
public class FishingScreenRenderer {
    /**
     * Fixed at construction; the screen builds a new renderer each time it initialises.
     */
    private final int screenWidth;
    private final int screenHeight;

    private static final float ITEM_SCALE = 2.0f;
    /**
     * Half of the 16 px item, so an offset of -ITEM_SIZE centres the item on the translated
     * origin.
     */
    private static final int ITEM_SIZE = 8;

    public FishingScreenRenderer(int screenWidth, int screenHeight) {
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }

    public void render(class_332 context, FishingLogic logic, float alpha, float delta, boolean caught, class_1799 caughtStack) {
        // Nothing is drawn at zero alpha, such as on the first frame before the fade-in starts.
        if (alpha <= 0f) return;

        int surfaceY = logic.getSurfaceY();
        int bottomY = logic.getBottomY();
        int centerX = screenWidth / 2;
        long time = System.currentTimeMillis();

        // Full background
        int bgAlpha = (int)(alpha * 204);
        // The RGB part is zero, so the backdrop is black at up to 204 of 255 opacity.
        context.method_25294(0, 0, screenWidth, screenHeight, (bgAlpha << 24));

        // Water background
        renderWaterBackground(context, 0, surfaceY, screenWidth, bottomY, alpha);

        // Water waves
        renderWaves(context, 0, surfaceY, screenWidth, time, alpha);

        // Light rays
        renderLightRays(context, screenWidth, surfaceY, bottomY, time, alpha);

        // Bubbles
        renderBubbles(context, screenWidth, surfaceY, bottomY, time, alpha);

        // Depth bar (left side)
        renderDepthBar(context, logic, alpha);

        // Fish
        renderFish(context, logic, alpha, time);

        // Fishing line
        renderFishingLine(context, logic, centerX, surfaceY, alpha);

        // Hook
        renderHook(context, logic, alpha);

        // Player on boat
        FishingPlayerSprite.render(context, centerX, surfaceY);

        // UI text
        renderUI(context, logic, alpha);

        // Caught overlay
        if (caught) {
            renderCaughtAnimation(context, centerX, surfaceY, alpha, caughtStack);
        }
    }

    // =============================================
    // WATER
    // =============================================

    private void renderWaterBackground(class_332 ctx, int x1, int y1, int x2, int y2, float alpha) {
        int a = (int)(alpha * 255);
        // The max keeps the ratio finite when bottomY is not below surfaceY.
        int totalHeight = Math.max(1, y2 - y1);
        long time = System.currentTimeMillis();

        // Rows stop four above y2; the seafloor loop below fills those last four.
        for (int y = y1; y < y2 - 4; y++) {
            float ratio = (float)(y - y1) / totalHeight;
            // Halfway down, ratio 0.5 gives r = 10 + (int)(-4) = 6, g = 74 + (int)(-31) = 43 and b
            // = 176 + (int)(-61.5) = 115.
            int r = lerp(10, 2, ratio);
            int g = lerp(74, 12, ratio);
            int b = lerp(176, 53, ratio);

            // The two sines add at most ±0.07, so each channel shifts by up to about 7 percent and
            // clamp keeps it within 0..255.
            float shimmer = (float)(Math.sin((y + time * 0.001) / 8.0) * 0.04
                    + Math.sin((y + time * 0.0007) / 15.0) * 0.03);
            r = clamp(r + (int)(r * shimmer));
            g = clamp(g + (int)(g * shimmer));
            b = clamp(b + (int)(b * shimmer));

            int color = (a << 24) | (r << 16) | (g << 8) | b;
            ctx.method_25294(x1, y, x2, y + 1, color);
        }

        // Seafloor
        int seafloorA = (int)(a * 0.4);
        for (int y = y2 - 4; y < y2; y++) {
            // dist steps through 0, 0.25, 0.5 and 0.75, darkening the seafloor towards y2.
            float dist = (float)(y - (y2 - 4)) / 4.0f;
            int sr = lerp(48, 26, dist);
            int sg = lerp(80, 48, dist);
            int sb = lerp(64, 37, dist);
            ctx.method_25294(x1, y, x2, y + 1, (seafloorA << 24) | (sr << 16) | (sg << 8) | sb);
        }

        // Rocks
        for (int i = 0; i < 6; i++) {
            // The modulo needs x2 > x1; the six rocks sit 137 px apart and drift slowly right,
            // wrapping at x2.
            int gx = x1 + (i * 137 + (int)(time * 0.0003)) % (x2 - x1);
            // i * 11 % 4 gives 0, 3, 2, 1, 0, 3, so rocks sit between 3 and 6 px above y2.
            int gy = y2 - 3 - (i * 11) % 4;
            ctx.method_25294(gx, gy, gx + 1, gy + 1, (a << 24) | 0x554433);
            ctx.method_25294(gx + 3, gy - 1, gx + 4, gy, (a << 24) | 0x554433);
        }
    }

    private void renderWaves(class_332 ctx, int x1, int surfaceY, int width, long time, float alpha) {
        int a = (int)(alpha * 200);
        int foamA = (int)(alpha * 120);

        for (int x = x1; x < x1 + width; x++) {
            double wave1 = Math.sin((x + time * 0.003) / 22.0) * 5.0;
            double wave2 = Math.sin((x + time * 0.0025) / 14.0) * 3.0;
            double wave3 = Math.sin((x + time * 0.005) / 30.0) * 2.0;
            // Amplitudes 5, 3 and 2 add up to at most 10, keeping each crest within about ±10 px
            // of surfaceY.
            int wy = (int)(surfaceY + wave1 + wave2 + wave3);

            int darkColor = (a << 24) | 0x3388BB;
            ctx.method_25294(x, wy + 2, x + 2, surfaceY + 8, darkColor);

            int lightColor = (a << 24) | 0x55BBEE;
            ctx.method_25294(x, wy, x + 2, wy + 3, lightColor);

            // Foam appears only where the largest wave is above its midline.
            if (wave1 > 0.5) {
                ctx.method_25294(x, wy, x + 1, wy + 1, (foamA << 24) | 0xFFFFFF);
            }
        }
    }

    private void renderLightRays(class_332 ctx, int width, int surfaceY, int bottomY, long time, float alpha) {
        int a = (int)(alpha * 25);
        for (int i = 0; i < 6; i++) {
            // Spacing by width / 5 puts the six ray bases from the left edge to the right edge,
            // each swaying ±40 px.
            double baseX = i * width / 5.0 + Math.sin(time * 0.0008 + i * 1.2) * 40;
            // Width runs from 4 to 16 px, and the length is the water depth plus or minus up to 30
            // px.
            int rayWidth = 10 + (int)(Math.sin(time * 0.0015 + i * 2.5) * 6);
            int rayLength = bottomY - surfaceY - (int)(Math.sin(time * 0.001 + i) * 30);

            for (int w = 0; w < rayWidth; w++) {
                // The squared fade gives full alpha at the ray's left edge and a quarter of it
                // halfway across.
                float fade = 1.0f - (float) w / rayWidth;
                int fa = (int)(a * fade * fade);
                int fc = (fa << 24) | 0xAAddff;
                ctx.method_25294((int) baseX + w, surfaceY, (int) baseX + w + 1, surfaceY + rayLength, fc);
            }
        }
    }

    private void renderBubbles(class_332 ctx, int width, int surfaceY, int bottomY, long time, float alpha) {
        int a = (int)(alpha * 80);
        for (int i = 0; i < 12; i++) {
            // Each bubble drifts right, wrapping at width, and rises from bottomY, wrapping every
            // water depth; speed grows with i from 0.03 to 0.063 px per ms.
            double bx = (i * 67.0 + time * 0.015 + Math.sin(i * 2.3) * 30) % width;
            double by = bottomY - ((time * (0.03 + i * 0.003) + i * 53) % (bottomY - surfaceY));
            // Sizes cycle through 1..4; only sizes 3 and 4 get the white highlight pixel.
            int size = 1 + (i % 4);
            // Opacity pulses between 0.2 and 0.6 of a.
            int ba = (int)(a * (0.4 + Math.sin(time * 0.01 + i) * 0.2));
            int color = (ba << 24) | 0xCCEEFF;

            ctx.method_25294((int) bx, (int) by, (int) bx + size, (int) by + size, color);
            if (size > 2) {
                ctx.method_25294((int) bx + 1, (int) by + 1, (int) bx + 2, (int) by + 2, (ba << 24) | 0xFFFFFF);
            }
        }
    }

    // =============================================
    // DEPTH BAR
    // =============================================

    private void renderDepthBar(class_332 ctx, FishingLogic logic, float alpha) {
        int x = 12;
        int y1 = logic.getSurfaceY();
        int y2 = logic.getBottomY();
        int w = 14;
        int a = (int)(alpha * 220);

        // Background
        ctx.method_25294(x, y1, x + w, y2, (a << 24) | 0x0A0A22);
        // Borders
        ctx.method_25294(x, y1, x + 1, y2, (a << 24) | 0x556688);
        ctx.method_25294(x + w - 1, y1, x + w, y2, (a << 24) | 0x556688);

        // Depth markers
        for (int i = 0; i <= 10; i++) {
            // Eleven ticks split the depth into tenths; ticks 0, 5 and 10 are 5 px wide, the rest
            // 3.
            int ty = y1 + (int)((y2 - y1) * i / 10.0);
            int tickW = (i % 5 == 0) ? 5 : 3;
            ctx.method_25294(x + 1, ty, x + tickW, ty + 1, (a << 24) | 0x334466);
        }

        // Hook position
        float hookDepth = (float)(logic.getHook().getY() - y1) / (y2 - y1);
        hookDepth = Math.max(0, Math.min(1, hookDepth));
        int hy = y1 + (int)(hookDepth * (y2 - y1));
        ctx.method_25294(x + 2, hy - 1, x + w - 2, hy + 2, (a << 24) | 0x44AAFF);
        ctx.method_25294(x + 1, hy, x + w - 1, hy + 1, (a << 24) | 0x66CCFF);
    }

    // =============================================
    // FISH
    // =============================================

    private void renderFish(class_332 ctx, FishingLogic logic, float alpha, long time) {
        for (FishingFish fish : logic.getFishes()) {
            int x = (int) fish.getX();
            int y = (int) fish.getY();
            FishingFish.Type type = fish.getType();
            boolean isRare = (type == FishingFish.Type.TREASURE);
            int dir = fish.getDirection();

            // Subtle body wave
            int wobble = (int)(Math.sin(time / 200.0 + fish.getBodyWave(time) * 0.5) * 3);

            // Rare glow
            if (isRare) {
                // At full alpha the pulse swings from about 64 to 114.
                int glowAlpha = (int)(alpha * (255 * 0.35 + Math.sin(time * 0.005) * 25));
                // Limited to 0..100. At full alpha it swings 64..114, so the top of each cycle is
                // capped.
                glowAlpha = Math.max(0, Math.min(100, glowAlpha));
                int glowColor = (glowAlpha << 24) | 0xFFDD00;
                // Six squares with half-sizes 16, 13, 10, 7, 4 and 1 overlap, so the translucent
                // colour builds up towards the fish's centre.
                for (int r = 16; r > 0; r -= 3) {
                    ctx.method_25294(x - r, y - r, x + r, y + r, glowColor);
                }
                // The alpha pulses between 20 and 100.
                int shimmer = (int)(Math.sin(time * 0.008) * 40 + 60);
                ctx.method_25294(x - 10, y - 10, x + 10, y + 10, (shimmer << 24) | 0xFFFF00);
            }

            // Render item with matrix transform (flip for direction)
            class_1799 stack = fish.getLootStack();
            // The push and pop keep this fish's translation and mirroring from affecting later
            // draws.
            ctx.method_51448().pushMatrix();
            ctx.method_51448().translate(x, y + wobble);
            // A negative direction mirrors the item horizontally. In either direction, the 16 px item
            // drawn at -8 scales to x - 16 .. x + 16.
            ctx.method_51448().scale(ITEM_SCALE * dir, ITEM_SCALE);
            ctx.method_51427(stack, -ITEM_SIZE, -ITEM_SIZE);
            ctx.method_51448().popMatrix();
        }
    }

    // =============================================
    // FISHING LINE
    // =============================================

    private void renderFishingLine(class_332 ctx, FishingLogic logic, int centerX, int surfaceY, float alpha) {
        int a = (int)(alpha * 200);
        int color = (a << 24) | 0xCCCCBB;

        int rodTipX = FishingPlayerSprite.getRodTipX(centerX);
        int rodTipY = FishingPlayerSprite.getRodTipY(surfaceY);
        int hookX = (int) logic.getHook().getX();
        int hookY = (int) logic.getHook().getY();

        double dx = hookX - rodTipX;
        double dy = hookY - rodTipY;
        double dist = Math.sqrt(dx * dx + dy * dy);
        // The sag is 12 percent of the straight distance, capped at 30 px once the distance
        // reaches 250; a 100 px line sags 12 px.
        double sag = Math.min(dist * 0.12, 30.0);

        int steps = 80;
        for (int i = 0; i <= steps; i++) {
            float t = (float) i / steps;
            double px = rodTipX + dx * t;
            // sin(t·π) is zero at both ends and largest at t = 0.5, so the line starts exactly at
            // the rod tip, ends exactly at the hook and dips most in the middle.
            double py = rodTipY + dy * t + Math.sin(t * Math.PI) * sag;
            // Only 81 single-pixel points are plotted, so a long line shows gaps.
            ctx.method_25294((int) px, (int) py, (int) px + 1, (int) py + 1, color);
        }
    }

    // =============================================
    // HOOK
    // =============================================

    private void renderHook(class_332 ctx, FishingLogic logic, float alpha) {
        int hx = (int) logic.getHook().getX();
        int hy = (int) logic.getHook().getY();
        int a = (int)(alpha * 255);

        // Hook body
        int hookColor = (a << 24) | 0xCCCCCC;
        ctx.method_25294(hx - 1, hy - 2, hx + 2, hy + 6, hookColor);
        ctx.method_25294(hx - 4, hy + 5, hx + 2, hy + 7, hookColor);
        ctx.method_25294(hx - 5, hy + 7, hx - 1, hy + 9, hookColor);
        ctx.method_25294(hx - 5, hy + 9, hx - 3, hy + 11, hookColor);

        // Bait
        int baitColor = (a << 24) | 0xCC4444;
        ctx.method_25294(hx - 4, hy + 10, hx, hy + 14, baitColor);
        ctx.method_25294(hx - 3, hy + 13, hx + 1, hy + 15, (a << 24) | 0xBB3333);

        // Detection glow
        double closestDist = Double.MAX_VALUE;
        for (FishingFish fish : logic.getFishes()) {
            double dx = fish.getX() - hx;
            double dy = fish.getY() - hy;
            double dist = Math.sqrt(dx * dx + dy * dy);
            closestDist = Math.min(closestDist, dist);
        }

        if (closestDist < 50) {
            // A fish 25 px away gives intensity 0.5, glow alpha 40 × alpha and a 6 px half-size;
            // the glow grows as the nearest fish approaches within 50 px.
            float intensity = (float)(1.0 - closestDist / 50.0);
            int glowA = (int)(intensity * 80 * alpha);
            int glowColor = (glowA << 24) | 0xFFFF66;
            int glowSize = (int)(intensity * 12);
            ctx.method_25294(hx - glowSize, hy - glowSize, hx + glowSize, hy + glowSize, glowColor);
        }
    }

    // =============================================
    // UI
    // =============================================

    private void renderUI(class_332 ctx, FishingLogic logic, float alpha) {
        class_327 textRenderer = class_310.method_1551().field_1772;
        int a = (int)(alpha * 255);

        // Title
        int titleColor = (a << 24) | 0xFFFFFF;
        ctx.method_25300(textRenderer, "Fishing Reborn", screenWidth / 2, 8, titleColor);

        // Author (gold)
        int authorColor = (a << 24) | 0xFFD700;
        ctx.method_25300(textRenderer, "by Sample Author", screenWidth / 2, 20, authorColor);

        // Instructions
        int instrColor = ((int)(alpha * 180) << 24) | 0xBBBBBB;
        ctx.method_25300(textRenderer, "[\u2191] Up  |  [\u2193] Down  |  [\u2190] Left  |  [\u2192] Right  |  [ESC] Quit",
                screenWidth / 2, screenHeight - 18, instrColor);

        // Caught text
        if (logic.isFishCaught()) {
            int catchColor = (a << 24) | 0x44FF44;
            ctx.method_25300(textRenderer, "CAUGHT!", screenWidth / 2, screenHeight / 2 - 20, catchColor);
        }
    }

    // =============================================
    // CAUGHT ANIMATION
    // =============================================

    private void renderCaughtAnimation(class_332 ctx, int centerX, int surfaceY, float alpha, class_1799 caughtStack) {
        long time = System.currentTimeMillis();
        int a = (int)(alpha * 180);
        // The overlay is centred 50 px below the surface.
        int centerY = surfaceY + 50;

        // Expanding rings
        for (int i = 0; i < 4; i++) {
            // The four rings are offset by 250 ms within an 800 ms cycle; ring 1 at a cycle start
            // has phase 0.3125, radius 25 and 0.6875 of a.
            float phase = (float)((time + i * 250) % 800) / 800.0f;
            int radius = (int)(phase * 80);
            int ringA = (int)(a * (1.0f - phase));
            if (ringA > 0) {
                int color = (ringA << 24) | 0xFFDD44;
                // Steps of 6 degrees plot 60 dots per ring.
                for (int angle = 0; angle < 360; angle += 6) {
                    double rad = Math.toRadians(angle);
                    int rx = centerX + (int)(Math.cos(rad) * radius);
                    int ry = centerY + (int)(Math.sin(rad) * radius);
                    ctx.method_25294(rx - 1, ry - 1, rx + 1, ry + 1, color);
                }
            }
        }

        // Orbiting particles
        for (int i = 0; i < 12; i++) {
            // Twelve particles are spaced 30 degrees apart and turn 0.1 degrees per ms (one turn
            // every 3.6 s) at a radius pulsing between 15 and 45 px.
            double angle = Math.toRadians(i * 30 + time * 0.1);
            double dist = 30 + Math.sin(time * 0.003 + i) * 15;
            int sx = centerX + (int)(Math.cos(angle) * dist);
            int sy = centerY + (int)(Math.sin(angle) * dist);
            int starA = (int)(a * 0.7);
            ctx.method_25294(sx - 1, sy - 1, sx + 2, sy + 2, (starA << 24) | 0xFFFF88);
        }

        // Caught item (larger)
        if (caughtStack != null) {
            drawScaledItem(ctx, caughtStack, centerX, centerY, ITEM_SCALE);
        }
    }

    private void drawScaledItem(class_332 ctx, class_1799 stack, int x, int y, float scale) {
        ctx.method_51448().pushMatrix();
        ctx.method_51448().translate(x, y);
        ctx.method_51448().scale(scale, scale);
        // An offset of -ITEM_SIZE centers the 16 px item on (x, y).
        ctx.method_51427(stack, -ITEM_SIZE, -ITEM_SIZE);
        ctx.method_51448().popMatrix();
    }

    // =============================================
    // HELPERS
    // =============================================

    private static int lerp(int a, int b, float t) {
        // The cast truncates towards zero, so lerp(176, 53, 0.5) = 176 + (int)(-61.5) = 115.
        return a + (int)((b - a) * t);
    }

    private static int clamp(int v) {
        // Keeps a colour channel within 0..255 after the shimmer scaling.
        return Math.max(0, Math.min(255, v));
    }
}
