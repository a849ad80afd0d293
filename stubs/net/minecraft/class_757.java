// Stand-in for Minecraft's GameRenderer: the world, the hand and the HUD of a frame.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

import fi.dy.masa.malilib.render.RenderContext;

public class class_757 implements AutoCloseable {
	private static final class_1921 HAND = new class_1921.class_4687("hand");
	private final class_11246 field_59966 = new class_11246();
	private final class_897 entityRenderer = new class_897();
	private final class_4587 poseStack = new class_4587();

	public void method_3192() {
		class_310 client = class_310.method_1551();
		class_4597.class_4598 buffers = client.method_22940().method_23000();
		for (class_10017 entity : client.entities) {
			entityRenderer.method_3936(entity, poseStack, buffers, 0xF000F0);
		}
		buffers.method_22993();

		RenderSystem.getDevice().createCommandEncoder().clearDepthTexture(client.method_1522().method_30278(), 1.0);
		// One quad stands in for the held items.
		buffers.getBuffer(HAND).quads(1);

		client.bossOverlay.method_1796(new class_332(buffers));
		if (client.debugCrosshair) {
			new class_340().method_67545();
		}
		if (client.malilibOverlay) {
			new RenderContext().drawInternal(null, false, true);
		}
		buffers.method_22993();
	}

	/**
	 * Empty here, where the game's renderer frees its GPU resources.
	 */
	@Override
	public void close() {
	}
}
