/*
 * Client startup loads the saved config first, so later readers of ModConfig.getInstance() see the
 * file's values. It then registers the editor key and hooks HealthTracker.tick into the end of
 * every client tick.
 */
package com.syritor;

import com.syritor.config.ModConfig;
import com.syritor.event.KeybindHandler;
import com.syritor.hud.HealthTracker;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

@Environment(EnvType.CLIENT)
public class SyriTorClient implements ClientModInitializer {

	@Override
	public void onInitializeClient() {
		// Config'i yükle
		ModConfig.load();
		
		// Keybind'ları kaydet
		KeybindHandler.register();
		
		// Her tick'te health tracker'ı güncelle
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			// HealthTracker.tick only samples health while field_1724 is non-null, and it repeats
			// this check itself.
			if (client.field_1724 != null) {
				HealthTracker.getInstance().tick();
			}
		});
		
		SyriTor.LOGGER.info("PvP Indicator client yüklendi!");
	}
}
