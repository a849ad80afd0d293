/*
 * Wraps the game and blaze3d calls that the layer code makes: finding the main render target,
 * making layer targets with depth, clearing, and copying colour. Each encoder call goes through a
 * command encoder fetched from the device at that moment.
 */
package starship.layercast.compat;

import com.mojang.blaze3d.systems.CommandEncoder;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.textures.GpuTexture;

import net.minecraft.class_276;
import net.minecraft.class_310;
import net.minecraft.class_6367;

/** The render calls LayerCast makes on the game. */
public final class RenderCompat {
	public static class_276 mainRenderTarget() {
		return class_310.method_1551().method_1522();
	}

	public static class_6367 createLayerTarget(String name, int width, int height) {
		return new class_6367(name, width, height, true);
	}

	public static void clearTransparent(class_6367 target) {
		// Colour 0 zeroes every channel, alpha included, so a cleared layer is fully transparent.
		encoder().clearColorAndDepthTextures(target.method_30277(), 0, target.method_30278(), 1.0);
	}

	public static void clearDepth(class_276 target) {
		encoder().clearDepthTexture(target.method_30278(), 1.0);
	}

	public static void copyColor(GpuTexture source, class_276 target) {
		// The copy covers field_1482 by field_1481 of the target from the origin of both textures,
		// so the source needs to be at least that large.
		encoder().copyTextureToTexture(source, target.method_30277(), 0, 0, 0, 0, 0, target.field_1482, target.field_1481);
	}

	private static CommandEncoder encoder() {
		return RenderSystem.getDevice().createCommandEncoder();
	}
}
