// Stand-in for Minecraft's item list: the items the mod names, registered under their ids.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8429 = register("cod", new class_1792(0));
    public static final class_1792 field_8209 = register("salmon", new class_1792(0));
    public static final class_1792 field_8846 = register("tropical_fish", new class_1792(0));
    public static final class_1792 field_8323 = register("pufferfish", new class_1792(0));
    public static final class_1792 field_8598 = register("enchanted_book", new class_1792(0));
    public static final class_1792 field_8102 = register("bow", new class_1792(384));
    public static final class_1792 field_8378 = register("fishing_rod", new class_1787(64));
    public static final class_1792 field_8864 = register("nautilus_shell", new class_1792(0));
    public static final class_1792 field_17532 = register("kelp", new class_1792(0));
    public static final class_1792 field_17524 = register("lily_pad", new class_1792(0));
    public static final class_1792 field_8428 = register("bowl", new class_1792(0));
    public static final class_1792 field_8606 = register("bone", new class_1792(0));
    public static final class_1792 field_8745 = register("leather", new class_1792(0));
    public static final class_1792 field_8511 = register("rotten_flesh", new class_1792(0));
    public static final class_1792 field_8276 = register("string", new class_1792(0));
    public static final class_1792 field_8794 = register("ink_sac", new class_1792(0));
    public static final class_1792 field_8574 = register("potion", new class_1792(0));
    public static final class_1792 field_8370 = register("leather_boots", new class_1792(65));

    private class_1802() {
    }

    /**
     * Items register when this class first loads, and the registry is never frozen, unlike
     * Minecraft's after bootstrap.
     */
    private static class_1792 register(String path, class_1792 item) {
        return class_7923.field_41178.register(class_2960.method_60655("minecraft", path), item);
    }
}
