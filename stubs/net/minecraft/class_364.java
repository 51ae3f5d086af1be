package net.minecraft;

/** Stand-in for a screen element: what a screen draws and hands clicks to. */
public interface class_364 {
    void method_25394(class_332 context, int mouseX, int mouseY, float delta);

    boolean method_25402(double mouseX, double mouseY, int button);
}
