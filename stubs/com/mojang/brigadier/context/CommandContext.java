// Stand-in for Brigadier (not the real library).
package com.mojang.brigadier.context;

public record CommandContext<S>(S getSource) {}
