// Stand-in for blaze3d's RenderPass: each indexed draw is recorded in the textures attached.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.textures.GpuTexture;
import com.mojang.blaze3d.vertex.VertexFormat;

public class RenderPass implements AutoCloseable {
	private final GpuTexture color;
	private final GpuTexture depth;
	private RenderPipeline pipeline;

	RenderPass(GpuTexture color, GpuTexture depth) {
		this.color = color;
		this.depth = depth;
	}

	public void setPipeline(RenderPipeline pipeline) {
		this.pipeline = pipeline;
	}

	/**
	 * This setter and the next three keep nothing in this stub, unlike blaze3d, where they bind
	 * state for the draw.
	 */
	public void setVertexBuffer(int slot, GpuBuffer buffer) {
	}

	public void setIndexBuffer(GpuBuffer buffer, VertexFormat.class_5595 type) {
	}

	public void enableScissor(ScissorState state) {
	}

	public void bindSampler(String name, GpuTexture texture) {
	}

	public void drawIndexed(int firstIndex, int indexCount) {
		String draw = pipeline.getLocation() + " " + indexCount;
		color.draws.add(draw);
		if (depth != null) {
			depth.draws.add(draw);
		}
	}

	@Override
	public void close() {
	}
}
