/*
 * Models one fish or item crossing the minigame: its type, the loot it would give, and a position
 * that update() advances one step per call. Horizontal motion is a steady drift whose speed is
 * re-rolled whenever the wander timer runs out. Vertical motion is a damped spring pulled toward a
 * wandering target depth plus a sine wave. Loot is chosen once in the constructor, so a treasure
 * or junk fish already carries its item before it is caught.
 */
package com.fennetia.client;

import java.util.Random;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

@Environment(EnvType.CLIENT)
public class FishingFish {
    // randomType() odds: 51% COD, 21% SALMON,
    // 11% PUFFERFISH, 2% TROPICAL, 5% TREASURE, 10% JUNK
    private static final Random RANDOM = new Random();
    private static final class_1792[] RARE_ITEMS = {
        class_1802.field_8598, class_1802.field_8102, class_1802.field_8378, class_1802.field_8864
    };
    /**
     * Treasure and junk fish pick uniformly from these arrays, so each entry is equally likely.
     */
    private static final class_1792[] JUNK_ITEMS = {
        class_1802.field_17532, class_1802.field_17524, class_1802.field_8428, class_1802.field_8606, class_1802.field_8745,
        class_1802.field_8511, class_1802.field_8276, class_1802.field_8794, class_1802.field_8574, class_1802.field_8370,
        class_1802.field_8378, class_1802.field_8102
    };

    @Environment(EnvType.CLIENT)
    public enum Type {
        /**
         * lootTier 0 to 5 matches the cases the server's validateAndCreateItem accepts. baseSpeed
         * is the horizontal distance moved per update before speedMult is applied.
         */
        COD(class_1802.field_8429, 2.5, 0),
        SALMON(class_1802.field_8209, 3.0, 1),
        TROPICAL_FISH(class_1802.field_8846, 2.0, 2),
        PUFFERFISH(class_1802.field_8323, 1.8, 3),
        TREASURE(class_1802.field_8598, 1.2, 4),
        JUNK(class_1802.field_8511, 1.8, 5);

        public final class_1792 iconItem;
        public final double baseSpeed;
        public final int lootTier;

        Type(class_1792 iconItem, double baseSpeed, int lootTier) {
            this.iconItem = iconItem;
            this.baseSpeed = baseSpeed;
            this.lootTier = lootTier;
        }
    }

    private double x;
    private double y;
    private double vx;
    private double vy;
    private final double baseY;
    private double targetY;
    private double wanderTimer;
    /**
     * The vertical bounds are fixed at 40 above and below the spawn depth.
     */
    private final double minY;
    private final double maxY;
    private int direction;
    private final Type type;
    private final class_1799 lootStack;
    private final double phase;
    private final double speedMult;

    public FishingFish(double x, double y, Type type, boolean goRight) {
        this.x = x;
        this.y = y;
        this.baseY = y;
        this.minY = y - 40;
        this.maxY = y + 40;
        this.type = type;
        // A random phase keeps fish from bobbing in step with one another.
        this.phase = RANDOM.nextDouble() * Math.PI * 2;
        // speedMult falls in [0.6, 1.4). Example: a COD at 1.0 moves 2.5 units per update.
        this.speedMult = 0.6 + RANDOM.nextDouble() * 0.8;
        this.direction = goRight ? 1 : -1;
        this.vx = this.direction * type.baseSpeed * speedMult;
        this.vy = 0;
        this.targetY = y;
        // A random starting timer of 0 to 100 staggers each fish's first change of depth.
        this.wanderTimer = RANDOM.nextDouble() * 100;
        this.lootStack = generateLoot(type);
    }

    private static class_1799 generateLoot(Type type) {
        return switch (type) {
            case COD -> new class_1799(class_1802.field_8429);
            case SALMON -> new class_1799(class_1802.field_8209);
            case TROPICAL_FISH -> new class_1799(class_1802.field_8846);
            case PUFFERFISH -> new class_1799(class_1802.field_8323);
            case TREASURE -> new class_1799(RARE_ITEMS[RANDOM.nextInt(RARE_ITEMS.length)]);
            case JUNK -> new class_1799(JUNK_ITEMS[RANDOM.nextInt(JUNK_ITEMS.length)]);
        };
    }

    public void update(long timeMillis) {
        wanderTimer--;
        if (wanderTimer <= 0) {
            // Each re-roll sets a target within 25 of baseY, waits 40 to 160 updates before the
            // next one, and scales the speed by 0.8 to 1.2. Example: a COD with speedMult 1.0 gets
            // a horizontal speed between 2.0 and 3.0.
            targetY = baseY + (RANDOM.nextDouble() - 0.5) * 50;
            targetY = Math.max(minY, Math.min(maxY, targetY));
            wanderTimer = 40 + RANDOM.nextDouble() * 120;
            vx = this.direction * type.baseSpeed * speedMult * (0.8 + RANDOM.nextDouble() * 0.4);
        }
        x += vx;
        // The wave is driven by wall-clock milliseconds, not by update count, with an amplitude of
        // 3 and a period of about 2.5 seconds.
        double wave = Math.sin(timeMillis / 400.0 + phase) * 3.0;
        double target = targetY + wave;
        double diff = target - y;
        // Spring plus damping. Example: 10 units away from the target adds 0.08 to vy, and then 8%
        // of vy is lost each update, so the fish settles instead of oscillating forever.
        vy += diff * 0.008;
        vy *= 0.92;
        y += vy;
    }

    public boolean isOffScreen(int screenWidth) {
        // Fish spawn up to 80 px past either edge, so only those beyond that have swum off.
        return x > screenWidth + 80 || x < -80;
    }

    /**
     * Circle test that treats the fish as 10 units wide on top of the hook radius. With the hook
     * radius of 10, a catch happens within 20 units of the centres.
     */
    public boolean collidesWith(double hookX, double hookY, double hookRadius) {
        double dx = x - hookX;
        double dy = y - hookY;
        double dist = Math.sqrt(dx * dx + dy * dy);
        return dist < hookRadius + 10;
    }

    /**
     * Uses a 300 ms time base, faster than the 400 ms vertical wave, with the same per-fish phase.
     */
    public float getBodyWave(long timeMillis) {
        return (float) Math.sin(timeMillis / 300.0 + phase) * 3.0f;
    }

    public double getX() { return x; }
    public double getY() { return y; }
    public Type getType() { return type; }
    public class_1799 getLootStack() { return lootStack; }
    /**
     * Fixed at construction. Every speed factor is positive, so the sign of vx always matches this
     * value.
     */
    public int getDirection() { return direction; }

    public static Type randomType() {
        double roll = RANDOM.nextDouble();
        if (roll < 0.51) return Type.COD;
        if (roll < 0.72) return Type.SALMON;
        if (roll < 0.83) return Type.PUFFERFISH;
        if (roll < 0.85) return Type.TROPICAL_FISH;
        if (roll < 0.90) return Type.TREASURE;
        return Type.JUNK;
    }
}
