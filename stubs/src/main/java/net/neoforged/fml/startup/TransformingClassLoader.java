// Stand-in for NeoForge's transforming class loader: child-first for the mod and the stand-ins,
// running Mixin on each class it defines.
package net.neoforged.fml.startup;

import java.io.IOException;
import java.io.InputStream;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

final class TransformingClassLoader extends ClassLoader {
	private static final String[] GAME_PACKAGES = {"com.selnenia.", "mekanism.", "net.minecraft.", "dev.ryanhcode.",
			"com.mojang.", "net.neoforged.neoforge.", "net.neoforged.fml.", "net.neoforged.api."};
	IMixinTransformer transformer;
	TransformingClassLoader(ClassLoader parent) { super("game", parent); }

	static byte[] classBytes(String name) throws IOException {
		try (InputStream in = Launcher.class.getClassLoader().getResourceAsStream(name.replace('.', '/') + ".class")) {
			return in == null ? null : in.readAllBytes();
		}
	}

	private static boolean isGameClass(String name) {
		if (name.startsWith("net.neoforged.fml.startup.")) { return false; }
		for (String prefix : GAME_PACKAGES) {
			if (name.startsWith(prefix)) { return true; }
		}
		return false;
	}

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		if (!isGameClass(name)) { return super.loadClass(name, resolve); }
		synchronized (getClassLoadingLock(name)) {
			Class<?> loaded = findLoadedClass(name);
			if (loaded == null) {
				byte[] bytes;
				try {
					bytes = classBytes(name);
				} catch (IOException e) {
					throw new ClassNotFoundException(name, e);
				}
				if (bytes == null) { throw new ClassNotFoundException(name); }
				// Only Mixin transforms here; NeoForge's loader also runs other transformers such
				// as access transformers.
				bytes = transformer.transformClassBytes(name, name, bytes);
				loaded = defineClass(name, bytes, 0, bytes.length);
			}
			return loaded;
		}
	}
}
