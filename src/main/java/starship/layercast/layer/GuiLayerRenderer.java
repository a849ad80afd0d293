/*
 * Sets the contract between a layer backend and LayerRenderer. In each frame LayerRenderer calls
 * prepareGame and prepareRecording first, then render once for each layer at the main target's
 * size, then finishFrame and collectIdle.
 */
package starship.layercast.layer;

import com.mojang.blaze3d.textures.GpuTexture;

import net.minecraft.class_276;

import org.jspecify.annotations.Nullable;

/** A backend that records the layers of a frame. */
public interface GuiLayerRenderer extends AutoCloseable {
	/** Returns the sinks of the layers due, indexed by layer index. */
	@Nullable Object[] prepareRecording(boolean[] due);

	boolean isRecording(Layer layer);

	void discard(Layer layer);

	@Nullable GpuTexture render(Layer layer, int width, int height);

	class_276 prepareGame(class_276 main);

	void finishFrame();

	void collectIdle();

	@Override
	void close();
}
