/*
 * Drives one shared game host through text commands and checks what the HUD draws and what the
 * health tracker and animation singletons report. The host is booted once per class and kept in a
 * static field, so player state carries over from test to test; the per-test reset restores
 * health, max health, absorption, food and first-person view. Each test sets a value, ticks so the
 * change is registered, and then renders or queries.
 */
package com.syritor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syritor.hud.AnimationManager;
import com.syritor.hud.HealthTracker;
import com.syritor.hud.HealthTracker.HealthChangeType;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_332.Draw;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Launcher;

/**
 * The bars and the health tracking, with an empty settings file, so at the default settings.
 */
class HudTest {
	@TempDir
	static Path gameDir;
	static Launcher host;

	@BeforeAll
	static void boot() throws Exception {
		// An empty string still writes a settings file; only null makes TestHost.boot skip writing
		// one.
		host = TestHost.boot(gameDir, "");
	}

	@BeforeEach
	void fullHealthInFirstPerson() {
		for (String command : List.of("health 20", "maxhealth 20", "absorption 0", "food 20", "perspective first")) {
			host.run(command);
		}
	}

	@Test
	void healthBarDrawsContainersHeartsAndAbsorptionInRowsOfTen() {
		host.run("health 13");
		host.run("absorption 4");
		host.run("render");
		List<Draw> containers = TestHost.sprites(host, "hud/heart/container");
		// Max health 20 gives ten containers and absorption 4 gives two more, so twelve.
		assertEquals(12, containers.size());
		for (int i = 0; i < 12; i++) {
			// Ten per row with an 8 px step and 10 px between rows: container 11 sits at 10 + 8 ×
			// 1 = 18, 10 + 10 × 1 = 20.
			assertEquals(List.of(10f + 8 * (i % 10), 10f + 10 * (i / 10), 9f), List.of(containers.get(i).x(), containers.get(i).y(), containers.get(i).width()));
		}
		// 13 health is six full hearts and one half, and the half is in slot 6 at 10 + 8 × 6 = 58.
		assertEquals(6, TestHost.sprites(host, "hud/heart/full").size());
		assertEquals(58f, TestHost.sprites(host, "hud/heart/half").get(0).x());
		// The absorption hearts come after the ten health containers, so they start the second row
		// at x 10 and 18.
		assertEquals(List.of(10f, 18f), TestHost.sprites(host, "hud/heart/absorbing_full").stream().map(Draw::x).toList());

		host.run("perspective third");
		host.run("render");
		assertTrue(host.frame().isEmpty());
	}

	@Test
	void hungerBarFillsFromTheRightAndBlinksAfterDamage() {
		host.run("food 7");
		host.run("tick");
		host.run("render");
		// The hunger row runs leftwards from 82 = 10 + 8 × 9, and food 7 gives three full icons
		// and one half, the half at 58.
		assertEquals(List.of(82f, 74f, 66f, 58f, 50f, 42f, 34f, 26f, 18f, 10f), TestHost.sprites(host, "hud/food_empty").stream().map(Draw::x).toList());
		assertEquals(List.of(82f, 74f, 66f), TestHost.sprites(host, "hud/food_full").stream().map(Draw::x).toList());
		assertEquals(58f, TestHost.sprites(host, "hud/food_half").get(0).x());

		// The blink follows a sine of the world time; tick to where it is in its lower half.
		long time = worldTime(host.run("tick"));
		// The check uses time + 1, which is the world time the tick after the damage will reach.
		while (Math.sin(0.8 * (time + 1)) > 0) {
			time = worldTime(host.run("tick"));
		}
		host.run("health 10");
		host.run("tick");
		host.run("render");
		// Alpha is the top byte of the ARGB colour, and >>> keeps it unsigned.
		assertTrue(host.frame().stream().filter(d -> d.name().contains("food")).allMatch(d -> d.color() >>> 24 < 0xFF));
	}

	@Test
	void trackerNamesEachKindOfChange() {
		HealthTracker tracker = HealthTracker.getInstance();
		host.run("tick");
		// Each expected type follows from the value the step before it left, starting from the
		// reset's 20 health as registered by the first tick.
		String[][] steps = {{"health 14", "DAMAGED"}, {"health 16", "HEALED"}, {"absorption 4", "ABSORPTION_GAINED"}, {"absorption 0", "ABSORPTION_LOST"}};
		for (String[] step : steps) {
			host.run(step[0]);
			host.run("tick");
			assertEquals(HealthChangeType.valueOf(step[1]), tracker.getLastChangeType(), step[0]);
		}
	}

	@Test
	void effectsAreNeutralOutsideTheirTimeWindows() throws Exception {
		AnimationManager animations = AnimationManager.getInstance();
		// The tick registers the reset values, and the 600 ms wait relies on every effect window
		// having closed, including the 500 ms absorption window described below.
		host.run("tick");
		Thread.sleep(600);
		assertEquals(List.of(0f, 0f, 0f, 1f, 1f, 0f), List.of(animations.getDamageShakeX(1, 0), animations.getDamageShakeY(0, 0),
				animations.getHealGlow(1, 0), animations.getAbsorptionScale(0, 75), animations.getDamageHeartBlink(6), animations.getWhiteFlash(0)));

		host.run("health 10");
		host.run("tick");
		assertTrue(animations.getDamageShakeX(1, 0) != 0 && animations.getDamageShakeY(0, 0) != 0);
		assertTrue(animations.getDamageHeartBlink(6) < 1 && animations.getWhiteFlash(0) > 0);
		assertEquals(0f, animations.getHealGlow(1, 0));
		// Going back up from 10 to 12 counts as healing.
		host.run("health 12");
		host.run("tick");
		assertTrue(animations.getHealGlow(1, 0) > 0);

		// The absorption pulse lasts 300 ms of the 500 ms in which the gain counts as recent.
		host.run("absorption 4");
		host.run("tick");
		Thread.sleep(75);
		assertTrue(animations.getAbsorptionScale(0, 0) > 1);
		// This is 75 + 275 = 350 ms after the gain, so it is past the 300 ms pulse but still
		// inside the 500 ms window.
		Thread.sleep(275);
		assertTrue(HealthTracker.getInstance().wasAbsorptionRecentlyGained());
		assertEquals(1f, animations.getAbsorptionScale(0, 0));
	}

	@Test
	void lastHeartBlinksOnlyForHeartZeroWithOneHeartLeft() {
		AnimationManager animations = AnimationManager.getInstance();
		// Only the first two arguments vary: moving off heart zero, or raising the second argument
		// to 2, stops the blink.
		assertTrue(animations.getLastHeartBlink(0, 1, 24) < 1);
		assertEquals(1f, animations.getLastHeartBlink(1, 1, 24));
		assertEquals(1f, animations.getLastHeartBlink(0, 2, 24));
	}

	private static long worldTime(String printed) {
		// Expects the trimmed tick output to be exactly "world time N"; any other text makes
		// parseLong throw.
		return Long.parseLong(printed.trim().substring("world time ".length()));
	}
}
