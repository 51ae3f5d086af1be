package com.zalrator.client;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

/**
 * Holds the one CompassConfig that the config screen edits and the HUD reads, kept as JSON in the
 * game's config folder.
 */
@Environment(EnvType.CLIENT)
public class CompassConfigManager {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private static CompassConfig config = new CompassConfig();

    public static CompassConfig get() {
        return config;
    }

    private static Path file() {
        return FabricLoader.getInstance().getConfigDir().resolve("playercompass.json");
    }

    /**
     * Called once at start, before anything holds the config. No file yet means the defaults.
     */
    public static void load() {
        Path file = file();
        if (!Files.exists(file)) return;
        try (Reader reader = Files.newBufferedReader(file)) {
            CompassConfig loaded = GSON.fromJson(reader, CompassConfig.class);
            if (loaded != null) config = loaded;
        } catch (IOException | JsonParseException e) {
            System.err.println("Player Compass: could not read " + file + ", using the defaults: " + e);
        }
    }

    public static void save() {
        Path file = file();
        try {
            Files.createDirectories(file.getParent());
            try (Writer writer = Files.newBufferedWriter(file)) {
                GSON.toJson(config, writer);
            }
        } catch (IOException e) {
            System.err.println("Player Compass: could not save " + file + ": " + e);
        }
    }
}
