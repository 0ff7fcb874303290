/* Stand-in for the cocos2d-android engine, which no registry serves: a point, with only the members that this app calls. */
package org.cocos2d.types;

public class CCPoint {
    public float x;
    public float y;

    public CCPoint() {
    }

    public static CCPoint make(float x, float y) {
        CCPoint point = new CCPoint();
        point.x = x;
        point.y = y;
        return point;
    }

    public static CCPoint ccp(float x, float y) {
        return make(x, y);
    }

    @Override
    public String toString() {
        return "<" + x + ", " + y + ">";
    }
}
