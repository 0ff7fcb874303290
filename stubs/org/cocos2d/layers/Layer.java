/* Stand-in for the cocos2d-android engine, which no registry serves: a node that the surface view hands touches to while isTouchEnabled_ is set. */
package org.cocos2d.layers;

import android.view.MotionEvent;

import org.cocos2d.nodes.CocosNode;

public class Layer extends CocosNode {
    public boolean isTouchEnabled_;

    public boolean ccTouchesBegan(MotionEvent event) {
        return false;
    }

    public boolean ccTouchesMoved(MotionEvent event) {
        return false;
    }

    public boolean ccTouchesEnded(MotionEvent event) {
        return false;
    }
}
