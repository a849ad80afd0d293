/*
 * Wraps method_3926 of class_897 so that its original call either runs directly or is handed to
 * LayerCast.onNameTags as a callback. Handing it over happens only while
 * LayerCast.capturingNameTags() is true and the buffers are a class_4597.class_4598.
 */
package starship.layercast.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import net.minecraft.class_10017;
import net.minecraft.class_2561;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_897;

import org.spongepowered.asm.mixin.Mixin;

import starship.layercast.LayerCast;

@Mixin(class_897.class)
abstract class EntityNameTagMixin {
	@WrapMethod(method = "method_3926")
	private void layercast$nameTag(
		class_10017 state,
		class_2561 name,
		class_4587 poseStack,
		class_4597 buffers,
		int light,
		Operation<Void> original
	) {
		// The pattern match binds bufferSource for the method_37104 calls, so any other buffer
		// type falls back to the unchanged call.
		if (!LayerCast.capturingNameTags() || !(buffers instanceof class_4597.class_4598 bufferSource)) {
			original.call(state, name, poseStack, buffers, light);
			return;
		}

		// Flush pending geometry before and after so the name tag is drawn in its own batch.
		bufferSource.method_37104();
		// The original call now runs only if and when LayerCast.onNameTags invokes this callback.
		LayerCast.onNameTags(() -> {
			original.call(state, name, poseStack, buffers, light);
			bufferSource.method_37104();
		});
	}
}
