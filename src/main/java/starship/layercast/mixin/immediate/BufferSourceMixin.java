package starship.layercast.mixin.immediate;

import net.minecraft.class_1921;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import starship.layercast.layer.ImmediateLayerRenderer;

/**
 * Only the nested class_4598 type is hooked, not class_4597 itself.
 */
@Mixin(class_4597.class_4598.class)
abstract class BufferSourceMixin {
    /**
     * Hands this buffer source to the immediate layer renderer at the start of every
     * {@code getBuffer} call.
     */
    @Inject(method = "getBuffer", at = @At("HEAD"))
    private void layercast$attribute(final class_1921 type, final CallbackInfoReturnable<class_4588> cir) {
        // Cast through Object because the mixin class isn't the target's type at compile time; at
        // runtime this is the buffer source.
        ImmediateLayerRenderer.beforeGetBuffer((class_4597.class_4598) (Object) this);
    }
}
