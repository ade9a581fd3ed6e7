// Stand-in for Minecraft 1.20.1 (not the real game): one render type per texture; render state does nothing here.
package net.minecraft.client.renderer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.mojang.blaze3d.vertex.VertexFormat;
import net.minecraft.resources.ResourceLocation;

public class RenderType {
    private static final Map<ResourceLocation, RenderType> ENTITY_CUTOUT_NO_CULL = new ConcurrentHashMap<>();

    public static RenderType m_110458_(ResourceLocation texture) { return ENTITY_CUTOUT_NO_CULL.computeIfAbsent(texture, t -> new RenderType()); }

    public VertexFormat m_110508_() { return new VertexFormat(); }
    public VertexFormat.Mode m_173186_() { return VertexFormat.Mode.QUADS; }
    public void m_110185_() {}
    public void m_110188_() {}
}
