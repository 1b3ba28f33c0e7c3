// 代替 Forge 47 的 Event
package net.minecraftforge.eventbus.api;

public class Event { }
