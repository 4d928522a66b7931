/*
 * Checks HecInfoCollector.collect against the world the launcher builds. Each test aims the player
 * with lookAt and reads the Result's title, mod name, registry id, icon, health fields, chain line
 * and detail lines. Lines are compared as plain strings, so the expected lists fix both the
 * content and the order of the panels. Tests change HecConfig toggles and edit blocks through
 * mc.level between calls to see the effect on the next collect.
 */
package com.evtevia.highlightinfo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evtevia.highlightinfo.client.HecInfoCollector;
import com.evtevia.highlightinfo.compat.VeinMiningCompat;

import java.io.IOException;
import java.net.URL;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeConfigSpec;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** 准星目标信息的采集, 在启动器造的世界里看向各物体。 */
class HecInfoCollectorTest {

    @TempDir
    Path dir;
    Minecraft mc;

    @BeforeEach
    void boot() throws Exception {
        mc = Main.start(dir);
        Main.buildWorld(mc);
    }

    /**
     * collect takes no arguments and uses the view just set, so lookAt must come first.
     */
    private HecInfoCollector.Result look(double x, double y, double z) {
        mc.player.lookAt(new Vec3(x, y, z));
        return HecInfoCollector.collect();
    }

    private static List<String> lines(HecInfoCollector.Result r) {
        return r.lines.stream().map(Component::getString).toList();
    }

    @Test
    void blockPanelFromTheWorld() {
        HecInfoCollector.Result r = look(-0.5, 65.5, 5);
        assertEquals("Chest", r.title.getString());
        assertEquals("Minecraft", r.modName.getString());
        assertEquals("minecraft:chest", r.registryId.getString());
        assertEquals("Chest", r.icon.getHoverName().getString());
        // The chest panel's order is mining, tool, hardness, redstone, light, states, a container
        // summary with one bullet per stack, then coordinates and biome.
        assertEquals(List.of("挖掘: ✔当前工具可采集", "工具: 斧", "硬度: 2.5  抗爆: 2.5", "红石信号: 15", "光照: 13",
                "状态: waterlogged=否", "容器: 5/27 格已用", "  • Diamond x3", "  • Iron Ingot x16", "  • Bread x5",
                "  • Torch x32", "坐标: -1, 65, 5", "群系: plains"), lines(r));
        // This aim hits a waterlogged sign, which adds fluid level, rotation and sign-text lines.
        r = look(2.5, 64.5, 3.5);
        assertTrue(lines(r).containsAll(List.of("流体等级: 8", "状态: rotation=0, waterlogged=是", "告示牌: 欢迎 / HEC 村")));
        assertTrue(lines(look(1.5, 65.5, 5)).contains("光照: 15  发光: 15"));
        // An unbreakable block prints 不可破坏 for its hardness.
        assertTrue(lines(look(3.5, 65.5, 5)).contains("硬度: 不可破坏  抗爆: 3600000"));
    }

    @Test
    void mobPanelAndNearerTargetWins() {
        // The wolf has 6 of 20 health, so healthPct = 6 / 20 = 0.3, and its icon is its spawn egg.
        HecInfoCollector.Result r = look(-4, 64.4, 2.5);
        assertEquals("Wolf", r.title.getString());
        assertEquals("minecraft:wolf", r.registryId.getString());
        assertEquals("Wolf Spawn Egg", r.icon.getHoverName().getString());
        assertEquals("❤ 6 / 20", r.healthText.getString());
        assertEquals(0.3F, r.healthPct, 1e-6);
        assertEquals(List.of("护甲: 11", "幼年个体", "主人: Steve"), lines(r));
        // This mob's panel holds only a level line and an effects line, with no armour or owner
        // lines.
        assertEquals(List.of("村民等级: 3", "效果: Speed 2, Regeneration"), lines(look(4, 65.2, 2.5)));

        // Glowstone placed between the player and the wolf is nearer, so the block wins over the
        // entity.
        mc.level.setBlock(new BlockPos(-3, 64, 2), Blocks.GLOWSTONE.defaultBlockState());
        assertEquals("Glowstone", look(-4, 64.4, 2.5).title.getString());
        // With entities turned off and the block removed, the aim passes the wolf and reports the
        // grass under it.
        HecConfig.SHOW_FOR_ENTITIES.set(false);
        mc.level.setBlock(new BlockPos(-3, 64, 2), Blocks.AIR.defaultBlockState());
        assertEquals("Grass Block", look(-4, 64.4, 2.5).title.getString());
    }

    @Test
    void toolAndTier() {
        // The iron tier comes with ✔ when the held tool suffices; the diamond tier comes with ✘
        // when it does not.
        assertEquals(List.of("挖掘: ✔当前工具可采集", "工具: 镐 (需铁级)"), lines(look(-4.5, 65.5, 5)).subList(0, 2));
        assertEquals(List.of("挖掘: ✘工具不合适", "工具: 镐 (需钻石级)"), lines(look(-2.5, 65.5, 5)).subList(0, 2));
        // This block produces no line starting with 工具.
        assertFalse(lines(look(1.5, 65.5, 5)).stream().anyMatch(l -> l.startsWith("工具")));
    }

    @Test
    void cropRipeness() {
        // Age 4 of 7 shows 57%, that is 400 / 7 truncated; at age 7 the fraction is replaced by
        // 已成熟.
        assertTrue(lines(look(-1.5, 64.4, 3.5)).contains("生长: 57% (4/7)"));
        mc.level.setBlock(new BlockPos(-2, 64, 3), Blocks.WHEAT.defaultBlockState().setValue(Blocks.AGE_7, 7));
        assertTrue(lines(look(-1.5, 64.4, 3.5)).contains("生长: 100% (已成熟)"));
    }

    @Test
    void containerFallsBackToTheClientWithoutAServer() {
        // With no integrated server, the container line reports 0 of 27 slots used and lists no
        // item bullets.
        mc.setSingleplayerServer(null);
        List<String> l = lines(look(-0.5, 65.5, 5));
        assertTrue(l.contains("容器: 0/27 格已用"));
        assertFalse(l.stream().anyMatch(s -> s.startsWith("  •")));
    }

    @Test
    void commandOnlyForGameMasters() {
        assertTrue(lines(look(5.5, 65.5, 5)).contains("指令: /give @p minecraft:diamond_sword{Enchant…"));
        // Taking away game-master status removes the 指令 line; with it, the long command is cut off
        // with an ellipsis.
        mc.player.setGameMaster(false);
        assertFalse(lines(look(5.5, 65.5, 5)).stream().anyMatch(s -> s.startsWith("指令")));
    }

    @Test
    void unknownOwner() {
        // Entity index 1 is the wolf; a random owner UUID matches no known player, so the owner
        // shows as 未知.
        TamableAnimal wolf = (TamableAnimal) mc.level.getEntities().get(1);
        wolf.setOwnerUUID(UUID.randomUUID());
        assertTrue(lines(look(-4, 64.4, 2.5)).contains("主人: 未知"));
    }

    @Test
    void eachLineToggleHidesItsLine() {
        // Each toggle is turned off, the chest panel is checked for its prefix, and the toggle is
        // turned back on, so only one line is missing at a time.
        Map<ForgeConfigSpec.BooleanValue, String> toggles = Map.of(HecConfig.SHOW_TOOL, "挖掘", HecConfig.SHOW_HARDNESS, "硬度",
                HecConfig.SHOW_LIGHT, "光照", HecConfig.SHOW_COORDS, "坐标", HecConfig.SHOW_BIOME, "群系",
                HecConfig.SHOW_CONTAINER, "容器", HecConfig.SHOW_REDSTONE, "红石", HecConfig.SHOW_STATES, "状态");
        toggles.forEach((v, prefix) -> {
            v.set(false);
            assertFalse(lines(look(-0.5, 65.5, 5)).stream().anyMatch(s -> s.startsWith(prefix)), prefix);
            v.set(true);
        });
        HecConfig.SHOW_CROP.set(false);
        assertFalse(lines(look(-1.5, 64.4, 3.5)).stream().anyMatch(s -> s.startsWith("生长")));
        // An aim that hits nothing makes collect return null rather than an empty Result.
        assertNull(look(0.5, 90, 0.6));
    }

    @Test
    void chainLineOnlyWhenTheVeinMiningModIsInstalled() throws Exception {
        assertEquals("⛏ 可连锁: 是", look(-4.5, 65.5, 5).chainLine.getString());
        assertEquals("⛏ 可连锁: 否", look(1.5, 65.5, 5).chainLine.getString());

        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        // This class loader hides every resource whose URL contains veinmining, so the vein-mining
        // mod looks absent.
        Thread.currentThread().setContextClassLoader(new ClassLoader(cl) {
            @Override
            public Enumeration<URL> getResources(String name) throws IOException {
                List<URL> urls = Collections.list(super.getResources(name));
                urls.removeIf(u -> u.toString().contains("veinmining"));
                return Collections.enumeration(urls);
            }
        });
        try {
            // Reboots under this loader, then nulls VeinMiningCompat's static field loaded so that
            // detection runs again.
            boot();
            var loaded = VeinMiningCompat.class.getDeclaredField("loaded");
            loaded.setAccessible(true);
            loaded.set(null, null);
            assertNull(look(-4.5, 65.5, 5).chainLine);
            // Nulls the field again so that later detection runs afresh under the normal loader.
            loaded.set(null, null);
        } finally {
            // Restores the original loader even if an assertion fails.
            Thread.currentThread().setContextClassLoader(cl);
        }
    }
}
