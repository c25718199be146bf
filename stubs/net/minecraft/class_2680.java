// Stand-in for the game's block state.
package net.minecraft;

public class class_2680 {
	private final class_2248 block;
	private final String screen;

	public class_2680(class_2248 block, String screen) {
		this.block = block;
		this.screen = screen;
	}

	public class_2248 method_26204() {
		return block;
	}

	/** The screen that using the block opens, or null when it opens none. */
	public String method_26196(class_638 world, class_2338 pos) {
		return screen;
	}
}
