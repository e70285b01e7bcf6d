// Stand-in for NeoForge's mod loading, run inside the game class loader: constructs the @Mod class
// with a real mod bus, loads its config, fires payload registration, then starts and ticks a server.
package net.neoforged.fml;

import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.startup.Launcher;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.server.ServerLifecycleHooks;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.MixinEnvironment;

public final class ModLoader {
	public static final int START_TICKS = 20;
	public static final IEventBus MOD_BUS = BusBuilder.builder().build();
	public static final RegisterPayloadHandlersEvent PAYLOAD_EVENT = new RegisterPayloadHandlersEvent();
	public static ModContainer container;
	public static MinecraftServer server;

	public static void load(List<String> mixinConfigs) throws Exception {
		String modId = Launcher.modsToml("modId").get(0);
		String modClass = findModClass(modId);
		container = new ModContainer(modId);
		// Only a constructor taking (IEventBus, ModContainer) is looked up, while NeoForge also
		// accepts other parameter lists, such as ones that take Dist.
		Class.forName(modClass, true, ModLoader.class.getClassLoader())
				.getConstructor(IEventBus.class, ModContainer.class).newInstance(MOD_BUS, container);
		System.out.println("[host] loaded mod " + modId + " (" + modClass + ") with mixin configs " + mixinConfigs);
		// Loads every mixin target now, so a mixin that cannot apply fails the start.
		MixinEnvironment.getCurrentEnvironment().audit();
		container.configs.forEach((type, spec) -> {
			spec.load();
			System.out.println("[host] config spec registered and loaded: " + type + ", " + spec.getValues().size() + " values");
		});
		MOD_BUS.post(PAYLOAD_EVENT);
		PAYLOAD_EVENT.registrars.forEach(registrar -> registrar.registrations.forEach(registration -> {
			PacketDistributor.REGISTERED.put(registration.type().id(), registration);
			System.out.println("[host] payload type registered: " + registration.type().id() + " (version " + registrar.version + ")");
		}));
		server = new MinecraftServer();
		ServerLifecycleHooks.currentServer = server;
		Minecraft.getInstance().level = server.overworld();
		Minecraft.getInstance().player = new Player(server.overworld());
		for (int i = 0; i < START_TICKS; i++) { server.tickServer(); }
		System.out.println("[host] server started, ticks run: " + server.getTickCount());
	}

	/** The class under the mods.toml's root whose @Mod value is the mod id, read without loading it. */
	private static String findModClass(String modId) throws Exception {
		URI toml = ModLoader.class.getClassLoader().getResource("META-INF/neoforge.mods.toml").toURI();
		Path root = Path.of(toml).getParent().getParent();
		try (Stream<Path> files = Files.walk(root)) {
			for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
				ClassNode node = new ClassNode();
				new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
				for (AnnotationNode annotation : node.visibleAnnotations == null ? List.<AnnotationNode>of() : node.visibleAnnotations) {
					if (annotation.desc.equals("Lnet/neoforged/fml/common/Mod;") && modId.equals(annotation.values.get(1))) {
						return node.name.replace('/', '.');
					}
				}
			}
		}
		throw new ClassNotFoundException("No @Mod(\"" + modId + "\") class");
	}
}
