// Stand-in for Minecraft's server player.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    private final MinecraftServer server;

    public class_3222(MinecraftServer server, String name) {
        super(name);
        this.server = server;
    }

    /** Puts the stack into the inventory. */
    public boolean method_7270(class_1799 stack) {
        // Always appends the stack, where Minecraft fills fixed slots and may fail.
        return inventory.add(stack);
    }

    public class_5455 method_56673() {
        return server.registries;
    }

    public class_3218 method_51469() {
        return server.world;
    }
}
