// Stand-in for Fabric Loader: the system class loader that applies the mods' mixins, and the client entrypoints.
package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.llamalad7.mixinextras.MixinExtrasBootstrap;

import java.io.InputStreamReader;
import java.lang.reflect.Method;

import net.fabricmc.api.ClientModInitializer;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class Knot extends ClassLoader {
	private IMixinTransformer transformer;

	public Knot(ClassLoader parent) {
		super(parent);
	}

	/** The game's, the mods' and malilib's classes are loaded here, so that mixins apply to them. */
	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		if (!name.matches("(net\\.minecraft|com\\.mojang|fi\\.dy\\.masa|starship)\\..*")) {
			return super.loadClass(name, resolve);
		}
		synchronized (getClassLoadingLock(name)) {
			Class<?> loaded = findLoadedClass(name);
			if (loaded != null) {
				return loaded;
			}
			byte[] bytes = MixinService.classBytes(name);
			if (bytes == null) {
				throw new ClassNotFoundException(name);
			}
			if (transformer == null) {
				transformer = startMixin();
			}
			bytes = transformer.transformClassBytes(name, name, bytes);
			return defineClass(name, bytes, 0, bytes.length);
		}
	}

	private static IMixinTransformer startMixin() {
		MixinBootstrap.init();
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		// Each entry must be a string here, while Fabric Loader also takes objects that name a
		// config and an environment.
		for (JsonElement config : mod().getAsJsonArray("mixins")) {
			Mixins.addConfiguration(config.getAsString());
		}
		// MixinExtras registers with the transformer, so it is made first.
		IMixinTransformer transformer = MixinService.transformer();
		MixinExtrasBootstrap.init();
		try {
			Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
			gotoPhase.setAccessible(true);
			gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
			gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		return transformer;
	}

	public static void runClientEntrypoints() {
		// Only plain class names from one fabric.mod.json work here. Fabric Loader reads every
		// mod's metadata and also accepts adapter objects and :: member references.
		for (JsonElement entrypoint : mod().getAsJsonObject("entrypoints").getAsJsonArray("client")) {
			try {
				((ClientModInitializer) Class.forName(entrypoint.getAsString(), true, getSystemClassLoader())
						.getConstructor().newInstance()).onInitializeClient();
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	private static JsonObject mod() {
		return new JsonParser().parse(new InputStreamReader(MixinService.resource("fabric.mod.json"))).getAsJsonObject();
	}
}
