/*
 * Entry point that runs at startup and only logs a greeting through the shared pvp-indicator
 * logger.
 */
package com.syritor;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SyriTor implements ModInitializer {
	public static final String MOD_ID = "pvp-indicator";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("PvP Indicator yüklendi! PvP'de şansınız bol olsun!");
	}
}
