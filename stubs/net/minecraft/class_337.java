// Stand-in for Minecraft's BossHealthOverlay: one bar for each boss.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_337 {
	public final List<String> bosses = new ArrayList<>();

	public void method_1796(class_332 graphics) {
		// Draws no names or bar sprites, unlike Minecraft.
		for (String boss : bosses) {
			graphics.fill();
		}
	}
}
