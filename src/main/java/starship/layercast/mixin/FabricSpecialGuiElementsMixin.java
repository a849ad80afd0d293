/*
 * While LayerRenderer reports it is creating a renderer, this mixin cancels onReady in Fabric's
 * special GUI element registry at its head, so that step is skipped; at other times onReady runs
 * normally.
 */
package starship.layercast.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import starship.layercast.layer.LayerRenderer;

@Pseudo
@Mixin(targets = "net/fabricmc/fabric/impl/client/rendering/SpecialGuiElementRegistryImpl", remap = false)
abstract class FabricSpecialGuiElementsMixin {
	@Inject(
		method = "onReady",
		at = @At("HEAD"),
		cancellable = true,
		require = 0,
		remap = false
	)
	private static void layercast$notForLayers(CallbackInfo ci) {
		if (LayerRenderer.creatingRenderer()) {
			ci.cancel();
		}
	}
}
