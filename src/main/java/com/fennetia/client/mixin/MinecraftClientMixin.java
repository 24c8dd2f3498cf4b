package com.fennetia.client.mixin;

import com.fennetia.client.FishingScreen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1268;
import net.minecraft.class_1787;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3486;
import net.minecraft.class_3610;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_310.class)
public abstract class MinecraftClientMixin {

    /**
     * Cancellable is required because the handler calls ci.cancel(), and injecting at HEAD lets it
     * run before the vanilla item use.
     */
    @Inject(method = "method_1583", at = @At("HEAD"), cancellable = true)
    private void fennetia$onDoItemUse(CallbackInfo ci) {
        class_310 client = (class_310) (Object) this;
        class_746 player = client.field_1724;
        // Returning here without cancelling leaves the vanilla behaviour untouched, as does a null
        // player or an open screen.
        if (player == null || client.field_1755 != null) return;

        class_1268 fishingHand = null;
        // The main hand is checked first, so if both hands hold a fishing rod, the main hand is used.
        if (player.method_6047().method_7909() instanceof class_1787) {
            fishingHand = class_1268.field_5808;
        } else if (player.method_6079().method_7909() instanceof class_1787) {
            fishingHand = class_1268.field_5810;
        }

        if (fishingHand == null) return;

        // Casting a rod at water opens the fishing minigame instead of the vanilla cast
        if (isLookingAtWater(client, player)) {
            player.method_6104(fishingHand);
            // Pitch example: a random value of 0 gives 0.5, and 0.5 gives 0.4.
            client.field_1687.method_43128(
                    player, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_14596, class_3419.field_15254, 0.5F,
                    0.4F / (player.method_59922().method_43057() * 0.4F + 0.8F)
            );
            client.method_1507(new FishingScreen());
            // Cancel only after the screen is opened, so the vanilla use never also runs.
            ci.cancel();
        }
    }

    private boolean isLookingAtWater(class_310 client, class_746 player) {
        class_243 start = player.method_5836(1.0f);
        class_243 look = player.method_5828(1.0f);
        // The ray reaches 20 times the look vector from the start point.
        class_243 end = start.method_1031(look.field_1352 * 20.0, look.field_1351 * 20.0, look.field_1350 * 20.0);
        class_3959 ctx = new class_3959(start, end, class_3959.class_3960.field_17559, class_3959.class_242.field_1347, player);
        class_239 hit = client.field_1687.method_17742(ctx);

        // The cast to a block hit relies on this hit-type check.
        if (hit.method_17783() == class_239.class_240.field_1332) {
            class_2338 pos = ((class_3965) hit).method_17777();
            class_3610 fluid = client.field_1687.method_8316(pos);
            return fluid.method_15767(class_3486.field_15517);
        }
        return false;
    }
}
