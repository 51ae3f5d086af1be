package com.zalrator.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import com.google.gson.Gson;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each job of the mod, run as a user runs it: the launcher in a JVM of its own reads fabric.mod.json,
 * applies the mixins and calls the entrypoint, then the stand-in game takes the typed commands and
 * prints what it draws. The screen is 480 px wide, so the bar's centre is x = 240.
 */
class PlayerCompassTest {

    @TempDir
    Path game;

    /** Starts the game in its folder, types the commands, and returns the lines drawn (Mixin's log left out). */
    private List<String> play(String... commands) throws Exception {
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "net.fabricmc.loader.launch.Launcher")
                .directory(game.toFile()).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        try (Writer in = new OutputStreamWriter(process.getOutputStream(), StandardCharsets.UTF_8)) {
            in.write(String.join("\n", commands) + "\n");
        }
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, process.waitFor(), out);
        return out.lines().filter(line -> !line.startsWith("[")).collect(Collectors.toList());
    }

    private static void assertDrawn(List<String> out, String... lines) {
        for (String line : lines) assertTrue(out.contains(line), "no '" + line + "' in\n" + String.join("\n", out));
    }

    private Path configFile() {
        return game.resolve("config/playercompass.json");
    }

    private void writeConfig(String json) throws Exception {
        Files.createDirectories(configFile().getParent());
        Files.writeString(configFile(), json);
    }

    @Test
    void startLoadsStoredSettingsBeforeTheFirstFrame() throws Exception {
        // Fields missing from the file keep CompassConfig's defaults.
        writeConfig("{\"barWidth\": 300, \"yPosition\": 40}");
        assertDrawn(play("me 0 64 0 0 -1", "hud"), "fill 90 52 390 53 FFFFFFFF", "text 237 40 FFFFFF N");

        writeConfig("not json {");
        assertDrawn(play("me 0 64 0 0 -1", "hud"), "fill 150 22 330 23 FFFFFFFF");
    }

    @Test
    void compassBarPlacesTheLettersByHeading() throws Exception {
        assertEquals(List.of(), play("hud"), "no player and no world yet");
        assertEquals(List.of(), play("me 0 64 0 0 0", "hud"), "a look with no horizontal part");

        List<String> north = play("me 0 64 0 0 -1", "hud");
        // N at the centre, E on the right hand, W on the left; S, SE and SW are behind.
        assertDrawn(north, "text 237 10 FFFFFF N", "text 327 10 FFFFFF E", "text 147 10 FFFFFF W",
                "text 279 10 FFFFFF NE", "fill 150 22 330 23 FFFFFFFF", "text 237 25 FFFFFF ▲");
        assertEquals(7, north.size());

        // Turned to face east: N is now on the left end.
        assertDrawn(play("me 0 64 0 1 0", "hud"), "text 147 10 FFFFFF N", "text 237 10 FFFFFF E");
    }

    @Test
    void playerMarkersShowNameDistanceHeightAndColour() throws Exception {
        List<String> out = play("me 0 64 0 0 -1", "player A 10 65.5 0", "player B -20 62 0", "player C 0 64 30",
                "hud", "player A 10 65 0", "hud");
        // A to the east is right of centre, B to the west left of it; C is behind and not drawn.
        assertDrawn(out, "fill 310 28 350 53 AA000000", "text 327 30 FFFFFF A", "text 315 42 CCCCCC 10m ↑",
                "text 147 30 FFFFFF B", "text 135 42 CCCCCC 20m ↓", "text 315 42 CCCCCC 10m —");
        assertFalse(out.stream().anyMatch(line -> line.endsWith(" C")));
        // The colour square stays with each player, and the two differ.
        List<String> squares = out.stream().filter(line -> line.startsWith("fill") && line.contains(" 53 ")
                && line.contains(" 60 ")).collect(Collectors.toList());
        assertEquals(List.of("fill 326 53 334 60 FFFF55FF", "fill 146 53 154 60 FF55FF55",
                "fill 326 53 334 60 FFFF55FF", "fill 146 53 154 60 FF55FF55"), squares);
    }

    @Test
    void nearbyMarkersMergeIntoOneBox() throws Exception {
        List<String> out = play("me 0 64 0 0 -1", "player A 10 64 -100", "player B 12 64 -100",
                "player C -50 64 -50", "hud");
        assertDrawn(out, "text 234 30 FFFFFF A +1", "text 192 30 FFFFFF C");
        assertFalse(out.stream().anyMatch(line -> line.endsWith(" B")));
        assertEquals(2, out.stream().filter(line -> line.endsWith("AA000000")).count());
    }

    @Test
    void optionsScreenHoldsTheButtonThatOpensTheSettings() throws Exception {
        List<String> out = play("options", "screen", "click 200 270", "screen");
        assertDrawn(out, "screen Options", "button 140 265 200 20 Player Compass+ HUD", "screen Player Compass",
                "button 135 45 210 20 Enabled: YES", "text 198 15 FFFFFF Player Compass");
    }

    @Test
    void togglesFlipSayYesOrNoAndAreSavedAtOnce() throws Exception {
        List<String> out = play("options", "click 200 270", "click 200 50", "click 200 78", "click 200 106",
                "click 200 134", "screen");
        assertDrawn(out, "button 135 45 210 20 Enabled: NO", "button 135 73 210 20 Show names: NO",
                "button 135 101 210 20 Show distance: NO", "button 135 129 210 20 Show height: NO");
        CompassConfig saved = saved();
        assertFalse(saved.enabled || saved.showPlayerNames || saved.showDistance || saved.showHeight);
        assertEquals(List.of(), play("me 0 64 0 0 -1", "hud"), "disabled");
    }

    @Test
    void valueButtonsStepDrawAndSave() throws Exception {
        List<String> out = play("options", "click 200 270", "click 370 175", "click 370 205", "click 100 235",
                "click 370 265", "screen");
        assertDrawn(out, "text 198 174 FFFFFF Bar width: 190", "text 177 204 FFFFFF Grouping distance: 13",
                "text 171 234 FFFFFF Horizontal position: -1", "text 177 264 FFFFFF Vertical position: 11");
        assertEquals(List.of(190, 13, -1, 11), values(saved()));
    }

    @Test
    void valuesStopAtBothEnds() throws Exception {
        writeConfig("{\"barWidth\": 490, \"groupDistance\": 49, \"xPosition\": 499, \"yPosition\": 199}");
        assertEquals(List.of(500, 50, 500, 200), values(clickEachValueTwice(370)));
        // 105 - 10 stops at 100 rather than stepping off the grid.
        writeConfig("{\"barWidth\": 105, \"groupDistance\": 2, \"xPosition\": -499, \"yPosition\": 1}");
        assertEquals(List.of(100, 1, -500, 0), values(clickEachValueTwice(100)));
    }

    /** Clicks the minus (x = 100) or plus (x = 370) button of each value row twice. */
    private CompassConfig clickEachValueTwice(int x) throws Exception {
        List<String> commands = new ArrayList<>(List.of("options", "click 200 270"));
        for (int y = 175; y <= 265; y += 30) commands.addAll(Collections.nCopies(2, "click " + x + " " + y));
        play(commands.toArray(String[]::new));
        return saved();
    }

    private CompassConfig saved() throws Exception {
        return new Gson().fromJson(Files.readString(configFile()), CompassConfig.class);
    }

    private static List<Integer> values(CompassConfig config) {
        return List.of(config.barWidth, config.groupDistance, config.xPosition, config.yPosition);
    }

    @Test
    void doneAndEscapeSaveAndReturnToTheParent() throws Exception {
        List<String> out = play("options", "click 200 270", "esc", "click 200 270", "click 200 305");
        assertEquals(List.of("screen Options", "screen Player Compass", "screen Options", "screen Player Compass",
                "screen Options"), out);
        assertTrue(Files.exists(configFile()));
    }

    @Test
    void settingsAreKeptForTheNextStart() throws Exception {
        assertDrawn(play("me 0 64 0 0 -1", "hud", "options", "click 200 270", "click 370 175"),
                "fill 150 22 330 23 FFFFFFFF");
        assertDrawn(play("me 0 64 0 0 -1", "hud"), "fill 145 22 335 23 FFFFFFFF");
    }
}
