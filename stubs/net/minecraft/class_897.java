// Stand-in for Minecraft's EntityRenderer: an entity's body, then its name tag.
package net.minecraft;

public class class_897 {
	private static final class_1921 BODY = new class_1921.class_4687("entity_solid");
	private static final class_1921 NAME_TAG = new class_1921.class_4687("text");

	public void method_3936(class_10017 state, class_4587 poseStack, class_4597 buffers, int light) {
		// Minecraft's base EntityRenderer draws no body, but this stub adds one quad.
		buffers.getBuffer(BODY).quads(1);
		if (state.nameTag() != null) {
			method_3926(state, state.nameTag(), poseStack, buffers, light);
		}
	}

	/** One quad for each character of the name. */
	public void method_3926(class_10017 state, class_2561 name, class_4587 poseStack, class_4597 buffers, int light) {
		buffers.getBuffer(NAME_TAG).quads(name.getString().length());
	}
}
