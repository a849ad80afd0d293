// Stand-in for Minecraft's MultiBufferSource and its BufferSource, which batches by render type.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public interface class_4597 {
	class_4588 getBuffer(class_1921 type);

	class class_4598 implements class_4597 {
		private final Map<class_1921, class_4588> batches = new LinkedHashMap<>();
		private class_1921 last;

		@Override
		public class_4588 getBuffer(class_1921 type) {
			last = type;
			// Batches stay open per type, unlike Minecraft, which ends shared batches on
			// switching.
			return batches.computeIfAbsent(type, t -> new class_4588());
		}

		public void method_22993() {
			for (class_1921 type : List.copyOf(batches.keySet())) {
				draw(type);
			}
		}

		public void method_37104() {
			if (last != null) {
				draw(last);
			}
		}

		private void draw(class_1921 type) {
			class_4588 batch = batches.remove(type);
			if (batch != null) {
				type.method_60895(batch.build());
			}
		}
	}
}
