package net.minecraft.server;

/** Stand-in for Minecraft's server; the stand-in game never starts one. */
public class MinecraftServer {
    // The template mixin's target.
    protected void method_3735() {
    }
}
