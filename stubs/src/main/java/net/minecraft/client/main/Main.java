// Stand-in for the game's start: loads the mod, makes the integrated server and the client, and
// runs the client loop at 20 ticks a second until the last rod use's screen has closed.
package net.minecraft.client.main;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import net.fabricmc.loader.ModLoader;
import net.minecraft.class_1041;
import net.minecraft.class_1268;
import net.minecraft.class_11908;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

import org.lwjgl.glfw.GLFW;

public final class Main {
    private static final int TICKS_PER_SECOND = 20;
    private static final int GROUND_Y = 63;
    /** What the screen is drawn over: the world, here one opaque colour. */
    private static final int BACKDROP = 0xFF5A8A3C;

    public final MinecraftServer server = new MinecraftServer();
    public final class_3222 player = server.join("Player");
    public final class_310 client;

    /**
     * Starts the mod, then makes the world (a pond east of the shore the player stands on), the
     * server player with a fishing rod in the main hand, and the client for the same user, looking
     * at the water.
     */
    public Main(class_1041 window) throws IOException, ReflectiveOperationException {
        ModLoader.start();
        for (int x = -8; x <= 24; x++) {
            for (int z = -8; z <= 8; z++) {
                boolean pond = x >= 3 && x <= 20 && z >= -6 && z <= 6;
                server.world.blocks.put(new class_2338(x, GROUND_Y - 2, z), "dirt");
                server.world.blocks.put(new class_2338(x, GROUND_Y - 1, z), pond ? "water" : "dirt");
                server.world.blocks.put(new class_2338(x, GROUND_Y, z), pond ? "water" : "grass_block");
            }
        }
        player.x = 0.5;
        player.y = GROUND_Y + 1;
        player.z = 0.5;
        player.yaw = -90;
        player.pitch = 30;
        player.setStackInHand(class_1268.field_5808, new class_1799(class_1802.field_8378));
        client = new class_310(window, server);
        client.field_1687 = new class_638(server.world);
        client.field_1724 = new class_746(player);
    }

    /** Options: --uses N (rod uses, default 1), --time-limit SECONDS (default 600), --screenshots DIR. */
    public static void main(String[] args) throws Exception {
        int uses = 1;
        double timeLimit = 600;
        Path screenshots = Path.of("screenshots");
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--uses" -> uses = Integer.parseInt(args[i + 1]);
                case "--time-limit" -> timeLimit = Double.parseDouble(args[i + 1]);
                case "--screenshots" -> screenshots = Path.of(args[i + 1]);
                // Unknown options throw here, where Minecraft's own parser lets options it does
                // not know pass.
                default -> throw new IllegalArgumentException("unknown option " + args[i]);
            }
        }
        long window = openWindow();
        Main game = new Main(window == 0 ? null : new class_1041(window));
        game.run(window, uses, timeLimit, screenshots);
        System.out.println("[server] inventory of " + game.player.name + ":");
        game.player.inventory.forEach(stack -> System.out.println("  " + stack));
        System.out.println("[server] held rod: " + game.player.method_6047());
        if (window != 0) {
            GLFW.glfwDestroyWindow(window);
            GLFW.glfwTerminate();
        }
    }

    /** A GLFW window without OpenGL when a display is there; 0 otherwise. */
    private static long openWindow() {
        GLFW.glfwInitHint(GLFW.GLFW_PLATFORM, GLFW.GLFW_PLATFORM_X11);
        if (!GLFW.glfwInit()) {
            System.out.println("[client] no display: running without a window");
            return 0;
        }
        // The window has no OpenGL context, unlike Minecraft's; frames are drawn into an image and
        // saved as PNG files instead.
        GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
        long window = GLFW.glfwCreateWindow(class_310.WINDOW_WIDTH, class_310.WINDOW_HEIGHT, "Minecraft", 0, 0);
        System.out.println("[client] window opened");
        return window;
    }

    private void run(long window, int uses, double timeLimit, Path screenshots) throws IOException, InterruptedException {
        Files.createDirectories(screenshots);
        List<Integer> pressed = new ArrayList<>();
        if (window != 0) {
            GLFW.glfwSetKeyCallback(window, (handle, key, scancode, action, mods) -> {
                if (action == GLFW.GLFW_PRESS) {
                    pressed.add(key);
                }
            });
        }
        BufferedImage frame = new BufferedImage(class_310.WINDOW_WIDTH, class_310.WINDOW_HEIGHT, BufferedImage.TYPE_INT_RGB);
        long tickNanos = 1_000_000_000L / TICKS_PER_SECOND;
        long end = System.nanoTime() + (long) (timeLimit * 1e9);
        int used = 0;
        int frames = 0;
        // Runs one tick and at most one frame per 50 ms step, whereas Minecraft renders frames
        // apart from its 20 ticks a second.
        for (long next = System.nanoTime(); next < end; next += tickNanos) {
            if (window != 0) {
                GLFW.glfwPollEvents();
                for (int key : pressed) {
                    if (client.field_1755 != null) {
                        client.field_1755.method_25404(new class_11908(key));
                    }
                }
                pressed.clear();
            }
            if (client.field_1755 == null) {
                // The run ends once the set number of uses is spent and no screen is open, not
                // when a player quits.
                if (used == uses) {
                    server.tick();
                    return;
                }
                used++;
                // The loop presses the use key itself, and player input only reaches an open
                // screen.
                client.pressUseKey();
            }
            if (client.field_1755 != null) {
                client.field_1755.method_25393();
            }
            class_437 screen = client.field_1755;
            if (screen == null || !screen.method_25421()) {
                server.tick();
            }
            if (screen != null) {
                class_332 context = new class_332(frame, class_310.GUI_SCALE);
                context.method_25294(0, 0, screen.field_22789, screen.field_22790, BACKDROP);
                screen.method_25394(context, 0, 0, 0f);
                if (frames++ % TICKS_PER_SECOND == 0) {
                    File file = screenshots.resolve(String.format("frame-%04d.png", frames / TICKS_PER_SECOND)).toFile();
                    ImageIO.write(frame, "png", file);
                }
            }
            Thread.sleep(Math.max(0, (next + tickNanos - System.nanoTime()) / 1_000_000));
        }
        System.out.println("[client] time limit reached");
    }
}
