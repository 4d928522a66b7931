package com.mojang.blaze3d.vertex;

import java.awt.geom.AffineTransform;
import java.util.ArrayDeque;
import java.util.Deque;

/** 替身: 二维变换栈 (平移与缩放)。 */
public class PoseStack {
    private final Deque<AffineTransform> stack = new ArrayDeque<>();

    public PoseStack() {
        stack.push(new AffineTransform());
    }

    public void pushPose() { stack.push(new AffineTransform(stack.peek())); }
    public void popPose() { stack.pop(); }
    /**
     * The z value is ignored here, unlike Minecraft's three-dimensional PoseStack.
     */
    public void translate(double x, double y, double z) { stack.peek().translate(x, y); }
    public void scale(float x, float y, float z) { stack.peek().scale(x, y); }
    public AffineTransform last() { return stack.peek(); }
}
