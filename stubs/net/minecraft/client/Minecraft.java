// 代替 Minecraft 1.20.1 的客户端 Minecraft
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();

    // 本地玩家
    public Player f_91074_;
    public final Font f_91062_ = new Font();

    public static Minecraft m_91087_() { return INSTANCE; }
    public EntityRenderDispatcher m_91290_() { return entityRenderDispatcher; }
}
