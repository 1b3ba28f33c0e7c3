// 代替 Minecraft 1.20.1 的 InputConstants
package com.mojang.blaze3d.platform;

public class InputConstants {
    public static final int KEY_K = 75;
}
