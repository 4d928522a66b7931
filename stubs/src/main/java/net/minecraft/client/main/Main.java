package net.minecraft.client.main;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.Window;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.CommandBlockEntity;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.AddGuiOverlayLayersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;

/**
 * 替身: 客户端启动器。只做宿主的部分: 像 Forge 那样加载类路径上的模组, 造一个小世界,
 * 演一段会话 (客户端刻、帧、按键与鼠标), 打印每帧画出的文字并把帧写成 PNG。
 */
public final class Main {
    public static final int GUI_WIDTH = 480, GUI_HEIGHT = 270, GUI_SCALE = 2;
    private static final Map<Mod.EventBusSubscriber.Bus, List<Method>> BUS = new EnumMap<>(Mod.EventBusSubscriber.Bus.class);
    private static Path gameDir;
    private static int frameNo;

    private Main() {}

    /**
     * Only --gameDir is read, and a missing value after it throws. The real entry point parses
     * many more options and runs the game in a window, while this one runs headless and returns
     * once the scripted session ends.
     */
    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        int i = Arrays.asList(args).indexOf("--gameDir");
        Minecraft mc = start(Path.of(i >= 0 ? args[i + 1] : "."));
        buildWorld(mc);
        play(mc);
    }

    /** 建客户端, 加载模组, 在 Mod 总线上发注册按键与 HUD 图层事件。 */
    public static Minecraft start(Path dir) throws Exception {
        gameDir = dir;
        Minecraft mc = new Minecraft(dir, new Window(GUI_WIDTH, GUI_HEIGHT));
        loadMods(Thread.currentThread().getContextClassLoader());
        post(Mod.EventBusSubscriber.Bus.MOD, new RegisterKeyMappingsEvent(mc.options));
        post(Mod.EventBusSubscriber.Bus.MOD, new AddGuiOverlayLayersEvent(mc.layers));
        return mc;
    }

    /** 读每个 META-INF/mods.toml, 构造 @Mod 类, 把 @Mod.EventBusSubscriber 类的监听方法挂到所注明的总线。 */
    public static void loadMods(ClassLoader cl) throws Exception {
        ModList mods = ModList.reset();
        BUS.clear();
        Set<String> classes = new LinkedHashSet<>();
        for (URL url : Collections.list(cl.getResources("META-INF/mods.toml"))) {
            try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                List<Config> entries = new TomlParser().parse(r).get("mods");
                for (Config m : entries) mods.add(m.get("modId"), m.get("displayName"));
            }
            classes.addAll(classNames(url.toURI()));
        }
        List<String> namespaces = new ArrayList<>(List.of("minecraft"));
        mods.ids().forEach(namespaces::add);
        Language.load(cl, namespaces);

        List<Class<?>> loaded = new ArrayList<>();
        for (String name : classes) loaded.add(Class.forName(name, false, cl));
        for (Class<?> c : loaded) {
            Mod mod = c.getAnnotation(Mod.class);
            if (mod == null) continue;
            ModLoadingContext.get().setActive(mod.value(), gameDir.resolve("config"));
            c.getConstructor().newInstance();
        }
        for (Class<?> c : loaded) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub == null || !Arrays.asList(sub.value()).contains(Dist.CLIENT)) continue;
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(m.getModifiers()) && m.getParameterCount() == 1) {
                    BUS.computeIfAbsent(sub.bus(), b -> new ArrayList<>()).add(m);
                }
            }
        }
    }

    /** mods.toml 所在目录或 jar 中的全部类名。 */
    private static List<String> classNames(URI modsToml) throws Exception {
        FileSystem fs = modsToml.getScheme().equals("jar") ? FileSystems.newFileSystem(modsToml, Map.of()) : null;
        try (fs) {
            Path root = Path.of(modsToml).getParent().getParent();
            try (Stream<Path> s = Files.walk(root)) {
                return s.map(p -> root.relativize(p).toString()).filter(n -> n.endsWith(".class") && !n.contains("-"))
                        .map(n -> n.substring(0, n.length() - 6).replace('/', '.').replace('\\', '.')).toList();
            }
        }
    }

    /** 按事件类型分发给总线上的监听方法。 */
    public static void post(Mod.EventBusSubscriber.Bus bus, Object event) {
        for (Method m : BUS.getOrDefault(bus, List.of())) {
            if (!m.getParameterTypes()[0].isInstance(event)) continue;
            try {
                m.setAccessible(true);
                m.invoke(null, event);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e.getCause() != null ? e.getCause() : e);
            }
        }
    }

    /** 一个客户端刻 (END 阶段)。 */
    public static void tick() {
        // Only the END phase is posted and no game tick runs, whereas the real client fires a
        // START event as well.
        post(Mod.EventBusSubscriber.Bus.FORGE, new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** 按下或松开一个键: 物理状态与绑定到它的按键。 */
    public static void key(Minecraft mc, InputConstants.Key key, boolean down) {
        if (key.getType() == InputConstants.Type.KEYSYM) InputConstants.setKeyDown(key.getValue(), down);
        for (KeyMapping k : mc.options.keyMappings) if (k.getKey().equals(key)) k.setDown(down);
    }

    /** 画一帧: 各 HUD 图层, 再画当前界面与动作栏消息。 */
    public static GuiGraphics render(Minecraft mc) {
        GuiGraphics g = new GuiGraphics(GUI_WIDTH, GUI_HEIGHT, GUI_SCALE);
        g.fill(0, 0, GUI_WIDTH, GUI_HEIGHT, 0xFF6A8FB5);
        g.fill(GUI_WIDTH / 2 - 4, GUI_HEIGHT / 2, GUI_WIDTH / 2 + 5, GUI_HEIGHT / 2 + 1, 0xFFFFFFFF);
        g.fill(GUI_WIDTH / 2, GUI_HEIGHT / 2 - 4, GUI_WIDTH / 2 + 1, GUI_HEIGHT / 2 + 5, 0xFFFFFFFF);
        mc.layers.render(g, new DeltaTracker() {});
        if (mc.screen != null) mc.screen.render(g, 0, 0, 0.0F);
        if (mc.player != null && mc.player.getActionBar() != null) {
            g.drawCenteredString(mc.font, mc.player.getActionBar(), GUI_WIDTH / 2, GUI_HEIGHT - 40, 0xFFFFFF);
        }
        return g;
    }

    /** 画一帧, 打印其文字, 写到 screenshots/。 */
    public static GuiGraphics frame(Minecraft mc, String slug, String what) throws Exception {
        GuiGraphics g = render(mc);
        frameNo++;
        System.out.printf("== 帧 %02d [%s] %s%n", frameNo, slug, what);
        for (GuiGraphics.Text t : g.texts()) System.out.printf("   (%3d,%3d) %s%n", t.x(), t.y(), t.text());
        Path dir = gameDir.resolve("screenshots");
        Files.createDirectories(dir);
        ImageIO.write(g.image(), "png", dir.resolve(String.format("%02d-%s.png", frameNo, slug)).toFile());
        return g;
    }

    /** 玩家面前的小世界: 客户端与单机服务端各一份, 箱子内容只在服务端。 */
    public static void buildWorld(Minecraft mc) {
        ClientLevel client = new ClientLevel("plains", 4);
        ServerLevel server = new ServerLevel("plains", 4);
        LocalPlayer player = new LocalPlayer(client, "Steve");
        player.setPos(0.5, 64, 0.5);
        player.setItemInHand(new ItemStack(new Item("iron_pickaxe", BlockTags.MINEABLE_WITH_PICKAXE, 2)));
        player.setGameMaster(true);
        client.addFreshEntity(player);
        for (Level level : List.of(client, server)) {
            for (int x = -6; x <= 6; x++) for (int z = -2; z <= 7; z++) level.setBlock(new BlockPos(x, 63, z), Blocks.GRASS_BLOCK.defaultBlockState());
            Block[] row = {Blocks.DIAMOND_ORE, Blocks.OBSIDIAN, Blocks.CHEST, Blocks.GLOWSTONE, Blocks.BEDROCK, Blocks.COMMAND_BLOCK};
            for (int i = 0; i < row.length; i++) level.setBlock(new BlockPos(-5 + 2 * i, 65, 5), row[i].defaultBlockState());
            level.setBlock(new BlockPos(-1, 66, 5), Blocks.REDSTONE_BLOCK.defaultBlockState());
            level.setBlock(new BlockPos(-2, 64, 3), Blocks.WHEAT.defaultBlockState().setValue(Blocks.AGE_7, 4));
            BlockPos signPos = new BlockPos(2, 64, 3);
            level.setBlock(signPos, Blocks.OAK_SIGN.defaultBlockState().setValue(Blocks.WATERLOGGED, true));
            SignBlockEntity sign = new SignBlockEntity(signPos, level.getBlockState(signPos));
            sign.getFrontText().setMessage(0, Component.literal("欢迎")).setMessage(2, Component.literal("HEC 村"));
            level.setBlockEntity(sign);
            CommandBlockEntity cmd = new CommandBlockEntity(new BlockPos(5, 65, 5), Blocks.COMMAND_BLOCK.defaultBlockState());
            cmd.getCommandBlock().setCommand("/give @p minecraft:diamond_sword{Enchantments:[{id:sharpness,lvl:5}]} 1");
            level.setBlockEntity(cmd);
            ChestBlockEntity chest = new ChestBlockEntity(new BlockPos(-1, 65, 5), Blocks.CHEST.defaultBlockState());
            if (level == server) {
                String[] items = {"diamond", "iron_ingot", "bread", "torch", "apple"};
                int[] counts = {3, 16, 5, 32, 1};
                for (int i = 0; i < items.length; i++) chest.setItem(i * 2, new ItemStack(new Item(items[i]), counts[i]));
            }
            level.setBlockEntity(chest);
        }
        TamableAnimal wolf = new TamableAnimal(EntityType.WOLF, client, 20.0F);
        wolf.setPos(-4, 64, 2.5);
        wolf.setHealth(6.0F);
        wolf.setArmorValue(11);
        wolf.setBaby(true);
        wolf.setOwnerUUID(player.getUUID());
        Villager villager = new Villager(client);
        villager.setPos(4, 64, 2.5);
        villager.setHealth(14.5F);
        villager.setVillagerData(new VillagerData(3));
        villager.addEffect(new MobEffectInstance(new Holder<>(null, new MobEffect("speed")), 600, 1));
        villager.addEffect(new MobEffectInstance(new Holder<>(null, new MobEffect("regeneration")), 600, 0));
        client.addFreshEntity(wolf);
        client.addFreshEntity(villager);
        new SpawnEggItem(EntityType.WOLF);
        new SpawnEggItem(EntityType.VILLAGER);
        MinecraftServer integrated = new MinecraftServer();
        integrated.addLevel(server);
        mc.setSingleplayerServer(integrated);
        mc.level = client;
        mc.player = player;
    }

    private static void look(Minecraft mc, double x, double y, double z) {
        mc.player.lookAt(new Vec3(x, y, z));
    }

    /** 把键按住若干个刻 (每刻 50 毫秒) 再松开。 */
    private static void hold(Minecraft mc, InputConstants.Key key, int ticks) throws InterruptedException {
        key(mc, key, true);
        for (int t = 0; t < ticks; t++) {
            tick();
            Thread.sleep(50);
        }
        key(mc, key, false);
        tick();
    }

    private static KeyMapping mapping(Minecraft mc, String name) {
        return mc.options.keyMappings.stream().filter(k -> k.getName().equals(name)).findFirst().orElseThrow();
    }

    /** 当前界面上文字以 prefix 开头的控件。 */
    public static AbstractWidget widget(Minecraft mc, String prefix) {
        return mc.screen.children().stream().filter(w -> w.getMessage().getString().startsWith(prefix)).findFirst().orElse(null);
    }

    /** 控件内横向比例 fx (0~1) 处的鼠标横坐标, 与滑条的取值一致。 */
    private static double at(AbstractWidget w, double fx) {
        return w.getX() + 4 + fx * (w.getWidth() - 8);
    }

    public static void click(Minecraft mc, AbstractWidget w, double fx) {
        double mx = at(w, fx), my = w.getY() + w.getHeight() / 2.0;
        String before = w.getMessage().getString();
        mc.screen.mouseClicked(mx, my, 0);
        if (mc.screen != null) mc.screen.mouseReleased(mx, my, 0);
        System.out.println(">> 点击 [" + before + "] -> [" + w.getMessage().getString() + "]");
    }

    private static void printWidgets(Minecraft mc) {
        if (mc.screen == null) return;
        List<String> labels = mc.screen.children().stream().map(w -> w.getMessage().getString()).toList();
        System.out.println(">> 控件: " + String.join(" | ", labels));
    }

    private static void printConfig() throws Exception {
        try (Stream<String> lines = Files.lines(gameDir.resolve("config/hec_highlightinfo-client.toml"))) {
            System.out.println(">> 配置文件: " + String.join(", ", lines.map(String::trim)
                    .filter(l -> l.matches("(anchor|offsetX|offsetY|scale|masterEnable|showIcon|displayMode) = .*")).toList()));
        }
    }

    /** 会话: 依次看向各物体, 用开关键、长按 V 打开设置界面并操作, 切换打字机模式。 */
    public static void play(Minecraft mc) throws Exception {
        double[][] targets = {{-4.5, 65.5, 5}, {-2.5, 65.5, 5}, {-0.5, 65.5, 5}, {1.5, 65.5, 5}, {3.5, 65.5, 5},
                {5.5, 65.5, 5}, {-1.5, 64.4, 3.5}, {2.5, 64.5, 3.5}, {-4, 64.4, 2.5}, {4, 65.2, 2.5}};
        String[] slugs = {"diamond_ore", "obsidian", "chest", "glowstone", "bedrock", "command_block", "wheat",
                "oak_sign", "wolf", "villager"};
        for (int i = 0; i < targets.length; i++) {
            look(mc, targets[i][0], targets[i][1], targets[i][2]);
            tick();
            frame(mc, slugs[i], "看向 " + slugs[i]);
        }
        look(mc, 0.5, 90, 0.6);
        frame(mc, "sky", "看向天空 (射程内无目标)");

        look(mc, -0.5, 65.5, 5);
        KeyMapping toggle = mapping(mc, "key.hec_highlightinfo.toggle_hud");
        KeyMapping openPos = mapping(mc, "key.hec_highlightinfo.open_pos");
        System.out.println(">> 开关键默认绑定: " + (toggle.getKey().getValue() < 0 ? "未绑定" : toggle.getKey().getValue()));
        toggle.setKey(InputConstants.Type.KEYSYM.getOrCreate(InputConstants.KEY_H));
        System.out.println(">> 在控制设置中把开关键绑定到 H, 按 H");
        hold(mc, toggle.getKey(), 1);
        frame(mc, "toggle_off", "按 H 后");
        hold(mc, toggle.getKey(), 1);
        frame(mc, "toggle_on", "再按 H 后");

        System.out.println(">> 短按 V (100 毫秒)");
        hold(mc, openPos.getKey(), 2);
        System.out.println(">> 当前界面: " + (mc.screen == null ? "无" : mc.screen.getClass().getSimpleName()));
        System.out.println(">> 长按 V (800 毫秒)");
        key(mc, openPos.getKey(), true);
        for (int t = 0; t < 16; t++) {
            tick();
            Thread.sleep(50);
            if (t == 10 && mc.screen != null) mc.screen.onClose();
        }
        System.out.println(">> 按住期间关掉界面后, 当前界面: " + (mc.screen == null ? "无 (每次按下只开一次)" : "又打开了"));
        key(mc, openPos.getKey(), false);
        tick();
        hold(mc, openPos.getKey(), 10);
        System.out.println(">> 当前界面: " + (mc.screen == null ? "无" : mc.screen.getClass().getSimpleName()
                + " (暂停游戏: " + mc.screen.isPauseScreen() + ")"));
        printWidgets(mc);
        GuiGraphics g = frame(mc, "screen", "设置界面");

        click(mc, widget(mc, "图标"), 0.5);
        click(mc, widget(mc, "图标"), 0.5);
        AbstractWidget scale = widget(mc, "缩放");
        double sy = scale.getY() + 8;
        mc.screen.mouseClicked(at(scale, 0.5), sy, 0);
        mc.screen.mouseDragged(at(scale, 0.2), sy, 0, -30, 0);
        mc.screen.mouseReleased(at(scale, 0.2), sy, 0);
        System.out.println(">> 拖动缩放滑条 -> [" + scale.getMessage().getString() + "]");
        GuiGraphics.Text title = g.texts().stream().filter(t -> t.text().equals("钻石矿石")).findFirst().orElseThrow();
        mc.screen.mouseClicked(title.x() + 2, title.y() + 2, 0);
        frame(mc, "screen_pressed", "按住预览面板");
        mc.screen.mouseDragged(40, GUI_HEIGHT - 10, 0, 40 - title.x(), GUI_HEIGHT - 10 - title.y());
        frame(mc, "screen_dragging", "拖动预览面板到左下");
        mc.screen.mouseReleased(40, GUI_HEIGHT - 10, 0);
        printConfig();
        frame(mc, "screen_snapped", "松手后吸附");

        AbstractWidget mode = widget(mc, Language.getInstance().getOrDefault("hec_highlightinfo.mode.original"));
        if (mode != null) {
            click(mc, mode, 0.5);
            printConfig();
            click(mc, widget(mc, "▶"), 0.5);
            printWidgets(mc);
            frame(mc, "screen_typewriter", "打字机模式, 展开子项");
        }
        click(mc, widget(mc, "重置位置"), 0.5);
        printConfig();
        click(mc, widget(mc, "完成"), 0.5);
        System.out.println(">> 当前界面: " + (mc.screen == null ? "无" : mc.screen.getClass().getSimpleName()));
        if (mode != null) {
            while (System.currentTimeMillis() % 1000 > 20) Thread.sleep(2);
            long t0 = System.currentTimeMillis();
            look(mc, -4.5, 65.5, 5);
            for (int ms : new int[]{0, 200, 1000, 2000, 6000}) {
                Thread.sleep(Math.max(0, t0 + ms - System.currentTimeMillis()));
                frame(mc, "typewriter_" + ms, "打字机: 看向钻石矿石后 " + ms + " 毫秒");
            }
            System.out.println(">> 长按 V, 切回原版模式");
            hold(mc, openPos.getKey(), 10);
            click(mc, widget(mc, Language.getInstance().getOrDefault("hec_highlightinfo.mode.typewriter")), 0.5);
            printWidgets(mc);
        }
        if (mc.screen == null) hold(mc, openPos.getKey(), 10);
        click(mc, widget(mc, "缩放"), 1.0 / 3);
        click(mc, widget(mc, "重置位置"), 0.5);
        click(mc, widget(mc, "完成"), 0.5);
        printConfig();
    }
}
