// Stand-in for Minecraft's VertexConsumer: counts the vertices written into one batch.
package net.minecraft;

public class class_4588 {
	private int vertices;

	/** Stand-in game only. */
	public void quads(int count) {
		vertices += 4 * count;
	}

	class_9801 build() {
		return new class_9801(vertices / 4 * 6);
	}
}
