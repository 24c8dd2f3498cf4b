// Stand-in for Minecraft's registry manager of a server: its enchantments (weight, levels, items).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class class_5455 {
    private final Map<class_5321<?>, class_2378<?>> registries = new HashMap<>();

    /**
     * Enchantments are built in code, not loaded from data packs, and each fits only the listed
     * items.
     */
    public class_5455() {
        class_2378<class_1887> enchantments = new class_2378<>();
        add(enchantments, "unbreaking", 5, 1, 3, class_1802.field_8102, class_1802.field_8378, class_1802.field_8370);
        add(enchantments, "mending", 2, 1, 1, class_1802.field_8102, class_1802.field_8378, class_1802.field_8370);
        add(enchantments, "power", 10, 1, 5, class_1802.field_8102);
        add(enchantments, "luck_of_the_sea", 2, 1, 3, class_1802.field_8378);
        add(enchantments, "lure", 2, 1, 3, class_1802.field_8378);
        add(enchantments, "protection", 10, 1, 4, class_1802.field_8370);
        registries.put(class_7924.field_41265, enchantments);
    }

    private static void add(class_2378<class_1887> registry, String path, int weight, int min, int max, class_1792... items) {
        registry.register(class_2960.method_60655("minecraft", path), new class_1887(weight, min, max, Set.of(items)));
    }

    @SuppressWarnings("unchecked")
    public <T> class_2378<T> method_30530(class_5321<class_2378<T>> key) {
        // A missing key gives null, where Minecraft throws.
        return (class_2378<T>) registries.get(key);
    }
}
