/*
 * Draws a horizontal compass strip on the HUD each frame, with direction letters and boxes marking
 * other players, all placed by bearing relative to the local player's horizontal look direction.
 * register adds one HudRenderCallback that reads the config and measures a signed angle from the
 * look vector to each direction vector and to each other player. Each angle becomes an x offset at
 * barWidth/180 pixels per degree. Players within the bar become PlayerMarker objects, which are
 * clustered into PlayerGroup objects by screen distance. Each group is drawn as a labeled box with
 * a color swatch from PlayerColorManager, and the bar line and center triangle are drawn last.
 */
package com.zalrator.client;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class CompassHud {

    /**
     * Labels indexed in step with DIRECTION_VECTORS.
     */
    private static final String[] DIRECTIONS = {"N", "NE", "E", "SE", "S", "SW", "W", "NW"};

    /**
     * X/Z vectors in the same order as DIRECTIONS, with N at -Z and E at +X. The diagonals have
     * length √2 and are normalized before use.
     */
    private static final double[][] DIRECTION_VECTORS = {
            {0, -1}, {1, -1}, {1, 0}, {1, 1},
            {0, 1}, {-1, 1}, {-1, 0}, {-1, -1}
    };

    @Environment(EnvType.CLIENT)
    private static class PlayerMarker {
        class_1657 player;
        float x;
        int color;
        String name;
        String info;
        int width;

        PlayerMarker(class_1657 p, float x, int color, String name, String info, int width) {
            this.player = p;
            this.x = x;
            this.color = color;
            this.name = name;
            this.info = info;
            this.width = width;
        }
    }

    @Environment(EnvType.CLIENT)
    private static class PlayerGroup {
        float x;
        final List<PlayerMarker> players = new ArrayList<>();

        PlayerGroup(float x) {
            this.x = x;
        }
    }

    public static void register() {
        HudRenderCallback.EVENT.register((guiGraphics, tickDelta) -> {
            class_310 client = class_310.method_1551();
            CompassConfig config = CompassConfigManager.get();

            // Nothing is drawn when the compass is disabled or when there is no local player or
            // world.
            if (!config.enabled) return;
            if (client.field_1724 == null || client.field_1687 == null) return;

            int screenWidth = guiGraphics.method_51421();
            int centerX = screenWidth / 2 + config.xPosition;
            int y = config.yPosition;

            float barWidth = config.barWidth;
            // The bar covers 180 degrees, so half its width equals 90 degrees; with barWidth 180
            // one degree is one pixel.
            float pixelsPerDegree = barWidth / 180.0f;

            class_243 look = client.field_1724.method_5828(1.0f);
            double lookX = look.field_1352;
            double lookZ = look.field_1350;
            // Only the horizontal part of the look vector is used. Looking nearly straight up or
            // down makes it close to zero, so the whole frame is skipped rather than dividing by
            // it.
            double lookLength = Math.sqrt(lookX * lookX + lookZ * lookZ);
            if (lookLength < 0.0001) return;
            lookX /= lookLength;
            lookZ /= lookLength;

            for (int i = 0; i < DIRECTIONS.length; i++) {
                double vx = DIRECTION_VECTORS[i][0];
                double vz = DIRECTION_VECTORS[i][1];
                double vectorLength = Math.sqrt(vx * vx + vz * vz);
                vx /= vectorLength;
                vz /= vectorLength;

                double dot = lookX * vx + lookZ * vz;
                // For unit vectors, dot and cross give the cosine and sine of the signed angle
                // from look to target, and atan2 returns it in -180..180. Facing N (0,-1) toward E
                // (1,0) gives cross 1 and dot 0, so the angle is +90 and positive means to the
                // right.
                double cross = lookX * vz - lookZ * vx;
                double angle = Math.toDegrees(Math.atan2(cross, dot));

                // Directions more than 90 degrees off (behind the player) are skipped, so letter
                // centers stay within half a bar width of center; facing N with barWidth 180, E
                // lands 90 px right.
                if (angle < -90.0 || angle > 90.0) continue;

                float x = centerX + (float) angle * pixelsPerDegree;
                String dir = DIRECTIONS[i];
                int w = client.field_1772.method_1727(dir);
                // The text is centered on x by shifting it left by half its rendered width.
                guiGraphics.method_25303(client.field_1772, dir, (int) x - w / 2, y, 0xFFFFFF);
            }

            class_243 playerPos = client.field_1724.method_19538();
            List<PlayerMarker> markers = new ArrayList<>();

            for (class_1657 p : client.field_1687.method_18456()) {
                if (p == client.field_1724) continue;

                class_243 otherPos = p.method_19538();
                double dx = otherPos.field_1352 - playerPos.field_1352;
                double dz = otherPos.field_1350 - playerPos.field_1350;
                double dist = Math.sqrt(dx * dx + dz * dz);
                // A player at the same X/Z has no bearing and is skipped, which also avoids
                // dividing by zero below.
                if (dist < 0.0001) continue;

                dx /= dist;
                dz /= dist;

                double dot = lookX * dx + lookZ * dz;
                double cross = lookX * dz - lookZ * dx;
                double angle = Math.toDegrees(Math.atan2(cross, dot));

                float x = centerX + (float) angle * pixelsPerDegree;

                // only players that fall within the bar are shown
                if (x < centerX - barWidth / 2 || x > centerX + barWidth / 2) continue;

                int color = PlayerColorManager.getColor(p.method_5667());
                String name = p.method_5477().getString();

                double dy = otherPos.field_1351 - playerPos.field_1351;
                String heightMarker = "";
                // Uses a 1-block dead zone: up arrow if more than 1 above, down arrow if more than
                // 1 below, otherwise a dash.
                if (dy > 1.0) heightMarker = "↑";
                else if (dy < -1.0) heightMarker = "↓";
                else heightMarker = "—";

                int roundedDist = (int) Math.round(dist);
                String info = "";
                // A space joins the parts only when both are on, e.g. 23.6 blocks up gives "24m
                // ↑"; with both off, info stays empty and is not drawn.
                if (config.showDistance) info += roundedDist + "m";
                if (config.showHeight) {
                    if (!info.isEmpty()) info += " ";
                    info += heightMarker;
                }

                int nameWidth = client.field_1772.method_1727(name);
                int infoWidth = client.field_1772.method_1727(info);
                int fullWidth = Math.max(nameWidth, infoWidth);

                markers.add(new PlayerMarker(p, x, color, name, info, fullWidth));
            }

            // Greedy clustering in list order: each marker joins the nearest group whose center is
            // under groupDistance pixels away, otherwise it starts a new group. With 12: markers
            // at 100, 108 and 118 give a group at 100, then 108 joins and the center becomes 104,
            // then 118 is 14 away and starts its own group. Groups that later drift close are
            // never merged.
            List<PlayerGroup> groups = new ArrayList<>();
            for (PlayerMarker m : markers) {
                PlayerGroup bestGroup = null;
                double bestDist = Double.MAX_VALUE;
                for (PlayerGroup g : groups) {
                    double dist = Math.abs(m.x - g.x);
                    if (dist < config.groupDistance && dist < bestDist) {
                        bestDist = dist;
                        bestGroup = g;
                    }
                }
                if (bestGroup != null) {
                    bestGroup.players.add(m);
                    float sumX = 0;
                    for (PlayerMarker pm : bestGroup.players) sumX += pm.x;
                    bestGroup.x = sumX / bestGroup.players.size();
                } else {
                    PlayerGroup g = new PlayerGroup(m.x);
                    g.players.add(m);
                    groups.add(g);
                }
            }

            for (PlayerGroup g : groups) {
                // Only the first member supplies the name, info and color; the others show only as
                // a count, e.g. three players give "Name +2".
                PlayerMarker firstPlayer = g.players.get(0);

                String displayName = "";
                if (config.showPlayerNames) {
                    displayName = firstPlayer.name;
                    if (g.players.size() > 1) {
                        displayName += " +" + (g.players.size() - 1);
                    }
                }
                String displayInfo = firstPlayer.info;

                int nameWidth = client.field_1772.method_1727(displayName);
                int infoWidth = client.field_1772.method_1727(displayInfo);
                int fullWidth = Math.max(nameWidth, infoWidth);
                // The 10 px minimum keeps the box visible when both labels are empty.
                if (fullWidth < 10) fullWidth = 10;

                // The box spans y + 18 to y + 43 and reaches 5 px past the text on each side; the
                // color swatch hangs beneath it from y + 43 to y + 50.
                int boxX1 = (int)g.x - fullWidth / 2;
                int boxY1 = y + 18;
                int boxX2 = (int)g.x + fullWidth / 2;
                int boxY2 = y + 43;

                guiGraphics.method_25294(boxX1 - 5, boxY1, boxX2 + 5, boxY2, 0xAA000000);
                if (!displayName.isEmpty())
                    guiGraphics.method_25303(client.field_1772, displayName, (int) g.x - nameWidth / 2, y + 20, 0xFFFFFF);
                if (!displayInfo.isEmpty())
                    guiGraphics.method_25303(client.field_1772, displayInfo, (int) g.x - infoWidth / 2, y + 32, 0xCCCCCC);

                guiGraphics.method_25294((int)g.x - 4, y + 43, (int)g.x + 4, y + 50, firstPlayer.color);
            }

            // A 1 px white line at y + 12, barWidth long and centered on centerX; the triangle
            // below it marks the look direction.
            guiGraphics.method_25294((int)(centerX - barWidth/2), y + 12, (int)(centerX + barWidth/2), y + 13, 0xFFFFFFFF);
            guiGraphics.method_25303(client.field_1772, "▲", centerX - 3, y + 15, 0xFFFFFF);
        });
    }
}
