// Stand-in for Minecraft's launcher: a scene from the arguments (names, boss=NAME, debug, overlay), two frames, the layers.
package net.minecraft.client.main;

import com.mojang.blaze3d.textures.GpuTexture;

import net.minecraft.class_10017;
import net.minecraft.class_2561;
import net.minecraft.class_310;

import starship.layercast.layer.Layer;
import starship.layercast.layer.LayerRenderer;
import starship.layercast.layer.Layers;

public class Main {
	public static void main(String[] args) {
		// Unlike Minecraft's Main, which parses launch options and loops, this renders two frames
		// from a scene.
		class_310 client = new class_310();
		for (String arg : args) {
			if (arg.startsWith("boss=")) {
				client.bossOverlay.bosses.add(arg.substring(5));
			} else if (arg.equals("debug")) {
				client.debugCrosshair = true;
			} else if (arg.equals("overlay")) {
				client.malilibOverlay = true;
			} else {
				client.entities.add(new class_10017(new class_2561(arg)));
			}
		}
		client.renderFrame();
		client.renderFrame();
		client.gameRenderer.close();
		System.out.println("main: " + client.method_1522().method_30277().draws);
		for (Layer layer : Layers.all()) {
			GpuTexture texture = LayerRenderer.texture(layer);
			System.out.println(layer.name() + " layer: " + texture.draws + (texture.isClosed() ? ", closed" : ""));
		}
	}
}
