package net.minecraft;

/** Stand-in for Minecraft's Options screen. */
public class class_429 extends class_437 {
    public class_429() {
        super(class_2561.method_43470("Options"));
    }

    // Declared here, empty, because the mod's mixin injects into this class's own init.
    @Override
    protected void method_25426() {
    }
}
