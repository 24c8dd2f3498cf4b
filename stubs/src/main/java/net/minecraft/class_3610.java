// Stand-in for Minecraft's fluid state: the fluid at a position, or none.
package net.minecraft;

public record class_3610(String fluid) {
    public boolean method_15767(class_3486 tag) {
        return tag.fluid().equals(fluid);
    }
}
