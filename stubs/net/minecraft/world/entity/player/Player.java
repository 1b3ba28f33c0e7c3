// 代替 Minecraft 1.20.1 的 Player
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    // 动作条上显示的消息
    public Component actionBar;

    public Player(Level level) { super(level, 0.6F, 1.8F, 20, 0); }

    /**
     * Non-overlay messages are dropped here; Minecraft shows them in chat.
     */
    public void m_5661_(Component message, boolean overlay) {
        if (overlay) actionBar = message;
    }
}
