// Stand-in for blaze3d's CommandEncoder: render passes, clears and copies on the stand-in GPU.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.textures.GpuTexture;

import java.util.OptionalDouble;
import java.util.OptionalInt;

public class CommandEncoder {
	public RenderPass createRenderPass(GpuTexture color, OptionalInt clearColor, GpuTexture depth,
			OptionalDouble clearDepth) {
		return new RenderPass(color, depth);
	}

	public void clearDepthTexture(GpuTexture depth, double clearDepth) {
		depth.draws.clear();
	}

	public void clearColorAndDepthTextures(GpuTexture color, int clearColor, GpuTexture depth, double clearDepth) {
		color.draws.clear();
		depth.draws.clear();
	}

	/**
	 * The destination's draw list is replaced by the source's whatever the region, unlike blaze3d,
	 * which copies only the given rectangle.
	 */
	public void copyTextureToTexture(GpuTexture source, GpuTexture destination, int mipLevel, int destinationX,
			int destinationY, int sourceX, int sourceY, int width, int height) {
		destination.draws.clear();
		destination.draws.addAll(source.draws);
	}
}
