// Stand-in for Minecraft's MeshData: a mesh of quads drawn with the shared sequential indices.
package net.minecraft;

import com.mojang.blaze3d.vertex.VertexFormat;

import java.nio.ByteBuffer;

public class class_9801 implements AutoCloseable {
	private final DrawState drawState;

	class_9801(int indexCount) {
		drawState = new DrawState(indexCount, VertexFormat.class_5596.QUADS, VertexFormat.class_5595.INT);
	}

	public ByteBuffer method_60818() {
		// Always empty here, whereas Minecraft's MeshData returns the written vertex bytes.
		return ByteBuffer.allocate(0);
	}

	public ByteBuffer method_60821() {
		return null;
	}

	public DrawState method_60822() {
		return drawState;
	}

	@Override
	public void close() {
	}

	public record DrawState(int comp_751, VertexFormat.class_5596 comp_752, VertexFormat.class_5595 comp_753) {
	}
}
