// 代替 Minecraft 1.20.1 的 DefaultVertexFormat
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    // 位置 + 颜色
    public static final VertexFormat f_85815_ = new VertexFormat();
}
