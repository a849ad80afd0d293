/*
 * The index is the layer's slot in every per-layer array, such as the sinks and the textures.
 */
package starship.layercast.layer;

/** A part of the game's picture recorded on its own; the index is below 32. */
public record Layer(String name, int index, Kind kind) {
	public enum Kind {
		GAME,
		OVERLAY
	}
}
