/*
 * Stand-in for the cocos2d-android engine, which no registry serves: in place of the engine's GL
 * surface, a plain view that draws the running scene on a canvas and hands its touches to the
 * scene's touch-enabled layers.
 */
package org.cocos2d.opengl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.cocos2d.layers.Layer;
import org.cocos2d.layers.Scene;
import org.cocos2d.nodes.CocosNode;
import org.cocos2d.nodes.Director;

public class CCGLSurfaceView extends View {
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public CCGLSurfaceView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Scene scene = Director.sharedDirector().getRunningScene();
        if (scene != null) {
            canvas.translate(0, getHeight());
            scene.visit(canvas, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Scene scene = Director.sharedDirector().getRunningScene();
        if (scene == null) {
            return false;
        }
        for (CocosNode node : new ArrayList<CocosNode>(scene.getChildren())) {
            if (node instanceof Layer && ((Layer) node).isTouchEnabled_) {
                Layer layer = (Layer) node;
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        layer.ccTouchesBegan(event);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        layer.ccTouchesMoved(event);
                        break;
                    case MotionEvent.ACTION_UP:
                        layer.ccTouchesEnded(event);
                        break;
                }
            }
        }
        return true;
    }
}
