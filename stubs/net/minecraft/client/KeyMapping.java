// 代替 Minecraft 1.20.1 的 KeyMapping
package net.minecraft.client;

public class KeyMapping {
    public final String name;
    public final int key;
    public final String category;
    // 尚未处理的按下次数
    public int clickCount;

    public KeyMapping(String name, int key, String category) {
        this.name = name;
        this.key = key;
        this.category = category;
    }

    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }
}
