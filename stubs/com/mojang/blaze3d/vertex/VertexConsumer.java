// 代替 Minecraft 1.20.1 的 VertexConsumer，记录经矩阵变换后的顶点
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class VertexConsumer {
    public final List<Vector3f> vertices = new ArrayList<>();

    public VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z) {
        vertices.add(matrix.transformPosition(new Vector3f(x, y, z)));
        return this;
    }

    /**
     * Drops the color, which a real consumer writes out.
     */
    public VertexConsumer m_85950_(float r, float g, float b, float a) { return this; }
    public void m_5752_() { }
}
