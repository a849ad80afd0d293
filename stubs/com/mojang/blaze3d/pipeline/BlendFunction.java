// Stand-in for blaze3d's BlendFunction: the blending that the stand-in names.
package com.mojang.blaze3d.pipeline;

public enum BlendFunction {
	TRANSLUCENT
}
