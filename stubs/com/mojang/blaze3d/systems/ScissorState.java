// Stand-in for blaze3d's ScissorState: the stand-in game never clips.
package com.mojang.blaze3d.systems;

public class ScissorState {
	public boolean isEnabled() {
		// Always false in this stub, unlike blaze3d.
		return false;
	}
}
