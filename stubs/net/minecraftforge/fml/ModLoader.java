// 代替 Forge 47 的 FML 加载器：从 mods.toml 读出 modId，按注解找到模组的类
package net.minecraftforge.fml;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.common.Mod;

public class ModLoader {
    public static final EventBus MOD_BUS = new EventBus();
    // 控制设置里绑定的按键
    public static final List<KeyMapping> KEYS = new ArrayList<>();
    public static Object mod;

    public static void load() throws Exception {
        if (mod != null) return;
        ClassLoader loader = ModLoader.class.getClassLoader();
        URL toml = loader.getResource("META-INF/mods.toml");
        String modId = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"")
                .matcher(new String(toml.openStream().readAllBytes())).results().findFirst().orElseThrow().group(1);
        Path root = Path.of(toml.toURI()).getParent().getParent();
        List<Path> files;
        try (Stream<Path> walk = Files.walk(root)) {
            files = walk.filter(f -> f.toString().endsWith(".class")).toList();
        }
        for (Path file : files) {
            String name = root.relativize(file).toString().replace('/', '.').replaceAll("\\.class$", "");
            Class<?> c = Class.forName(name, false, loader);
            Mod annotation = c.getAnnotation(Mod.class);
            if (annotation != null && annotation.value().equals(modId)) mod = c.getDeclaredConstructor().newInstance();
            Mod.EventBusSubscriber subscriber = c.getAnnotation(Mod.EventBusSubscriber.class);
            // A subscriber left with the default empty modid is skipped here, while real FML
            // assigns it to the mod whose jar holds it.
            if (subscriber != null && subscriber.modid().equals(modId) && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? MOD_BUS : MinecraftForge.EVENT_BUS).register(c);
            }
        }
        if (mod == null) throw new IllegalStateException("找不到 @Mod(\"" + modId + "\")");
        RegisterKeyMappingsEvent event = new RegisterKeyMappingsEvent();
        MOD_BUS.post(event);
        KEYS.addAll(event.mappings);
    }

    // 按下一个键：只传给绑定了它的按键
    public static void press(int key) {
        for (KeyMapping mapping : KEYS) {
            if (mapping.key == key) mapping.clickCount++;
        }
    }
}
