/*
 * Keeps one layer copy of each game pipeline that differs only in its translucent blending and its
 * location. For example, minecraft:pipeline/gui becomes minecraft:pipeline/gui/layer, and the copy
 * reuses the game's vertex format and shaders.
 */
package starship.layercast.layer;

import com.mojang.blaze3d.pipeline.BlendFunction;
import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public final class LayerPipelines {
	private static final Map<RenderPipeline, RenderPipeline> FOR_LAYER = new HashMap<>();

	/** Built once per pipeline, with blending that suits a transparent target. */
	public static RenderPipeline forLayer(RenderPipeline pipeline) {
		return FOR_LAYER.computeIfAbsent(pipeline, p -> new RenderPipeline(p.getLocation() + "/layer",
				p.getVertexFormat(), p.getVertexShader(), p.getFragmentShader(), Optional.of(BlendFunction.TRANSLUCENT)));
	}
}
