/*
 * Stand-in for the cocos2d-android engine, which no registry serves: a node of the scene tree
 * with its children, position (y up), scale, z order and the actions it runs. Only the members
 * that this app calls, and what the surface view needs to draw the tree.
 */
package org.cocos2d.nodes;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.actions.interval.IntervalAction;

public class CocosNode {
    private final ArrayList<CocosNode> children = new ArrayList<CocosNode>();
    private int tag = -1;
    private int zOrder;
    private float x;
    private float y;
    private float scale = 1;

    public void addChild(CocosNode node, int z) {
        addChild(node, z, -1);
    }

    public void addChild(CocosNode node, int z, int tag) {
        node.tag = tag;
        node.zOrder = z;
        children.add(node);
        Director.sharedDirector().redraw();
    }

    public CocosNode getChild(int tag) {
        for (CocosNode child : children) {
            if (child.tag == tag) {
                return child;
            }
        }
        return null;
    }

    public List<CocosNode> getChildren() {
        return children;
    }

    public void removeChild(int tag, boolean cleanup) {
        CocosNode child = getChild(tag);
        if (child != null) {
            removeChild(child, cleanup);
        }
    }

    public void removeChild(CocosNode node, boolean cleanup) {
        if (children.remove(node) && cleanup) {
            node.cleanup();
        }
        Director.sharedDirector().redraw();
    }

    public void removeAllChildren(boolean cleanup) {
        for (CocosNode child : new ArrayList<CocosNode>(children)) {
            removeChild(child, cleanup);
        }
    }

    private void cleanup() {
        stopAllActions();
        for (CocosNode child : children) {
            child.cleanup();
        }
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
        Director.sharedDirector().redraw();
    }

    public float getPositionX() {
        return x;
    }

    public float getPositionY() {
        return y;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getScale() {
        return scale;
    }

    public void setZOrder(int z) {
        zOrder = z;
    }

    public void runAction(IntervalAction action) {
        Director.sharedDirector().runAction(action, this);
    }

    public void stopAllActions() {
        Director.sharedDirector().stopActions(this);
    }

    /** Draws this node and its children, lowest z first, on a canvas whose y points up. */
    public void visit(Canvas canvas, Paint paint) {
        canvas.save();
        canvas.translate(x, -y);
        canvas.scale(scale, scale);
        draw(canvas, paint);
        ArrayList<CocosNode> sorted = new ArrayList<CocosNode>(children);
        sorted.sort((a, b) -> Integer.compare(a.zOrder, b.zOrder));
        for (CocosNode child : sorted) {
            child.visit(canvas, paint);
        }
        canvas.restore();
    }

    protected void draw(Canvas canvas, Paint paint) {
    }
}
