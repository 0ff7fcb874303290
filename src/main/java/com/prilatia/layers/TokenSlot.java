package com.prilatia.layers;

/**
 * One square of the board: its centre and size on the layer, and the piece on it.
 */
public class TokenSlot {
    public float x;
    public float y;
    private final float width;
    private final float height;
    /**
     * 0 empty, 1 or -1 a man, 1.1 or -1.1 a king; the sign gives the side.
     */
    public float player = 0;
    public int spriteTag;
    public int COLOR;
    /**
     * True while the slot is empty, so a touch on it is a target.
     */
    public boolean available = true;

    public TokenSlot(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void fillSlot(float player, int spriteTag, int color) {
        this.player = player;
        this.spriteTag = spriteTag;
        this.COLOR = color;
        available = false;
    }

    public void clearSlot() {
        player = 0;
        available = true;
    }

    public boolean contains(float x, float y) {
        return Math.abs(x - this.x) <= width / 2 && Math.abs(y - this.y) <= height / 2;
    }
}
