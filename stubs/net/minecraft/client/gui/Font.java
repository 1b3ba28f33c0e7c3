// 代替 Minecraft 1.20.1 的 Font，每个字符定宽，记录画下的文字
package net.minecraft.client.gui;

import net.minecraft.client.renderer.MultiBufferSource;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class Font {
    public enum DisplayMode { SEE_THROUGH }

    // 一段文字：内容、经矩阵变换后的位置、颜色、显示模式
    public record Drawn(String text, Vector3f position, int color, DisplayMode mode) { }

    /**
     * Six per code point ("-4.0" gives 24); real fonts use each glyph's advance.
     */
    public int m_92895_(String text) { return (int) text.codePoints().count() * 6; }

    public int m_271703_(String text, float x, float y, int color, boolean shadow, Matrix4f matrix,
                         MultiBufferSource buffers, DisplayMode mode, int background, int light) {
        buffers.texts.add(new Drawn(text, matrix.transformPosition(new Vector3f(x, y, 0)), color, mode));
        return (int) x + m_92895_(text);
    }
}
