// Stand-in for Minecraft 1.20.1 (not the real game): the profiler, unused here.
package net.minecraft.util.profiling;

public interface ProfilerFiller {}
