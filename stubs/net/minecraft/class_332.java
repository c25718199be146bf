// Stand-in for the game's GUI renderer: prints what it draws.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import javax.imageio.ImageIO;

public class class_332 {
	private final int width;
	private final int height;

	public class_332(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int method_51421() {
		return width;
	}

	public int method_51443() {
		return height;
	}

	/**
	 * Prints instead of drawing; a missing PNG prints "png missing", where the game draws its
	 * missing-texture sprite.
	 */
	public void method_52706(class_2960 sprite, int x, int y, int width, int height) {
		String png = "missing";
		try (InputStream in = getClass().getResourceAsStream("/assets/" + sprite.namespace + "/textures/gui/sprites/" + sprite.path + ".png")) {
			if (in != null) {
				var image = ImageIO.read(in);
				png = image.getWidth() + "x" + image.getHeight();
			}
		} catch (IOException exception) {
			throw new UncheckedIOException(exception);
		}
		System.out.println("sprite " + sprite + " at " + x + "," + y + " " + width + "x" + height + ", " + RenderSystem.blendState() + ", png " + png);
	}
}
