/*
 * Stand-in for the cocos2d-android engine, which no registry serves: a node that shows a bitmap
 * from the app's assets, centred on its position, at the opacity that a fade changes.
 */
package org.cocos2d.nodes;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.io.IOException;
import java.io.InputStream;

import org.cocos2d.types.CCRect;

public class Sprite extends CocosNode {
    private final Bitmap bitmap;
    private int opacity = 255;

    private Sprite(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static Sprite sprite(String assetPath) {
        try (InputStream in = Director.me.getAssets().open(assetPath)) {
            return new Sprite(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            throw new IllegalArgumentException("No image " + assetPath, e);
        }
    }

    public float getWidth() {
        return bitmap.getWidth();
    }

    public float getHeight() {
        return bitmap.getHeight();
    }

    public CCRect getBoundingBox() {
        float width = getWidth() * getScale();
        float height = getHeight() * getScale();
        return CCRect.make(getPositionX() - width / 2, getPositionY() - height / 2, width, height);
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
        Director.sharedDirector().redraw();
    }

    @Override
    protected void draw(Canvas canvas, Paint paint) {
        paint.setAlpha(opacity);
        canvas.drawBitmap(bitmap, -getWidth() / 2, -getHeight() / 2, paint);
    }
}
