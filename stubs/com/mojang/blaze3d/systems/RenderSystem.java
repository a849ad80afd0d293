// Stand-in for blaze3d's RenderSystem: the stand-in GPU, its scissor and the shared index buffers.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.textures.GpuTexture;
import com.mojang.blaze3d.vertex.VertexFormat;

public final class RenderSystem {
	public static final ScissorState SCISSOR_STATE = new ScissorState();
	private static final GpuDevice DEVICE = new GpuDevice();

	public static GpuDevice getDevice() {
		return DEVICE;
	}

	public static GpuTexture getShaderTexture(int index) {
		// Always null in this stub, unlike blaze3d, which returns the texture set at that index.
		return null;
	}

	public static class_5590 getSequentialBuffer(VertexFormat.class_5596 mode) {
		return new class_5590();
	}

	public static final class class_5590 {
		public GpuBuffer method_68274(int indexCount) {
			return new GpuBuffer();
		}

		public VertexFormat.class_5595 method_31924() {
			return VertexFormat.class_5595.INT;
		}
	}
}
