/*
 * Fixes the three layers at indexes 0 to 2. all lists them in that order, which is also the order
 * in which endFrame renders them.
 */
package starship.layercast.layer;

import java.util.List;

public final class Layers {
	public static final Layer GAME = new Layer("game", 0, Layer.Kind.GAME);
	public static final Layer NAME_TAGS = new Layer("name tags", 1, Layer.Kind.OVERLAY);
	public static final Layer BOSSBAR = new Layer("boss bar", 2, Layer.Kind.OVERLAY);
	private static final List<Layer> ALL = List.of(GAME, NAME_TAGS, BOSSBAR);

	public static List<Layer> all() {
		return ALL;
	}
}
