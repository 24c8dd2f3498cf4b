// Stand-in for Fabric Loader's API: the `main` entrypoint of fabric.mod.json.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
