/*
 * Settings screen that edits the shared ModConfig object in place. Two toggles set showHealthBar
 * and showHungerBar. Click-to-cycle buttons step the health and hunger scale and spacing, and each
 * rewrites its own label. Nothing reaches disk until method_25419 runs; the Done button calls it,
 * and it saves before handing control back to the parent.
 */
package com.syritor.config;

import com.syritor.hud.PositionEditorScreen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5676;

/**
 * Basit ve yönetilebilir config ekranı
 */
@Environment(EnvType.CLIENT)
public class ConfigScreen extends class_437 {

    private final class_437 parent;
    /**
     * This is captured once, at construction. ModConfig.load() replaces the static instance rather
     * than updating it, so this screen edits whatever object was current when it was built.
     */
    private final ModConfig config;

    public static class_437 create(class_437 parent) {
        return new ConfigScreen(parent);
    }

    protected ConfigScreen(class_437 parent) {
        super(class_2561.method_43470("PvP Indicator Settings"));
        this.parent = parent;
        this.config = ModConfig.getInstance();
    }

    @Override
    protected void method_25426() {
        // Every button is 200 wide and centred by taking half its width off the screen midpoint.
        // Rows step 22 down from y 30, with 5 extra before each header and 10 before the position
        // button. That gives 30, 52, 79, 101, 123, 150, 172, 194 and 226.
        int buttonWidth = 200;
        int buttonHeight = 20;
        int x = this.field_22789 / 2 - buttonWidth / 2;
        int y = 30;
        int spacing = 22;

        // Show Health Bar
        method_37063(class_5676.method_32607(class_2561.method_43470("SHOW"), class_2561.method_43470("HIDE"))
                .method_32619(config.showHealthBar)
                .method_32617(
                        x, y,
                        buttonWidth, buttonHeight,
                        class_2561.method_43470("Show Health Bar"),
                        (button, value) -> config.showHealthBar = value
                )
        );

        y += spacing;

        // Show Hunger Bar
        method_37063(class_5676.method_32607(class_2561.method_43470("SHOW"), class_2561.method_43470("HIDE"))
                .method_32619(config.showHungerBar)
                .method_32617(
                        x, y,
                        buttonWidth, buttonHeight,
                        class_2561.method_43470("Show Hunger Bar"),
                        (button, value) -> config.showHungerBar = value
                )
        );

        y += spacing + 5;

        // Health Settings başlık
        class_4185 healthHeader = class_4185.method_46430(class_2561.method_43470("§cHEALTH BAR"), button -> {
        })
                .method_46434(x, y, buttonWidth, buttonHeight)
                .method_46431();
        // The header has a click handler that does nothing and field_22763 cleared, so it serves
        // as a section label. The §c prefix is a formatting colour code.
        healthHeader.field_22763 = false;
        method_37063(healthHeader);

        y += spacing;

        // Health Scale
        method_37063(class_4185.method_46430(
                class_2561.method_43470(String.format("Scale: %.1fx", config.healthScale)),
                button -> {
                    // Each click adds 0.1 and wraps to 0.5 once the value passes 3.0. From the
                    // default 1.0 it climbs 1.1, 1.2 and onward, then restarts at 0.5.
                    config.healthScale += 0.1f;
                    if (config.healthScale > 3.0f) config.healthScale = 0.5f;
                    // The label is rebuilt here because the text given at creation was formatted
                    // once, from the value at init time.
                    button.method_25355(class_2561.method_43470(String.format("Scale: %.1fx", config.healthScale)));
                }
        ).method_46434(x, y, buttonWidth, buttonHeight).method_46431());

        y += spacing;

        // Health Spacing
        method_37063(class_4185.method_46430(
                class_2561.method_43470(String.format("Spacing: %dpx", config.healthSpacing)),
                button -> {
                    // The value steps by 2 and wraps to 0 after passing 20. From the default 8 it
                    // goes 10 through 20, then 0. An odd loaded value such as 19 jumps to 0, since
                    // 21 passes 20.
                    config.healthSpacing += 2;
                    if (config.healthSpacing > 20) config.healthSpacing = 0;
                    button.method_25355(class_2561.method_43470(String.format("Spacing: %dpx", config.healthSpacing)));
                }
        ).method_46434(x, y, buttonWidth, buttonHeight).method_46431());

        y += spacing + 5;

        // Hunger Settings başlık
        class_4185 hungerHeader = class_4185.method_46430(class_2561.method_43470("§6HUNGER BAR"), button -> {
        })
                .method_46434(x, y, buttonWidth, buttonHeight)
                .method_46431();
        hungerHeader.field_22763 = false;
        method_37063(hungerHeader);

        y += spacing;

        // Hunger Scale
        method_37063(class_4185.method_46430(
                class_2561.method_43470(String.format("Scale: %.1fx", config.hungerScale)),
                button -> {
                    config.hungerScale += 0.1f;
                    if (config.hungerScale > 3.0f) config.hungerScale = 0.5f;
                    button.method_25355(class_2561.method_43470(String.format("Scale: %.1fx", config.hungerScale)));
                }
        ).method_46434(x, y, buttonWidth, buttonHeight).method_46431());

        y += spacing;

        // Hunger Spacing
        method_37063(class_4185.method_46430(
                class_2561.method_43470(String.format("Spacing: %dpx", config.hungerSpacing)),
                button -> {
                    config.hungerSpacing += 2;
                    if (config.hungerSpacing > 20) config.hungerSpacing = 0;
                    button.method_25355(class_2561.method_43470(String.format("Spacing: %dpx", config.hungerSpacing)));
                }
        ).method_46434(x, y, buttonWidth, buttonHeight).method_46431());

        y += spacing + 10;

        // Edit Position Button
        method_37063(class_4185.method_46430(
                class_2561.method_43470("Edit Position (F6)"),
                button -> {
                    // The editor gets this screen as its constructor argument. The settings are
                    // not saved before switching.
                    class_310 mc = class_310.method_1551();
                    mc.method_1507(new PositionEditorScreen(this));
                }
        ).method_46434(x, y, buttonWidth, buttonHeight).method_46431());

        // Done butonu
        int bottomY = this.field_22790 - 30;
        // This button is anchored 30 above field_22790 instead of continuing the y chain, so its
        // place depends on screen height.
        method_37063(class_4185.method_46430(
                class_2561.method_43470("Done"),
                button -> method_25419()
        ).method_46434(x, bottomY, buttonWidth, buttonHeight).method_46431());
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        graphics.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 15, 0xFFFFFF);
        super.method_25394(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public void method_25419() {
        // This is the only place the screen saves. It writes every change the buttons made to the
        // shared instance.
        ModConfig.save();
        if (this.field_22787 != null) {
            this.field_22787.method_1507(parent);
        }
    }
}
