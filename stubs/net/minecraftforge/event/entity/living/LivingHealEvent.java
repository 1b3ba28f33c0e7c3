// 代替 Forge 47 的 LivingHealEvent
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

public class LivingHealEvent extends LivingEvent {
    public LivingHealEvent(LivingEntity entity, float amount) { super(entity, amount); }
}
