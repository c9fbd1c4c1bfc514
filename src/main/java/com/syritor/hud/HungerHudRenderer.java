package com.syritor.hud;

import com.mojang.blaze3d.systems.RenderSystem;
import com.syritor.config.ModConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1702;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_746;

/**
 * Renders custom drumstick-based hunger bar
 * 
 * Features:
 * - Drumsticks replace vanilla hunger icons
 * - Configurable size, spacing, and positioning
 * - Optional blink animation
 */
@Environment(EnvType.CLIENT)
public class HungerHudRenderer {
    
    private static final class_2960 FOOD_EMPTY = class_2960.method_60656("hud/food_empty");
    private static final class_2960 FOOD_HALF = class_2960.method_60656("hud/food_half");
    private static final class_2960 FOOD_FULL = class_2960.method_60656("hud/food_full");
    
    /**
     * Render the hunger bar
     */
    public static void render(class_332 graphics) {
        class_310 mc = class_310.method_1551();
        class_746 player = mc.field_1724;
        ModConfig config = ModConfig.getInstance();
        
        // Check if should render
        if (player == null || !config.showOwnHealth || !config.showHungerBar) {
            return;
        }
        
        // Only render in first-person view
        if (!mc.field_1690.method_31044().method_31034()) {
            return;
        }
        
        // Get hunger data
        class_1702 foodData = player.method_7344();
        int foodLevel = foodData.method_7586();
        
        // Calculate drumsticks (2 food points = 1 drumstick)
        int maxDrumsticks = 10; // 20 food points / 2
        // Rounds up so a half drumstick fills a slot. Food level 7 gives 3.5, so 4 slots fill and
        // the fourth is drawn as a half. Level 0 leaves every slot empty, and level 20 fills all
        // 10.
        int filledDrumsticks = class_3532.method_15386(foodLevel / 2.0F);
        // Only odd food levels end in a half drumstick.
        boolean hasHalfDrumstick = (foodLevel & 1) == 1;
        
        // Calculate position and size
        float scale = config.hungerScale;
        int spacing = config.hungerSpacing;
        int maxPerRow = config.hungerMaxPerRow;
        
        // Get animation timing
        long worldTime = mc.field_1687 != null ? mc.field_1687.method_8510() : 0;
        AnimationManager animManager = AnimationManager.getInstance();
        
        // Apply scaling
        graphics.method_51448().method_22903();
        graphics.method_51448().method_46416(config.hungerHudX, config.hungerHudY, 0);
        graphics.method_51448().method_22905(scale, scale, 1.0f);
        
        // Calculate number of rows needed
        int numRows = class_3532.method_15386((float)maxDrumsticks / maxPerRow);
        
        // Render each drumstick (first drumstick on the right)
        for (int row = 0; row < numRows; row++) {
            // The last row holds the remainder. With 4 per row, row 2 holds 10 - 8 = 2.
            int drumsticksInRow = Math.min(maxPerRow, maxDrumsticks - (row * maxPerRow));
            
            for (int col = drumsticksInRow - 1; col >= 0; col--) {
                // Columns run right to left, and the rightmost column gets the lowest number, so
                // filling starts on the right. With 4 per row, col 3 is drumstick 0.
                int drumstickNum = row * maxPerRow + (drumsticksInRow - 1 - col);
                int xPos = col * spacing;
                int yPos = row * 10; // 10 pixels per row
                
                // Calculate animation offsets
                float offsetX = 0;
                float offsetY = 0;
                float alpha = 1.0f;
                
                // Blink applies only when both flags are on. It uses the same world time for every
                // drumstick, so the whole bar fades together.
                if (config.enableAnimations) {
                    if (config.enableDamageHeartBlink) {
                        alpha *= animManager.getDamageHeartBlink(worldTime);
                    }
                }
                
                // Render position
                graphics.method_51448().method_22903();
                graphics.method_51448().method_46416(xPos + offsetX, yPos + offsetY, 0);
                
                // Render drumstick
                renderDrumstickSprite(graphics, FOOD_EMPTY, 0, 0, alpha);
                
                if (drumstickNum < filledDrumsticks) {
                    boolean isHalf = (drumstickNum == filledDrumsticks - 1 && hasHalfDrumstick);
                    
                    class_2960 sprite = isHalf ? FOOD_HALF : FOOD_FULL;
                    renderDrumstickSprite(graphics, sprite, 0, 0, alpha);
                }
                
                graphics.method_51448().method_22909();
            }
        }
        
        graphics.method_51448().method_22909();
    }
    
    /**
     * Render a single drumstick sprite with alpha
     */
    private static void renderDrumstickSprite(class_332 graphics, class_2960 sprite, int x, int y, float alpha) {
        if (alpha < 1.0f) {
            // Apply alpha blending for blink effect
            RenderSystem.enableBlend();
            // Sprite draws are batched: flush the earlier ones opaque, and this one while the alpha is set.
            graphics.method_51452();
            RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, alpha);
            graphics.method_52706(class_1921::method_62277, sprite, x, y, 9, 9);
            graphics.method_51452();
            // Reset the shader colour so later HUD drawing is not left translucent.
            RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
            RenderSystem.defaultBlendFunc();
        } else {
            graphics.method_52706(class_1921::method_62277, sprite, x, y, 9, 9);
        }
    }
}
