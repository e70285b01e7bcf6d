// Stand-in for NeoForge's launcher: applies the mixin configs that neoforge.mods.toml names with the
// real Mixin, then starts the game (ModLoader) inside a transforming class loader; an optional class
// name argument has its main run in that loader afterwards.
package net.neoforged.fml.startup;

import com.llamalad7.mixinextras.MixinExtrasBootstrap;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class Launcher {
	private static ClassLoader gameLoader;

	public static synchronized ClassLoader start() throws Exception {
		if (gameLoader == null) {
			TransformingClassLoader loader = new TransformingClassLoader(Launcher.class.getClassLoader());
			StandInMixinService.gameLoader = loader;
			MixinBootstrap.init();
			List<String> configs = modsToml("config");
			configs.forEach(Mixins::addConfiguration);
			StandInMixinService.phaseConsumer.accept(MixinEnvironment.Phase.DEFAULT);
			loader.transformer = StandInMixinService.transformerFactory.createTransformer();
			MixinExtrasBootstrap.init();
			Class.forName("net.neoforged.fml.ModLoader", true, loader).getMethod("load", List.class).invoke(null, configs);
			gameLoader = loader;
		}
		return gameLoader;
	}

	/** The quoted values of a key in META-INF/neoforge.mods.toml. */
	public static List<String> modsToml(String key) throws IOException {
		String toml;
		try (InputStream in = Launcher.class.getClassLoader().getResourceAsStream("META-INF/neoforge.mods.toml")) {
			toml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		List<String> values = new ArrayList<>();
		// A regex rather than a TOML parser: only double-quoted values on one line, from any
		// table.
		Matcher matcher = Pattern.compile("(?m)^\\s*" + key + "\\s*=\\s*\"([^\"]*)\"").matcher(toml);
		while (matcher.find()) { values.add(matcher.group(1)); }
		return values;
	}

	public static void main(String[] args) throws Exception {
		ClassLoader loader = start();
		Thread.currentThread().setContextClassLoader(loader);
		if (args.length > 0) {
			Class.forName(args[0], true, loader).getMethod("main", String[].class)
					.invoke(null, (Object) Arrays.copyOfRange(args, 1, args.length));
		}
	}
}
