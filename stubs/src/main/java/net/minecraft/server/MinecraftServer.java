// Stand-in for Minecraft's integrated server: world, registries, players, and the tasks that run on its tick.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;

import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5455;

public class MinecraftServer {
    public final class_3218 world = new class_3218();
    public final class_5455 registries = new class_5455();
    private final Map<String, class_3222> players = new HashMap<>();
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public class_3222 join(String name) {
        return players.computeIfAbsent(name, n -> new class_3222(this, n));
    }

    public class_3222 player(String name) {
        return players.get(name);
    }

    /** Runs the task on the server's next tick. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void tick() {
        for (int n = tasks.size(); n > 0; n--) {
            tasks.remove().run();
        }
    }
}
