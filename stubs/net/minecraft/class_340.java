// Stand-in for Minecraft's DebugScreenOverlay: the debug crosshair, drawn straight into the main target.
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;

public class class_340 {
	private static final RenderPipeline CROSSHAIR = new class_1921.class_4687("debug_crosshair").method_68495();

	public void method_67545() {
		class_310.method_1551().method_1522().draw(CROSSHAIR, 18);
	}
}
