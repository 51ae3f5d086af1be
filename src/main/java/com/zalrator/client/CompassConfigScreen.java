/*
 * Builds a settings screen that edits the config object from CompassConfigManager.get() in place.
 * method_25426 lays out four toggle buttons in one centered column and four rows of minus/plus
 * buttons. It stores each row's y in fields so that method_25394 can draw the current values
 * between the buttons on every frame. Every handler changes the config and calls
 * CompassConfigManager.save() straight away. Toggles also call updateButtons to refresh their own
 * labels, while the numeric rows rely on the per-frame text. Both Done and method_25419 save and
 * switch the client back to the parent screen.
 */
package com.zalrator.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class CompassConfigScreen extends class_437 {

    /**
     * Screen that Done and method_25419 switch back to.
     */
    private final class_437 parent;

    private class_4185 enabledButton, namesButton, distanceButton, heightButton;
    private class_4185 barWidthMinus, barWidthPlus;
    private class_4185 groupDistanceMinus, groupDistancePlus;
    private class_4185 xPositionMinus, xPositionPlus;
    private class_4185 yPositionMinus, yPositionPlus;

    /**
     * Row y positions set in method_25426 and read by method_25394 to place the value labels; they
     * stay 0 until method_25426 has run.
     */
    private int barWidthY, groupDistanceY, xPositionY, yPositionY, doneY;

    public CompassConfigScreen(class_437 parent) {
        super(class_2561.method_43470("Player Compass"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // Every handler captures this one reference and mutates it, while updateButtons and
        // method_25394 fetch the config again, so their labels track the edits only while get()
        // returns the same object.
        CompassConfig config = CompassConfigManager.get();
        int centerX = field_22789 / 2;
        int buttonHeight = 20;
        int fullButtonWidth = 210;
        int fullButtonX = centerX - fullButtonWidth / 2;
        int smallButtonWidth = 30;
        // A minus button spans center-150 to center-120 and a plus button spans center+120 to
        // center+150, which leaves a symmetric 240 px gap for the centered value label.
        int minusX = centerX - 150;
        int plusX = centerX + 120;

        // Toggles start at y 45 and step 28 px (a 20 px button plus an 8 px gap), landing at 45,
        // 73, 101 and 129.
        int y = 45;

        // Each toggle flips its flag, relabels through updateButtons and saves immediately; the
        // other three toggles follow the same pattern.
        enabledButton = class_4185.method_46430(class_2561.method_43470(getBooleanText("Enabled", config.enabled)), button -> {
                    config.enabled = !config.enabled;
                    updateButtons();
                    CompassConfigManager.save();
                }).method_46434(fullButtonX, y, fullButtonWidth, buttonHeight)
                .method_46431();
        method_37063(enabledButton);

        y += 28;
        namesButton = class_4185.method_46430(class_2561.method_43470(getBooleanText("Show names", config.showPlayerNames)), button -> {
                    config.showPlayerNames = !config.showPlayerNames;
                    updateButtons();
                    CompassConfigManager.save();
                }).method_46434(fullButtonX, y, fullButtonWidth, buttonHeight)
                .method_46431();
        method_37063(namesButton);

        y += 28;
        distanceButton = class_4185.method_46430(class_2561.method_43470(getBooleanText("Show distance", config.showDistance)), button -> {
                    config.showDistance = !config.showDistance;
                    updateButtons();
                    CompassConfigManager.save();
                }).method_46434(fullButtonX, y, fullButtonWidth, buttonHeight)
                .method_46431();
        method_37063(distanceButton);

        y += 28;
        heightButton = class_4185.method_46430(class_2561.method_43470(getBooleanText("Show height", config.showHeight)), button -> {
                    config.showHeight = !config.showHeight;
                    updateButtons();
                    CompassConfigManager.save();
                }).method_46434(fullButtonX, y, fullButtonWidth, buttonHeight)
                .method_46431();
        method_37063(heightButton);

        // A 40 px step sets the value rows apart from the toggles.
        y += 40;
        // The value rows start at 129 + 40 = 169, and then land at 199, 229 and 259.
        barWidthY = y;
        barWidthMinus = class_4185.method_46430(class_2561.method_43470("-"), btn -> {
                    // Moves in steps of 10, clamped to 100..500. From 180, plus gives 190; from
                    // 100, minus stays at 100.
                    config.barWidth -= 10;
                    if (config.barWidth < 100) config.barWidth = 100;
                    CompassConfigManager.save();
                }).method_46434(minusX, barWidthY, smallButtonWidth, buttonHeight)
                .method_46431();
        method_37063(barWidthMinus);

        barWidthPlus = class_4185.method_46430(class_2561.method_43470("+"), btn -> {
                    config.barWidth += 10;
                    if (config.barWidth > 500) config.barWidth = 500;
                    CompassConfigManager.save();
                }).method_46434(plusX, barWidthY, smallButtonWidth, buttonHeight)
                .method_46431();
        method_37063(barWidthPlus);

        // The value rows step 30 px.
        y += 30;
        groupDistanceY = y;
        groupDistanceMinus = class_4185.method_46430(class_2561.method_43470("-"), btn -> {
                    // Moves in steps of 1 within 1..50; the HUD merges markers whose screen x lies
                    // closer than this many pixels.
                    config.groupDistance -= 1;
                    if (config.groupDistance < 1) config.groupDistance = 1;
                    CompassConfigManager.save();
                }).method_46434(minusX, groupDistanceY, smallButtonWidth, buttonHeight)
                .method_46431();
        method_37063(groupDistanceMinus);

        groupDistancePlus = class_4185.method_46430(class_2561.method_43470("+"), btn -> {
                    config.groupDistance += 1;
                    if (config.groupDistance > 50) config.groupDistance = 50;
                    CompassConfigManager.save();
                }).method_46434(plusX, groupDistanceY, smallButtonWidth, buttonHeight)
                .method_46431();
        method_37063(groupDistancePlus);

        y += 30;
        xPositionY = y;
        xPositionMinus = class_4185.method_46430(class_2561.method_43470("-"), btn -> {
                    // Horizontal offset of the bar from the screen center, clamped to -500..500.
                    config.xPosition -= 1;
                    if (config.xPosition < -500) config.xPosition = -500;
                    CompassConfigManager.save();
                }).method_46434(minusX, xPositionY, smallButtonWidth, buttonHeight)
                .method_46431();
        method_37063(xPositionMinus);

        xPositionPlus = class_4185.method_46430(class_2561.method_43470("+"), btn -> {
                    config.xPosition += 1;
                    if (config.xPosition > 500) config.xPosition = 500;
                    CompassConfigManager.save();
                }).method_46434(plusX, xPositionY, smallButtonWidth, buttonHeight)
                .method_46431();
        method_37063(xPositionPlus);

        y += 30;
        yPositionY = y;
        yPositionMinus = class_4185.method_46430(class_2561.method_43470("-"), btn -> {
                    // Top y of the HUD strip, clamped to 0..200.
                    config.yPosition -= 1;
                    if (config.yPosition < 0) config.yPosition = 0;
                    CompassConfigManager.save();
                }).method_46434(minusX, yPositionY, smallButtonWidth, buttonHeight)
                .method_46431();
        method_37063(yPositionMinus);

        yPositionPlus = class_4185.method_46430(class_2561.method_43470("+"), btn -> {
                    config.yPosition += 1;
                    if (config.yPosition > 200) config.yPosition = 200;
                    CompassConfigManager.save();
                }).method_46434(plusX, yPositionY, smallButtonWidth, buttonHeight)
                .method_46431();
        method_37063(yPositionPlus);

        // Done sits 40 px below the last row, at y 299 with this layout.
        doneY = yPositionY + 40;
        class_4185 doneButton = class_4185.method_46430(class_2561.method_43470("Done"), button -> {
            CompassConfigManager.save();
            field_22787.method_1507(parent);
        }).method_46434(centerX - 100, doneY, 200, buttonHeight).method_46431();
        method_37063(doneButton);
    }

    /**
     * Rewrites only the four toggle labels from the current config; numeric values are drawn as
     * text in method_25394 and need no button relabeling.
     */
    private void updateButtons() {
        CompassConfig config = CompassConfigManager.get();
        enabledButton.method_25355(class_2561.method_43470(getBooleanText("Enabled", config.enabled)));
        namesButton.method_25355(class_2561.method_43470(getBooleanText("Show names", config.showPlayerNames)));
        distanceButton.method_25355(class_2561.method_43470(getBooleanText("Show distance", config.showDistance)));
        heightButton.method_25355(class_2561.method_43470(getBooleanText("Show height", config.showHeight)));
    }

    private String getBooleanText(String name, boolean value) {
        // For example, ("Enabled", true) gives "Enabled: YES".
        return name + ": " + (value ? "YES" : "NO");
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        // The background is drawn first and super then draws the widgets, so the labels drawn
        // after both end up on top.
        this.method_25420(graphics);
        super.method_25394(graphics, mouseX, mouseY, delta);
        CompassConfig config = CompassConfigManager.get();
        int centerX = field_22789 / 2;

        graphics.method_27534(field_22793, class_2561.method_43470("Player Compass"), centerX, 15, 0xFFFFFF);
        // Each value label is centered at its row's y + 5, between that row's minus and plus
        // buttons, and is reread from the config every frame so clicks show up at once.
        graphics.method_27534(field_22793, class_2561.method_43470("Bar width: " + config.barWidth), centerX, barWidthY + 5, 0xFFFFFF);
        graphics.method_27534(field_22793, class_2561.method_43470("Grouping distance: " + config.groupDistance), centerX, groupDistanceY + 5, 0xFFFFFF);
        graphics.method_27534(field_22793, class_2561.method_43470("Horizontal position: " + config.xPosition), centerX, xPositionY + 5, 0xFFFFFF);
        graphics.method_27534(field_22793, class_2561.method_43470("Vertical position: " + config.yPosition), centerX, yPositionY + 5, 0xFFFFFF);
    }

    @Override
    public void method_25419() {
        // Same exit path as Done: save, then show the parent screen.
        CompassConfigManager.save();
        field_22787.method_1507(parent);
    }
}
