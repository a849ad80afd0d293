/*
 * Fabric client entry point: gives LayerCast a FabricPlatform, then registers LayerCastInit with
 * malilib's initialization handler so malilib runs it later.
 */
package starship.layercast.fabric;

import fi.dy.masa.malilib.event.InitializationHandler;

import net.fabricmc.api.ClientModInitializer;

import starship.layercast.LayerCast;
import starship.layercast.config.LayerCastInit;

public final class LayerCastFabric implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		LayerCast.init(new FabricPlatform());
		InitializationHandler.getInstance().registerInitializationHandler(new LayerCastInit());
	}
}
