// Stand-in for Minecraft's hand: main (field_5808) and off (field_5810).
package net.minecraft;

public enum class_1268 {
    field_5808,
    field_5810
}
