// Stand-in for Minecraft's fluid tags: water.
package net.minecraft;

public record class_3486(String fluid) {
    public static final class_3486 field_15517 = new class_3486("water");
}
