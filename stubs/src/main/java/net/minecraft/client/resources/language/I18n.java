// Stand-in for Minecraft's I18n: reads assets/<namespace>/lang/en_us.json from the classpath, the
// namespace being the key up to its first dot, and answers the key itself when it is missing.
package net.minecraft.client.resources.language;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class I18n {
    private I18n() {
    }

    public static String get(String key) {
        String namespace = key.substring(0, key.indexOf('.'));
        try (InputStream in = ClassLoader.getSystemResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
            if (in != null) {
                Matcher entry = Pattern.compile("\"" + Pattern.quote(key) + "\"\\s*:\\s*\"([^\"]*)\"")
                        .matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                if (entry.find()) return entry.group(1);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return key;
    }
}
