/*
 * Checks layer recording end to end by rendering frames of CLIENT and comparing the draw labels
 * that each texture collected. The backend, the textures and LayerCapture are static and shared by
 * all tests. emptyFrame renders one frame with nothing extra before each test, so every test
 * starts from the layer textures of an empty frame.
 */
package starship.layercast;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.textures.GpuTexture;

import fi.dy.masa.malilib.render.RenderContext;

import java.lang.reflect.Field;

import net.minecraft.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import starship.layercast.layer.*;

/** Runs the stand-in game with the mod's mixins applied by the loader stand-in. */
class LayerCastTest {
	static final class_310 CLIENT = new class_310();
	static final class_4597.class_4598 BUFFERS = CLIENT.method_22940().method_23000();
	static final class_1921 TEST = new class_1921.class_4687("test");

	@BeforeEach
	void emptyFrame() {
		CLIENT.entities.clear();
		CLIENT.bossOverlay.bosses.clear();
		CLIENT.debugCrosshair = CLIENT.malilibOverlay = false;
		CLIENT.renderFrame();
	}

	static String drawn(GpuTexture texture) {
		// Removes the namespace and pipeline/ prefix, so minecraft:pipeline/gui/layer drawn with 6
		// indices reads as gui/layer 6.
		return texture.draws.toString().replaceAll("\\w+:pipeline/", "");
	}

	static String layer(Layer layer) {
		return drawn(LayerRenderer.texture(layer));
	}

	static String main() {
		return drawn(CLIENT.method_1522().method_30277());
	}

	static Object field(String name) throws Exception {
		Field field = ImmediateLayerRenderer.class.getDeclaredField(name);
		field.setAccessible(true);
		// Reads a private field of the current backend. The tests use targets and lastUsed, both
		// indexed by layer index.
		return field.get(LayerRenderer.renderer());
	}

	@Test
	void startCreatesTheLayerRendererWhoseFramesStartAfreshFollowMainAndCloseIdleTargets() throws Exception {
		assertInstanceOf(ImmediateLayerRenderer.class, LayerRenderer.renderer());
		assertFalse(LayerRenderer.creatingRenderer());
		CLIENT.bossOverlay.bosses.add("Wither");
		CLIENT.renderFrame();
		CLIENT.bossOverlay.bosses.clear();
		CLIENT.method_1522().method_1234(1920, 1080);
		// The boss bar is drawn in one frame and not in the next, after method_1234 sets main to
		// 1920 by 1080. So the boss-bar texture ends up empty and its target takes main's new
		// height.
		CLIENT.renderFrame();
		assertEquals("[]", layer(Layers.BOSSBAR));
		class_6367 boss = ((class_6367[]) field("targets"))[2];
		assertEquals(1080, boss.field_1481);
		// The game layer starts from a copy of main.
		LayerRenderer.beginFrame();
		LayerRenderer.endFrame();
		assertEquals("[hand 6]", layer(Layers.GAME));
		((long[]) field("lastUsed"))[2] -= 31_000_000_000L;
		LayerRenderer.renderer().collectIdle();
		assertTrue(boss.method_30277().isClosed());
		assertFalse(LayerRenderer.texture(Layers.NAME_TAGS).isClosed());
		CLIENT.gameRenderer.close();
		assertTrue(LayerRenderer.texture(Layers.NAME_TAGS).isClosed());
		// Puts a backend back, because the static renderer is now null and the other tests need
		// one.
		LayerRenderer.create();
	}

	@Test
	void onlyDueLayersRecordAndEachRendersOnceAFrame() {
		ImmediateLayerRenderer renderer = new ImmediateLayerRenderer();
		// A fresh backend, separate from LayerRenderer, with all three layers due. Its sink at
		// index 2 is the boss-bar target itself.
		class_276 boss = (class_276) renderer.prepareRecording(new boolean[] {true, true, true})[2];
		renderer.discard(Layers.BOSSBAR);
		assertNull(renderer.render(Layers.BOSSBAR, 1, 1));
		boss.method_30277().draws.add("kept");
		// With the boss bar no longer due, that layer stops recording, but its target is not
		// cleared, so the draw added by hand remains.
		renderer.prepareRecording(new boolean[] {true, true, false});
		assertFalse(renderer.isRecording(Layers.BOSSBAR));
		assertEquals("[kept]", drawn(boss.method_30277()));
		assertNotNull(renderer.render(Layers.NAME_TAGS, 1, 1));
		// render gives a texture only on a layer's first call in a frame.
		assertNull(renderer.render(Layers.NAME_TAGS, 1, 1));
		renderer.close();
	}

	@Test
	void bossBarsLandInTheBossBarLayerAndInMain() {
		CLIENT.bossOverlay.bosses.add("Wither");
		CLIENT.renderFrame();
		// The boss bar is drawn twice: with the /layer copy of gui into its own layer, and with
		// gui itself into main. The game layer keeps only the hand.
		assertEquals("[gui/layer 6]", layer(Layers.BOSSBAR));
		assertEquals("[hand 6]", layer(Layers.GAME));
		assertEquals("[hand 6, gui 6]", main());
	}

	@Test
	void batchesAreCommittedWhereTheirSinkOrScopeChanges() {
		LayerRenderer.beginFrame();
		// quads(n) shows up as test 6n, so the four calls give 6, 12, 18 and 24, each as its own
		// draw.
		BUFFERS.getBuffer(TEST).quads(1);
		LayerCapture.enter(Layers.BOSSBAR);
		BUFFERS.getBuffer(TEST).quads(2);
		// The sink changes, the scope does not.
		LayerRenderer.renderer().discard(Layers.BOSSBAR);
		BUFFERS.getBuffer(TEST).quads(3);
		LayerCapture.exit();
		BUFFERS.getBuffer(TEST).quads(4);
		LayerRenderer.endFrame();
		// Only batches drawn in the game scope reach the game layer. 12 went to the boss-bar sink,
		// which was then discarded, and 18 was drawn after the discard. Main gets all four.
		assertEquals("[hand 6, test 6, test 24]", layer(Layers.GAME));
		assertEquals("[hand 6, test 6, test 12, test 18, test 24]", main());
	}

	@Test
	void nameTagsAreDrawnEachInItsOwnBatchIntoTheNameTagLayer() throws Exception {
		CLIENT.entities.add(new class_10017(new class_2561("Steve")));
		CLIENT.entities.add(new class_10017(new class_2561("Alex")));
		CLIENT.renderFrame();
		// Each tag is its own draw, with a count of 6 per letter: Steve gives 30 and Alex gives
		// 24. In main the text draws sit between the entity draws.
		assertEquals("[text/layer 30, text/layer 24]", layer(Layers.NAME_TAGS));
		assertEquals("[entity_solid 6, entity_solid 6, hand 6]", layer(Layers.GAME));
		assertEquals("[entity_solid 6, text 30, entity_solid 6, text 24, hand 6]", main());
		// The layers' depths are cleared with main's, before the hand.
		assertEquals("[]", drawn(((class_6367[]) field("targets"))[1].method_30278()));
		// Other buffers get the unchanged call.
		int[] served = {0};
		LayerRenderer.beginFrame();
		// served counts how often the passed source is asked for a buffer, and exactly once is
		// expected.
		new class_897().method_3926(null, new class_2561("Alex"), null, type -> {
			served[0]++;
			return new class_4588();
		}, 0);
		LayerRenderer.endFrame();
		assertEquals(1, served[0]);
	}

	@Test
	void theDebugCrosshairIsDrawnAgainIntoTheRecordingLayer() {
		CLIENT.debugCrosshair = true;
		CLIENT.renderFrame();
		assertEquals("[hand 6, debug_crosshair 18]", layer(Layers.GAME));
		class_276 main = CLIENT.method_1522();
		ImmediateLayerRenderer.withMainTarget(main, () -> {
			// The nested call ends in IllegalStateException, and the outer call's override must
			// still be in place afterwards.
			assertThrows(IllegalStateException.class, () -> ImmediateLayerRenderer.withMainTarget(null, () -> {
				throw new IllegalStateException();
			}));
			assertSame(main, ImmediateLayerRenderer.mainTargetOverride());
		});
		assertNull(ImmediateLayerRenderer.mainTargetOverride());
	}

	@Test
	void malilibDrawsAimedAtMainAreDrawnAgainIntoTheRecordingLayer() {
		CLIENT.malilibOverlay = true;
		CLIENT.renderFrame();
		assertEquals("[hand 6, malilib_overlay 6]", layer(Layers.GAME));
		class_276 other = new class_6367(null, 1, 1, true);
		LayerRenderer.beginFrame();
		// A draw aimed at another target lands there alone. The game layer, copied from main at
		// beginFrame, gains no second overlay draw.
		new RenderContext().drawInternal(other, false, true);
		LayerRenderer.endFrame();
		assertEquals("[malilib_overlay 6]", drawn(other.method_30277()));
		assertEquals("[hand 6, malilib_overlay 6]", layer(Layers.GAME));
	}

	@Test
	void redirectedMeshesGoToTheRedirectTargetAlone() {
		class_276 outer = new class_6367(null, 1, 1, true);
		ImmediateLayerRenderer.redirect(outer, () -> {
			// A nested redirect ends in IllegalStateException without undoing the outer one, since
			// the quad after it still reaches outer only.
			assertThrows(IllegalStateException.class, () -> ImmediateLayerRenderer.redirect(CLIENT.method_1522(), () -> {
				throw new IllegalStateException();
			}));
			BUFFERS.getBuffer(TEST).quads(1);
			BUFFERS.method_22993();
		});
		BUFFERS.getBuffer(TEST).quads(2);
		BUFFERS.method_22993();
		assertEquals("[test 6]", drawn(outer.method_30277()));
		// Outside a frame the hooks change nothing.
		assertEquals("[hand 6, test 12]", main());
		assertEquals("[hand 6]", layer(Layers.GAME));
	}
}
