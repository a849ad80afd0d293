package starship.layercast.layer;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.systems.RenderPass;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.textures.GpuTexture;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.Arrays;
import java.util.OptionalDouble;
import java.util.OptionalInt;

import net.minecraft.class_1921;
import net.minecraft.class_276;
import net.minecraft.class_310;
import net.minecraft.class_4597;
import net.minecraft.class_6367;
import net.minecraft.class_9801;

import org.jspecify.annotations.Nullable;

import starship.layercast.LayerCast;
import starship.layercast.compat.RenderCompat;

/**
 * The immediate-mode redirection backend. Reserves each layer a dedicated offscreen target and, for
 * the duration of the frame, redirects draws into the one they belong to.
 */
public final class ImmediateLayerRenderer implements GuiLayerRenderer {
	/** How long a layer target may go unused before it is closed. */
	private static final long IDLE_CLOSE_NS = 30L * 1_000_000_000L;

	/** The renderer currently recording a frame, or null. */
	private static @Nullable ImmediateLayerRenderer recording;

	/** Where meshes drawn through render types are redirected, or null. */
	private static @Nullable class_276 redirect;

	/**
	 * Where layer-tagged geometry submitted through the vertex consumer is aimed, bound for the
	 * duration of a run of consecutive entries so a commit happens exactly where a target changes.
	 */
	private static @Nullable Object batchSink;
	/**
	 * Kept apart from batchSink because null is a valid sink: a run bound to a layer that is not
	 * recording still needs a commit when the target changes to or from it.
	 */
	private static boolean batchSinkSet;
	/**
	 * All three arrays are indexed by layer index, so every index from Layers must be below 32 or
	 * access throws ArrayIndexOutOfBoundsException.
	 */
	private final class_6367[] targets = new class_6367[32];
	private final long[] lastUsed = new long[32];
	/** The target each layer records into for this frame, or null when it is not recording. */
	private final Object[] sinks = new Object[32];
	/** The target the game layer records into, a copy of the main target's colour. Created lazily. */
	private @Nullable class_6367 gameTarget;
	/**
	 * Set by prepareGame and reset by finishFrame, so a game target left from an earlier frame is
	 * never handed out as a sink.
	 */
	private boolean gamePrepared;
	private static @Nullable class_276 mainOverride;

	@Override
	public @Nullable Object[] prepareRecording(boolean[] due) {
		class_276 main = RenderCompat.mainRenderTarget();

		// Every frame starts with no sinks; layers not due stay null, so isRecording reports false
		// for them and render returns null.
		Arrays.fill(sinks, null);
		for (Layer layer : Layers.all()) {
			int i = layer.index();
			
			if (!due[i]) {
				continue;
			}
			if (layer.kind() == Layer.Kind.GAME) {
				// The game layer records into the target from prepareGame, if one was prepared this frame.
				sinks[i] = gamePrepared ? gameTarget : null;
				continue;
			}
			// Layer targets follow the main target's current size, e.g. after the main target
			// becomes 1920 by 1080 each due layer target is brought to 1920 by 1080 before it is
			// cleared.
			class_6367 target = ensure(i, main.field_1482, main.field_1481);
			// Cleared to transparent each time it is due, so the layer holds only this frame's
			// draws.
			RenderCompat.clearTransparent(target);
			sinks[i] = target;
		}

		// Set only after every sink is filled, since the static hooks start diverting draws once
		// recording is non-null.
		recording = this;
		// No run is bound yet, so the first buffer request of the frame binds without committing.
		batchSinkSet = false;
		batchSink = null;
		// Commit pending batches whenever the capture scope changes.
		LayerCapture.setBeforeScopeChange(ImmediateLayerRenderer::flush);

		return sinks;
	}

	private class_6367 ensure(int index, int width, int height) {
		class_6367 target = targets[index];
		if (target == null) {
			target = RenderCompat.createLayerTarget("LayerCast layer " + index, width, height);
			targets[index] = target;
		} else if (target.field_1482 != width || target.field_1481 != height) {
			target.method_1234(width, height);
		}

		// Stamps the target as used so collectIdle keeps it.
		lastUsed[index] = System.nanoTime();
		return target;
	}

	/** Commits the batch buffers so everything submitted so far lands where the sink says it lands. */
	private static void flush() {
		class_310.method_1551().method_22940().method_23000().method_22993();
		// Unbinding makes the next buffer request bind to whatever target is then current.
		batchSinkSet = false;
		batchSink = null;
	}

	/**
	 * Called before the buffer source hands out a buffer; commits pending geometry when the layer
	 * target changes.
	 */
	public static void beforeGetBuffer(class_4597.class_4598 source) {
		// Outside a frame or attribution, geometry batches as usual.
		if (recording == null || !LayerCapture.attributing()) {
			return;
		}
		// Only the main buffer source is tracked.
		if (source != class_310.method_1551().method_22940().method_23000()) {
			return;
		}

		Object sink = LayerCapture.target();
		// Same target as the open run: keep batching with no extra commit.
		if (batchSinkSet && sink == batchSink) {
			return;
		}

		// Commit what was buffered for the previous target before rebinding.
		if (batchSinkSet) {
			source.method_22993();
		}
		batchSink = sink;
		batchSinkSet = true;
	}

	/**
	 * Called before a render type draws a mesh; while recording, also draws it into the current layer
	 * target.
	 */
	public static void beforeDraw(class_1921 type, class_9801 mesh) {
		if (recording == null || !LayerCapture.isRecording()) {
			return;
		}
		// Only draws aimed at the main target are copied into the layer.
		if (type.method_68494() != RenderCompat.mainRenderTarget()) {
			return;
		}

		// Buffered geometry belongs to the sink it was batched under.
		Object sink = batchSinkSet ? batchSink : LayerCapture.target();
		// Only a render target sink receives a copy; a null or other sink leaves the draw to the
		// main target alone.
		if (!(sink instanceof class_276 target)) {
			return;
		}

		// The game target, a copy of the main colour, keeps the type's own pipeline; other layer
		// targets use the layer variant.
		draw(type, mesh, target, target != recording.gameTarget);
	}

	/**
	 * Where layer-tagged geometry submitted directly should land while a layer records, or null. Only
	 * draws aimed at the main target are diverted.
	 */
	public static @Nullable class_276 directDrawTarget(@Nullable class_276 target) {
		if (recording == null || !LayerCapture.isRecording()) {
			return null;
		}
		
		// A null target counts as the main target, so callers that pass none are diverted too.
		if (target != null && target != RenderCompat.mainRenderTarget()) {
			return null;
		}

		return LayerCapture.target() instanceof class_276 layer ? layer : null;
	}

	/** Runs {@code draw} with {@link #mainTargetOverride} returning {@code target}. */
	public static void withMainTarget(class_276 target, Runnable draw) {
		// The previous value is restored in finally, so nested calls unwind correctly and an
		// exception never leaves the override set.
		class_276 previous = mainOverride;
		mainOverride = target;
		try {
			draw.run();
		} finally {
			mainOverride = previous;
		}
	}

	public static @Nullable class_276 mainTargetOverride() {
		return mainOverride;
	}

	/** Runs {@code draw} with meshes drawn through render types redirected to {@code target}. */
	public static void redirect(class_276 target, Runnable draw) {
		// Restored the same way as the main override, so nesting and exceptions are handled.
		class_276 previous = redirect;
		redirect = target;
		try {
			draw.run();
		} finally {
			redirect = previous;
		}
	}

	/**
	 * Draws {@code mesh} directly into the redirection target with {@code type}'s pipeline. Returns
	 * whether it was consumed.
	 */
	public static boolean drawRedirected(class_1921 type, class_9801 mesh) {
		class_276 target = redirect;
		if (target == null) {
			return false;
		}
		// The mesh is closed once drawn.
		try (mesh) {
			draw(type, mesh, target, false);
		}
		return true;
	}

	/**
	 * Draws one mesh with {@code type}'s pipeline into {@code target}. When {@code translucent} is set,
	 * the layer variant of the pipeline is used.
	 */
	private static void draw(class_1921 type, class_9801 mesh, class_276 target, boolean translucent) {
		RenderPipeline pipeline = translucent
				? LayerPipelines.forLayer(type.method_68495())
				: type.method_68495();
		// The finally pairs method_23518 with this call, so it runs even if an upload or the draw
		// throws.
		type.method_23516();
		try {

			GpuBuffer vertices = pipeline.getVertexFormat().uploadImmediateVertexBuffer(mesh.method_60818());

			GpuBuffer indices;
			VertexFormat.class_5595 indexType;
			// A mesh without its own indices uses the shared sequential index buffer, sized for
			// the mesh's index count.
			if (mesh.method_60821() == null) {
				RenderSystem.class_5590 sequential = RenderSystem.getSequentialBuffer(mesh.method_60822().comp_752());
				indices = sequential.method_68274(mesh.method_60822().comp_751());
				indexType = sequential.method_31924();
			} else {
				indices = pipeline.getVertexFormat().uploadImmediateIndexBuffer(mesh.method_60821());
				indexType = mesh.method_60822().comp_753();
			}

			// Both clear values are empty, so existing colour and depth are kept; depth is
			// attached only when the target has it.
			try (RenderPass pass = RenderSystem.getDevice().createCommandEncoder().createRenderPass(
					target.method_30277(), OptionalInt.empty(),
					target.field_1478 ? target.method_30278() : null,
					OptionalDouble.empty())) {
				pass.setPipeline(pipeline);
				pass.setVertexBuffer(0, vertices);
				// The scissor is carried over so clipped draws stay clipped in the layer.
				if (RenderSystem.SCISSOR_STATE.isEnabled()) {
					pass.enableScissor(RenderSystem.SCISSOR_STATE);
				}
				// Samplers 0 to 11 are copied from the render system's current shader textures;
				// empty slots are skipped.
				for (int i = 0; i < 12; ++i) {
					GpuTexture texture = RenderSystem.getShaderTexture(i);
					if (texture != null) {
						pass.bindSampler("Sampler" + i, texture);
					}
				}
				pass.setIndexBuffer(indices, indexType);
				pass.drawIndexed(0, mesh.method_60822().comp_751());
			}
		} finally {
			type.method_23518();
		}
	}

	/** Clears the depth of every target recording this frame. */
	public static void clearDepths() {
		ImmediateLayerRenderer r = recording;
		if (r == null) {
			return;
		}
		// The game target is cleared too when it is a sink this frame.
		for (Object sink : r.sinks) {
			if (sink instanceof class_276 target) {
				RenderCompat.clearDepth(target);
			}
		}
	}

	@Override
	public boolean isRecording(Layer layer) {
		return sinks[layer.index()] != null;
	}

	@Override
	public void discard(Layer layer) {
		sinks[layer.index()] = null;
	}

	@Override
	@Nullable
	public GpuTexture render(Layer layer, int width, int height) {
		int i = layer.index();
		Object sink = sinks[i];
		// The sink is consumed, so a second render of the same layer in one frame returns null.
		sinks[i] = null;

		if (sink instanceof class_276 target) {
			lastUsed[i] = System.nanoTime();
			return target.method_30277();
		}

		return null;
	}

	@Override
	public class_276 prepareGame(class_276 main) {
		if (gameTarget == null) {
			gameTarget = RenderCompat.createLayerTarget("LayerCast game", main.field_1482, main.field_1481);
		} else if (gameTarget.field_1482 != main.field_1482 || gameTarget.field_1481 != main.field_1481) {
			gameTarget.method_1234(main.field_1482, main.field_1481);
		}

		// Colour is copied from main on every call and depth cleared, so the game layer starts
		// from the current image.
		RenderCompat.copyColor(main.method_30277(), gameTarget);
		RenderCompat.clearDepth(gameTarget);
		gamePrepared = true;
		return gameTarget;
	}

	@Override
	public void finishFrame() {
		// Only the renderer that owns the recording releases the hook, so finishing another
		// instance never unhooks the active one.
		if (recording == this) {
			recording = null;
			LayerCapture.setBeforeScopeChange(null);
		}
		batchSinkSet = false;
		batchSink = null;
		gamePrepared = false;
		Arrays.fill(sinks, null);
	}

	@Override
	public void collectIdle() {
		long now = System.nanoTime();
		for (int i = 0; i < targets.length; ++i) {
			// Compares a difference of nanoTime values, which stays correct if the clock wraps;
			// the game target is not collected here.
			if (targets[i] != null && (now - lastUsed[i]) > IDLE_CLOSE_NS) {
				// Freed after half a minute of disuse and rebuilt when it is next used.
				LayerCast.LOGGER.debug("Closing idle layer target {}", i);
				targets[i].method_1238();
				targets[i] = null;
			}
		}
	}

	@Override
	public void close() {
		// Ends any frame first so the static hooks stop pointing at targets about to be closed.
		finishFrame();
		for (int i = 0; i < targets.length; ++i) {
			if (targets[i] != null) {
				targets[i].method_1238();
				targets[i] = null;
			}
		}
		if (gameTarget != null) {
			gameTarget.method_1238();
			gameTarget = null;
		}
	}
}
