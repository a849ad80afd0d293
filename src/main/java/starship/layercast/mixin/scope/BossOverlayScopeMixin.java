package starship.layercast.mixin.scope;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import net.minecraft.class_332;
import net.minecraft.class_337;

import org.spongepowered.asm.mixin.Mixin;

import starship.layercast.layer.LayerCapture;
import starship.layercast.layer.Layers;

/**
 * Wraps boss bar hud rendering so that draws made inside it are captured in the boss bar layer.
 */
@Mixin(class_337.class)
abstract class BossOverlayScopeMixin {
    @WrapMethod(method = "method_1796(Lnet/minecraft/class_332;)V")
    private void layercast$bossbar(class_332 graphics, Operation<Void> original) {
        // Entered before the original call so every draw it makes is captured.
        LayerCapture.enter(Layers.BOSSBAR);
        try {
            original.call(graphics);
        } finally {
            // Exit in finally so an exception thrown while rendering cannot leave later hud draws
            // captured in the boss bar layer.
            LayerCapture.exit();
        }
    }

}
