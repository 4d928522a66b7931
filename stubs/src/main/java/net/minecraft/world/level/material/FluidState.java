package net.minecraft.world.level.material;

/** 替身: 流体状态 (0 即无流体)。 */
public class FluidState {
    private final int amount;

    public FluidState(int amount) {
        this.amount = amount;
    }

    public boolean isEmpty() { return amount == 0; }
    public int getAmount() { return amount; }
}
