/*
 * Creates the layer renderer when malilib runs its initialization handlers, so frames can record
 * layers from then on.
 */
package starship.layercast.config;

import fi.dy.masa.malilib.interfaces.IInitializationHandler;

import starship.layercast.layer.LayerRenderer;

/** Run by malilib once the game has started, when the render system exists. */
public final class LayerCastInit implements IInitializationHandler {
	@Override
	public void registerModHandlers() {
		LayerRenderer.create();
	}
}
