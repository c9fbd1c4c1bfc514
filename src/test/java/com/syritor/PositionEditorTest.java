/*
 * Tests the HUD position editor on one host booted with no settings file, so the bars start at
 * their defaults. The tests run in the given order, and the second starts with the health bar
 * where the first left it, at 40,40, with the editor open throughout. Positions are read back from
 * rendered sprites, from the saved file and from the ModConfig singleton.
 */
package com.syritor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.syritor.config.ModConfig;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_332.Draw;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import standin.Launcher;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class PositionEditorTest {
	@TempDir
	static Path gameDir;
	static Launcher host;

	@BeforeAll
	static void boot() throws Exception {
		host = TestHost.boot(gameDir, null);
	}

	@Test
	@Order(1)
	void f6OpensTheEditorWhereADragMovesTheHealthBarAndEscSaves() throws Exception {
		host.run("key F6");
		assertTrue(host.run("tick").contains("screen: HUD Position Editor"));
		// A drag by 30,30 that starts inside the default box moves the bar from 10,10 to 40,40.
		host.run("drag 20 15 50 45");
		host.run("render");
		Draw firstHeart = TestHost.sprites(host, "hud/heart/container").get(0);
		assertEquals(List.of(40f, 40f), List.of(firstHeart.x(), firstHeart.y()));

		assertTrue(host.run("key ESC").contains("screen: none"));
		JsonObject file = TestHost.configFile(gameDir);
		assertEquals(List.of(40, 40), List.of(file.get("healthHudX").getAsInt(), file.get("healthHudY").getAsInt()));
	}

	@Test
	@Order(2)
	void dragsSnapWithShiftStayOnScreenAndPreferTheHealthBar() {
		ModConfig config = ModConfig.getInstance();
		host.run("key F6");
		host.run("tick");

		host.run("shift on");
		// Without snapping this would be 40 + 17, 40 + 13 = 57,53; with shift held it lands on
		// 50,50.
		host.run("drag 45 45 62 58");
		host.run("shift off");
		assertEquals(List.of(50, 50), List.of(config.healthHudX, config.healthHudY));

		host.run("drag 55 55 1000 1000");
		// Clamped so that x stays 100 short of the 427 scaled width and y stays 30 short of the
		// 240 height.
		assertEquals(List.of(427 - 100, 240 - 30), List.of(config.healthHudX, config.healthHudY));

		// Health at 10,20 overlaps hunger at 10,22: a press where both boxes lie takes health.
		host.run("drag 330 215 13 25");
		host.run("drag 50 30 60 40");
		assertEquals(List.of(20, 30, 10, 22), List.of(config.healthHudX, config.healthHudY, config.hungerHudX, config.hungerHudY));

		// A press at 400,200 lies in neither box, so nothing moves.
		host.run("drag 400 200 300 100");
		assertEquals(List.of(20, 30, 10, 22), List.of(config.healthHudX, config.healthHudY, config.hungerHudX, config.hungerHudY));
	}
}
