package net.fabricmc.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for Fabric Loader's annotation that marks a class as belonging to one side. */
@Retention(RetentionPolicy.CLASS)
public @interface Environment {
    EnvType value();
}
