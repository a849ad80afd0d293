/*
 * Attributes draws to the innermost entered layer. target looks up that layer's index in the sinks
 * handed over for the frame, and gives null outside a frame, when no scope is entered, or when
 * that sink is null. The optional hook runs before each enter and each exit, while the stack still
 * holds the old scope.
 */
package starship.layercast.layer;

import java.util.ArrayDeque;
import java.util.Deque;

import org.jspecify.annotations.Nullable;

/** The layer scopes that draws are attributed to, within a frame. */
public final class LayerCapture {
	private static @Nullable Object @Nullable [] sinks;
	private static final Deque<Layer> entered = new ArrayDeque<>();
	private static @Nullable Runnable beforeScopeChange;

	/** Handed over when the frame begins, dropped (null) when it ends. */
	static void setSinks(@Nullable Object @Nullable [] frameSinks) {
		sinks = frameSinks;
	}

	public static void enter(Layer layer) {
		scopeChanging();
		entered.push(layer);
	}

	public static void exit() {
		scopeChanging();
		// An exit without a matching enter throws NoSuchElementException from the empty deque,
		// after the hook has already run.
		entered.pop();
	}

	private static void scopeChanging() {
		if (beforeScopeChange != null) {
			beforeScopeChange.run();
		}
	}

	public static boolean attributing() {
		return sinks != null && !entered.isEmpty();
	}

	public static @Nullable Object target() {
		return attributing() ? sinks[entered.peek().index()] : null;
	}

	public static boolean isRecording() {
		return target() != null;
	}

	public static void setBeforeScopeChange(@Nullable Runnable hook) {
		beforeScopeChange = hook;
	}
}
