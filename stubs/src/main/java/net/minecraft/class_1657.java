// Stand-in for Minecraft's player: hands, inventory, position and look. The client's and the
// server's player of one user share hands and inventory, as the game keeps them in step.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1657 {
    private static final double EYE_HEIGHT = 1.62;

    public final String name;
    private final class_1799[] hands;
    public final List<class_1799> inventory;
    private final class_5819 random = new class_5819();
    public double x;
    public double y;
    public double z;
    /** Degrees: yaw 0 looks to +z, -90 to +x; pitch 90 looks down. */
    public float yaw;
    public float pitch;
    public class_1268 swungHand;

    protected class_1657(String name) {
        this.name = name;
        hands = new class_1799[] {new class_1799(null), new class_1799(null)};
        inventory = new ArrayList<>();
    }

    protected class_1657(class_1657 sameUser) {
        name = sameUser.name;
        hands = sameUser.hands;
        inventory = sameUser.inventory;
        x = sameUser.x;
        y = sameUser.y;
        z = sameUser.z;
        yaw = sameUser.yaw;
        pitch = sameUser.pitch;
    }

    public class_1799 method_6047() {
        return hands[0];
    }

    public class_1799 method_6079() {
        return hands[1];
    }

    public void setStackInHand(class_1268 hand, class_1799 stack) {
        hands[hand.ordinal()] = stack;
    }

    /**
     * Only records the hand and prints it; no swing animation runs, unlike Minecraft.
     */
    public void method_6104(class_1268 hand) {
        swungHand = hand;
        System.out.println("[client] " + name + " swings the " + (hand == class_1268.field_5808 ? "main" : "off") + " hand");
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public class_5819 method_59922() {
        return random;
    }

    /**
     * tickDelta and pose are ignored, and the eye is always 1.62 above the feet.
     */
    public class_243 method_5836(float tickDelta) {
        return new class_243(x, y + EYE_HEIGHT, z);
    }

    /**
     * tickDelta is ignored, so yaw and pitch are not interpolated.
     */
    public class_243 method_5828(float tickDelta) {
        double yawRad = Math.toRadians(yaw);
        double pitchRad = Math.toRadians(pitch);
        return new class_243(-Math.sin(yawRad) * Math.cos(pitchRad), -Math.sin(pitchRad), Math.cos(yawRad) * Math.cos(pitchRad));
    }
}
