/*
 * Lets code call class_437's method_37063 by casting an instance to this interface;
 * OptionsScreenMixin uses it to register its button.
 */
package com.zalrator.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_364;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Environment(EnvType.CLIENT)
@Mixin(class_437.class)
public interface ScreenAccessor {
    @Invoker("method_37063")
    class_364 playerCompass$addRenderableWidget(class_364 widget);
}
