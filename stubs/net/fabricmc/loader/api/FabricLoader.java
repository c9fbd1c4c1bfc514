package net.fabricmc.loader.api;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Stand-in for Fabric Loader's API: the stand-in host creates it with the game dir.
 */
public class FabricLoader {
	private static FabricLoader instance;
	private final Path gameDir;

	public FabricLoader(Path gameDir) {
		this.gameDir = gameDir;
		instance = this;
	}

	public static FabricLoader getInstance() {
		return instance;
	}

	/**
	 * The game dir's config folder, created when missing.
	 */
	public Path getConfigDir() {
		Path dir = gameDir.resolve("config");
		try {
			return Files.createDirectories(dir);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
