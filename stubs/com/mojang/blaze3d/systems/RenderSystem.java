// Stand-in for the game's render system: keeps the blend state that its callers set.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager;

public final class RenderSystem {
	private static final String DEFAULT_BLEND_FUNC = "SRC_ALPHA, ONE_MINUS_SRC_ALPHA, ONE, ZERO";
	/**
	 * Only recorded as a string here; Minecraft's RenderSystem passes these calls on to OpenGL.
	 */
	private static boolean blend;
	private static String blendFunc = DEFAULT_BLEND_FUNC;

	public static void enableBlend() {
		blend = true;
	}

	public static void disableBlend() {
		blend = false;
	}

	public static void blendFuncSeparate(GlStateManager.class_4535 srcColor, GlStateManager.class_4534 dstColor, GlStateManager.class_4535 srcAlpha, GlStateManager.class_4534 dstAlpha) {
		blendFunc = srcColor + ", " + dstColor + ", " + srcAlpha + ", " + dstAlpha;
	}

	public static void defaultBlendFunc() {
		blendFunc = DEFAULT_BLEND_FUNC;
	}

	public static String blendState() {
		return "blend " + (blend ? "on " : "off ") + blendFunc;
	}
}
