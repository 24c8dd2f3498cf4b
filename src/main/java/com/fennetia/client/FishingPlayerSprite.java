package com.fennetia.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_332;

/**
 * Renders a pixel-art player on a boat.
 * Drawn with rectangles to match Minecraft's block-like style.
 *
 * Coordinates are relative to a center X and the water surface Y.
 * Player body is above the waterline, boat is at the waterline.
 */
@Environment(EnvType.CLIENT)
public class FishingPlayerSprite {

    /**
     * Renders the player on a boat.
     *
     * @param context  Draw context
     * @param cx       Center X (for horizontal positioning)
     * @param surfaceY Y position of the water surface (boat waterline)
     */
    public static void render(class_332 context, int cx, int surfaceY) {
        // Later rectangles cover earlier ones, so the boat must come first.
        renderBoat(context, cx, surfaceY);
        // The belt line sits 4 px above the waterline, level with the boat's inside strip (sy - 4
        // to sy - 2). The legs reach down to sy + 11, so drawing the player second puts them in
        // front of the hull.
        renderPlayer(context, cx, surfaceY - 4);
    }

    // =============================================
    // BOAT
    // =============================================

    private static void renderBoat(class_332 ctx, int cx, int sy) {
        // The boat spans cx - 19 to cx + 19 and sy - 4 (inside) to sy + 13 (bottom curve). Each
        // fill below paints over the ones before it.

        // Colors (dark oak like)
        int hull = 0xFF6B3A1F;
        int hullDark = 0xFF4A2810;
        int hullLight = 0xFF8B5E3C;
        int rim = 0xFF7A4A25;
        int rimDark = 0xFF5A2E15;
        int inside = 0xFF3D2B1F;
        // Only this color has partial alpha (0x55), so the hull shows through the splash strips.
        int water = 0x55AADDFF; // Water splash at the hull

        // Outer rim (top of boat sides)
        ctx.method_25294(cx - 18, sy - 1, cx + 18, sy + 1, rim);

        // Boat bottom / hull body
        ctx.method_25294(cx - 16, sy + 1, cx + 16, sy + 12, hull);

        // Rim top border
        ctx.method_25294(cx - 18, sy - 2, cx + 18, sy - 1, rimDark);

        // Bottom curve
        ctx.method_25294(cx - 14, sy + 11, cx + 14, sy + 13, hullDark);

        // Left side
        ctx.method_25294(cx - 19, sy, cx - 16, sy + 8, hullDark);
        // Right side
        ctx.method_25294(cx + 16, sy, cx + 19, sy + 8, hullDark);

        // Left edge highlight
        ctx.method_25294(cx - 17, sy - 2, cx - 16, sy + 9, hullLight);
        // Right edge highlight
        ctx.method_25294(cx + 16, sy - 2, cx + 17, sy + 9, hullLight);

        // Inside of boat (dark)
        ctx.method_25294(cx - 14, sy - 4, cx + 14, sy - 2, inside);

        // Water splash along the hull (edges)
        ctx.method_25294(cx - 19, sy + 8, cx - 10, sy + 9, water);
        ctx.method_25294(cx + 10, sy + 8, cx + 19, sy + 9, water);
    }

    // =============================================
    // PLAYER (holding the rod on the right)
    // =============================================

    private static void renderPlayer(class_332 ctx, int px, int py) {
        // py = bottom of the belt
        // Torso and head extend upward from py, legs downward
        // Spans py - 30 (hair crown) to py + 15 (shoes), and px - 16 (back arm) to px + 16 (rod).

        // Colors
        int skin = 0xFFDBA87A;
        int skinShadow = 0xFFC4945E;
        int hair = 0xFF3D2B1F;
        int hairDark = 0xFF2A1D14;
        int shirt = 0xFF2255AA;    // Blue shirt
        int shirtShadow = 0xFF1A3D7A;
        int pants = 0xFF1A3366;    // Dark blue pants
        int pantsShadow = 0xFF0F2140;
        int belt = 0xFF553311;
        int shoes = 0xFF3D2B1F;

        // Fishing rod color
        int rodColor = 0xFF8B5E3C;
        int rodTip = 0xFF6B4226;

        // --- HEAD ---
        // Head outline (hair on top)
        ctx.method_25294(px - 7, py - 28, px + 7, py - 22, hair);     // Hair top
        ctx.method_25294(px - 9, py - 26, px - 5, py - 23, hair);     // Hair left
        ctx.method_25294(px + 5, py - 26, px + 9, py - 23, hair);     // Hair right
        ctx.method_25294(px - 5, py - 30, px + 5, py - 28, hairDark); // Hair crown

        // Face
        ctx.method_25294(px - 6, py - 22, px + 6, py - 14, skin);

        // Eyes
        ctx.method_25294(px - 4, py - 20, px - 2, py - 18, 0xFF222222);
        ctx.method_25294(px + 2, py - 20, px + 4, py - 18, 0xFF222222);
        // Nose
        ctx.method_25294(px - 1, py - 17, px + 1, py - 16, 0xFFCC7755);

        // Mouth
        ctx.method_25294(px - 4, py - 15, px + 4, py - 14, skinShadow);

        // --- BODY ---
        // Torso
        ctx.method_25294(px - 8, py - 14, px + 8, py - 4, shirt);
        // Torso shading
        ctx.method_25294(px - 8, py - 14, px - 6, py - 6, shirtShadow);
        ctx.method_25294(px + 6, py - 14, px + 8, py - 6, shirtShadow);
        // Shirt detail
        ctx.method_25294(px - 2, py - 8, px + 2, py - 7, 0xFFCCCC66);
        // Belt
        ctx.method_25294(px - 7, py - 4, px + 7, py, belt);

        // --- ARMS ---
        // Front arm (extended toward fishing rod)
        ctx.method_25294(px + 6, py - 18, px + 12, py - 4, skin);
        // The front arm is drawn after the torso and covers its columns from px + 6 to px + 8.
        ctx.method_25294(px + 6, py - 16, px + 10, py - 10, skinShadow);
        ctx.method_25294(px + 10, py - 18, px + 12, py - 14, shirt);

        // Back arm
        ctx.method_25294(px - 16, py - 16, px - 8, py - 4, skin);
        ctx.method_25294(px - 14, py - 18, px - 10, py - 14, shirt);
        ctx.method_25294(px - 16, py - 8, px - 10, py - 6, skinShadow);

        // --- LEGS ---
        // Left leg
        ctx.method_25294(px - 7, py, px - 2, py + 12, pants);
        // Right leg
        ctx.method_25294(px + 2, py, px + 7, py + 12, pants);
        // Shading
        ctx.method_25294(px - 7, py + 8, px - 2, py + 12, pantsShadow);
        ctx.method_25294(px + 2, py + 8, px + 7, py + 12, pantsShadow);

        // Shoes
        ctx.method_25294(px - 7, py + 12, px - 4, py + 15, shoes);
        ctx.method_25294(px + 4, py + 12, px + 7, py + 15, shoes);

        // --- FISHING ROD ---
        // Rod held by front arm
        // Main pole
        ctx.method_25294(px + 12, py - 20, px + 16, py - 4, rodColor);
        // Rod tip
        ctx.method_25294(px + 13, py - 22, px + 15, py - 20, rodTip);
    }

    /**
     * Gets the fishing line attachment point (rod tip position on screen).
     */
    public static int getRodTipX(int cx) {
        // Lines up with the right edge of the rod tip rectangle (px + 13 to px + 15) when render
        // gets the same center.
        return cx + 15;
    }

    public static int getRodTipY(int surfaceY) {
        // render places the player at surfaceY - 4, and the rod tip rectangle starts 22 above
        // that, at surfaceY - 26. This returns 2 px higher: with surfaceY 100 the tip is drawn
        // from row 74 and the line starts at 72. Keep these offsets in step with render and
        // renderPlayer.
        return surfaceY - 22 - 6; // Rod tip is above the head
    }
}
