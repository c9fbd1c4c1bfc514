package com.syritor;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_332.Draw;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import standin.Launcher;

/**
 * Reads what the stand-in host drew, and clicks buttons by their message.
 */
final class TestHost {
	private TestHost() {}

	/**
	 * Boots the stand-in host in gameDir, with that settings file when it is not null.
	 */
	static Launcher boot(Path gameDir, String settings) throws Exception {
		if (settings != null) {
			Files.createDirectories(gameDir.resolve("config"));
			Files.writeString(gameDir.resolve("config/pvp-indicator.json"), settings);
		}
		return new Launcher(gameDir);
	}

	/**
	 * The sprites of the last frame with that path, in drawing order.
	 */
	static List<Draw> sprites(Launcher host, String path) {
		return host.frame().stream().filter(d -> d.kind().equals("sprite") && d.name().equals("minecraft:" + path)).toList();
	}

	/**
	 * Renders a frame and returns the first button whose message starts with prefix.
	 */
	static Draw button(Launcher host, String prefix) {
		host.run("render");
		return host.frame().stream().filter(d -> d.kind().equals("button") && d.name().startsWith(prefix)).findFirst().orElse(null);
	}

	/**
	 * Clicks the middle of the first button whose message starts with prefix; returns what the host printed.
	 */
	static String click(Launcher host, String prefix) {
		Draw button = button(host, prefix);
		return host.run("click " + (int) (button.x() + button.width() / 2) + " " + (int) (button.y() + button.height() / 2));
	}

	static JsonObject configFile(Path gameDir) throws Exception {
		return JsonParser.parseString(Files.readString(gameDir.resolve("config/pvp-indicator.json"))).getAsJsonObject();
	}
}
