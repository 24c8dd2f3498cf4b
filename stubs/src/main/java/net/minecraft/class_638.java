// Stand-in for Minecraft's client world: sounds, the ray cast against its blocks, fluids.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class class_638 {
    private static final double RAY_STEP = 0.01;

    private final Map<class_2338, String> blocks;
    public final List<class_3414> playedSounds = new ArrayList<>();

    public class_638(class_3218 serverWorld) {
        blocks = serverWorld.blocks;
    }

    public void method_43128(class_1657 player, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        // Only records and prints the sound.
        playedSounds.add(sound);
        System.out.printf("[sound] %s at %.1f %.1f %.1f, volume %.2f, pitch %.2f%n", sound.id(), x, y, z, volume, pitch);
    }

    /** The first block (fluids included) that the ray from start to end enters, or a miss. */
    public class_239 method_17742(class_3959 context) {
        class_243 from = context.start;
        double dx = context.end.field_1352 - from.field_1352;
        double dy = context.end.field_1351 - from.field_1351;
        double dz = context.end.field_1350 - from.field_1350;
        // Samples the ray every 0.01 blocks and treats each listed block as a full cube, unlike
        // Minecraft, which walks block by block and tests shapes.
        int steps = (int) Math.ceil(Math.sqrt(dx * dx + dy * dy + dz * dz) / RAY_STEP);
        for (int i = 0; i <= steps; i++) {
            double t = (double) i / steps;
            class_2338 pos = new class_2338((int) Math.floor(from.field_1352 + dx * t),
                    (int) Math.floor(from.field_1351 + dy * t), (int) Math.floor(from.field_1350 + dz * t));
            if (blocks.containsKey(pos)) {
                return new class_3965(pos);
            }
        }
        return new class_239(class_239.class_240.field_1333);
    }

    public class_3610 method_8316(class_2338 pos) {
        String block = blocks.get(pos);
        return new class_3610(class_3486.field_15517.fluid().equals(block) ? block : "empty");
    }
}
