// 代替 Forge 47 的 LivingEvent，另带下面几个事件的数值
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Event;

public class LivingEvent extends Event {
    private final LivingEntity entity;
    private final float amount;

    /**
     * Real damage events also carry a source.
     */
    public LivingEvent(LivingEntity entity, float amount) {
        this.entity = entity;
        this.amount = amount;
    }

    public LivingEntity getEntity() { return entity; }
    public float getAmount() { return amount; }
}
