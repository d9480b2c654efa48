package fermiumbooter;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for fermiumbooter's registry: keeps the mixin configs queued for the late phase. */
public class FermiumRegistryAPI {

    private static final List<String> LATE = new ArrayList<>();

    public static void enqueueMixin(boolean late, String configuration) {
        if (late) LATE.add(configuration);
    }

    /** The late configs, which the launcher applies once the mods are loaded. */
    public static List<String> lateConfigurations() {
        return LATE;
    }
}
