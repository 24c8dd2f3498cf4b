// Stand-in for Minecraft's item stack: item, damage, enchantments and data components.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

public class class_1799 {
    private final class_1792 item;
    private int count = 1;
    private int damage;
    private class_9304 enchantments = class_9304.field_49385;
    private final Map<class_9331<?>, Object> components = new LinkedHashMap<>();

    public class_1799(class_1792 item) {
        this.item = item;
    }

    /** The item, or null once the stack is used up (broken). */
    public class_1792 method_7909() {
        return count > 0 ? item : null;
    }

    public class_2561 method_7964() {
        return class_2561.method_43470(String.valueOf(item));
    }

    /** 0 when the item does not wear. */
    public int method_7936() {
        return item == null ? 0 : item.maxDamage;
    }

    public int getDamage() {
        return damage;
    }

    public void method_7974(int damage) {
        this.damage = Math.max(0, Math.min(damage, method_7936()));
    }

    /** Wears the stack; once its damage reaches the maximum it breaks and is used up. */
    public void method_7956(int amount, class_3218 world, class_3222 player, Consumer<class_1792> onBreak) {
        if (method_7936() <= 0 || count <= 0) {
            return;
        }
        method_7974(damage + amount);
        if (damage >= method_7936()) {
            count = 0;
            onBreak.accept(item);
        }
    }

    public class_9304 getEnchantments() {
        return enchantments;
    }

    public void method_7978(class_6880<class_1887> enchantment, int level) {
        class_9304.class_9305 builder = new class_9304.class_9305(enchantments);
        builder.method_57550(enchantment, level);
        enchantments = builder.method_57549();
    }

    @SuppressWarnings("unchecked")
    public <T> T get(class_9331<T> type) {
        return (T) components.get(type);
    }

    public <T> void method_57379(class_9331<T> type, T value) {
        components.put(type, value);
    }

    /** id, damage out of max, enchantments and components, as the stand-in game prints a stack. */
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(String.valueOf(method_7909()));
        if (method_7936() > 0) {
            text.append(" damage ").append(damage).append('/').append(method_7936());
        }
        if (!enchantments.levels().isEmpty()) {
            text.append(" enchantments ").append(enchantments.levels());
        }
        components.forEach((type, value) -> text.append(' ').append(type.name()).append(' ')
                .append(value instanceof class_9304 stored ? stored.levels() : value));
        return text.toString();
    }
}
