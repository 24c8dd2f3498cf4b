// Stand-in for Minecraft's potion type.
package net.minecraft;

public final class class_1842 {
}
