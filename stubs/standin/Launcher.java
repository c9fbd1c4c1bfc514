/*
 * Loading runs in a fixed order: every mod's mixin configs first, so TAIL handlers are registered
 * before any entrypoint runs, then the main, client and modmenu entrypoints. After that, run
 * drives the client one command at a time, and runTail is the hook through which the registered
 * handlers run.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_5498;
import net.minecraft.class_746;
import net.minecraft.class_9779;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Stand-in for Fabric Loader and the game around a mod. It loads the mods on the classpath from
 * their fabric.mod.json: entrypoints are created and called, and the TAIL injections of their
 * mixins run at the end of the target method (only TAIL is supported, and a handler runs on an
 * instance of its mixin class, not on the target). It then plays the client from typed commands.
 */
public class Launcher {
	private static final Map<String, List<Handler>> TAIL_HANDLERS = new HashMap<>();
	/**
	 * Only these two key names are known, mapped to their GLFW codes; any other name is an error,
	 * while the game accepts every key.
	 */
	private static final Map<String, Integer> KEYS = Map.of("F6", 295, "ESC", 256);

	private record Handler(Object mixin, Method method) {}

	private final class_310 client = new class_310();
	private final class_329 hud = new class_329();
	private final List<ModMenuApi> modMenuEntrypoints;
	private class_332 frame = new class_332();
	private int mouseX;
	private int mouseY;

	public Launcher(Path gameDir) throws IOException, ReflectiveOperationException {
		new FabricLoader(gameDir);
		List<JsonObject> mods = new ArrayList<>();
		for (URL url : Collections.list(Launcher.class.getClassLoader().getResources("fabric.mod.json"))) {
			try (InputStream in = url.openStream()) {
				mods.add(readJson(in));
			}
		}
		for (JsonObject mod : mods) {
			for (JsonElement config : array(mod, "mixins")) {
				applyMixinConfig(config.getAsString());
			}
		}
		for (ModInitializer entrypoint : entrypoints(mods, "main", ModInitializer.class)) {
			entrypoint.onInitialize();
		}
		for (ClientModInitializer entrypoint : entrypoints(mods, "client", ClientModInitializer.class)) {
			entrypoint.onInitializeClient();
		}
		modMenuEntrypoints = entrypoints(mods, "modmenu", ModMenuApi.class);
	}

	public static void main(String[] args) throws Exception {
		Path gameDir = Path.of(args.length == 2 && args[0].equals("--gameDir") ? args[1] : "");
		Launcher launcher = new Launcher(gameDir);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
			if (!line.isBlank()) {
				System.out.print(launcher.run(line));
			}
		}
	}

	/**
	 * Runs the TAIL handlers injected into target's method, with its arguments and a CallbackInfo.
	 */
	public static void runTail(Object target, String method, Object... args) {
		Object[] withInfo = Arrays.copyOf(args, args.length + 1);
		withInfo[args.length] = new CallbackInfo(method, false);
		// Handlers are looked up by the exact runtime class name, so an instance of a subclass
		// finds none, unlike Mixin's woven code.
		for (Handler handler : TAIL_HANDLERS.getOrDefault(target.getClass().getName() + "." + method, List.of())) {
			try {
				handler.method().invoke(handler.mixin(), withInfo);
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			} catch (InvocationTargetException e) {
				throw e.getCause() instanceof RuntimeException cause ? cause : new IllegalStateException(e.getCause());
			}
		}
	}

	/**
	 * The draws of the last frame that render made.
	 */
	public List<class_332.Draw> frame() {
		return frame.draws();
	}

	/**
	 * Runs one typed command and returns what it printed.
	 */
	public String run(String command) {
		String[] words = command.trim().split("\\s+");
		StringBuilder out = new StringBuilder();
		class_437 screenBefore = client.field_1755;
		class_746 player = client.field_1724;
		try {
			switch (words[0]) {
				case "health" -> out.append("health ").append(player.health = Float.parseFloat(words[1]));
				case "maxhealth" -> out.append("max health ").append(player.maxHealth = Float.parseFloat(words[1]));
				case "absorption" -> out.append("absorption ").append(player.absorption = Float.parseFloat(words[1]));
				case "food" -> out.append("food ").append(player.hungerManager.foodLevel = Integer.parseInt(words[1]));
				case "tick" -> {
					int ticks = words.length > 1 ? Integer.parseInt(words[1]) : 1;
					for (int i = 0; i < ticks; i++) {
						client.tick();
					}
					out.append("world time ").append(client.field_1687.method_8510());
				}
				case "render" -> render(out);
				case "key" -> key(words[1], out);
				case "shift" -> {
					class_437.setShiftDown(onOff(words[1], "on", "off"));
					out.append("shift ").append(words[1]);
				}
				case "click" -> {
					int x = Integer.parseInt(words[1]);
					int y = Integer.parseInt(words[2]);
					press(x, y);
					release(x, y);
					out.append("clicked ").append(x).append(',').append(y);
				}
				case "drag" -> {
					int x1 = Integer.parseInt(words[1]);
					int y1 = Integer.parseInt(words[2]);
					int x2 = Integer.parseInt(words[3]);
					int y2 = Integer.parseInt(words[4]);
					press(x1, y1);
					if (client.field_1755 != null) {
						// The whole move arrives as one drag event with left button 0, where the
						// game sends one event per cursor movement.
						client.field_1755.method_25403(x2, y2, 0, x2 - x1, y2 - y1);
					}
					release(x2, y2);
					out.append("dragged ").append(x1).append(',').append(y1).append(" to ").append(x2).append(',').append(y2);
				}
				case "perspective" -> {
					client.field_1690.perspective = onOff(words[1], "first", "third") ? class_5498.FIRST_PERSON : class_5498.THIRD_PERSON;
					out.append("perspective ").append(words[1]);
				}
				case "modmenu" -> {
					for (ModMenuApi entrypoint : modMenuEntrypoints) {
						// Every mod's screen is opened in turn, each with the one before as
						// parent, so the last stays open.
						client.method_1507(entrypoint.getModConfigScreenFactory().create(client.field_1755));
					}
					out.append("configure pressed");
				}
				default -> throw new IllegalArgumentException("unknown command: " + words[0]);
			}
			out.append('\n');
		} catch (IllegalArgumentException | IndexOutOfBoundsException e) {
			out.setLength(0);
			out.append("error: ").append(e.getMessage()).append('\n');
		}
		if (client.field_1755 != screenBefore) {
			out.append("screen: ").append(client.field_1755 == null ? "none" : client.field_1755.title()).append('\n');
		}
		return out.toString();
	}

	private void render(StringBuilder out) {
		frame = new class_332();
		hud.method_1753(frame, new class_9779());
		if (client.field_1755 != null) {
			// The delta is always 0f, unlike the game's per-frame tick progress.
			client.field_1755.method_25394(frame, mouseX, mouseY, 0f);
		}
		frame.method_51452();
		for (class_332.Draw draw : frame.draws()) {
			out.append(draw).append('\n');
		}
		out.append(frame.draws().size()).append(" draws");
	}

	/**
	 * With a screen open, ESC closes it; with none, the key presses its bindings.
	 */
	private void key(String name, StringBuilder out) {
		Integer code = KEYS.get(name);
		if (code == null) {
			throw new IllegalArgumentException("unknown key: " + name);
		}
		if (client.field_1755 == null) {
			out.append(name).append(" pressed ").append(class_304.press(code)).append(" key binding(s)");
		} else if (code == 256) {
			client.field_1755.method_25419();
			out.append("ESC closes the screen");
		} else {
			out.append("the open screen ignores ").append(name);
		}
	}

	private void press(int x, int y) {
		mouseX = x;
		mouseY = y;
		if (client.field_1755 != null) {
			client.field_1755.method_25402(x, y, 0);
		}
	}

	private void release(int x, int y) {
		mouseX = x;
		mouseY = y;
		if (client.field_1755 != null) {
			client.field_1755.method_25406(x, y, 0);
		}
	}

	private static boolean onOff(String word, String on, String off) {
		if (!word.equals(on) && !word.equals(off)) {
			throw new IllegalArgumentException("expected " + on + " or " + off + ": " + word);
		}
		return word.equals(on);
	}

	private static <T> List<T> entrypoints(List<JsonObject> mods, String name, Class<T> type) throws ReflectiveOperationException {
		List<T> created = new ArrayList<>();
		for (JsonObject mod : mods) {
			JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
			for (JsonElement className : entrypoints == null ? List.<JsonElement>of() : array(entrypoints, name)) {
				// Only plain class names with a no-argument constructor work; Fabric also accepts
				// objects with an adapter and a value, and method or field references.
				created.add(type.cast(Class.forName(className.getAsString()).getDeclaredConstructor().newInstance()));
			}
		}
		return created;
	}

	private static void applyMixinConfig(String resource) throws IOException, ReflectiveOperationException {
		JsonObject config = readJson(open(resource));
		String mixinPackage = config.get("package").getAsString();
		// A server array, which Mixin configs may also have, is ignored.
		for (String side : List.of("mixins", "client")) {
			for (JsonElement mixin : array(config, side)) {
				applyMixin(mixinPackage + "." + mixin.getAsString());
			}
		}
	}

	/**
	 * Reads the @Mixin target and the @Inject handlers from the class file, as @Mixin is not
	 * visible to reflection.
	 */
	private static void applyMixin(String className) throws IOException, ReflectiveOperationException {
		ClassNode node = new ClassNode();
		try (InputStream in = open(className.replace('.', '/') + ".class")) {
			new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
		}
		AnnotationNode mixinAnnotation = annotation(node.invisibleAnnotations, Mixin.class);
		if (mixinAnnotation == null) {
			throw new IllegalStateException(className + " has no @Mixin");
		}
		// Only the first class in value is used; Mixin applies to every listed target and to
		// string targets, which are not read here.
		Type targetType = (Type) ((List<?>) annotationValue(mixinAnnotation, "value")).get(0);
		Class<?> target = Class.forName(targetType.getClassName());
		Class<?> mixinClass = Class.forName(className);
		Constructor<?> constructor = mixinClass.getDeclaredConstructor();
		constructor.setAccessible(true);
		Object mixin = constructor.newInstance();
		for (MethodNode methodNode : node.methods) {
			AnnotationNode inject = annotation(methodNode.visibleAnnotations, Inject.class);
			if (inject == null) {
				continue;
			}
			for (Object at : (List<?>) annotationValue(inject, "at")) {
				if (!"TAIL".equals(annotationValue((AnnotationNode) at, "value"))) {
					throw new IllegalStateException(className + "." + methodNode.name + ": only TAIL injections are supported");
				}
			}
			Method handler = Arrays.stream(mixinClass.getDeclaredMethods())
					.filter(m -> m.getName().equals(methodNode.name) && Type.getMethodDescriptor(m).equals(methodNode.desc))
					.findFirst().orElseThrow();
			handler.setAccessible(true);
			for (Object method : (List<?>) annotationValue(inject, "method")) {
				// Matching is by bare name, so a method string that carries a descriptor, which
				// Mixin allows, throws here.
				if (Arrays.stream(target.getDeclaredMethods()).noneMatch(m -> m.getName().equals(method))) {
					throw new IllegalStateException(className + ": no method " + method + " in " + target.getName());
				}
				TAIL_HANDLERS.computeIfAbsent(target.getName() + "." + method, k -> new ArrayList<>()).add(new Handler(mixin, handler));
			}
		}
	}

	private static AnnotationNode annotation(List<AnnotationNode> annotations, Class<?> type) {
		for (AnnotationNode annotation : annotations == null ? List.<AnnotationNode>of() : annotations) {
			if (annotation.desc.equals(Type.getDescriptor(type))) {
				return annotation;
			}
		}
		return null;
	}

	private static Object annotationValue(AnnotationNode annotation, String name) {
		for (int i = 0; i < annotation.values.size(); i += 2) {
			if (annotation.values.get(i).equals(name)) {
				return annotation.values.get(i + 1);
			}
		}
		throw new IllegalStateException("@" + Type.getType(annotation.desc).getClassName() + " has no " + name);
	}

	private static InputStream open(String resource) throws IOException {
		InputStream in = Launcher.class.getClassLoader().getResourceAsStream(resource);
		if (in == null) {
			throw new IOException("not on the classpath: " + resource);
		}
		return in;
	}

	private static JsonObject readJson(InputStream in) throws IOException {
		try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			return JsonParser.parseReader(reader).getAsJsonObject();
		}
	}

	private static Iterable<JsonElement> array(JsonObject object, String name) {
		return object.has(name) ? object.getAsJsonArray(name) : List.of();
	}
}
