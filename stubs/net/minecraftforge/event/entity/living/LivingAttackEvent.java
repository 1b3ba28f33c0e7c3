// 代替 Forge 47 的 LivingAttackEvent
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

public class LivingAttackEvent extends LivingEvent {
    public LivingAttackEvent(LivingEntity entity, float amount) { super(entity, amount); }
}
