package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

/** 替身: 可修改的文本组件 (文字或翻译键, 颜色, 子组件)。 */
public class MutableComponent implements Component {
    private final String text;
    private final String key;
    private Integer color;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text, String key) {
        this.text = text;
        this.key = key;
    }

    public MutableComponent withStyle(ChatFormatting... formats) {
        // Only colour formats take effect here; bold, italic and other non-colour formats are
        // ignored, unlike Minecraft.
        for (ChatFormatting f : formats) if (f.getColor() != null) color = f.getColor();
        return this;
    }

    public MutableComponent append(Component c) {
        siblings.add(c);
        return this;
    }

    public MutableComponent append(String s) {
        return append(Component.literal(s));
    }

    private String own() {
        return key != null ? Language.getInstance().getOrDefault(key) : text;
    }

    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder(own());
        for (Component c : siblings) sb.append(c.getString());
        return sb.toString();
    }

    @Override
    public MutableComponent copy() {
        MutableComponent c = new MutableComponent(text, key);
        c.color = color;
        c.siblings.addAll(siblings);
        return c;
    }

    /** 按颜色分段遍历, 无颜色的段继承外层颜色。 */
    public void visit(int inherited, BiConsumer<String, Integer> out) {
        int c = color != null ? color : inherited;
        out.accept(own(), c);
        for (Component s : siblings) ((MutableComponent) s).visit(c, out);
    }
}
