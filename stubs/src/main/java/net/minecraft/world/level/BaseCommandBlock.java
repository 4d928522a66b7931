package net.minecraft.world.level;

/** 替身: 指令方块的指令。 */
public class BaseCommandBlock {
    private String command = "";

    public String getCommand() { return command; }
    public void setCommand(String command) { this.command = command; }
}
