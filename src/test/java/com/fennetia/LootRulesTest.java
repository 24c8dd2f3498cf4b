/*
 * Pins down the loot rules of FenneTia.validateAndCreateItem, which takes a tier, an item id and a
 * player and returns either a stack or null. Tier n from 0 to 3 gives the n-th entry of FISH and
 * rejects the next fish in the list. Tier 4 gives enchanted books, lightly worn enchanted bows and
 * rods, and plain nautilus shells. Tier 5 gives a potion, heavily worn unenchanted gear and
 * undamaged junk. An id outside a tier's list gives null, as do tiers 6 and -1. One player, built
 * before any test runs, is passed to every call.
 */
package com.fennetia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1844;
import net.minecraft.class_1847;
import net.minecraft.class_1887;
import net.minecraft.class_3222;
import net.minecraft.class_6880;
import net.minecraft.class_9304;
import net.minecraft.class_9334;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LootRulesTest {
    /**
     * The index is the tier, so the loop in fishTierGivesItsFishOnlyForItsOwnId depends on this
     * order.
     */
    private static final List<String> FISH = List.of("minecraft:cod", "minecraft:salmon", "minecraft:tropical_fish", "minecraft:pufferfish");
    /**
     * Set once by startServer and then shared by every test in the class.
     */
    private static class_3222 player;

    @BeforeAll
    static void startServer() throws Exception {
        player = new Main(null).player;
    }

    /**
     * Gives the item as text such as "minecraft:cod" through its toString, so every comparison
     * with an expected id relies on that format.
     */
    private static String id(class_1799 stack) {
        return stack.method_7909().toString();
    }

    /**
     * Both bounds are truncated to int before comparing. For a max damage of 384 with min 0.2 and
     * max 0.5, the accepted damage is 76 (from 76.8) to 192, inclusive.
     */
    private static void assertWorn(class_1799 stack, double min, double max) {
        int maxDamage = stack.method_7936();
        assertTrue(stack.getDamage() >= (int) (maxDamage * min) && stack.getDamage() <= (int) (maxDamage * max), stack.toString());
    }

    /**
     * Fails on an empty set, on more than maxCount entries, or on a level outside the range from
     * method_8187 to method_8183 of that entry's enchantment.
     */
    private static void assertLevelsInRange(class_9304 enchantments, int maxCount) {
        assertTrue(enchantments.levels().size() >= 1 && enchantments.levels().size() <= maxCount, enchantments.toString());
        for (Map.Entry<class_6880<class_1887>, Integer> entry : enchantments.levels().entrySet()) {
            class_1887 enchantment = entry.getKey().comp_349();
            assertTrue(entry.getValue() >= enchantment.method_8187() && entry.getValue() <= enchantment.method_8183(), entry.toString());
        }
    }

    @Test
    void fishTierGivesItsFishOnlyForItsOwnId() {
        // Each tier must return its own fish and must reject the following one, wrapping at the
        // end. For example, tier 3 accepts pufferfish, and (3 + 1) % 4 = 0 makes it reject cod.
        for (int tier = 0; tier < FISH.size(); tier++) {
            assertEquals(FISH.get(tier), id(FenneTia.validateAndCreateItem(tier, FISH.get(tier), player)));
            assertNull(FenneTia.validateAndCreateItem(tier, FISH.get((tier + 1) % FISH.size()), player));
        }
        // The tier is checked before the id: cod, which tier 0 accepts, still gives null at tiers
        // 6 and -1.
        assertNull(FenneTia.validateAndCreateItem(6, "minecraft:cod", player));
        assertNull(FenneTia.validateAndCreateItem(-1, "minecraft:cod", player));
    }

    @Test
    void rareTierGivesEnchantedBooksWornEnchantedGearAndPlainShells() {
        // The same calls run 20 times, so results that differ between calls are checked against
        // the bounds more than once.
        for (int round = 0; round < 20; round++) {
            class_1799 book = FenneTia.validateAndCreateItem(4, "minecraft:enchanted_book", player);
            assertEquals("minecraft:enchanted_book", id(book));
            // The book's enchantments are read from the component class_9334.field_49643 rather
            // than from getEnchantments, and there must be between 1 and 3 of them.
            assertLevelsInRange(book.get(class_9334.field_49643), 3);
            for (String gear : List.of("minecraft:bow", "minecraft:fishing_rod")) {
                class_1799 stack = FenneTia.validateAndCreateItem(4, gear, player);
                assertEquals(gear, id(stack));
                // Tier 4 gear must be worn 20% to 50% of its max damage; the junk tier below
                // expects 60% to 90%.
                assertWorn(stack, 0.2, 0.5);
                assertLevelsInRange(stack.getEnchantments(), 3);
                // Each enchantment on the stack must pass method_60046 for that same stack. The
                // failure message names the enchantment and the item.
                stack.getEnchantments().levels().keySet().forEach(e -> assertTrue(e.comp_349().method_60046(stack), e + " on " + gear));
            }
        }
        class_1799 shell = FenneTia.validateAndCreateItem(4, "minecraft:nautilus_shell", player);
        assertEquals("minecraft:nautilus_shell", id(shell));
        // The shell has no enchantments, unlike the books and gear of the same tier.
        assertTrue(shell.getEnchantments().levels().isEmpty());
        // Fish ids are not in tier 4's list.
        assertNull(FenneTia.validateAndCreateItem(4, "minecraft:cod", player));
    }

    @Test
    void junkTierGivesWaterPotionsWornGearAndPlainJunk() {
        class_1799 potion = FenneTia.validateAndCreateItem(5, "minecraft:potion", player);
        assertEquals(class_1802.field_8574, potion.method_7909());
        // The potion's contents are compared for equality with a new class_1844 built from
        // class_1847.field_8991.
        assertEquals(new class_1844(class_1847.field_8991), potion.get(class_9334.field_49651));
        for (int round = 0; round < 20; round++) {
            // Leather boots join the bow and rod here. All three must come back worn 60% to 90%
            // and with no enchantments, on every one of the 20 rounds.
            for (String gear : List.of("minecraft:bow", "minecraft:fishing_rod", "minecraft:leather_boots")) {
                class_1799 stack = FenneTia.validateAndCreateItem(5, gear, player);
                assertEquals(gear, id(stack));
                assertWorn(stack, 0.6, 0.9);
                assertTrue(stack.getEnchantments().levels().isEmpty());
            }
        }
        for (String junk : List.of("minecraft:kelp", "minecraft:lily_pad", "minecraft:bowl", "minecraft:bone", "minecraft:leather",
                "minecraft:rotten_flesh", "minecraft:string", "minecraft:ink_sac")) {
            class_1799 stack = FenneTia.validateAndCreateItem(5, junk, player);
            assertEquals(junk, id(stack));
            // Junk must carry no damage and no enchantments, so only the listed gear is worn.
            assertEquals(0, stack.getDamage());
            assertTrue(stack.getEnchantments().levels().isEmpty());
        }
        // The nautilus shell belongs only to tier 4, so tier 5 rejects it.
        assertNull(FenneTia.validateAndCreateItem(5, "minecraft:nautilus_shell", player));
    }
}
