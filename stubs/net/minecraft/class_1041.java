package net.minecraft;

/** Stand-in for the game window, at a fixed scaled size. */
public class class_1041 {
    public int method_4486() {
        return 480;
    }

    public int method_4502() {
        return 320;
    }
}
