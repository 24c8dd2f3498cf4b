// Stand-in for Minecraft's static registries: the item registry.
package net.minecraft;

public final class class_7923 {
    public static final class_2378<class_1792> field_41178 = new class_2378<>();

    static {
        // The items register themselves once their list is loaded: reading one loads it.
        class_1792 first = class_1802.field_8429;
    }

    private class_7923() {
    }
}
