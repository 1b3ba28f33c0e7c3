// 代替 Minecraft 1.20.1 的 PoseStack，基于 JOML 的矩阵栈
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Pose> stack = new ArrayDeque<>();

    public PoseStack() { stack.push(new Pose(new Matrix4f())); }

    /**
     * Holds only the position matrix; the real Pose also carries a normal matrix.
     */
    public static class Pose {
        private final Matrix4f pose;
        Pose(Matrix4f pose) { this.pose = pose; }
        public Matrix4f m_252922_() { return pose; }
    }

    public void m_85836_() { stack.push(new Pose(new Matrix4f(m_85850_().pose))); }
    public void m_85849_() { stack.pop(); }
    public Pose m_85850_() { return stack.peek(); }
    public void m_85837_(double x, double y, double z) { m_252880_((float) x, (float) y, (float) z); }
    public void m_252880_(float x, float y, float z) { m_85850_().pose.translate(x, y, z); }
    public void m_252781_(Quaternionf rotation) { m_85850_().pose.rotate(rotation); }
    public void m_85841_(float x, float y, float z) { m_85850_().pose.scale(x, y, z); }
}
