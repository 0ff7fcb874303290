/*
 * Launches the app and checks the opening layout. Every dark square (i + j odd) in rows 0 to 2
 * holds a red man (1) and in rows 5 to 7 a black man (-1), 12 a side, each token centred on its
 * slot. The board image is centred on the screen and spans more than 80% of its width. The second
 * test sets a density qualifier to check which asset folder the layer picks.
 */
package com.prilatia.layers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Sprite;
import org.cocos2d.types.CCRect;
import org.cocos2d.types.CCSize;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launchSetsUpTheBoard() {
        Game game = new Game();
        MainLayer layer = game.layer;
        // Robolectric's default mdpi display maps to drawable-mdpi/.
        assertEquals("drawable-mdpi/", layer.dpiDir);
        int red = 0;
        int black = 0;
        for (int i = 0; i < 8; i++) {
            for (int j = 0; j < 8; j++) {
                TokenSlot slot = layer.board[i][j];
                boolean dark = (i + j) % 2 != 0;
                float expected = dark && i < 3 ? 1 : dark && i > 4 ? -1 : 0;
                assertEquals("slot " + i + "," + j, expected, slot.player, 0);
                if (expected != 0) {
                    Sprite token = game.token(i, j);
                    assertEquals(slot.x, token.getPositionX(), 0);
                    assertEquals(slot.y, token.getPositionY(), 0);
                    red += expected > 0 ? 1 : 0;
                    black += expected < 0 ? 1 : 0;
                }
            }
        }
        assertEquals(12, red);
        assertEquals(12, black);
        CCSize screen = Director.sharedDirector().winSize();
        CCRect board = layer.background.getBoundingBox();
        // The centre is taken from the bounding box, which comes from the sprite's position and
        // scaled bitmap size, and must lie within half a pixel of the screen's centre.
        assertEquals(screen.width / 2, board.origin.x + board.size.width / 2, 0.5f);
        assertEquals(screen.height / 2, board.origin.y + board.size.height / 2, 0.5f);
        assertTrue(board.size.width > screen.width * 0.8f && board.size.width <= screen.width);
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void anotherDensityTakesTheXhdpiArt() {
        assertEquals("drawable-xhdpi/", new Game().layer.dpiDir);
    }
}
