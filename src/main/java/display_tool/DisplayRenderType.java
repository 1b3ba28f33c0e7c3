/*
 * Builds one render type, BORDER_LINE_TYPE, from a fixed composite state and holds it as a static
 * constant, which EntityHealthRenderer requests buffers for when it draws label lines.
 */
package display_tool;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;

public class DisplayRenderType extends RenderType {

    public static final RenderType BORDER_LINE_TYPE = getBorderLineType();

    private DisplayRenderType(String name, Runnable setup, Runnable clear) {
        super(name, null, null, 0, false, false, setup, clear);

        // Always throws after the super call, so no instance ever exists and the class serves only
        // as a holder for its static constant.
        throw new IllegalStateException("This class must not be instantiated");
    }

    // 边框
    private static RenderType getBorderLineType() {
        RenderType.CompositeState renderTypeState = RenderType.CompositeState.m_110628_()
                .m_173292_(RenderStateShard.f_173104_)
                .m_110685_(RenderStateShard.f_110139_)
                .m_110663_(RenderStateShard.f_110111_)
                .m_110661_(RenderStateShard.f_110110_)
                .m_110691_(false);

        // QUADS mode matches drawLine in EntityHealthRenderer, which adds exactly four vertices
        // per segment.
        return m_173215_("display_tool_border_line",
                DefaultVertexFormat.f_85815_,
                VertexFormat.Mode.QUADS,
                256, false, false,
                renderTypeState);
    }
}
