/* Stand-in for the cocos2d-android engine, which no registry serves: a rectangle, with only the members that this app calls. */
package org.cocos2d.types;

public class CCRect {
    public CCPoint origin;
    public CCSize size;

    public static CCRect make(float x, float y, float width, float height) {
        CCRect rect = new CCRect();
        rect.origin = CCPoint.make(x, y);
        rect.size = CCSize.make(width, height);
        return rect;
    }
}
