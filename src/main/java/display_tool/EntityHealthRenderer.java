/*
 * Draws a framed health and armor label beside each rendered living entity, plus short-lived
 * damage and heal numbers. Amounts reach two maps keyed by m_19879_(). The living event handlers
 * write them when m_5776_() holds, and detectHealthChange writes them from health differences
 * between renders. renderHealthBar runs after each entity render. It records the health change
 * first, then draws the box, lines and text, then calls renderDamageAndHeal, which shows entries
 * younger than DISPLAY_DURATION and removes expired ones. The static enabled flag stops all of
 * this when false.
 */
package display_tool;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

@Mod.EventBusSubscriber(
        modid = "display_tool",
        bus = Mod.EventBusSubscriber.Bus.FORGE,
        value = Dist.CLIENT
)
public class EntityHealthRenderer {

    /**
     * Read at the start of every renderHealthBar call; it starts true, so labels show until the
     * first toggle.
     */
    private static boolean enabled = true;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void toggleEnabled() {
        enabled = !enabled;
    }

    // 用于存储实体的伤害信息和时间戳
    private static final Map<Integer, DamageInfo> damageMap = new ConcurrentHashMap<>();
    // 用于存储实体的治疗信息和时间戳
    private static final Map<Integer, HealInfo> healMap = new ConcurrentHashMap<>();
    // 用于存储实体上一次的生命值
    private static final Map<Integer, Float> lastHealthMap = new ConcurrentHashMap<>();
    /**
     * Measured in milliseconds. An entry exactly 1000 ms old fails the elapsed < DISPLAY_DURATION
     * test and is removed.
     */
    private static final long DISPLAY_DURATION = 1000; // 显示持续时间，单位毫秒

    // 数据类，用于存储伤害信息
    private static class DamageInfo {
        final float amount;
        /**
         * Holds the System.currentTimeMillis value at storage; renderDamageAndHeal subtracts it
         * from the current time.
         */
        final long timestamp;

        DamageInfo(float amount, long timestamp) {
            this.amount = amount;
            this.timestamp = timestamp;
        }
    }

    // 数据类，用于存储治疗信息
    private static class HealInfo {
        final float amount;
        final long timestamp;

        HealInfo(float amount, long timestamp) {
            this.amount = amount;
            this.timestamp = timestamp;
        }
    }

    // 事件监听器：当生物受到攻击时触发
    @SubscribeEvent
    public static void onLivingAttack(LivingAttackEvent event) {
        // Each map holds one entry per entity. A later onLivingDamage or detectHealthChange write
        // for the same id replaces this raw attack amount.
        if (event.getEntity().m_9236_().m_5776_()) {
            // 获取攻击目标
            LivingEntity entity = event.getEntity();
            // 获取伤害值
            float damage = event.getAmount();
            // 记录伤害信息与当前时间的映射
            damageMap.put(entity.m_19879_(), new DamageInfo(damage, System.currentTimeMillis()));
        }
    }

    // 在LivingDamageEvent中记录伤害
    @SubscribeEvent
    public static void onLivingDamage(LivingDamageEvent event) {
        // This uses the same guard and key as onLivingAttack, so whichever of the two runs last
        // decides the number shown.
        if (event.getEntity().m_9236_().m_5776_()) {
            LivingEntity entity = event.getEntity();
            float damage = event.getAmount();
            // 记录伤害信息
            damageMap.put(entity.m_19879_(), new DamageInfo(damage, System.currentTimeMillis()));
        }
    }

    // 事件监听器：当生物被治疗时触发
    @SubscribeEvent
    public static void onLivingHeal(LivingHealEvent event) {
        // A new heal replaces the earlier heal entry rather than adding to it; only the latest
        // amount and time are kept.
        if (event.getEntity().m_9236_().m_5776_()) {
            LivingEntity entity = event.getEntity();
            float healAmount = event.getAmount();
            // 记录治疗信息
            healMap.put(entity.m_19879_(), new HealInfo(healAmount, System.currentTimeMillis()));
        }
    }

    // 事件监听器：每个生物渲染之后绘制血条
    @SubscribeEvent
    public static void onRenderLiving(RenderLivingEvent.Post<?, ?> event) {
        renderHealthBar(event.getEntity(), event.getPoseStack(), event.getMultiBufferSource(),
                Minecraft.m_91087_().m_91290_().m_253208_());
    }

    // 渲染血条的方法
    public static void renderHealthBar(Entity entity, PoseStack poseStack,
                                       MultiBufferSource buffers, Quaternionf cameraOrientation) {
        // Checked before detectHealthChange, so while disabled no changes are recorded. The first
        // render after re-enabling compares against the health stored before.
        if (!enabled) return;
        if (!(entity instanceof LivingEntity livingEntity)) return;

        // 排除不需要显示血条的实体
        if (livingEntity instanceof Player &&
                livingEntity == Minecraft.m_91087_().f_91074_) return;

        // 检测生命值变化
        detectHealthChange(livingEntity);

        Font font = Minecraft.m_91087_().f_91062_;
        // Example: health 17.5 and max 20 give "❤ 17.5/20.0". The %.1f format always shows one
        // decimal.
        float health = livingEntity.m_21223_();
        float maxHealth = livingEntity.m_21233_();
        int armor = livingEntity.m_21230_();

        // 构建显示文字
        String healthText = "❤ " + String.format("%.1f/%.1f", health, maxHealth);
        String armorText = "🛡 " + armor;

        // 颜色定义
        int healthColor = 0x00FF00; // 绿色
        int armorColor = 0xAAAAAA; // 灰色

        // 尺寸参数
        int padding = 4;
        int lineHeight = 9;
        int lineSpacing = 2;

        // 计算尺寸
        int textWidthHealth = font.m_92895_(healthText);
        int textWidthArmor = font.m_92895_(armorText);
        int maxTextWidth = Math.max(textWidthHealth, textWidthArmor);

        int boxWidth = maxTextWidth + padding * 2;
        // Example: boxHeight is 9*2 + 2 + 4*2 = 28. A widest line of 50 units gives boxWidth 50 +
        // 8 = 58.
        int boxHeight = lineHeight * 2 + lineSpacing + padding * 2;

        double x = 0;
        // The anchor sits 0.3 blocks above the m_20206_() value, on the entity's origin
        // horizontally.
        double y = livingEntity.m_20206_() + 0.3;
        double z = 0;

        // 应用变换
        poseStack.m_85836_();
        poseStack.m_85837_(x, y, z);
        poseStack.m_252781_(cameraOrientation);
        // After this, each unit is 0.025 blocks, so a 28-unit box is 0.7 blocks tall. The negative
        // y factor makes larger y go downward, so boxTop -14 is the upper edge and bottomY 14 the
        // lower.
        poseStack.m_85841_(-0.025F, -0.025F, 0.025F);

        // 添加面向角色方向的右偏移
        float rightOffset = 30.0F;
        // This offset is applied in the scaled, rotated space, so 30 units moves the box 0.75
        // blocks sideways relative to the view.
        poseStack.m_252880_(rightOffset, 0, 0);

        // Captured after every transform and reused by both text calls. Each drawLine reads the
        // same matrix again, since nothing changes in between.
        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        int light = 0xF000F0;

        // 计算框体位置
        float boxLeft = 0;
        float boxTop = -boxHeight / 2f;

        // The color is ARGB: drawLine unpacks alpha 0xDD = 221, about 0.87 opacity, with red,
        // green and blue each at 1.0.
        int color = 0xDDFFFFFF;
        float thickness = 1.2F;
        float bottomY = boxTop + boxHeight;
        // Example: with boxWidth 58, breakX = 58 * 0.35 = 20.3. The bottom edge is drawn from 20.3
        // to 58, leaving 0 to 20.3 open.
        float breakX = boxLeft + boxWidth * 0.35f; // 35%处的X坐标

        // 绘制框体（顶边完整）
        drawLine(poseStack, buffers, boxLeft, boxTop, boxLeft + boxWidth, boxTop, thickness, color, light); // 上边
        drawLine(poseStack, buffers, boxLeft + boxWidth, boxTop, boxLeft + boxWidth, bottomY, thickness, color, light); // 右边
        drawLine(poseStack, buffers, boxLeft, boxTop, boxLeft, bottomY, thickness, color, light); // 左边

        // 底边只绘制后段（35%处到右边），前段留空
        drawLine(poseStack, buffers, breakX, bottomY, boxLeft + boxWidth, bottomY, thickness, color, light); // 底边后段

        // 延伸线分为两段：从底边左侧端点伸出、从断点处伸出
        float cornerX = -rightOffset + 8.0f;
        // cornerX = -30 + 8 = -22, which cancels most of rightOffset. With bottomY 14, both
        // extension lines meet at (-22, 26), below and left of the box.
        float cornerY = bottomY + 12.0f;
        drawLine(poseStack, buffers, boxLeft, bottomY, cornerX, cornerY, thickness, color, light); // 左边段
        drawLine(poseStack, buffers, breakX, bottomY, cornerX, cornerY, thickness, color, light); // 断点段

        // 绘制文字
        float textX = boxLeft + padding;
        // Text starts inside the padding, and the armor line sits lineHeight + lineSpacing = 11
        // units below the health line.
        float textY = boxTop + padding;

        font.m_271703_(healthText, textX, textY, healthColor,
                false, matrix, buffers, Font.DisplayMode.SEE_THROUGH, 0, light);

        font.m_271703_(armorText, textX, textY + lineHeight + lineSpacing,
                armorColor, false, matrix, buffers, Font.DisplayMode.SEE_THROUGH, 0, light);

        poseStack.m_85849_();

        // 渲染伤害和治疗数值
        renderDamageAndHeal(livingEntity, poseStack, buffers, cameraOrientation);
    }

    // 检测生命值变化并更新伤害和治疗信息
    private static void detectHealthChange(LivingEntity entity) {
        int entityId = entity.m_19879_();
        float currentHealth = entity.m_21223_();
        Float lastHealth = lastHealthMap.get(entityId);

        // An entity's first render only stores its health, so it shows no number. Example: last
        // 20, current 14.5 gives diff -5.5 and a damage entry of 5.5. A return to 20 then stores a
        // heal of 5.5, and equal values change only the stored health.
        if (lastHealth != null) {
            float diff = currentHealth - lastHealth;
            if (diff < 0) {
                // 生命值减少，记录伤害
                float damage = -diff;
                damageMap.put(entityId, new DamageInfo(damage, System.currentTimeMillis()));
            } else if (diff > 0) {
                // 生命值增加，记录治疗
                healMap.put(entityId, new HealInfo(diff, System.currentTimeMillis()));
            }
        }

        // 更新上一次的生命值记录
        lastHealthMap.put(entityId, currentHealth);
    }

    // 专门渲染伤害和治疗数值的方法
    private static void renderDamageAndHeal(LivingEntity entity, PoseStack poseStack,
                                            MultiBufferSource buffer, Quaternionf cameraOrientation) {
        DamageInfo damageInfo = damageMap.get(entity.m_19879_());
        HealInfo healInfo = healMap.get(entity.m_19879_());

        // This returns early when neither map has an entry. Expired entries are removed only
        // further down this method, so they stay until the entity is drawn again.
        if (damageInfo == null && healInfo == null) return;

        Font font = Minecraft.m_91087_().f_91062_;

        // The numbers are placed 0.3 blocks beyond half the m_20205_() value to the side and at
        // half the m_20206_() value in height, apart from the health label.
        double x = entity.m_20205_() / 2.0 + 0.3;
        double y = entity.m_20206_() / 2.0;
        double z = 0;

        poseStack.m_85836_();
        poseStack.m_85837_(x, y, z);
        poseStack.m_252781_(cameraOrientation);
        poseStack.m_85841_(-0.025F, -0.025F, 0.025F);

        // 渲染伤害数值
        if (damageInfo != null) {
            long elapsed = System.currentTimeMillis() - damageInfo.timestamp;
            if (elapsed < DISPLAY_DURATION) {
                String damageText = String.format("-%.1f", damageInfo.amount);
                renderText(poseStack, buffer, font, damageText, 0xFF0000, 0);
            } else {
                damageMap.remove(entity.m_19879_());
            }
        }

        // 渲染治疗数值
        if (healInfo != null) {
            long elapsed = System.currentTimeMillis() - healInfo.timestamp;
            if (elapsed < DISPLAY_DURATION) {
                String healText = String.format("+%.1f", healInfo.amount);
                // Elapsed time is computed again here. While the damage entry still shows, the
                // heal moves 10 units down so the two lines do not overlap. Example: damage at 0
                // ms, heal at 400 ms, rendered at 600 ms shows both, with the heal at 10.
                float yOffset = damageInfo != null && (System.currentTimeMillis() - damageInfo.timestamp) < DISPLAY_DURATION ?
                        10.0F : 0.0F;
                renderText(poseStack, buffer, font, healText, 0x00FF00, yOffset);
            } else {
                healMap.remove(entity.m_19879_());
            }
        }

        poseStack.m_85849_();
    }

    // 渲染文字的辅助方法
    private static void renderText(PoseStack poseStack, MultiBufferSource buffer, Font font,
                                   String text, int color, float yOffset) {
        Matrix4f matrix4f = poseStack.m_85850_().m_252922_();
        float textWidth = font.m_92895_(text);
        // Shifting left by half the width centers the text on the current origin; a 30-unit string
        // starts at -15.
        float x = -textWidth / 2f;
        font.m_271703_(text, x, yOffset, color, false, matrix4f, buffer, Font.DisplayMode.SEE_THROUGH, 0, 0xF000F0);
    }

    private static void drawRect(PoseStack poseStack, MultiBufferSource buffer,
                                 float x, float y, float width, float height, int color, int light) {
        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        VertexConsumer builder = buffer.m_6299_(DisplayRenderType.BORDER_LINE_TYPE);

        float a = (color >> 24 & 255) / 255.0F;
        float r = (color >> 16 & 255) / 255.0F;
        float g = (color >> 8 & 255) / 255.0F;
        float b = (color & 255) / 255.0F;

        builder.m_252986_(matrix, x, y + height, 0).m_85950_(r, g, b, a).m_5752_();
        builder.m_252986_(matrix, x + width, y + height, 0).m_85950_(r, g, b, a).m_5752_();
        builder.m_252986_(matrix, x + width, y, 0).m_85950_(r, g, b, a).m_5752_();
        builder.m_252986_(matrix, x, y, 0).m_85950_(r, g, b, a).m_5752_();
    }

    private static void drawLine(PoseStack poseStack, MultiBufferSource buffer,
                                 float x1, float y1, float x2, float y2, float thickness, int color, int light) {
        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        VertexConsumer builder = buffer.m_6299_(DisplayRenderType.BORDER_LINE_TYPE);

        float a = (color >> 24 & 255) / 255.0F;
        float r = (color >> 16 & 255) / 255.0F;
        float g = (color >> 8 & 255) / 255.0F;
        float b = (color & 255) / 255.0F;

        float dx = x2 - x1;
        float dy = y2 - y1;
        float len = (float) Math.sqrt(dx * dx + dy * dy);
        // A zero-length segment returns before the division, which would otherwise give NaN
        // offsets; nothing is emitted for it.
        if (len == 0) return;

        // (nx, ny) is the segment's unit normal scaled to half the thickness. Example: (0,0) to
        // (10,0) with thickness 1.2 gives len 10, nx 0 and ny 0.6, so the quad spans y -0.6 to
        // 0.6.
        float nx = -dy / len * thickness / 2f;
        float ny = dx / len * thickness / 2f;

        // The corners run along one side and back along the other, so the four vertices trace the
        // quad's outline in order without crossing.
        builder.m_252986_(matrix, x1 + nx, y1 + ny, 0).m_85950_(r, g, b, a).m_5752_();
        builder.m_252986_(matrix, x2 + nx, y2 + ny, 0).m_85950_(r, g, b, a).m_5752_();
        builder.m_252986_(matrix, x2 - nx, y2 - ny, 0).m_85950_(r, g, b, a).m_5752_();
        builder.m_252986_(matrix, x1 - nx, y1 - ny, 0).m_85950_(r, g, b, a).m_5752_();
    }

    private static void drawBorder(PoseStack poseStack, MultiBufferSource buffer,
                                   float x, float y, float width, float height, float thickness, int color, int light) {
        drawLine(poseStack, buffer, x, y, x + width, y, thickness, color, light);
        drawLine(poseStack, buffer, x, y + height, x + width, y + height, thickness, color, light);
        drawLine(poseStack, buffer, x, y, x, y + height, thickness, color, light);
        drawLine(poseStack, buffer, x + width, y, x + width, y + height, thickness, color, light);
    }
}
