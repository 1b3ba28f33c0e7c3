/*
 * Drives the mod through ModLoader and the Forge event bus the way the game does: K presses plus
 * client ticks toggle the display, and render events collect the texts and quads drawn into a
 * fresh MultiBufferSource. The tests share static state (the loaded mod, the local player and the
 * display flag), so each test that turns the display off turns it back on before it ends. Number
 * tests post damage, heal and attack events or change health between frames, and expect the
 * amounts to show for about one second.
 */
package display_tool;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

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
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

// 通过替身加载器加载模组，再像宿主一样驱动它
class DisplayToolTest {
    /**
     * Client-side level for most entities; the server-side Level built later is used to check that
     * its events show nothing.
     */
    static final Level CLIENT = new Level(true);

    @BeforeAll
    static void load() throws Exception {
        ModLoader.load();
    }

    static LivingEntity zombie(Level level) {
        // Width 0.6, height 1.95, max health 20 (starting full), armor 2; the expected "❤
        // 20.0/20.0" and "🛡 2" texts come from these values.
        return new LivingEntity(level, 0.6F, 1.95F, 20, 2);
    }

    /**
     * Adds one pending click to every mapping bound to K, then posts a client tick of the given
     * phase.
     */
    static void pressK(TickEvent.Phase phase) {
        ModLoader.press(InputConstants.KEY_K);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(phase));
    }

    /**
     * A fresh identity PoseStack and an empty frame per call keep positions relative to the
     * entity's origin and hold only this entity's output.
     */
    static MultiBufferSource render(LivingEntity entity) {
        MultiBufferSource frame = new MultiBufferSource();
        MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Post<>(entity, new PoseStack(), frame));
        return frame;
    }

    static List<String> texts(MultiBufferSource frame) {
        // Appends the color as six hex digits, so 0x00FF00 becomes " #00FF00" and one list checks
        // text and color together.
        return frame.texts.stream().map(t -> t.text() + String.format(" #%06X", t.color())).toList();
    }

    @Test
    void loadsWithKeyNamedInControls() throws Exception {
        assertTrue(ModLoader.mod instanceof DisplayTool);
        assertEquals(List.of(ClientKeyHandler.TOGGLE_DISPLAY), ModLoader.KEYS);
        // Both translation keys must exist, or the controls screen shows the raw keys.
        String names = new String(getClass().getResourceAsStream("/assets/display_tool/lang/en_us.json").readAllBytes());
        assertTrue(names.contains("\"key.display_tool.toggle\"") && names.contains("\"key.categories.display_tool\""));
    }

    @Test
    void kTogglesDisplayWithActionBarMessage() {
        Player player = new Player(CLIENT);
        Minecraft.m_91087_().f_91074_ = player;
        pressK(TickEvent.Phase.END);
        // The second press below restores the display, so later tests start with it on.
        assertFalse(EntityHealthRenderer.isEnabled());
        assertEquals("§c[Display Tool] 显示已关闭", player.actionBar.text());
        pressK(TickEvent.Phase.END);
        assertTrue(EntityHealthRenderer.isEnabled());
        assertEquals("§a[Display Tool] 显示已开启", player.actionBar.text());
    }

    @Test
    void startTickConsumesNoPressAndNoPlayerShowsNothing() {
        // With no local player the toggle is still expected to work, just without an action-bar
        // message.
        Minecraft.m_91087_().f_91074_ = null;
        pressK(TickEvent.Phase.START);
        assertTrue(EntityHealthRenderer.isEnabled());
        // START 时留下的按下，在 END 时才被处理
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        assertFalse(EntityHealthRenderer.isEnabled());
        pressK(TickEvent.Phase.END);
        assertTrue(EntityHealthRenderer.isEnabled());
    }

    @Test
    void panelOverEveryLivingEntityButTheLocalPlayer() {
        Player player = new Player(CLIENT);
        Minecraft.m_91087_().f_91074_ = player;
        MultiBufferSource frame = render(zombie(CLIENT));
        assertEquals(List.of("❤ 20.0/20.0 #00FF00", "🛡 2 #AAAAAA"), texts(frame));
        assertTrue(frame.texts.stream().allMatch(t -> t.position().y > 1.95F));
        // One render type holding six quads of four vertices each.
        assertEquals(1, frame.buffers.size());
        frame.buffers.forEach((type, quads) -> {
            assertEquals("display_tool_border_line", type.toString());
            assertEquals(6 * 4, quads.vertices.size());
        });
        assertTrue(render(player).texts.isEmpty());

        // The off frame is asserted only after K turns the display back on, so a failing assertion
        // still leaves it on for the other tests.
        pressK(TickEvent.Phase.END);
        MultiBufferSource off = render(zombie(CLIENT));
        pressK(TickEvent.Phase.END);
        assertTrue(off.texts.isEmpty() && off.buffers.isEmpty());
    }

    @Test
    void numbersFromClientEventsForOneSecond() throws Exception {
        LivingEntity zombie = zombie(CLIENT);
        LivingEntity attacked = zombie(CLIENT);
        LivingEntity onServer = zombie(new Level(false));
        // Same damage and heal on a client zombie and a server-side one; only the client one
        // should show numbers.
        for (LivingEntity entity : List.of(zombie, onServer)) {
            MinecraftForge.EVENT_BUS.post(new LivingDamageEvent(entity, 4));
            MinecraftForge.EVENT_BUS.post(new LivingHealEvent(entity, 1.5F));
        }
        MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(attacked, 3));

        MultiBufferSource frame = render(zombie);
        // Health is expected to stay 20.0/20.0; the amounts appear only as -4.0 then +1.5, in
        // posting order.
        assertEquals(List.of("❤ 20.0/20.0 #00FF00", "🛡 2 #AAAAAA", "-4.0 #FF0000", "+1.5 #00FF00"), texts(frame));
        // The damage number is expected right of x = 0.3, half the zombie's 0.6 width.
        assertTrue(frame.texts.get(2).position().x > 0.3F);
        assertEquals("-3.0 #FF0000", texts(render(attacked)).get(2));
        assertEquals(2, render(onServer).texts.size());

        // 显示时间 1 秒过后，数值消失
        Thread.sleep(1050);
        assertEquals(2, render(zombie).texts.size());
    }

    @Test
    void healthChangesBetweenFramesShowAsNumbers() {
        LivingEntity zombie = zombie(CLIENT);
        // This first frame shows no number and records health 20 for later comparison.
        assertEquals(2, render(zombie).texts.size());
        zombie.m_21153_(17.5F);
        // 20 - 17.5 gives the expected -2.5.
        assertEquals("-2.5 #FF0000", texts(render(zombie)).get(2));
        zombie.m_21153_(19);
        // 19 - 17.5 adds +1.5 while the earlier -2.5 is still within its one second.
        assertEquals(List.of("-2.5 #FF0000", "+1.5 #00FF00"), texts(render(zombie)).subList(2, 4));
    }
}
