// Stand-in for Minecraft's draw context: draws into an RGB image through a 2D pose stack.
package net.minecraft;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class class_332 {
    private final BufferedImage image;
    private final int[] pixels;
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);

    /** The image must be of type TYPE_INT_RGB; scale is the GUI scale, image pixels per screen unit. */
    public class_332(BufferedImage image, float scale) {
        this.image = image;
        pixels = ((DataBufferInt) image.getRaster().getDataBuffer()).getData();
        pose.scale(scale);
    }

    public Matrix3x2fStack method_51448() {
        return pose;
    }

    /** Fills the rectangle, through the pose, blending the colour by its alpha. */
    public void method_25294(int x1, int y1, int x2, int y2, int argb) {
        Vector2f a = pose.transformPosition(x1, y1, new Vector2f());
        Vector2f b = pose.transformPosition(x2, y2, new Vector2f());
        int left = Math.max(0, Math.round(Math.min(a.x, b.x)));
        int right = Math.min(image.getWidth(), Math.round(Math.max(a.x, b.x)));
        int top = Math.max(0, Math.round(Math.min(a.y, b.y)));
        int bottom = Math.min(image.getHeight(), Math.round(Math.max(a.y, b.y)));
        int alpha = argb >>> 24;
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                int i = y * image.getWidth() + x;
                pixels[i] = blend(pixels[i], argb, alpha);
            }
        }
    }

    private static int blend(int under, int over, int alpha) {
        int out = 0;
        for (int shift = 0; shift <= 16; shift += 8) {
            int channel = ((over >> shift & 0xFF) * alpha + (under >> shift & 0xFF) * (255 - alpha)) / 255;
            out |= channel << shift;
        }
        return out;
    }

    /** Draws the item as a blank 16x16 square in a colour of its own. */
    public void method_51427(class_1799 stack, int x, int y) {
        if (stack.method_7909() != null) {
            method_25294(x, y, x + 16, y + 16, 0xFF000000 | stack.method_7909().toString().hashCode() & 0xFFFFFF);
        }
    }

    public void method_25300(class_327 textRenderer, String text, int centerX, int y, int argb) {
        Graphics2D graphics = image.createGraphics();
        graphics.setTransform(new AffineTransform(pose.m00(), pose.m01(), pose.m10(), pose.m11(), pose.m20(), pose.m21()));
        graphics.setFont(textRenderer.font);
        graphics.setColor(new Color(argb, true));
        FontMetrics metrics = graphics.getFontMetrics();
        graphics.drawString(text, centerX - metrics.stringWidth(text) / 2f, y + metrics.getAscent());
        graphics.dispose();
    }
}
