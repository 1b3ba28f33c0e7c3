// 代替 Minecraft 1.20.1 的 RenderType
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexFormat;

public class RenderType extends RenderStateShard {
    public RenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize,
                      boolean crumbling, boolean sortOnUpload, Runnable setup, Runnable clear) {
        super(name, setup, clear);
    }

    public static RenderType m_173215_(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize,
                                       boolean crumbling, boolean sortOnUpload, CompositeState state) {
        // Drops format, mode, size and state; the real factory builds a type that keeps and
        // applies them.
        return new RenderType(name, format, mode, bufferSize, crumbling, sortOnUpload, null, null);
    }

    public static class CompositeState {
        public static CompositeStateBuilder m_110628_() { return new CompositeStateBuilder(); }

        public static class CompositeStateBuilder {
            /**
             * Each setter ignores its argument.
             */
            public CompositeStateBuilder m_173292_(RenderStateShard shader) { return this; }
            public CompositeStateBuilder m_110685_(RenderStateShard transparency) { return this; }
            public CompositeStateBuilder m_110663_(RenderStateShard depthTest) { return this; }
            public CompositeStateBuilder m_110661_(RenderStateShard cull) { return this; }
            public CompositeState m_110691_(boolean outline) { return new CompositeState(); }
        }
    }
}
