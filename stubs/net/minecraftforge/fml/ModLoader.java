// Stand-in for Forge's mod loader (the host's start of a mod): reads META-INF/mods.toml, constructs the @Mod class
// and registers the mod's FORGE-bus subscribers on MinecraftForge.EVENT_BUS.
package net.minecraftforge.fml;

import java.io.IOException;
import java.net.URLClassLoader;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;

public class ModLoader {
    private static final Pattern MOD_ID = Pattern.compile("(?m)^\\s*modId\\s*=\\s*\"([^\"]+)\"");

    /** Loads the mod jar or classes folder at the path and returns its constructed @Mod instance. */
    public static Object load(Path path) throws Exception {
        try (FileSystem jar = Files.isDirectory(path) ? null : FileSystems.newFileSystem(path)) {
            Path root = jar == null ? path : jar.getPath("/");
            // Reads only the first modId line of mods.toml, where Forge reads every mod entry.
            Matcher modId = MOD_ID.matcher(Files.readString(root.resolve("META-INF/mods.toml")));
            if (!modId.find()) {
                throw new IllegalStateException("no modId in META-INF/mods.toml of " + path);
            }
            String id = modId.group(1);
            ClassLoader loader = new URLClassLoader(new URL[] {path.toUri().toURL()}, ModLoader.class.getClassLoader());
            Object mod = null;
            List<String> registered = new ArrayList<>();
            for (String name : classNames(root)) {
                Class<?> type = Class.forName(name, false, loader);
                Mod modAnnotation = type.getAnnotation(Mod.class);
                if (modAnnotation != null && modAnnotation.value().equals(id)) {
                    mod = type.getDeclaredConstructor().newInstance();
                }
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                // A subscriber with the default empty modid is skipped here, where Forge would
                // take the single mod's id; MOD-bus subscribers are never registered.
                if (subscriber != null && subscriber.modid().equals(id) && subscriber.bus() == Mod.EventBusSubscriber.Bus.FORGE) {
                    MinecraftForge.EVENT_BUS.register(type);
                    registered.add(type.getName());
                }
            }
            if (mod == null) {
                throw new IllegalStateException("no @Mod(\"" + id + "\") class in " + path);
            }
            System.out.println("Loaded mod " + id + " (" + mod.getClass().getName() + ") from " + path
                    + "; registered on the event bus: " + registered);
            return mod;
        }
    }

    private static List<String> classNames(Path root) throws IOException {
        try (Stream<Path> files = Files.walk(root)) {
            return files.map(file -> root.relativize(file).toString())
                    .filter(name -> name.endsWith(".class"))
                    .map(name -> name.substring(0, name.length() - ".class".length()).replace('/', '.').replace('\\', '.'))
                    .sorted()
                    .toList();
        }
    }
}
