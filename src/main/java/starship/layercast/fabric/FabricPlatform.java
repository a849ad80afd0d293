/*
 * Names Fabric as the platform for the start-up log line that LayerCast.init writes.
 */
package starship.layercast.fabric;

import starship.layercast.Platform;

public final class FabricPlatform implements Platform {
	@Override
	public String name() {
		return "Fabric";
	}
}
