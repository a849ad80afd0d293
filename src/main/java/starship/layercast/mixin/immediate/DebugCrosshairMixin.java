/*
 * Wraps the target method so it runs once as usual and, while a layer is recording into a render
 * target, runs a second time inside withMainTarget. During that second run, the wrapped call that
 * fetches the client's main target returns the layer instead, so the same drawing lands in the
 * layer.
 */
package starship.layercast.mixin.immediate;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_276;
import net.minecraft.class_310;
import net.minecraft.class_340;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

import starship.layercast.layer.ImmediateLayerRenderer;

/**
 * Draws the debug crosshair a second time into the recording layer target, with the main target
 * swapped for it through {@link ImmediateLayerRenderer#withMainTarget}.
 */
@Mixin(class_340.class)
abstract class DebugCrosshairMixin {
	@WrapMethod(method = "method_67545")
	private void layercast$intoLayer(Operation<Void> op) {
		op.call();
		// Null stands for the main target here, so only the recording state and the capture target
		// decide the result.
		class_276 layer = ImmediateLayerRenderer.directDrawTarget(null);
		if (layer != null) {
			ImmediateLayerRenderer.withMainTarget(layer, () -> op.call());
		}
	}

	@WrapOperation(method = "method_67545",
			at = @At(value = "INVOKE", target = "Lnet/minecraft/class_310;method_1522()Lnet/minecraft/class_276;"))
	private class_276 layercast$target(class_310 mc, Operation<class_276> op) {
		// Outside withMainTarget the override is null and the game's own target is returned
		// unchanged.
		class_276 layer = ImmediateLayerRenderer.mainTargetOverride();
		return layer != null ? layer : op.call(mc);
	}
}
