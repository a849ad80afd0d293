// Stand-in for Minecraft's RenderTarget: a colour texture and, when asked for, a depth texture.
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.systems.RenderPass;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.textures.GpuTexture;

import java.util.OptionalDouble;
import java.util.OptionalInt;

public class class_276 {
	public int field_1482;
	public int field_1481;
	public final boolean field_1478;
	private GpuTexture color;
	private GpuTexture depth;

	public class_276(boolean useDepth) {
		field_1478 = useDepth;
	}

	public GpuTexture method_30277() {
		return color;
	}

	public GpuTexture method_30278() {
		return depth;
	}

	public void method_1234(int width, int height) {
		method_1238();
		field_1482 = width;
		field_1481 = height;
		color = new GpuTexture();
		depth = field_1478 ? new GpuTexture() : null;
	}

	/**
	 * Closes both textures but keeps them in the fields in this stub, unlike Minecraft, which also
	 * sets them to null.
	 */
	public void method_1238() {
		if (color != null) {
			color.close();
		}
		if (depth != null) {
			depth.close();
		}
	}

	/** Stand-in game only. */
	public void draw(RenderPipeline pipeline, int indexCount) {
		try (RenderPass pass = RenderSystem.getDevice().createCommandEncoder()
				.createRenderPass(color, OptionalInt.empty(), depth, OptionalDouble.empty())) {
			pass.setPipeline(pipeline);
			pass.drawIndexed(0, indexCount);
		}
	}
}
