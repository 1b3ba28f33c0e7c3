// 代替 Minecraft 1.20.1 的 LivingEntity
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    private final float maxHealth;
    private final int armor;
    private float health;

    public LivingEntity(Level level, float width, float height, float maxHealth, int armor) {
        super(level, width, height);
        this.maxHealth = maxHealth;
        this.armor = armor;
        this.health = maxHealth;
    }

    public float m_21223_() { return health; }
    /**
     * No clamping here; the real setter clamps to 0..max health.
     */
    public void m_21153_(float health) { this.health = health; }
    public float m_21233_() { return maxHealth; }
    public int m_21230_() { return armor; }
}
