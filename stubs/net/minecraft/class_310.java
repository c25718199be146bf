// Stand-in for the game's client; main renders one HUD frame for each word naming what the player looks at.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

public class class_310 {
	public final class_315 field_1690 = new class_315();
	public final class_636 field_1761 = new class_636();
	public final class_638 field_1687 = new class_638();
	public class_239 field_1765;

	/**
	 * Unlike the game's main, takes words naming targets and renders one HUD frame each, with no
	 * window, world or game loop.
	 */
	public static void main(String[] words) {
		class_310 client = new class_310();
		class_329 hud = new class_329(client);
		for (String word : words) {
			switch (word) {
				case "third-person" -> client.field_1690.perspective = class_5498.THIRD_PERSON_BACK;
				case "spectator" -> client.field_1761.gameMode = class_1934.field_9219;
				default -> {
					client.field_1765 = client.target(word);
					hud.method_1736(new class_332(427, 240), new class_9779());
					System.out.println("after " + word + ": " + RenderSystem.blendState());
				}
			}
		}
	}

	private class_239 target(String word) {
		return switch (word) {
			case "sky" -> null;
			case "miss" -> new class_239(class_239.Type.field_1333);
			case "entity" -> new class_239(class_239.Type.field_1331);
			case "stone" -> lookAt(new class_2680(new class_2248(), null));
			case "door" -> lookAt(new class_2680(new class_2323(), null));
			case "crafting_table" -> lookAt(new class_2680(new class_2248(), "crafting"));
			default -> throw new IllegalArgumentException("Unknown target: " + word);
		};
	}

	private class_239 lookAt(class_2680 state) {
		class_2338 pos = new class_2338(0, 64, 0);
		field_1687.blocks.put(pos, state);
		return new class_3965(pos);
	}
}
