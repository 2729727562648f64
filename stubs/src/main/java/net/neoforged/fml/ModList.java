// Stand-in for NeoForge's ModList: which mod ids the game has loaded, as the stand-in loader sets them.
package net.neoforged.fml;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ModList {
    private static final ModList INSTANCE = new ModList();

    private final Set<String> loaded = new HashSet<>();

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return loaded.contains(modId);
    }

    public void setLoaded(String... modIds) {
        loaded.clear();
        loaded.addAll(List.of(modIds));
    }
}
