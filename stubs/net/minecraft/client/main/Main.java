package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_429;
import net.minecraft.class_638;

/**
 * Stand-in for Minecraft's game: reads typed commands on standard input, one a line, and prints
 * what each draws. -Z is north and +X is east.
 * <pre>
 * me X Y Z LX LZ      enter the world (the first time) or move: the local player looking along (LX, 0, LZ)
 * player NAME X Y Z   add another player or move it
 * hud                 draw one HUD frame
 * options             open the Options screen
 * click X Y           left mouse click on the open screen
 * esc                 press Escape on the open screen
 * screen              draw the open screen
 * </pre>
 */
public class Main {
    public static void main(String[] args) throws IOException {
        class_310 client = class_310.method_1551();
        client.out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            String[] words = line.trim().split("\\s+");
            try {
                run(client, words);
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                client.out.println("bad command: " + line);
            }
        }
    }

    private static void run(class_310 client, String[] words) {
        int width = client.method_22683().method_4486();
        switch (words[0]) {
            case "me" -> {
                if (client.field_1724 == null) {
                    client.field_1724 = new class_1657("me");
                    client.field_1687 = new class_638();
                    client.field_1687.method_18456().add(client.field_1724);
                }
                client.field_1724.pos = vector(words, 1);
                client.field_1724.look = new class_243(Double.parseDouble(words[4]), 0, Double.parseDouble(words[5]));
            }
            case "player" -> {
                if (client.field_1687 == null) {
                    client.out.println("not in a world: type me first");
                    return;
                }
                class_243 pos = vector(words, 2);
                class_1657 player = client.field_1687.method_18456().stream()
                        .filter(p -> p != client.field_1724 && p.method_5477().getString().equals(words[1]))
                        .findFirst().orElse(null);
                if (player == null) {
                    player = new class_1657(words[1]);
                    client.field_1687.method_18456().add(player);
                }
                player.pos = pos;
            }
            case "hud" -> {
                class_332 context = new class_332(client.out, width);
                for (HudRenderCallback callback : HudRenderCallback.EVENT.callbacks()) callback.onHudRender(context, 1.0f);
            }
            case "options" -> client.method_1507(new class_429());
            case "click", "esc", "screen" -> {
                if (client.screen == null) client.out.println("no screen open");
                else if (words[0].equals("click")) client.screen.method_25402(Double.parseDouble(words[1]), Double.parseDouble(words[2]), 0);
                else if (words[0].equals("esc")) client.screen.method_25419();
                else client.screen.method_25394(new class_332(client.out, width), 0, 0, 1.0f);
            }
            default -> client.out.println("unknown command: " + String.join(" ", words));
        }
    }

    private static class_243 vector(String[] words, int first) {
        return new class_243(Double.parseDouble(words[first]), Double.parseDouble(words[first + 1]), Double.parseDouble(words[first + 2]));
    }
}
