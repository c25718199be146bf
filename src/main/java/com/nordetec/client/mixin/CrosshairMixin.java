/*
 * Replaces the crosshair drawing of class_329 by injecting at the head of method_1736. When both
 * checks pass, CustomCrosshairRenderer draws the crosshair and the original method is cancelled.
 * When either check returns early, the original method runs unchanged.
 */
package com.nordetec.client.mixin;

import com.nordetec.client.render.CustomCrosshairRenderer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1934;
import net.minecraft.class_239;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_329.class)
public abstract class CrosshairMixin {
	/**
	 * Shadowed class_310 instance of the target; both checks and the renderer read from it.
	 */
	@Shadow
	@Final
	private class_310 field_2035;

	@Shadow
	protected abstract boolean method_17534(class_239 hitResult);

	@Inject(method = "method_1736", at = @At("HEAD"), cancellable = true)
	private void nordetec$renderCustomCrosshair(class_332 guiGraphics, class_9779 deltaTracker, CallbackInfo ci) {
		// Returning without cancelling leaves the decision about what to draw to the original
		// method.
		if (!this.field_2035.field_1690.method_31044().method_31034()) {
			return;
		}

		// Spectators only get a crosshair when the vanilla check allows it
		if (this.field_2035.field_1761 != null
				&& this.field_2035.field_1761.method_2920() == class_1934.field_9219
				&& !this.method_17534(this.field_2035.field_1765)) {
			return;
		}

		CustomCrosshairRenderer.render(guiGraphics, this.field_2035);
		// Cancelling only after rendering stops the original crosshair from also being drawn over
		// the custom one.
		ci.cancel();
	}
}
