/*
 * Boots a host in a fresh directory for each test, capturing standard error to check that both
 * entrypoints logged their startup message and that the defaults were written to the settings
 * file.
 */
package com.syritor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.syritor.config.ModConfig;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Launcher;

class StartTest {
	@TempDir
	Path gameDir;

	@Test
	void bootRunsBothEntrypointsAndWritesTheDefaults() throws Exception {
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		PrintStream err = System.err;
		System.setErr(new PrintStream(log, true, StandardCharsets.UTF_8));
		try {
			new Launcher(gameDir);
		} finally {
			// Restored in a finally block so a failing boot doesn't leave System.err captured.
			System.setErr(err);
		}
		String lines = log.toString(StandardCharsets.UTF_8);
		assertTrue(lines.contains("PvP Indicator yüklendi!"), lines);
		assertTrue(lines.contains("PvP Indicator client yüklendi!"), lines);
		// Compares parsed JSON trees, so key order and spacing don't matter.
		assertEquals(JsonParser.parseString(new Gson().toJson(new ModConfig())), TestHost.configFile(gameDir));
	}
}
