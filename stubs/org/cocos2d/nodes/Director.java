/*
 * Stand-in for the cocos2d-android engine, which no registry serves: the director that holds the
 * running activity and scene, converts touches to layer coordinates and, once a frame on the main
 * thread while any action runs, steps the running actions. A node redraws the surface view
 * whenever it changes.
 */
package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;

import java.util.ArrayList;

import org.cocos2d.actions.interval.IntervalAction;
import org.cocos2d.layers.Scene;
import org.cocos2d.types.CCPoint;
import org.cocos2d.types.CCSize;

public class Director {
    private static final long FRAME_MILLIS = 16;
    private static final Director shared = new Director();
    /** The running activity. */
    public static Activity me;

    private final ArrayList<IntervalAction> actions = new ArrayList<IntervalAction>();
    private final Runnable frame = this::frame;
    private Handler handler;
    private boolean running;
    private long lastFrame;
    private View view;
    private Scene scene;

    public static Director sharedDirector() {
        return shared;
    }

    public void attachInView(View view) {
        this.view = view;
        handler = new Handler(Looper.getMainLooper());
        actions.clear();
        running = false;
    }

    public void runWithScene(Scene scene) {
        this.scene = scene;
        redraw();
    }

    public Scene getRunningScene() {
        return scene;
    }

    /** The size of the full-screen surface in pixels. */
    public CCSize winSize() {
        DisplayMetrics metrics = me.getResources().getDisplayMetrics();
        return CCSize.make(metrics.widthPixels, metrics.heightPixels);
    }

    /** Touch coordinates (y down) to layer coordinates (y up). */
    public CCPoint convertCoordinate(float x, float y) {
        return CCPoint.make(x, winSize().height - y);
    }

    void runAction(IntervalAction action, CocosNode target) {
        action.start(target);
        actions.add(action);
        if (!running) {
            running = true;
            lastFrame = SystemClock.uptimeMillis();
            handler.postDelayed(frame, FRAME_MILLIS);
        }
    }

    void stopActions(CocosNode target) {
        actions.removeIf(action -> action.getTarget() == target);
    }

    public void removeAction(IntervalAction action) {
        actions.remove(action);
    }

    void redraw() {
        if (view != null) {
            view.invalidate();
        }
    }

    private void frame() {
        long now = SystemClock.uptimeMillis();
        float dt = (now - lastFrame) / 1000f;
        lastFrame = now;
        for (IntervalAction action : new ArrayList<IntervalAction>(actions)) {
            if (actions.contains(action)) {
                action.step(dt);
                if (action.isDone()) {
                    actions.remove(action);
                }
            }
        }
        running = !actions.isEmpty();
        if (running) {
            handler.postDelayed(frame, FRAME_MILLIS);
        }
    }
}
