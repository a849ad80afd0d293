// Stand-in for Minecraft's GuiGraphics: fills batched through the main buffer source.
package net.minecraft;

/**
 * Takes no bounds or colour, unlike Minecraft's fill, and each call adds one quad.
 */
public class class_332 {
	private static final class_1921 GUI = new class_1921.class_4687("gui");
	private final class_4597.class_4598 bufferSource;

	public class_332(class_4597.class_4598 bufferSource) {
		this.bufferSource = bufferSource;
	}

	public void fill() {
		bufferSource.getBuffer(GUI).quads(1);
	}
}
