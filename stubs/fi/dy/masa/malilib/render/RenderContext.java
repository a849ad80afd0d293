// Stand-in for malilib's RenderContext: draws an overlay into a target, or into the main target for none.
package fi.dy.masa.malilib.render;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import net.minecraft.class_1921;
import net.minecraft.class_276;
import net.minecraft.class_310;

public class RenderContext {
	private static final RenderPipeline OVERLAY = new class_1921.class_4687("malilib_overlay").method_68495();

	public void drawInternal(class_276 target, boolean offsetMainTarget, boolean depthTest) {
		(target != null ? target : class_310.method_1551().method_1522()).draw(OVERLAY, 6);
	}
}
