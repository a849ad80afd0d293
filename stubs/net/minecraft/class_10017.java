// Stand-in for Minecraft's EntityRenderState: what a frame draws of one entity.
package net.minecraft;

public record class_10017(class_2561 nameTag) {
}
