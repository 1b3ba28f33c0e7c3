// 代替 Minecraft 1.20.1 的 VertexFormat
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    public enum Mode { QUADS }
}
