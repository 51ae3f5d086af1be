package net.fabricmc.api;

/** Stand-in for Fabric Loader's `client` entrypoint type, which the launcher calls at start. */
public interface ClientModInitializer {
    void onInitializeClient();
}
