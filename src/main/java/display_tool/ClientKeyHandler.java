/*
 * Flips the shared EntityHealthRenderer flag at the end of each client tick and, when the f_91074_
 * player exists, tells it the new state.
 */
package display_tool;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "display_tool", value = Dist.CLIENT)
public class ClientKeyHandler {

    public static final KeyMapping TOGGLE_DISPLAY = new KeyMapping(
            "key.display_tool.toggle",
            InputConstants.KEY_K,
            "key.categories.display_tool"
    );

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Working only in END gives one pass per tick. The while loop toggles once for every true
        // result of m_90859_(), so an even count of results in one tick leaves the flag unchanged.
        if (event.phase == TickEvent.Phase.END) {
            // 检查是否按下了切换键
            while (TOGGLE_DISPLAY.m_90859_()) {
                // 切换血条显示状态
                EntityHealthRenderer.toggleEnabled();

                // 显示提示信息给玩家
                Minecraft minecraft = Minecraft.m_91087_();
                if (minecraft.f_91074_ != null) {
                    // This is read after toggleEnabled, so the message reports the new state.
                    boolean enabled = EntityHealthRenderer.isEnabled();
                    String msg = enabled ? "§a[Display Tool] 显示已开启" : "§c[Display Tool] 显示已关闭";
                    // 显示在动作条而不是聊天框
                    minecraft.f_91074_.m_5661_(Component.m_237113_(msg), true);
                }
            }
        }
    }
}
