/*
 * Runs each drawInternal call as given, then repeats it with the layer target in place of the
 * original when directDrawTarget diverts it; require = 0 lets the mixin load without the library.
 */
package starship.layercast.mixin.immediate;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import net.minecraft.class_276;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;

import starship.layercast.layer.ImmediateLayerRenderer;

/**
 * Repeats MaLiLib's render-context draws into the recording layer target when they were aimed at
 * the main target.
 */
@Pseudo
@Mixin(targets = "fi/dy/masa/malilib/render/RenderContext", remap = false)
abstract class MaLiLibRenderContextMixin {
	@WrapMethod(method = "drawInternal", remap = false, require = 0)
	private void layercast$intoLayer(class_276 target, boolean offsetMainTarget,
			boolean depthTest, Operation<Void> op) {
		op.call(target, offsetMainTarget, depthTest);
		// A null or main target yields the layer while recording; any other target yields null, so
		// no repeat happens.
		class_276 layer = ImmediateLayerRenderer.directDrawTarget(target);
		if (layer != null) {
			op.call(layer, offsetMainTarget, depthTest);
		}
	}
}
