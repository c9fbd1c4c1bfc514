/*
 * Boots the host with a settings file that sets only three keys. The tests check that those keys
 * apply while the rest keep their defaults, that custom colours tint each kind of heart, and that
 * reloading a broken file changes nothing. All tests share one host and the ModConfig singleton.
 */
package com.syritor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.systems.RenderSystem;
import com.syritor.config.ModConfig;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_332.Draw;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Launcher;

class SettingsFileTest {
	@TempDir
	static Path gameDir;
	static Launcher host;

	@BeforeAll
	static void boot() throws Exception {
		host = TestHost.boot(gameDir, "{\"healthHudX\": 50, \"showHungerBar\": false, \"useCustomColors\": true}");
	}

	@Test
	void partialFileIsReadAndTheRestKeepTheirDefaults() {
		host.run("render");
		List<Draw> containers = TestHost.sprites(host, "hud/heart/container");
		assertEquals(10, containers.size());
		// X comes from the file and y is the default 10; the 8 px step from 50 puts the second
		// heart at 58.
		assertEquals(List.of(50f, 10f), List.of(containers.get(0).x(), containers.get(0).y()));
		assertEquals(58f, containers.get(1).x());
		assertTrue(host.frame().stream().noneMatch(d -> d.name().contains("food")));
	}

	@Test
	void customColoursTintEachKindOfHeartThenDrawingGoesBackToWhite() {
		host.run("health 13");
		host.run("absorption 2");
		host.run("render");
		// Sprites take the shader colour in force when they are flushed, so each kind must be
		// flushed while its own colour is set.
		assertTrue(TestHost.sprites(host, "hud/heart/container").stream().allMatch(d -> d.color() == 0x88FFFFFF));
		assertTrue(TestHost.sprites(host, "hud/heart/full").stream().allMatch(d -> d.color() == 0xFFFF0000));
		assertEquals(0xFFFF0000, TestHost.sprites(host, "hud/heart/half").get(0).color());
		assertEquals(0xFFFFFF00, TestHost.sprites(host, "hud/heart/absorbing_full").get(0).color());
		assertEquals(0xFFFFFFFF, RenderSystem.shaderColor());
	}

	@Test
	void malformedFileKeepsTheSettingsInForce() throws Exception {
		Files.writeString(gameDir.resolve("config/pvp-indicator.json"), "{\"healthHudX\": 70,");
		ModConfig.load();
		// The truncated JSON fails to parse, and the 50 set at boot stays.
		assertEquals(50, ModConfig.getInstance().healthHudX);
	}
}
