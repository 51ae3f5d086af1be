package net.minecraft;

import java.io.PrintStream;

/** Stand-in for Minecraft's draw context: each draw call prints one line instead of drawing. */
public class class_332 {
    public final PrintStream out;
    private final int width;

    public class_332(PrintStream out, int width) {
        this.out = out;
        this.width = width;
    }

    public int method_51421() {
        return width;
    }

    /** Text with its left end at x. */
    public int method_25303(class_327 font, String text, int x, int y, int color) {
        out.printf("text %d %d %06X %s%n", x, y, color, text);
        return x + font.method_1727(text);
    }

    /** Text centred on x. */
    public void method_27534(class_327 font, class_2561 text, int x, int y, int color) {
        String string = text.getString();
        method_25303(font, string, x - font.method_1727(string) / 2, y, color);
    }

    /** A filled rectangle from (x1, y1) to (x2, y2), the colour with its alpha. */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        out.printf("fill %d %d %d %d %08X%n", x1, y1, x2, y2, color);
    }
}
