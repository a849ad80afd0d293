// Stand-in for Minecraft's TextureTarget: a render target made at a given size.
package net.minecraft;

public class class_6367 extends class_276 {
	public class_6367(String name, int width, int height, boolean useDepth) {
		// Ignores the name, which Minecraft uses as the texture label.
		super(useDepth);
		method_1234(width, height);
	}
}
