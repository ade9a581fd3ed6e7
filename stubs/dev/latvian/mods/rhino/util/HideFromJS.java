// Stand-in for KubeJS's Rhino (not the real library): hides a member from scripts.
package dev.latvian.mods.rhino.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface HideFromJS {}
