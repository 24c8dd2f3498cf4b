// Stand-in for Minecraft's registry entry: an id and its value (comp_349).
package net.minecraft;

public record class_6880<T>(class_2960 id, T comp_349) {
    @Override
    public String toString() {
        return id.toString();
    }
}
