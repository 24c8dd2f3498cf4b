// Stand-in for Minecraft's client: window, player, world, open screen and the use action.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_310 {
    /** The window's size, and the scaled size a screen gets in it. */
    public static final int WINDOW_WIDTH = 854;
    public static final int WINDOW_HEIGHT = 480;
    public static final int GUI_SCALE = 2;

    private static class_310 instance;

    private final class_1041 window;
    public final MinecraftServer server;
    public class_746 field_1724;
    public class_638 field_1687;
    public class_437 field_1755;
    public final class_327 field_1772 = new class_327();
    /** How often the game's own item use ran. */
    public int gameUses;

    public class_310(class_1041 window, MinecraftServer server) {
        this.window = window;
        this.server = server;
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    /** The window, or null when the game runs without one. */
    public class_1041 method_22683() {
        return window;
    }

    public void method_1507(class_437 screen) {
        class_437 previous = field_1755;
        field_1755 = screen;
        if (previous != null) {
            System.out.println("[client] screen closed: " + previous.title.getString());
        }
        if (screen != null) {
            screen.field_22789 = WINDOW_WIDTH / GUI_SCALE;
            screen.field_22790 = WINDOW_HEIGHT / GUI_SCALE;
            screen.method_25426();
            System.out.println("[client] screen opened: " + screen.title.getString());
        }
    }

    /** The use key (right click) runs the use action. */
    public void pressUseKey() {
        method_1583();
    }

    private void method_1583() {
        gameUses++;
        System.out.println("[client] the game's own item use");
    }
}
