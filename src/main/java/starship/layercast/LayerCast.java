/*
 * Stores the platform handed to init and logs its name. capturingNameTags asks the current layer
 * backend whether the name-tag layer records this frame, and gives false while no backend exists.
 * onNameTags runs a draw inside a name-tag scope of LayerCapture.
 */
package starship.layercast;

import org.jspecify.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import starship.layercast.layer.GuiLayerRenderer;
import starship.layercast.layer.LayerCapture;
import starship.layercast.layer.LayerRenderer;
import starship.layercast.layer.Layers;

public final class LayerCast {
	public static final Logger LOGGER = LoggerFactory.getLogger("LayerCast");
	private static @Nullable Platform platform;

	public static void init(Platform platform) {
		LayerCast.platform = platform;
		LOGGER.info("LayerCast started on {}", platform.name());
	}

	public static boolean capturingNameTags() {
		GuiLayerRenderer renderer = LayerRenderer.renderer();
		return renderer != null && renderer.isRecording(Layers.NAME_TAGS);
	}

	public static void onNameTags(Runnable draw) {
		LayerCapture.enter(Layers.NAME_TAGS);
		try {
			draw.run();
		} finally {
			LayerCapture.exit();
		}
	}
}
