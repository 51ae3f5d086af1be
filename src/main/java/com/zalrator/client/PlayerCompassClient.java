/*
 * Client entry point: loads the saved config, then registers the HUD callback that reads it.
 */
package com.zalrator.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class PlayerCompassClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        CompassConfigManager.load();
        CompassHud.register();
    }
}
