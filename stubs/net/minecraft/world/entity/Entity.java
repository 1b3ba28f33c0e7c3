// 代替 Minecraft 1.20.1 的 Entity
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class Entity {
    private static int nextId;
    private final int id = nextId++;
    private final Level level;
    private final float width;
    private final float height;

    public Entity(Level level, float width, float height) {
        this.level = level;
        this.width = width;
        this.height = height;
    }

    public Level m_9236_() { return level; }
    public int m_19879_() { return id; }
    public float m_20205_() { return width; }
    public float m_20206_() { return height; }
}
