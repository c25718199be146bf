// Stand-in for the game's client world: the block states at their positions.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_638 {
	final Map<class_2338, class_2680> blocks = new HashMap<>();

	public class_2680 method_8320(class_2338 pos) {
		return blocks.get(pos);
	}
}
