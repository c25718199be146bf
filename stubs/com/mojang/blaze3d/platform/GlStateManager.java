// Stand-in for the game's GL state manager: its blend factors.
package com.mojang.blaze3d.platform;

public final class GlStateManager {
	public enum class_4535 {
		ONE,
		ONE_MINUS_DST_COLOR
	}

	public enum class_4534 {
		ZERO,
		ONE_MINUS_SRC_COLOR
	}
}
