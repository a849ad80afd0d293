// Stand-in for blaze3d's GpuTexture: keeps the labels of the draws it received.
package com.mojang.blaze3d.textures;

import java.util.ArrayList;
import java.util.List;

public class GpuTexture implements AutoCloseable {
	/** Each draw received: the pipeline's location and the index count. */
	public final List<String> draws = new ArrayList<>();
	private boolean closed;

	public boolean isClosed() {
		return closed;
	}

	@Override
	public void close() {
		closed = true;
	}
}
