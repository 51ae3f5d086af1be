/*
 * Gives each player UUID a color from a fixed ten-entry palette, chosen by hash and cached for
 * reuse on later frames.
 */
package com.zalrator.client;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class PlayerColorManager {

    private static final Map<UUID, Integer> COLORS = new HashMap<>();

    private static final int[] COLOR_PALETTE = {
            0xFFFF5555, 0xFF5555FF, 0xFF55FF55, 0xFFFFFF55,
            0xFFFF55FF, 0xFF55FFFF, 0xFFFFAA00, 0xFFAA55FF,
            0xFF55AAFF, 0xFFFF7777
    };

    public static int getColor(UUID uuid) {
        if (!COLORS.containsKey(uuid)) {
            // floorMod keeps the index in 0..9 even for negative hashes; different UUIDs can share
            // a color.
            int index = Math.floorMod(uuid.hashCode(), COLOR_PALETTE.length);
            COLORS.put(uuid, COLOR_PALETTE[index]);
        }
        return COLORS.get(uuid);
    }
}
