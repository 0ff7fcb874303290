/*
 * Drives the options menu through Robolectric's shadow of the activity and checks the effect on
 * the live MainLayer that Game launches. The tests cover how a difficulty change shows in
 * DifficultyCounter, how two-player mode stops the computer's replies until one-player mode brings
 * them back, and how slide-to-move makes a token follow the finger. JUnit builds a new instance
 * per test, so each test gets a fresh activity and layer.
 */
package com.prilatia.layers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;

import com.prilatia.R;

import org.cocos2d.nodes.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OptionsMenuTest {
    private final Game game = new Game();
    private final MainLayer layer = game.layer;

    private void choose(int item) {
        // The assertion fails if the activity reports the item as unhandled.
        assertTrue(shadowOf(game.activity).clickMenuItem(item));
    }

    @Test
    public void theDifficultySetsTheComputersBudgetOfRandomSteps() {
        // Four red men on row 0 and two black men on row 7 give red four quiet opening steps, so
        // each move draws one computer reply.
        game.empty();
        for (int j = 1; j < 8; j += 2) {
            game.put(0, j, 1);
        }
        game.put(7, 0, -1);
        game.put(7, 2, -1);
        choose(R.id.hard);
        game.move(0, 1, 1, 0);
        game.move(0, 3, 1, 2);
        // Two replies on hard leave the counter at 1; two more after switching to easy bring it to
        // 3, which shows the new difficulty took effect in the middle of a game.
        assertEquals(1, layer.DifficultyCounter);
        choose(R.id.easy);
        game.move(0, 5, 1, 4);
        game.move(0, 7, 1, 6);
        assertEquals(3, layer.DifficultyCounter);
    }

    @Test
    public void twoPlayersMoveInTurnUntilOnePlayerBringsTheComputerBack() {
        choose(R.id.two_players);
        // With no computer, the turn passes to black and a touch moves black's man from (5,0) to
        // (4,1).
        game.move(2, 1, 3, 2);
        assertEquals("Black's turn", ShadowToast.getTextOfLatestToast());
        assertEquals(MainLayer.PLAYER_TWO, layer.CURRENT_PLAYER);
        game.move(5, 0, 4, 1);
        assertEquals("Red's turn", ShadowToast.getTextOfLatestToast());
        assertEquals(-1, layer.board[4][1].player, 0);

        choose(R.id.one_player);
        // Red's man at (3,2) jumps black's man at (4,1) to (5,0). CURRENT_PLAYER is PLAYER_ONE
        // again, so the restored computer has already replied.
        game.move(3, 2, 5, 0);
        assertEquals(1, layer.board[5][0].player, 0);
        assertEquals(MainLayer.PLAYER_ONE, layer.CURRENT_PLAYER);
    }

    @Test
    public void slideToMoveDragsAPieceAlongItsDiagonalAndMovesItOnRelease() {
        choose(R.id.slide_to_move);
        TokenSlot from = layer.board[2][1];
        TokenSlot to = layer.board[3][2];
        Sprite token = game.token(2, 1);
        game.touch(MotionEvent.ACTION_DOWN, from.x, from.y);
        // Three MOVE events at quarter steps along the diagonal from (2,1) to (3,2); the sprite
        // follows, but the slot keeps the piece until release.
        for (int k = 1; k < 4; k++) {
            game.touch(MotionEvent.ACTION_MOVE, from.x + (to.x - from.x) * k / 4, from.y + (to.y - from.y) * k / 4);
        }
        assertTrue(token.getPositionX() > from.x && token.getPositionY() > from.y);
        assertEquals(1, from.player, 0);
        game.touch(MotionEvent.ACTION_UP, to.x, to.y);
        // Advances the main looper so the Director's posted frames finish any MoveTo that settles
        // the token.
        Game.idle(1000);
        assertEquals(0, from.player, 0);
        assertEquals(1, to.player, 0);
        assertEquals(to.x, token.getPositionX(), 0);

        // Dragging back toward (2,1) is a backward step for a man, so on release the piece stays
        // on (3,2) and its sprite returns to that slot's centre.
        game.touch(MotionEvent.ACTION_DOWN, to.x, to.y);
        for (int k = 1; k < 4; k++) {
            game.touch(MotionEvent.ACTION_MOVE, to.x + (from.x - to.x) * k / 4, to.y + (from.y - to.y) * k / 4);
        }
        game.touch(MotionEvent.ACTION_UP, from.x, from.y);
        Game.idle(1000);
        assertEquals(1, to.player, 0);
        assertEquals(to.x, token.getPositionX(), 0);
    }
}
