// Stand-in for Minecraft's PoseStack: the stand-in game draws without transforms.
package net.minecraft;

/**
 * Empty here, while Minecraft's PoseStack keeps a stack of matrices.
 */
public class class_4587 {
}
