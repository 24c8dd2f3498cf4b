// Stand-in for Minecraft's indexed iterable of registry entries.
package net.minecraft;

public interface class_2359<T> extends Iterable<T> {
}
