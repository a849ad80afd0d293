// Stand-in for blaze3d's RenderPipeline: a location, a vertex format, shaders and blending.
package com.mojang.blaze3d.pipeline;

import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.Optional;

public record RenderPipeline(String getLocation, VertexFormat getVertexFormat, String getVertexShader,
		String getFragmentShader, Optional<BlendFunction> getBlendFunction) {
}
