// Stand-in for Minecraft's registry: values by identifier and back, as entries in order.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_2378<T> {
    private final Map<class_2960, class_6880<T>> entries = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new HashMap<>();

    public T register(class_2960 id, T value) {
        entries.put(id, new class_6880<>(id, value));
        ids.put(value, id);
        return value;
    }

    /** The value under the id, or null. */
    public T method_63535(class_2960 id) {
        class_6880<T> entry = entries.get(id);
        return entry == null ? null : entry.comp_349();
    }

    public class_2960 method_10221(T value) {
        return ids.get(value);
    }

    public class_2359<class_6880<T>> method_40295() {
        return entries.values()::iterator;
    }
}
