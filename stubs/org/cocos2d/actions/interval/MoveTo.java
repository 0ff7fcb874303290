/* Stand-in for the cocos2d-android engine, which no registry serves: moves a node in a straight line to a position. */
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CocosNode;

public class MoveTo extends IntervalAction {
    private final float endX;
    private final float endY;
    private float startX;
    private float startY;

    private MoveTo(float duration, float x, float y) {
        super(duration);
        endX = x;
        endY = y;
    }

    public static MoveTo action(float duration, float x, float y) {
        return new MoveTo(duration, x, y);
    }

    @Override
    public void start(CocosNode target) {
        super.start(target);
        startX = target.getPositionX();
        startY = target.getPositionY();
    }

    @Override
    public void update(float t) {
        getTarget().setPosition(startX + (endX - startX) * t, startY + (endY - startY) * t);
    }
}
