/*
 * Moves the hook one step per update() from four directional inputs. Thrust adds to velocity,
 * gravity adds a constant downward pull, drag shrinks both components, each component is capped at
 * ±MAX_VELOCITY, and the position is then clamped to the given box. Positive y points down, so up
 * subtracts thrust.
 */
package com.fennetia.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class FishingHook {
    private double x;
    private double y;
    private double velocityX;
    private double velocityY;
    private static final double GRAVITY = 0.08;
    private static final double DRAG = 0.90;
    private static final double THRUST = 1.6;
    private static final double HORIZONTAL_THRUST = 1.2;
    private static final double MAX_VELOCITY = 2.8;

    public FishingHook(double startX, double startY) {
        this.x = startX;
        this.y = startY;
        this.velocityX = 0;
        this.velocityY = 0;
    }

    public void update(boolean up, boolean down, boolean left, boolean right, double minY, double maxY, double minX, double maxX) {
        if (up) {
            velocityY -= THRUST;
        }
        if (down) {
            velocityY += THRUST;
        }
        if (left) {
            velocityX -= HORIZONTAL_THRUST;
        }
        if (right) {
            velocityX += HORIZONTAL_THRUST;
        }

        // With no input, gravity and drag settle at v = (v + 0.08) × 0.9, which gives a sinking
        // speed of 0.72 per update.
        velocityY += GRAVITY;

        velocityX *= DRAG;
        velocityY *= DRAG;
        
        // Drag alone would let a held key reach about 13.7 per update, so this cap is what
        // actually limits the speed to 2.8.
        if (velocityX > MAX_VELOCITY) velocityX = MAX_VELOCITY;
        if (velocityX < -MAX_VELOCITY) velocityX = -MAX_VELOCITY;
        if (velocityY > MAX_VELOCITY) velocityY = MAX_VELOCITY;
        if (velocityY < -MAX_VELOCITY) velocityY = -MAX_VELOCITY;

        x += velocityX;
        y += velocityY;
        
        // Hitting an edge zeroes that velocity component, so the hook does not keep pushing into
        // the wall and rebound later.
        if (x < minX) { x = minX; velocityX = 0; }
        if (x > maxX) { x = maxX; velocityX = 0; }
        if (y < minY) { y = minY; velocityY = 0; }
        if (y > maxY) { y = maxY; velocityY = 0; }
    }

    public double getX() { return x; }
    public double getY() { return y; }
    public double getVelocityY() { return velocityY; }
}
