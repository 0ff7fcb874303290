/* Stand-in for the cocos2d-android engine, which no registry serves: an action that runs on a node for a set time. */
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CocosNode;
import org.cocos2d.nodes.Director;

public abstract class IntervalAction {
    protected float duration;
    protected float elapsed;
    private CocosNode target;

    protected IntervalAction(float duration) {
        this.duration = duration;
    }

    public CocosNode getTarget() {
        return target;
    }

    public void start(CocosNode target) {
        this.target = target;
        elapsed = 0;
    }

    /** One frame, dt seconds long. */
    public void step(float dt) {
        elapsed += dt;
        update(Math.min(1, elapsed / duration));
    }

    public boolean isDone() {
        return elapsed >= duration;
    }

    public void stop() {
        Director.sharedDirector().removeAction(this);
    }

    /** t runs from 0 to 1 over the duration. */
    public abstract void update(float t);
}
