/*
 * Exercises the settings screen opened by the "modmenu" command, in a fixed order on one host with
 * no settings file. Each click first renders to find the button by the start of its label and then
 * clicks its centre, so labels double as state checks. The tests share the host, so the first
 * test's changes carry into the later ones.
 */
package com.syritor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import standin.Launcher;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class SettingsScreenTest {
	@TempDir
	static Path gameDir;
	static Launcher host;

	@BeforeAll
	static void boot() throws Exception {
		host = TestHost.boot(gameDir, null);
	}

	@Test
	@Order(1)
	void modMenuOpensTheSettingsWhichDoneSaves() throws Exception {
		assertTrue(host.run("modmenu").contains("screen: PvP Indicator Settings"));
		TestHost.click(host, "Show Health Bar");
		host.run("render");
		assertTrue(TestHost.sprites(host, "hud/heart/container").isEmpty());
		// One click raises the scale by 0.1.
		TestHost.click(host, "Scale: 1.0x");
		assertEquals("Scale: 1.1x", TestHost.button(host, "Scale:").name());

		assertTrue(TestHost.click(host, "Done").contains("screen: none"));
		JsonObject file = TestHost.configFile(gameDir);
		assertFalse(file.get("showHealthBar").getAsBoolean());
		// The tolerance absorbs float rounding of the stepped value.
		assertEquals(1.1f, file.get("healthScale").getAsFloat(), 1e-5f);
	}

	@Test
	@Order(2)
	void scaleAndSpacingWrapAndHeadersDoNothing() {
		host.run("modmenu");
		for (String[] cycle : new String[][] {{"Scale:", "Scale: 3.0x", "Scale: 0.5x"}, {"Spacing:", "Spacing: 20px", "Spacing: 0px"}}) {
			// The loop is capped at 30 clicks, so if the top label never shows, the assert below
			// fails rather than the loop running forever.
			for (int i = 0; i < 30 && !TestHost.button(host, cycle[0]).name().equals(cycle[1]); i++) {
				TestHost.click(host, cycle[0]);
			}
			assertEquals(cycle[1], TestHost.button(host, cycle[0]).name());
			TestHost.click(host, cycle[0]);
			assertEquals(cycle[2], TestHost.button(host, cycle[0]).name());
		}

		String before = host.run("render");
		// The headers print only the click; they open no screen and change nothing in the frame.
		assertEquals("clicked 213,89\n", TestHost.click(host, "§cHEALTH BAR"));
		assertEquals("clicked 213,160\n", TestHost.click(host, "§6HUNGER BAR"));
		assertEquals(before, host.run("render"));
		host.run("key ESC");
	}

	@Test
	@Order(3)
	void editorOpenedFromTheSettingsGoesBackToThem() {
		host.run("modmenu");
		assertTrue(TestHost.click(host, "Edit Position").contains("screen: HUD Position Editor"));
		// ESC here returns to the settings screen, unlike the editor opened by F6, which closes to
		// no screen.
		assertTrue(host.run("key ESC").contains("screen: PvP Indicator Settings"));
	}
}
