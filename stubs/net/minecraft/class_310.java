// Stand-in for Minecraft's client: its main target, buffers and game renderer, and the scene a frame draws.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

import fi.dy.masa.malilib.event.InitializationHandler;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.Knot;

public class class_310 {
	private static class_310 instance;
	/**
	 * Fixed size here, where the game sizes its main target from the window.
	 */
	private final class_276 mainTarget = new class_6367("Main", 854, 480, true);
	private final class_4599 renderBuffers = new class_4599();
	public final class_757 gameRenderer = new class_757();
	public final class_337 bossOverlay = new class_337();
	public final List<class_10017> entities = new ArrayList<>();
	public boolean debugCrosshair;
	public boolean malilibOverlay;

	public class_310() {
		instance = this;
		Knot.runClientEntrypoints();
		InitializationHandler.getInstance().onGameInitDone();
	}

	public static class_310 method_1551() {
		return instance;
	}

	public class_4599 method_22940() {
		return renderBuffers;
	}

	public class_276 method_1522() {
		return mainTarget;
	}

	public void renderFrame() {
		RenderSystem.getDevice().createCommandEncoder()
				.clearColorAndDepthTextures(mainTarget.method_30277(), 0, mainTarget.method_30278(), 1.0);
		gameRenderer.method_3192();
	}
}
