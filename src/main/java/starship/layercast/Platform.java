/*
 * Gives a loader's name, which LayerCast.init writes to the start-up log.
 */
package starship.layercast;

/** The loader LayerCast runs on. */
public interface Platform {
	String name();
}
