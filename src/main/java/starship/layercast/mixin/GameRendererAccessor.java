/*
 * Mixin accessor that exposes field field_59966 of class_757 as a class_11246 getter; the
 * layercast$ prefix keeps the added method name distinct.
 */
package starship.layercast.mixin;

import net.minecraft.class_11246;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_757.class)
public interface GameRendererAccessor {
	@Accessor("field_59966")
	class_11246 layercast$guiRenderState();
}
