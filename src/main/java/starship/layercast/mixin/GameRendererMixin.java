/*
 * Hooks class_757 so that every call of method_3192 is one layer frame. It also clears the layers'
 * depths right after method_3192 clears a depth texture, and it closes the layer backend when
 * class_757 closes.
 */
package starship.layercast.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import starship.layercast.layer.ImmediateLayerRenderer;
import starship.layercast.layer.LayerRenderer;

@Mixin(class_757.class)
abstract class GameRendererMixin {
	@WrapMethod(method = "method_3192")
	private void layercast$frame(Operation<Void> original) {
		LayerRenderer.beginFrame();
		try {
			original.call();
		} finally {
			// finally ends the frame even when the game's method throws, so the base scope is left
			// and the sinks are dropped.
			LayerRenderer.endFrame();
		}
	}

	@Inject(method = "method_3192", at = @At(value = "INVOKE", shift = At.Shift.AFTER,
			target = "Lcom/mojang/blaze3d/systems/CommandEncoder;clearDepthTexture(Lcom/mojang/blaze3d/textures/GpuTexture;D)V"))
	private void layercast$clearDepths(CallbackInfo ci) {
		ImmediateLayerRenderer.clearDepths();
	}

	@Inject(method = "close", at = @At("HEAD"))
	private void layercast$close(CallbackInfo ci) {
		LayerRenderer.close();
	}
}
