package net.minecraft;

/**
 * Stand-in for the game's resource identifier (namespace and path).
 */
public final class class_2960 {
	private final String namespace;
	private final String path;

	private class_2960(String namespace, String path) {
		this.namespace = namespace;
		this.path = path;
	}

	/**
	 * Unlike the game, nothing here rejects invalid path characters.
	 */
	public static class_2960 method_60656(String path) {
		return new class_2960("minecraft", path);
	}

	public String method_12832() {
		return path;
	}

	@Override
	public String toString() {
		return namespace + ":" + path;
	}
}
