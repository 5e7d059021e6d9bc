// Stand-in for Minecraft's PoseStack (the renderer can't be had here): a stack of 2D translations and scales.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    private final Deque<float[]> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new float[] {0, 0, 1, 1});
    }

    public void pushPose() {
        poses.push(last().clone());
    }

    public void popPose() {
        poses.pop();
    }

    /**
     * Drops z, unlike the game's 3D PoseStack.
     */
    public void translate(float x, float y, float z) {
        float[] p = last();
        p[0] += x * p[2];
        p[1] += y * p[3];
    }

    public void scale(float x, float y, float z) {
        last()[2] *= x;
        last()[3] *= y;
    }

    /** The current pose: x and y offset, x and y scale. */
    public float[] last() {
        return poses.peek();
    }
}
