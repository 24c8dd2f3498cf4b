// Stand-in for Fabric Loader: finds each fabric.mod.json on the class path, applies the mixin
// configs they name (as a -javaagent, through the real Mixin) and runs their entrypoints.
package net.fabricmc.loader;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class ModLoader {
    private static boolean started;

    private ModLoader() {
    }

    /** The agent's entry: applies the mods' mixin configs to every class loaded from here on. */
    public static void premain(String args, Instrumentation instrumentation) throws Exception {
        MixinBootstrap.init();
        for (JsonObject mod : mods()) {
            for (String config : strings(mod.get("mixins"))) {
                System.err.println("[loader] mixin config " + config + " of mod " + mod.get("id").getAsString());
                Mixins.addConfiguration(config);
            }
        }
        // The side is always CLIENT, so mods run here only as on a client, unlike Fabric Loader,
        // which sets it from the environment.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = ((net.fabricmc.loader.MixinService) MixinService.getService()).createTransformer();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (loader == null || redefined != null) {
                    return null;
                }
                try {
                    String className = name.replace('/', '.');
                    byte[] transformed = transformer.transformClassBytes(className, className, bytes);
                    return transformed == bytes ? null : transformed;
                } catch (Throwable error) {
                    System.err.println("[loader] could not transform " + name);
                    error.printStackTrace();
                    return null;
                }
            }
        });
    }

    /** Runs every mod's `main` entrypoints, then their `client` ones, as the game does at start; once. */
    public static synchronized void start() throws IOException, ReflectiveOperationException {
        if (started) {
            return;
        }
        started = true;
        List<JsonObject> mods = mods();
        for (String key : List.of("main", "client")) {
            for (JsonObject mod : mods) {
                JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
                for (String className : strings(entrypoints == null ? null : entrypoints.get(key))) {
                    System.out.println("[loader] entrypoint " + key + ": " + className + " of mod " + mod.get("id").getAsString());
                    Object entrypoint = Class.forName(className).getDeclaredConstructor().newInstance();
                    if (key.equals("main")) {
                        ((ModInitializer) entrypoint).onInitialize();
                    } else {
                        ((ClientModInitializer) entrypoint).onInitializeClient();
                    }
                }
            }
        }
    }

    private static List<JsonObject> mods() throws IOException {
        List<JsonObject> mods = new ArrayList<>();
        for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                // Each mod is taken as found, with no check of dependencies or schema, unlike
                // Fabric Loader.
                mods.add(new JsonParser().parse(reader).getAsJsonObject());
            }
        }
        return mods;
    }

    /**
     * Each element must be a plain string. Fabric Loader also accepts objects, such as a mixin
     * config with an environment or an entrypoint with an adapter, and those make getAsString
     * throw here.
     */
    private static List<String> strings(JsonElement array) {
        List<String> strings = new ArrayList<>();
        if (array != null) {
            array.getAsJsonArray().forEach(element -> strings.add(element.getAsString()));
        }
        return strings;
    }
}
