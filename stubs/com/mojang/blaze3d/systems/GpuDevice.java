// Stand-in for blaze3d's GpuDevice: hands out the stand-in GPU's command encoder.
package com.mojang.blaze3d.systems;

public class GpuDevice {
	private final CommandEncoder encoder = new CommandEncoder();

	public CommandEncoder createCommandEncoder() {
		return encoder;
	}
}
