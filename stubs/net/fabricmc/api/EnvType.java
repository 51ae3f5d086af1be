package net.fabricmc.api;

/** Stand-in for Fabric Loader's side marker. */
public enum EnvType {
    CLIENT,
    SERVER
}
