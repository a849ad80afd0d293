// Stand-in for blaze3d's VertexFormat, with its index types and draw modes.
package com.mojang.blaze3d.vertex;

import com.mojang.blaze3d.buffers.GpuBuffer;

import java.nio.ByteBuffer;

public class VertexFormat {
	/**
	 * The data is dropped in this stub, unlike blaze3d, which uploads it.
	 */
	public GpuBuffer uploadImmediateVertexBuffer(ByteBuffer data) {
		return new GpuBuffer();
	}

	public GpuBuffer uploadImmediateIndexBuffer(ByteBuffer data) {
		return new GpuBuffer();
	}

	/** Index type. */
	public enum class_5595 {
		SHORT, INT
	}

	/** Draw mode. */
	public enum class_5596 {
		QUADS
	}
}
