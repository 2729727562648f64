// Stand-in for NeoForge's mod loading: marks the chosen backends' mod ids as loaded, then constructs
// the class annotated @Mod whose value is the modId in META-INF/neoforge.mods.toml.
package net.neoforged.fml.loading;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.neoforged.fml.ModList;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

public final class ModLauncher {
    private static final String MODS_TOML = "META-INF/neoforge.mods.toml";

    private ModLauncher() {
    }

    /** Arguments: the mod ids to mark as loaded, such as effortlessbuilding or sophisticatedbuilding. */
    public static void main(String[] args) throws Exception {
        start(args);
    }

    public static Object start(String... loadedModIds) throws Exception {
        ModList.get().setLoaded(loadedModIds);
        String modId = modsTomlValues("modId").get(0);
        try {
            return Class.forName(findModClass(modId)).getConstructor().newInstance();
        } catch (InvocationTargetException e) {
            // The mod's own failure, such as a missing backend, is what the game reports.
            throw (Exception) e.getCause();
        }
    }

    /** Every quoted value of the key in every neoforge.mods.toml on the classpath. */
    static List<String> modsTomlValues(String key) throws IOException {
        Pattern line = Pattern.compile("\\s*" + key + "\\s*=\\s*\"(.*)\"\\s*");
        List<String> values = new ArrayList<>();
        for (URL url : Collections.list(ClassLoader.getSystemResources(MODS_TOML))) {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream(), StandardCharsets.UTF_8))) {
                reader.lines().map(line::matcher).filter(Matcher::matches).forEach(m -> values.add(m.group(1)));
            }
        }
        return values;
    }

    /** Reads the classes beside the mods.toml with ASM, so that no class is loaded before its mixins apply. */
    private static String findModClass(String modId) throws IOException, URISyntaxException {
        URI uri = ClassLoader.getSystemResource(MODS_TOML).toURI();
        Path root = "jar".equals(uri.getScheme())
                ? FileSystems.newFileSystem(uri, Map.of()).getPath("/")
                : Path.of(uri).getParent().getParent();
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
        throw new IllegalStateException("No class annotated @Mod(\"" + modId + "\")");
    }
}
