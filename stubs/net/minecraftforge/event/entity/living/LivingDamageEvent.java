// 代替 Forge 47 的 LivingDamageEvent
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

public class LivingDamageEvent extends LivingEvent {
    public LivingDamageEvent(LivingEntity entity, float amount) { super(entity, amount); }
}
