/*
 * Launches the client in-process with a temporary game directory and scripted target words,
 * captures all printed output, and checks the mod's start log, the config file it writes or reads,
 * and which crosshair sprite and blend state each frame draws. start() swaps the global System.out
 * and System.err, so tests running in parallel would mix their output.
 */
package com.nordetec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.fabricmc.loader.launch.ClientLauncher;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class NordetecTest {
	/**
	 * Expected blendState() texts: inverted colours for a type whose blend flag is on, and
	 * blending off with the default function.
	 */
	private static final String INVERT = "blend on ONE_MINUS_DST_COLOR, ONE_MINUS_SRC_COLOR, ONE, ZERO";
	private static final String DEFAULT = "blend off SRC_ALPHA, ONE_MINUS_SRC_ALPHA, ONE, ZERO";

	@TempDir
	Path gameDir;

	/**
	 * Error output goes to the same buffer so WARN lines are returned too; the finally restores
	 * both streams even if the launch throws.
	 */
	private String start(String... words) throws Exception {
		PrintStream out = System.out;
		PrintStream err = System.err;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		System.setErr(System.out);
		try {
			ClientLauncher.main(Stream.concat(Stream.of("--gameDir", gameDir.toString()), Stream.of(words)).toArray(String[]::new));
		} finally {
			System.setOut(out);
			System.setErr(err);
		}
		return buffer.toString();
	}

	private static String sprite(String name, String blend) {
		// 206,112 is a 15x15 sprite centred on the 427x240 frame that class_310 builds: (427-15)/2
		// = 206, and (240-15)/2 = 112 in integer division.
		return "sprite nordetec:crosshair/" + name + " at 206,112 15x15, " + blend + ", png 15x15";
	}

	private static String sprites(String out) {
		return out.lines().filter(line -> line.startsWith("sprite ")).collect(Collectors.joining("\n"));
	}

	@Test
	void modStartLogsHello() throws Exception {
		assertTrue(start().contains("INFO nordetec - Hello Fabric world!"));
	}

	@Test
	void firstClientStartWritesDefaultConfig() throws Exception {
		start();
		String config = Files.readString(gameDir.resolve("config/nordetec-client.properties"));
		assertTrue(config.startsWith("# nordetec client config\n# texture format: namespace:path\n"
			+ "# example: nordetec:crosshair/sky\n# blend flags are separate for each crosshair type\n"));
		for (String type : new String[] {"sky", "entity", "block", "interactive"}) {
			assertTrue(config.contains("\n" + type + "_texture=nordetec\\:crosshair/" + type + "\n"), type);
			assertTrue(config.contains("\n" + type + "_blend_enabled=" + !type.equals("entity") + "\n"), type);
		}
	}

	@Test
	void laterClientStartReadsEditedConfig() throws Exception {
		Path config = Files.createDirectories(gameDir.resolve("config")).resolve("nordetec-client.properties");
		String edited = "sky_texture=stone\nentity_texture=Bad Id\nblock_texture= \nsky_blend_enabled=yes\nentity_blend_enabled=TRUE\n";
		Files.writeString(config, edited);
		String out = start("sky", "entity", "stone", "door");
		assertTrue(out.contains("WARN nordetec - Invalid config value for entity_texture: Bad Id"));
		assertFalse(out.contains("block_texture"));
		// yes is not true, so the stone sprite draws unblended; the invalid entity id warns and
		// keeps its default texture, while TRUE still enables blending; the blank block id falls
		// back silently.
		assertEquals("sprite minecraft:stone at 206,112 15x15, " + DEFAULT + ", png missing\n" + sprite("entity", INVERT) + "\n"
			+ sprite("block", INVERT) + "\n" + sprite("interactive", INVERT), sprites(out));
		// Reading leaves the edited file untouched.
		assertEquals(edited, Files.readString(config));
	}

	@Test
	void unreadableConfigWarnsAndGivesDefaults() throws Exception {
		// A directory at the file's path makes reading fail, so entity falls back to its default
		// of blending off.
		Files.createDirectories(gameDir.resolve("config/nordetec-client.properties"));
		String out = start("entity");
		assertTrue(out.contains("WARN nordetec - Failed to read config"));
		assertEquals(sprite("entity", DEFAULT), sprites(out));
	}

	@Test
	void firstPersonDrawsTheSpriteForEachTarget() throws Exception {
		// sky (no hit) and miss share the sky sprite; door and crafting_table both count as
		// interactive.
		String out = start("sky", "miss", "entity", "stone", "door", "crafting_table");
		assertFalse(out.contains("vanilla crosshair"));
		assertEquals(String.join("\n", sprite("sky", INVERT), sprite("sky", INVERT), sprite("entity", DEFAULT),
			sprite("block", INVERT), sprite("interactive", INVERT), sprite("interactive", INVERT)), sprites(out));
	}

	@Test
	void blendIsRestoredAfterEachFrame() throws Exception {
		String out = start("sky", "entity");
		assertTrue(out.contains(sprite("sky", INVERT) + "\nafter sky: " + DEFAULT + "\n" + sprite("entity", DEFAULT) + "\nafter entity: " + DEFAULT));
	}

	@Test
	void thirdPersonAndRefusedSpectatorKeepVanillaCrosshair() throws Exception {
		// The second launch reuses the JVM's Mixin transformer; third person and the refused
		// spectator sky frame each print vanilla crosshair once, leaving one sprite.
		String out = start("third-person", "entity") + start("spectator", "sky", "entity");
		assertEquals(2, out.split("vanilla crosshair").length - 1);
		assertEquals(sprite("entity", DEFAULT), sprites(out));
	}
}
