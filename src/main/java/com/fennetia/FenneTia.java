/*
 * Registers a client-to-server packet that carries a loot tier and an item id, and on the server
 * turns each accepted packet into an item given to the player who sent it. The receiver moves onto
 * the server thread and checks that the player holds a rod in either hand and has not been
 * rewarded within the catch interval. It then asks validateAndCreateItem for a stack, which it
 * gets only if the id belongs to the stated tier. Treasure-tier bows and rods are enchanted and
 * partly worn, junk bows, rods and boots are heavily worn, and each reward costs the held rod one
 * durability. LAST_CATCH_TIMES is the only per-player state, and it is written only when an item
 * is actually given.
 */
package com.fennetia;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1787;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1844;
import net.minecraft.class_1847;
import net.minecraft.class_1887;
import net.minecraft.class_2359;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.minecraft.class_9304;
import net.minecraft.class_9334;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FenneTia implements ModInitializer {
    public static final String MOD_ID = "fennetia";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    
    private static final Random RANDOM = new Random();

    // A screen sends one catch, then fades out for 10 ticks (half a second) before the rod can be
    // cast again, so no fishing player's catches come closer together than this.
    private static final long MIN_CATCH_INTERVAL_MS = 500;
    /**
     * Keyed weakly by the player object, so an entry can be dropped once nothing else references
     * that player. It is read and written only inside the server.execute task below, so all access
     * happens on the server thread.
     */
    private static final Map<class_3222, Long> LAST_CATCH_TIMES = new WeakHashMap<>();
    
    /**
     * Whitelist for tier 4. The enchanted book entry never reaches the registry lookup, because
     * createEnchantedBook builds it instead.
     */
    private static final String[] RARE_LOOT_IDS = {
        "minecraft:enchanted_book",
        "minecraft:bow",
        "minecraft:fishing_rod",
        "minecraft:nautilus_shell"
    };
    
    /**
     * Whitelist for tier 5. The bow and fishing rod ids appear in both lists, and the tier sent
     * with the packet decides whether they come out enchanted and lightly worn or plain and
     * heavily worn.
     */
    private static final String[] JUNK_LOOT_IDS = {
        "minecraft:kelp",
        "minecraft:lily_pad",
        "minecraft:bowl",
        "minecraft:bone",
        "minecraft:leather",
        "minecraft:rotten_flesh",
        "minecraft:string",
        "minecraft:ink_sac",
        "minecraft:potion",
        "minecraft:leather_boots",
        "minecraft:fishing_rod",
        "minecraft:bow"
    };

    @Override
    public void onInitialize() {
        LOGGER.info("[Better Fishing] Initializing...");
        
        // The codec is registered for the play phase in the client-to-server direction, the only
        // direction this payload travels. The receiver below is keyed by the same ID.
        PayloadTypeRegistry.playC2S().register(FishCaughtPayload.ID, FishCaughtPayload.CODEC);
        
        // Server-side receiver
        ServerPlayNetworking.registerGlobalReceiver(FishCaughtPayload.ID, (payload, context) -> {
            // The player is read on the networking callback and captured, and all game-state work
            // is deferred into the execute task.
            class_3222 player = context.player();
            context.server().execute(() -> {
                if (player == null) return;
                // Only a player holding a rod can have fished, and not again within MIN_CATCH_INTERVAL_MS.
                if (!(player.method_6047().method_7909() instanceof class_1787)
                        && !(player.method_6079().method_7909() instanceof class_1787)) return;
                long now = System.currentTimeMillis();
                Long lastCatch = LAST_CATCH_TIMES.get(player);
                // Example: if the last reward was at 10,000 ms, a packet at 10,300 ms gives 300 <
                // 500 and is dropped silently, while one at 10,500 ms passes. Rejected packets do
                // not refresh the timestamp.
                if (lastCatch != null && now - lastCatch < MIN_CATCH_INTERVAL_MS) return;
                
                class_1799 loot = validateAndCreateItem(payload.lootTier(), payload.itemId(), player);
                if (loot != null) {
                    // The time is recorded only after a valid stack exists, so a packet with a
                    // wrong id does not start a new cooldown window.
                    LAST_CATCH_TIMES.put(player, now);
                    player.method_7270(loot);
                    // Only the first rod found is worn, checking the main hand before the offhand.
                    damageRod(player);
                    LOGGER.info("[Better Fishing] Gave: {}", loot.method_7964().getString());
                }
            });
        });
        
        LOGGER.info("[Better Fishing] Registered!");
    }
    
    /**
     * Returns a new stack only when itemId is allowed for the tier, and null otherwise, which the
     * receiver treats as a rejection. Tiers 0 to 3 each accept exactly one fish id, and tiers 4
     * and 5 search their lists. A null id matches nothing, and any tier outside 0 to 5 falls to
     * default. Example: tier 1 with "minecraft:cod" returns null, because tier 1 accepts only
     * salmon.
     */
    public static class_1799 validateAndCreateItem(int tier, String itemId, class_3222 player) {
        switch (tier) {
            case 0:
                return "minecraft:cod".equals(itemId) ? new class_1799(class_1802.field_8429) : null;
            case 1:
                return "minecraft:salmon".equals(itemId) ? new class_1799(class_1802.field_8209) : null;
            case 2:
                return "minecraft:tropical_fish".equals(itemId) ? new class_1799(class_1802.field_8846) : null;
            case 3:
                return "minecraft:pufferfish".equals(itemId) ? new class_1799(class_1802.field_8323) : null;
            case 4:
                for (String id : RARE_LOOT_IDS) {
                    if (id.equals(itemId)) {
                        if ("minecraft:enchanted_book".equals(itemId)) {
                            return createEnchantedBook(player);
                        }
                        // Only an id already matched against one of the constants reaches this
                        // lookup, so the registry is never queried with an unlisted string.
                        class_1799 stack = new class_1799(class_7923.field_41178.method_63535(class_2960.method_60654(itemId)));
                        if ("minecraft:bow".equals(itemId) || "minecraft:fishing_rod".equals(itemId)) {
                            enchantItem(stack, player);
                            // Wears away 20% up to just under 50% of the stack's maximum
                            // durability. For a maximum of 100, that is 20 to 49 points of damage.
                            applyDamage(stack, 0.2, 0.5);
                        }
                        return stack;
                    }
                }
                return null;
            case 5:
                for (String id : JUNK_LOOT_IDS) {
                    if (id.equals(itemId)) {
                        class_1799 stack;
                        if ("minecraft:potion".equals(itemId)) {
                            // The potion id is built by a separate construction call instead of
                            // the registry lookup that the other junk ids use.
                            stack = class_1844.method_57400(class_1802.field_8574, class_1847.field_8991);
                        } else {
                            stack = new class_1799(class_7923.field_41178.method_63535(class_2960.method_60654(itemId)));
                        }
                        if ("minecraft:bow".equals(itemId) || "minecraft:fishing_rod".equals(itemId)
                                || "minecraft:leather_boots".equals(itemId)) {
                            // Wears away 60% up to just under 90% of the maximum durability. A
                            // maximum of 100 gives 60 to 89 points.
                            applyDamage(stack, 0.6, 0.9);
                        }
                        return stack;
                    }
                }
                return null;
            default:
                return null;
        }
    }
    
    /**
     * Collects every enchantment entry from the registry reached through the player and keeps each
     * one whose method_58445() is positive. A new mutable list is built on every call, which
     * matters because both callers remove entries from it.
     */
    private static List<class_6880<class_1887>> getValidEnchantments(class_3222 player) {
        class_2359<class_6880<class_1887>> lookup = player.method_56673()
                .method_30530(class_7924.field_41265).method_40295();
        List<class_6880<class_1887>> list = new ArrayList<>();
        for (class_6880<class_1887> entry : lookup) {
            if (entry.comp_349().method_58445() > 0) {
                list.add(entry);
            }
        }
        return list;
    }
    
    private static class_1799 createEnchantedBook(class_3222 player) {
        List<class_6880<class_1887>> available = getValidEnchantments(player);
        if (available.isEmpty()) {
            // With nothing to choose from, the same book stack as below is returned without the
            // enchantment component. This also avoids nextInt(0), which throws.
            return new class_1799(class_1802.field_8598);
        }
        // Picks 1 to min(3, size) enchantments. Example: with 2 candidates, nextInt(2) yields 0 or
        // 1, so the count is 1 or 2.
        int count = 1 + RANDOM.nextInt(Math.min(3, available.size()));
        class_9304.class_9305 builder = new class_9304.class_9305(class_9304.field_49385);
        for (int i = 0; i < count && !available.isEmpty(); i++) {
            // Removing the picked entry means the same enchantment is never added twice.
            class_6880<class_1887> chosen = available.remove(RANDOM.nextInt(available.size()));
            class_1887 ench = chosen.comp_349();
            // Chooses a level uniformly between method_8187() and method_8183() inclusive, which
            // requires the second to be at least the first. Example: bounds 1 and 3 give 1 +
            // nextInt(3), so the level is 1, 2 or 3.
            int level = ench.method_8187() + RANDOM.nextInt(ench.method_8183() - ench.method_8187() + 1);
            builder.method_57550(chosen, level);
        }
        class_1799 book = new class_1799(class_1802.field_8598);
        book.method_57379(class_9334.field_49643, builder.method_57549());
        return book;
    }
    
    /**
     * Uses the same selection as createEnchantedBook, but only among entries whose method_60046
     * accepts this stack, and writes each pick straight onto the stack. If none qualify, the stack
     * is left unchanged.
     */
    private static void enchantItem(class_1799 stack, class_3222 player) {
        List<class_6880<class_1887>> applicable = new ArrayList<>();
        for (class_6880<class_1887> entry : getValidEnchantments(player)) {
            if (entry.comp_349().method_60046(stack)) {
                applicable.add(entry);
            }
        }
        if (applicable.isEmpty()) return;
        
        int count = 1 + RANDOM.nextInt(Math.min(3, applicable.size()));
        for (int i = 0; i < count && !applicable.isEmpty(); i++) {
            class_6880<class_1887> chosen = applicable.remove(RANDOM.nextInt(applicable.size()));
            class_1887 ench = chosen.comp_349();
            int level = ench.method_8187() + RANDOM.nextInt(ench.method_8183() - ench.method_8187() + 1);
            stack.method_7978(chosen, level);
        }
    }
    
    private static void applyDamage(class_1799 stack, double minRatio, double maxRatio) {
        int maxDamage = stack.method_7936();
        // Stacks whose method_7936() is zero or less are skipped, so only items that can take
        // damage are worn.
        if (maxDamage <= 0) return;
        double ratio = minRatio + RANDOM.nextDouble() * (maxRatio - minRatio);
        // The ratio is drawn from [minRatio, maxRatio) and the product is truncated toward zero.
        int damage = (int) (maxDamage * ratio);
        stack.method_7974(damage);
    }
    
    private static void damageRod(class_3222 player) {
        for (class_1799 stack : new class_1799[]{player.method_6047(), player.method_6079()}) {
            if (stack.method_7909() instanceof class_1787) {
                stack.method_7956(1, player.method_51469(), player, (item) -> {});
                // The break makes sure that a player holding a rod in both hands loses durability
                // on only one of them.
                break;
            }
        }
    }
    
    /**
     * Packet body holding the tier and item id, identified as "fennetia:fish_caught". The codec
     * writes lootTier and then itemId, and rebuilds the record through its canonical constructor,
     * so both sides must use this same record.
     */
    public record FishCaughtPayload(int lootTier, String itemId) implements class_8710 {
        public static final class_8710.class_9154<FishCaughtPayload> ID = new class_8710.class_9154<>(
                class_2960.method_60655(MOD_ID, "fish_caught"));
        public static final class_9139<class_9129, FishCaughtPayload> CODEC = class_9139.method_56435(
                class_9135.field_49675, FishCaughtPayload::lootTier,
                class_9135.field_48554, FishCaughtPayload::itemId,
                FishCaughtPayload::new);
        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }
}
