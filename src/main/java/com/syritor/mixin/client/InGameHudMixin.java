package com.syritor.mixin.client;

import com.syritor.hud.HealthHudRenderer;
import com.syritor.hud.HungerHudRenderer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin to render custom health and hunger HUD on top of vanilla HUD
 * 
 * Injects at TAIL of the HUD render method to layer custom rendering
 * over vanilla elements.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_329.class)
public class InGameHudMixin {
    
    /**
     * TAIL runs after the whole vanilla HUD pass, so both bars are drawn over the vanilla icons.
     * Hunger is drawn after health, so it lands on top where the two overlap.
     */
    @Inject(method = "method_1753", at = @At("TAIL"))
    private void onRender(class_332 graphics, class_9779 deltaTracker, CallbackInfo ci) {
        // Render custom health bar (after vanilla)
        HealthHudRenderer.render(graphics);
        
        // Render custom hunger bar (after vanilla)
        HungerHudRenderer.render(graphics);
    }
}
