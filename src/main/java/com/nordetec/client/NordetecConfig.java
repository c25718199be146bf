/*
 * Loads the client crosshair settings from a properties file in the Fabric config directory into
 * static fields, which the renderer reads through getters. load starts from a Properties filled
 * with the built-in defaults. It then overlays whatever the existing file holds, or writes the
 * defaults out when there is no file, and finally parses each key back into the fields. Each of
 * the four target kinds has its own texture id and blend flag. Getters called before load runs
 * return the same defaults.
 */
package com.nordetec.client;

import com.nordetec.Nordetec;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_151;
import net.minecraft.class_2960;

@Environment(EnvType.CLIENT)
public final class NordetecConfig {
	/**
	 * These keys are both written to and read from the file, so renaming one makes existing files
	 * fall back to the default for that setting.
	 */
	private static final String SKY_KEY = "sky_texture";
	private static final String ENTITY_KEY = "entity_texture";
	private static final String BLOCK_KEY = "block_texture";
	private static final String INTERACTIVE_KEY = "interactive_texture";
	private static final String SKY_BLEND_KEY = "sky_blend_enabled";
	private static final String ENTITY_BLEND_KEY = "entity_blend_enabled";
	private static final String BLOCK_BLEND_KEY = "block_blend_enabled";
	private static final String INTERACTIVE_BLEND_KEY = "interactive_blend_enabled";

	/**
	 * Defaults in the mod's own namespace, built by id; they seed both the static fields below and
	 * createDefaults.
	 */
	private static final class_2960 DEFAULT_SKY = id("crosshair/sky");
	private static final class_2960 DEFAULT_ENTITY = id("crosshair/entity");
	private static final class_2960 DEFAULT_BLOCK = id("crosshair/block");
	private static final class_2960 DEFAULT_INTERACTIVE = id("crosshair/interactive");

	private static class_2960 skyTexture = DEFAULT_SKY;
	private static class_2960 entityTexture = DEFAULT_ENTITY;
	private static class_2960 blockTexture = DEFAULT_BLOCK;
	private static class_2960 interactiveTexture = DEFAULT_INTERACTIVE;
	/**
	 * These initial values match the fallbacks used in load and createDefaults: only entity
	 * blending starts off.
	 */
	private static boolean skyBlendEnabled = true;
	private static boolean entityBlendEnabled = false;
	private static boolean blockBlendEnabled = true;
	private static boolean interactiveBlendEnabled = true;

	private NordetecConfig() {
	}

	public static void load() {
		// The file name is the mod id plus a suffix, giving nordetec-client.properties.
		Path configPath = FabricLoader.getInstance().getConfigDir().resolve(Nordetec.MOD_ID + "-client.properties");
		// Starting from the defaults means keys missing from an existing file keep their default
		// values, since properties.load only adds or replaces entries.
		Properties properties = createDefaults();

		try {
			// Creates the config directory if it is absent, so that the first-run write can
			// succeed.
			Files.createDirectories(configPath.getParent());

			if (Files.exists(configPath)) {
				try (Reader reader = Files.newBufferedReader(configPath)) {
					properties.load(reader);
				}
			} else {
				// First run: the defaults are written so the user has a file to edit, and nothing
				// is read back.
				writeConfig(configPath, properties);
			}
		} catch (IOException exception) {
			// The method does not throw on I/O failure; parsing below still runs on whatever
			// properties holds, which starts as the defaults.
			Nordetec.LOGGER.warn("Failed to read config {}, using defaults", configPath, exception);
		}

		// Each texture key falls back on its own, so one blank or invalid entry does not affect
		// the others.
		skyTexture = parseTexture(properties.getProperty(SKY_KEY), DEFAULT_SKY, SKY_KEY);
		entityTexture = parseTexture(properties.getProperty(ENTITY_KEY), DEFAULT_ENTITY, ENTITY_KEY);
		blockTexture = parseTexture(properties.getProperty(BLOCK_KEY), DEFAULT_BLOCK, BLOCK_KEY);
		interactiveTexture = parseTexture(properties.getProperty(INTERACTIVE_KEY), DEFAULT_INTERACTIVE, INTERACTIVE_KEY);
		skyBlendEnabled = parseBoolean(properties, SKY_BLEND_KEY, true);
		entityBlendEnabled = parseBoolean(properties, ENTITY_BLEND_KEY, false);
		blockBlendEnabled = parseBoolean(properties, BLOCK_BLEND_KEY, true);
		interactiveBlendEnabled = parseBoolean(properties, INTERACTIVE_BLEND_KEY, true);
	}

	public static class_2960 skyTexture() {
		return skyTexture;
	}

	public static class_2960 entityTexture() {
		return entityTexture;
	}

	public static class_2960 blockTexture() {
		return blockTexture;
	}

	public static class_2960 interactiveTexture() {
		return interactiveTexture;
	}

	public static boolean skyBlendEnabled() {
		return skyBlendEnabled;
	}

	public static boolean entityBlendEnabled() {
		return entityBlendEnabled;
	}

	public static boolean blockBlendEnabled() {
		return blockBlendEnabled;
	}

	public static boolean interactiveBlendEnabled() {
		return interactiveBlendEnabled;
	}

	/**
	 * Builds the full default set, used both as the base for reading and as the content of a newly
	 * written file.
	 */
	private static Properties createDefaults() {
		Properties properties = new Properties();
		properties.setProperty(SKY_KEY, DEFAULT_SKY.toString());
		properties.setProperty(ENTITY_KEY, DEFAULT_ENTITY.toString());
		properties.setProperty(BLOCK_KEY, DEFAULT_BLOCK.toString());
		properties.setProperty(INTERACTIVE_KEY, DEFAULT_INTERACTIVE.toString());
		properties.setProperty(SKY_BLEND_KEY, Boolean.TRUE.toString());
		properties.setProperty(ENTITY_BLEND_KEY, Boolean.FALSE.toString());
		properties.setProperty(BLOCK_BLEND_KEY, Boolean.TRUE.toString());
		properties.setProperty(INTERACTIVE_BLEND_KEY, Boolean.TRUE.toString());
		return properties;
	}

	/**
	 * The hand-written # lines come first. Properties.store then adds its own timestamp comment
	 * and the escaped key=value lines. Any existing file at configPath is overwritten.
	 */
	private static void writeConfig(Path configPath, Properties properties) throws IOException {
		try (Writer writer = Files.newBufferedWriter(configPath)) {
			writer.write("# nordetec client config\n");
			writer.write("# texture format: namespace:path\n");
			writer.write("# example: nordetec:crosshair/sky\n");
			writer.write("# blend flags are separate for each crosshair type\n");
			properties.store(writer, null);
		}
	}

	/**
	 * A blank or absent value falls back quietly. Text that class_2960.method_60654 rejects with
	 * class_151 is logged and also falls back.
	 */
	private static class_2960 parseTexture(String value, class_2960 fallback, String key) {
		if (value == null || value.isBlank()) {
			return fallback;
		}

		try {
			// Trimming lets a value like " nordetec:crosshair/sky " parse, but the untrimmed text
			// is what gets logged on failure.
			return class_2960.method_60654(value.trim());
		} catch (class_151 exception) {
			Nordetec.LOGGER.warn("Invalid config value for {}: {}", key, value);
			return fallback;
		}
	}

	/**
	 * Builds a texture id in the mod's namespace, e.g. crosshair/sky gives nordetec:crosshair/sky.
	 */
	private static class_2960 id(String path) {
		return class_2960.method_60655(Nordetec.MOD_ID, path);
	}

	private static boolean parseBoolean(Properties properties, String key, boolean fallback) {
		// A missing key yields the fallback through its string form. Any present value other than
		// true, ignoring case, gives false, so a typo such as yes turns blending off rather than
		// restoring the default.
		return Boolean.parseBoolean(properties.getProperty(key, Boolean.toString(fallback)));
	}
}
