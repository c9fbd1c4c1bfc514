/*
 * Registers one key binding and polls it at the end of every client tick. Each time method_1436
 * reports true, a new PositionEditorScreen is built with field_1755 as its parent and passed to
 * method_1507.
 */
package com.syritor.event;

import com.syritor.hud.PositionEditorScreen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class KeybindHandler {

    private static class_304 positionEditorKey;

    public static void register() {
        // F6 tuşu için keybind kaydet
        positionEditorKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.syritor.position_editor",
                295, // F6 tuşu
                "category.syritor"
        ));

        // Her tick'te keybind kontrolü
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // positionEditorKey is assigned before this handler is registered, so it is set
            // whenever the handler runs.
            if (positionEditorKey.method_1436()) {
                class_310 mc = class_310.method_1551();
                mc.method_1507(new PositionEditorScreen(mc.field_1755));
            }
        });
    }
}
