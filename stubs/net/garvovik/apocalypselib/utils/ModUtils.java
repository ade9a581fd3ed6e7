// Stand-in for ApocalypseLib, the maker's library (not the real library).
package net.garvovik.apocalypselib.utils;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;

public final class ModUtils {
    private ModUtils() {}

    public static Font getFont() { return Minecraft.m_91087_().f_91062_; }
}
