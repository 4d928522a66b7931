package net.minecraft.world.entity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;

/** 替身: 实体类型 (宽高)。 */
public class EntityType<T extends Entity> {
    /**
     * Typed as TamableAnimal here, where Minecraft uses Wolf.
     */
    public static final EntityType<TamableAnimal> WOLF = register("wolf", 0.6F, 0.85F);
    public static final EntityType<Villager> VILLAGER = register("villager", 0.6F, 1.95F);
    public static final EntityType<Player> PLAYER = register("player", 0.6F, 1.8F);

    private final float width, height;

    private EntityType(float width, float height) {
        this.width = width;
        this.height = height;
    }

    private static <T extends Entity> EntityType<T> register(String id, float w, float h) {
        return BuiltInRegistries.ENTITY_TYPE.register(id, new EntityType<>(w, h));
    }

    public float getWidth() { return width; }
    public float getHeight() { return height; }

    public Component getDescription() {
        return Component.translatable("entity.minecraft." + BuiltInRegistries.ENTITY_TYPE.getKey(this).getPath());
    }
}
