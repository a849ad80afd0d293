package starship.layercast.mixin.immediate;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import net.minecraft.class_1921;
import net.minecraft.class_9801;

import org.spongepowered.asm.mixin.Mixin;

import starship.layercast.layer.ImmediateLayerRenderer;

/**
 * Redirects meshes drawn by render types while a redirect is active, and otherwise also draws them
 * into the recording layer target before the original draw.
 */
@Mixin(targets = "net/minecraft/class_1921$class_4687")
abstract class RenderTypeDrawMixin {

	@WrapMethod(method = "method_60895")
	private void layercast$draw(class_9801 mesh, Operation<Void> op) {

		class_1921 self = (class_1921) (Object) this;

		// A redirected mesh has already been drawn and closed, so the original draw must be
		// skipped.
		if (ImmediateLayerRenderer.drawRedirected(self, mesh)) {
			return;
		}

		// The layer copy is drawn before the original draw runs.
		ImmediateLayerRenderer.beforeDraw(self, mesh);
		op.call(mesh);
	}
}
