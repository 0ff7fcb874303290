/* Stand-in for the cocos2d-android engine, which no registry serves: the root node that the director runs. */
package org.cocos2d.layers;

import org.cocos2d.nodes.CocosNode;

public class Scene extends CocosNode {
}
