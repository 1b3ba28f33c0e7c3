/*
 * Declares the mod under the id display_tool and, on the client only, registers the toggle key
 * from ClientKeyHandler when key mappings are collected.
 */
package display_tool;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod("display_tool")
public class DisplayTool {

    /**
     * bus = MOD is required because key-mapping registration is posted on the mod bus, not the
     * Forge bus.
     */
    @Mod.EventBusSubscriber(modid = "display_tool", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {

        // 注册切换显示的按键
        @SubscribeEvent
        public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
            event.register(ClientKeyHandler.TOGGLE_DISPLAY);
        }
    }
}
