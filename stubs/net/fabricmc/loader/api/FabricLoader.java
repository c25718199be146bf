// Stand-in for Fabric Loader's API.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public final class FabricLoader {
	public static Path gameDir = Path.of("");

	/**
	 * Fabric Loader returns a singleton.
	 */
	public static FabricLoader getInstance() {
		return new FabricLoader();
	}

	public Path getConfigDir() {
		return gameDir.resolve("config");
	}
}
