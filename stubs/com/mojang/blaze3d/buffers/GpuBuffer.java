// Stand-in for blaze3d's GpuBuffer: the stand-in GPU keeps no buffer contents.
package com.mojang.blaze3d.buffers;

public class GpuBuffer {
}
