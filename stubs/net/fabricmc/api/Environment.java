package net.fabricmc.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for Fabric Loader's annotation that marks code of one side only; the stand-in host
 * is a client and ignores it.
 */
@Retention(RetentionPolicy.CLASS)
public @interface Environment {
	EnvType value();
}
