// Stand-in for Minecraft's RenderType: a pipeline whose meshes are drawn into the main target.
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.Optional;

public abstract class class_1921 {
	private final RenderPipeline pipeline;

	protected class_1921(RenderPipeline pipeline) {
		this.pipeline = pipeline;
	}

	public RenderPipeline method_68495() {
		return pipeline;
	}

	public class_276 method_68494() {
		// Always the main target in this stub, whereas Minecraft's render types can draw to other
		// targets.
		return class_310.method_1551().method_1522();
	}

	public void method_23516() {
	}

	public void method_23518() {
	}

	public abstract void method_60895(class_9801 mesh);

	public static class class_4687 extends class_1921 {
		public class_4687(String name) {
			super(new RenderPipeline("minecraft:pipeline/" + name, new VertexFormat(), "core/" + name, "core/" + name,
					Optional.empty()));
		}

		@Override
		public void method_60895(class_9801 mesh) {
			try (mesh) {
				method_68494().draw(method_68495(), mesh.method_60822().comp_751());
			}
		}
	}
}
