package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** Stand-in for Minecraft's player: a name, a UUID made from it, and where the stand-in game put it. */
public class class_1657 {
    private final class_2561 name;
    private final UUID uuid;
    public class_243 pos;
    public class_243 look;

    public class_1657(String name) {
        this.name = class_2561.method_43470(name);
        this.uuid = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
    }

    /** The look vector. */
    public class_243 method_5828(float tickDelta) {
        return look;
    }

    /** The position. */
    public class_243 method_19538() {
        return pos;
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_2561 method_5477() {
        return name;
    }
}
