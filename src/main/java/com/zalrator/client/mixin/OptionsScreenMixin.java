/*
 * After class_429's method_25426 finishes, a button is added to that screen that opens
 * CompassConfigScreen with the screen as parent. The button is registered through ScreenAccessor.
 */
package com.zalrator.client.mixin;

import com.zalrator.client.CompassConfigScreen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_4185;
import net.minecraft.class_429;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_429.class)
public class OptionsScreenMixin {
    @Inject(method = "method_25426", at = @At("TAIL"))
    private void playerCompass$addButton(CallbackInfo ci) {
        class_310 client = class_310.method_1551();
        int screenWidth = client.method_22683().method_4486();
        int screenHeight = client.method_22683().method_4502();

        int buttonWidth = 200;
        int buttonHeight = 20;

        // Centers the 200-wide button horizontally. With a width of 854 from method_22683, x = 427
        // - 100 = 327, and y sits 55 units above the bottom edge.
        int x = screenWidth / 2 - (buttonWidth / 2);
        int y = screenHeight - 55;

        // The press handler casts through Object because, at compile time, the mixin class is not
        // a class_429.
        class_4185 button = class_4185.method_46430(
                class_2561.method_43470("Player Compass+ HUD"),
                pressed -> client.method_1507(new CompassConfigScreen((class_429) (Object) this))
        ).method_46434(x, y, buttonWidth, buttonHeight).method_46431();

        ((ScreenAccessor) this).playerCompass$addRenderableWidget(button);
    }
}
