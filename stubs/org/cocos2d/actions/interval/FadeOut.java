/* Stand-in for the cocos2d-android engine, which no registry serves: fades a sprite from opaque to invisible. */
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.Sprite;

public class FadeOut extends IntervalAction {
    public FadeOut(float duration) {
        super(duration);
    }

    @Override
    public void update(float t) {
        ((Sprite) getTarget()).setOpacity((int) (255 * (1 - t)));
    }
}
