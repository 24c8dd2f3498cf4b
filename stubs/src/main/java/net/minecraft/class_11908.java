// Stand-in for Minecraft's key event: the GLFW key code.
package net.minecraft;

public record class_11908(int key) {
    public int method_74228() {
        return key;
    }
}
