package net.minecraft;

import java.io.PrintStream;

/** Stand-in for Minecraft's client: the player, world and text renderer the mod reads, and the open screen. */
public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    /** The local player and its world; both null until the stand-in game enters a world. */
    public class_1657 field_1724;
    public class_638 field_1687;
    public final class_327 field_1772 = new class_327();
    public class_437 screen;
    public PrintStream out = System.out;
    private final class_1041 window = new class_1041();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_1041 method_22683() {
        return window;
    }

    /** Shows a screen, or goes back to the game with null. */
    public void method_1507(class_437 screen) {
        this.screen = screen;
        out.println("screen " + (screen == null ? "none" : screen.title.getString()));
        if (screen != null) screen.init(this, window.method_4486(), window.method_4502());
    }
}
