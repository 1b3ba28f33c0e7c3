// 代替 Minecraft 1.20.1 客户端的启动：加载模组并驱动它
package net.minecraft.client.main;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.fml.ModLoader;

public class Main {
    /**
     * Ignores args and runs a scripted sequence; the real entry point parses launch options and
     * opens the game client.
     */
    public static void main(String[] args) throws Exception {
        ModLoader.load();
        Minecraft minecraft = Minecraft.m_91087_();
        Level level = new Level(true);
        minecraft.f_91074_ = new Player(level);

        // 按两次 K
        for (int i = 0; i < 2; i++) {
            ModLoader.press(InputConstants.KEY_K);
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
            System.out.println("按下 K，动作条：" + minecraft.f_91074_.actionBar.text());
        }

        // 僵尸：受伤 4，治疗 1.5，然后渲染一帧
        LivingEntity zombie = new LivingEntity(level, 0.6F, 1.95F, 20, 2);
        MinecraftForge.EVENT_BUS.post(new LivingDamageEvent(zombie, 4));
        MinecraftForge.EVENT_BUS.post(new LivingHealEvent(zombie, 1.5F));
        MultiBufferSource frame = new MultiBufferSource();
        MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Post<>(zombie, new PoseStack(), frame));
        frame.texts.forEach(text -> System.out.printf("文字 %s  颜色 %06X%n", text.text(), text.color()));
        frame.buffers.forEach((type, buffer) -> System.out.println(type + " 四边形：" + buffer.vertices.size() / 4));
    }
}
