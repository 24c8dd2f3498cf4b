// Stand-in for Fabric API's server networking: receivers of client-to-server payloads, and the
// connection's part in delivering them.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> HANDLERS = new HashMap<>();

    private ServerPlayNetworking() {
    }

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        return HANDLERS.putIfAbsent(id, handler) == null;
    }

    /** Encodes the payload as the client sends it, decodes it on the server's side and hands it to its receiver. */
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void deliver(T payload, class_3222 player, MinecraftServer server) {
        class_9139<? super class_9129, T> codec = PayloadTypeRegistry.playC2S().codec(payload.method_56479());
        class_9129 buf = new class_9129();
        codec.encode(buf, payload);
        System.out.println("[network] client sent " + payload.method_56479().id() + " (" + buf.size() + " bytes)");
        T received = codec.decode(buf);
        System.out.println("[network] server received " + received);
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) HANDLERS.get(payload.method_56479());
        if (handler != null) {
            handler.receive(received, new ReceiverContext(player, server));
        }
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    /**
     * This Context offers only player() and server(); Fabric API's context also has
     * responseSender().
     */
    public interface Context {
        class_3222 player();

        MinecraftServer server();
    }

    private record ReceiverContext(class_3222 player, MinecraftServer server) implements Context {
    }
}
