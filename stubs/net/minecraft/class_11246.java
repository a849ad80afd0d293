// Stand-in for Minecraft's GuiRenderState: the stand-in game keeps no GUI state.
package net.minecraft;

public class class_11246 {
}
