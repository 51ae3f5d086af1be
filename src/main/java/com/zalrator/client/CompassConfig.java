/*
 * Holds the compass settings as mutable fields with defaults; the config screen changes them in
 * place and the HUD reads them every frame.
 */
package com.zalrator.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class CompassConfig {
    public boolean enabled = true;
    public boolean showPlayerNames = true;
    public boolean showDistance = true;
    public boolean showHeight = true;
    public int barWidth = 180;
    public int groupDistance = 12;
    public int xPosition = 0;
    public int yPosition = 10;
}
