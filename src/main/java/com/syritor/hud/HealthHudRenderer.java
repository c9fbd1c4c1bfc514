/*
 * Draws the player's hearts. Each slot gets a container sprite with a full, half or absorbing
 * sprite layered over it. Slots are laid out in rows of healthMaxPerRow at healthHudX/healthHudY
 * and scaled by healthScale. Normal hearts from current health come first, then absorption hearts.
 * When useCustomColors is set, each sprite is tinted with the config colour for its kind;
 * otherwise it is drawn plainly. Nothing is kept between frames.
 */
package com.syritor.hud;

import com.mojang.blaze3d.systems.RenderSystem;
import com.syritor.config.ModConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_746;

@Environment(EnvType.CLIENT)
public class HealthHudRenderer {

    private static final class_2960 CONTAINER = class_2960.method_60656("hud/heart/container");
    private static final class_2960 FULL = class_2960.method_60656("hud/heart/full");
    private static final class_2960 HALF = class_2960.method_60656("hud/heart/half");
    private static final class_2960 ABSORBING_FULL = class_2960.method_60656("hud/heart/absorbing_full");
    private static final class_2960 ABSORBING_HALF = class_2960.method_60656("hud/heart/absorbing_half");

    public static void render(class_332 graphics) {
        class_310 mc = class_310.method_1551();
        class_746 player = mc.field_1724;
        ModConfig config = ModConfig.getInstance();

        // Both showOwnHealth and showHealthBar must be true; turning off either one hides the bar.
        if (player == null || !config.showOwnHealth || !config.showHealthBar) {
            return;
        }

        if (!mc.field_1690.method_31044().method_31034()) {
            return;
        }

        float actualHealth = player.method_6032();
        // Max health and absorption are rounded up before halving. For example, max 20 and
        // absorption 5 give 10 normal and 3 absorption hearts, 13 slots in all.
        int maxHealth = class_3532.method_15386(player.method_6063());
        int absorption = class_3532.method_15386(player.method_6067());

        // Kalp sayılarını hesapla
        int normalHearts = class_3532.method_15386(maxHealth / 2.0f);
        int absorptionHearts = class_3532.method_15386(absorption / 2.0f);
        int totalHearts = normalHearts + absorptionHearts;

        // Current health is not rounded. Health 7 gives 3 full hearts and a half at index 3, 7.5
        // gives the same, 6 gives 3 full hearts and no half, and 0 gives none.
        int filledHearts = (int) (actualHealth / 2);
        boolean hasHalfHeart = (actualHealth % 2) > 0;
        boolean hasHalfAbsorption = (absorption & 1) == 1;

        // Render - sadece normal değerler, şeffaflık yok
        float scale = config.healthScale;
        int spacing = config.healthSpacing;
        int maxPerRow = config.healthMaxPerRow;

        graphics.method_51448().method_22903();
        graphics.method_51448().method_46416(config.healthHudX, config.healthHudY, 0);
        graphics.method_51448().method_22905(scale, scale, 1.0f);

        // Her satırda maxPerRow kalp
        int heartIndex = 0;
        // The row count is the ceiling of totalHearts / maxPerRow, and a row takes what is left
        // when fewer than maxPerRow remain. So 13 slots at 10 per row give rows of 10 and 3.
        // heartIndex carries on across rows, so slots are numbered row by row.
        for (int row = 0; row < class_3532.method_15386((float) totalHearts / maxPerRow); row++) {
            int heartsInRow = Math.min(maxPerRow, totalHearts - (row * maxPerRow));

            for (int col = 0; col < heartsInRow; col++) {
                final int heartNum = heartIndex++;
                // The offset is col × healthSpacing across and a fixed 10 per row down. At the
                // default spacing of 8, the tenth heart in a row sits 72 across.
                int xPos = col * spacing;
                int yPos = row * 10;

                graphics.method_51448().method_22903();
                graphics.method_51448().method_46416(xPos, yPos, 0);

                // Container (arka plan)
                renderHeartSprite(graphics, CONTAINER, 0, 0, config, 1.0f);

                if (heartNum < normalHearts) {
                    // Normal can kalpleri
                    if (heartNum < filledHearts) {
                        renderHeartSprite(graphics, FULL, 0, 0, config, 1.0f);
                    } else if (heartNum == filledHearts && hasHalfHeart) {
                        renderHeartSprite(graphics, HALF, 0, 0, config, 1.0f);
                    }
                } else {
                    // Absorption kalpleri (normal alpha kullan)
                    int absIndex = heartNum - normalHearts;
                    if (absIndex < absorptionHearts) {
                        // Only the last absorption heart can be the half sprite, and only when the
                        // rounded absorption is odd; absorption 5 makes the third one half.
                        boolean isAbsHalf = (absIndex == absorptionHearts - 1) && hasHalfAbsorption;
                        class_2960 sprite = isAbsHalf ? ABSORBING_HALF : ABSORBING_FULL;
                        renderHeartSprite(graphics, sprite, 0, 0, config, 1.0f);
                    }
                }

                graphics.method_51448().method_22909();
            }
        }

        graphics.method_51448().method_22909();
    }

    /**
     * Kalp sprite'ını belirtilen renk ve alpha ile render et
     */
    private static void renderHeartSprite(class_332 graphics, class_2960 sprite, int x, int y, ModConfig config, float alpha) {
        // Every call in render passes alpha 1.0, so the colour's own alpha byte decides opacity.
        // For example, 0x88FFFFFF for containers gives 136/255, about 0.53, with white RGB.
        if (config.useCustomColors) {
            // Özel renk yöntemi
            int color = getColorForSprite(sprite, config);
            float r = ((color >> 16) & 0xFF) / 255f;
            float g = ((color >> 8) & 0xFF) / 255f;
            float b = (color & 0xFF) / 255f;
            float a = ((color >> 24) & 0xFF) / 255f * alpha;

            // Sprite draws are batched: flush the earlier ones untinted, and this one while the colour is set.
            graphics.method_51452();
            RenderSystem.setShaderColor(r, g, b, a);
            graphics.method_52706(class_1921::method_62277, sprite, x, y, 9, 9);
            graphics.method_51452();
            RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
        } else {
            // Vanilla renk yöntemi (varsayılan)
            graphics.method_52706(class_1921::method_62277, sprite, x, y, 9, 9);
        }
    }

    private static int getColorForSprite(class_2960 sprite, ModConfig config) {
        // Matches on the string from method_12832. CONTAINER maps to heartEmptyColor, the two
        // absorbing ids map to heartAbsorbColor, and FULL and HALF fall through to heartFullColor.
        if (sprite.method_12832().contains("container")) {
            return config.heartEmptyColor;
        } else if (sprite.method_12832().contains("absorbing")) {
            return config.heartAbsorbColor;
        } else {
            return config.heartFullColor;
        }
    }
}
