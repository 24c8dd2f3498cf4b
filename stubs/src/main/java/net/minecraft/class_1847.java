// Stand-in for Minecraft's potions: water.
package net.minecraft;

public final class class_1847 {
    public static final class_6880<class_1842> field_8991 = new class_6880<>(class_2960.method_60654("water"), new class_1842());

    private class_1847() {
    }
}
