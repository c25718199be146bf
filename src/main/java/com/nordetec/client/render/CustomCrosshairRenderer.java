/*
 * Draws a centred 15-pixel crosshair sprite whose texture and blending depend on what the player
 * is aiming at. getTargetType sorts the current hit result into one of four kinds. A missing hit
 * counts as sky, and block hits are split into plain and interactive ones. That kind selects both
 * the texture and the blend flag from NordetecConfig. When blending is on, the blend state is
 * changed around the single sprite draw and reset to the default afterwards.
 */
package com.nordetec.client.render;

import com.nordetec.client.NordetecConfig;
import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2199;
import net.minecraft.class_2237;
import net.minecraft.class_2244;
import net.minecraft.class_2269;
import net.minecraft.class_2272;
import net.minecraft.class_2286;
import net.minecraft.class_2323;
import net.minecraft.class_2349;
import net.minecraft.class_239;
import net.minecraft.class_2401;
import net.minecraft.class_2428;
import net.minecraft.class_2462;
import net.minecraft.class_2533;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3709;
import net.minecraft.class_3965;
import net.minecraft.class_4969;

@Environment(EnvType.CLIENT)
public final class CustomCrosshairRenderer {
	/**
	 * Width and height in pixels of the drawn sprite, also used to centre it.
	 */
	private static final int TEXTURE_SIZE = 15;

	private CustomCrosshairRenderer() {
	}

	public static void render(class_332 guiGraphics, class_310 minecraft) {
		TargetType targetType = getTargetType(minecraft);
		// Centres by integer division, e.g. a 427-wide screen gives (427 - 15) / 2 = 206.
		int x = (guiGraphics.method_51421() - TEXTURE_SIZE) / 2;
		int y = (guiGraphics.method_51443() - TEXTURE_SIZE) / 2;
		class_2960 sprite = switch (targetType) {
			case SKY -> NordetecConfig.skyTexture();
			case ENTITY -> NordetecConfig.entityTexture();
			case BLOCK -> NordetecConfig.blockTexture();
			case INTERACTIVE_BLOCK -> NordetecConfig.interactiveTexture();
		};

		// Inverts the colours behind the crosshair, like the vanilla one
		if (shouldUseBlend(targetType)) {
			RenderSystem.enableBlend();
			RenderSystem.blendFuncSeparate(
				GlStateManager.class_4535.ONE_MINUS_DST_COLOR,
				GlStateManager.class_4534.ONE_MINUS_SRC_COLOR,
				GlStateManager.class_4535.ONE,
				GlStateManager.class_4534.ZERO
			);
		}

		guiGraphics.method_52706(sprite, x, y, TEXTURE_SIZE, TEXTURE_SIZE);

		// The reset runs only when blending was enabled above, so blend state is left untouched
		// when the flag is off. When it is on, the state goes back to the defaults rather than to
		// what it was before.
		if (shouldUseBlend(targetType)) {
			RenderSystem.defaultBlendFunc();
			RenderSystem.disableBlend();
		}
	}

	private static TargetType getTargetType(class_310 minecraft) {
		// A null hit result is treated as sky.
		class_239 hitResult = minecraft.field_1765;
		if (hitResult == null) {
			return TargetType.SKY;
		}

		// field_1333 hits also map to SKY, so an empty aim and a missing hit result share one
		// texture.
		return switch (hitResult.method_17783()) {
			// Only this case casts, because isInteractiveBlock needs the block position from the
			// hit.
			case field_1332 -> isInteractiveBlock(minecraft, (class_3965)hitResult)
				? TargetType.INTERACTIVE_BLOCK
				: TargetType.BLOCK;
			case field_1333 -> TargetType.SKY;
			case field_1331 -> TargetType.ENTITY;
		};
	}

	private static boolean isInteractiveBlock(class_310 minecraft, class_3965 hitResult) {
		var level = minecraft.field_1687;
		// Without a level the block cannot be looked up, so it counts as plain.
		if (level == null) {
			return false;
		}

		var blockPos = hitResult.method_17777();
		var blockState = level.method_8320(blockPos);
		var block = blockState.method_26204();
		// A non-null result from method_26196 marks the block as interactive before the class list
		// is checked.
		if (blockState.method_26196(level, blockPos) != null) {
			return true;
		}

		// Otherwise the block must be an instance of one of these classes; subclasses match too.
		return block instanceof class_2237
			|| block instanceof class_2323
			|| block instanceof class_2533
			|| block instanceof class_2349
			|| block instanceof class_2401
			|| block instanceof class_2269
			|| block instanceof class_2244
			|| block instanceof class_2428
			|| block instanceof class_3709
			|| block instanceof class_2272
			|| block instanceof class_2199
			|| block instanceof class_2462
			|| block instanceof class_2286
			|| block instanceof class_4969;
	}

	/**
	 * Called twice per render; both calls read the same static flag, so enabling and resetting the
	 * blend stay paired.
	 */
	private static boolean shouldUseBlend(TargetType targetType) {
		return switch (targetType) {
			case SKY -> NordetecConfig.skyBlendEnabled();
			case ENTITY -> NordetecConfig.entityBlendEnabled();
			case BLOCK -> NordetecConfig.blockBlendEnabled();
			case INTERACTIVE_BLOCK -> NordetecConfig.interactiveBlendEnabled();
		};
	}

	@Environment(EnvType.CLIENT)
	private enum TargetType {
		SKY,
		ENTITY,
		BLOCK,
		INTERACTIVE_BLOCK
	}
}
