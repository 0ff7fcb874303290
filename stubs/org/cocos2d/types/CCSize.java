/* Stand-in for the cocos2d-android engine, which no registry serves: a size, with only the members that this app calls. */
package org.cocos2d.types;

public class CCSize {
    public float width;
    public float height;

    public static CCSize make(float width, float height) {
        CCSize size = new CCSize();
        size.width = width;
        size.height = height;
        return size;
    }

    public float getWidth() {
        return width;
    }
}
