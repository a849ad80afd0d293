/*
 * Drives the single layer backend through each frame. beginFrame prepares the game copy and every
 * layer's sink, then opens the game layer as the base scope. endFrame leaves that scope, renders
 * each layer at main's current size and keeps the textures. It then drops the sinks and lets the
 * backend finish and release idle targets. With no backend, both do nothing.
 */
package starship.layercast.layer;

import com.mojang.blaze3d.textures.GpuTexture;

import net.minecraft.class_276;

import org.jspecify.annotations.Nullable;

import starship.layercast.compat.RenderCompat;

/** Owns the layer backend and drives it through each frame. */
public final class LayerRenderer {
	private static @Nullable GuiLayerRenderer renderer;
	private static boolean creating;
	private static final GpuTexture[] textures = new GpuTexture[32];
	/** Every layer is due each frame. */
	private static final boolean[] due = new boolean[32];

	static {
		for (Layer layer : Layers.all()) {
			due[layer.index()] = true;
		}
	}

	public static boolean creatingRenderer() {
		return creating;
	}

	public static @Nullable GuiLayerRenderer renderer() {
		return renderer;
	}

	public static void create() {
		// creatingRenderer is true only while the constructor runs. finally clears it even if the
		// constructor throws, and in that case renderer keeps its old value.
		creating = true;
		try {
			renderer = new ImmediateLayerRenderer();
		} finally {
			creating = false;
		}
	}

	/** The layer's texture from its last recorded frame, for whoever casts it. */
	public static @Nullable GpuTexture texture(Layer layer) {
		return textures[layer.index()];
	}

	/** Every layer records the frame; the game layer is its base scope. */
	public static void beginFrame() {
		if (renderer == null) {
			return;
		}
		renderer.prepareGame(RenderCompat.mainRenderTarget());
		LayerCapture.setSinks(renderer.prepareRecording(due));
		LayerCapture.enter(Layers.GAME);
	}

	public static void endFrame() {
		if (renderer == null) {
			return;
		}
		// Leaving the base scope commits what is batched.
		LayerCapture.exit();
		class_276 main = RenderCompat.mainRenderTarget();
		for (Layer layer : Layers.all()) {
			GpuTexture texture = renderer.render(layer, main.field_1482, main.field_1481);
			// A null result keeps the layer's texture from an earlier frame, so texture may return
			// one that is several frames old.
			if (texture != null) {
				textures[layer.index()] = texture;
			}
		}
		// From here on, LayerCapture.target gives null until the next beginFrame.
		LayerCapture.setSinks(null);
		renderer.finishFrame();
		renderer.collectIdle();
	}

	public static void close() {
		if (renderer != null) {
			renderer.close();
			renderer = null;
		}
	}
}
