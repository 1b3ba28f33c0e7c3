// 代替 Minecraft 1.20.1 的 RenderStateShard
package net.minecraft.client.renderer;

public class RenderStateShard {
    public static final RenderStateShard f_173104_ = new RenderStateShard("shader", null, null);
    public static final RenderStateShard f_110139_ = new RenderStateShard("transparency", null, null);
    public static final RenderStateShard f_110111_ = new RenderStateShard("depth_test", null, null);
    public static final RenderStateShard f_110110_ = new RenderStateShard("cull", null, null);

    protected final String name;

    /**
     * Drops setup and clear; real shards run them around draws.
     */
    public RenderStateShard(String name, Runnable setup, Runnable clear) { this.name = name; }

    @Override
    public String toString() { return name; }
}
