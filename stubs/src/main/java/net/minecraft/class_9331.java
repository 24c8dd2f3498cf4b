// Stand-in for Minecraft's data component type.
package net.minecraft;

public record class_9331<T>(String name) {
}
