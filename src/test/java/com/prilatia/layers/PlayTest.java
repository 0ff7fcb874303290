/*
 * Plays scripted games through Game's simulated touches and checks the rules the layer enforces:
 * marking a selected piece and its targets, forward-only men, forced and chained captures,
 * kinging, the computer's replies and the end of a game. Most tests clear the board with empty and
 * place men with put, where 1 is red and -1 is black, to reach a position quickly. Game.idle
 * advances the main looper so the Director's frames finish sprite actions and delayed work such as
 * the restart after a win.
 */
package com.prilatia.layers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.cocos2d.nodes.CocosNode;
import org.cocos2d.nodes.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {
    private final Game game = new Game();
    private final MainLayer layer = game.layer;

    /**
     * A marker sprite is found by its tag on the layer and must sit exactly on the slot's centre.
     */
    private void assertMarkedAt(int tag, int i, int j) {
        CocosNode marker = layer.getChild(tag);
        assertEquals(layer.board[i][j].x, marker.getPositionX(), 0);
        assertEquals(layer.board[i][j].y, marker.getPositionY(), 0);
    }

    private int pieces() {
        int count = 0;
        for (TokenSlot[] row : layer.board) {
            for (TokenSlot slot : row) {
                count += slot.player != 0 ? 1 : 0;
            }
        }
        return count;
    }

    @Test
    public void touchMarksAPieceAndItsMovesAndMovesItToAMarkedSquare() {
        Sprite token = game.token(2, 1);
        // Tapping red's man at (2,1) marks it with tag 1000 and its two forward squares (3,0) and
        // (3,2) with tags 1002 and 1003.
        game.tap(2, 1);
        assertMarkedAt(1000, 2, 1);
        assertMarkedAt(1002, 3, 0);
        assertMarkedAt(1003, 3, 2);

        // (4,3) is not marked, so this tap changes nothing.
        game.tap(4, 3);
        assertEquals(1, layer.board[2][1].player, 0);
        assertEquals(0, layer.board[4][3].player, 0);

        game.tap(3, 2);
        // The sprite position is checked after idle, once its slide has finished.
        Game.idle(1000);
        assertEquals(0, layer.board[2][1].player, 0);
        assertEquals(1, layer.board[3][2].player, 0);
        assertEquals(layer.board[3][2].x, token.getPositionX(), 0);
        assertEquals(layer.board[3][2].y, token.getPositionY(), 0);
    }

    @Test
    public void menMoveOnlyForward() {
        game.empty();
        game.put(3, 2, 1);
        game.put(7, 6, -1);
        // With only red's man on (3,2), a tap on (2,1) is a backward step and is refused.
        game.move(3, 2, 2, 1);
        assertEquals(1, layer.board[3][2].player, 0);
        assertEquals(0, layer.board[2][1].player, 0);
    }

    @Test
    public void theComputerRepliesAtOnceWithOneStep() {
        // By the time move returns, the computer has replied: it is red's turn again, all 12 black
        // men remain and exactly one has stepped from row 5 to row 4.
        game.move(2, 1, 3, 2);
        assertEquals(MainLayer.PLAYER_ONE, layer.CURRENT_PLAYER);
        int black = 0;
        int stepped = 0;
        for (int i = 0; i < 8; i++) {
            for (int j = 0; j < 8; j++) {
                black += layer.board[i][j].player == -1 ? 1 : 0;
                stepped += layer.board[i][j].player == -1 && i == 4 ? 1 : 0;
            }
        }
        assertEquals(12, black);
        assertEquals(1, stepped);
    }

    @Test
    public void aCaptureIsForcedTheJumpedTokenLeavesAndAPieceThatCanCaptureAgainKeepsTheTurn() {
        game.empty();
        game.put(2, 1, 1);
        game.put(2, 5, 1);
        game.put(3, 2, -1);
        game.put(5, 4, -1);
        game.put(7, 0, -1);
        Sprite jumped = game.token(3, 2);

        // Red can jump (3,2) from (2,1), so the quiet step (2,5) to (3,6) is refused.
        game.move(2, 5, 3, 6);
        assertEquals(1, layer.board[2][5].player, 0);
        assertEquals(0, layer.board[3][6].player, 0);

        game.move(2, 1, 4, 3);
        assertEquals(0, layer.board[3][2].player, 0);
        assertEquals(1, layer.board[4][3].player, 0);
        // After landing on (4,3), red can jump (5,4) to the empty (6,5), so the turn stays with
        // PLAYER_ONE.
        assertEquals(MainLayer.PLAYER_ONE, layer.CURRENT_PLAYER);
        Game.idle(1000);
        // Checked after idle, so any fade of the taken token has run.
        assertFalse(layer.getChildren().contains(jumped));

        // One tap on the landing square is enough, because the capturing piece stays selected for
        // its second jump.
        game.tap(6, 5);
        assertEquals(0, layer.board[5][4].player, 0);
        assertEquals(1, layer.board[6][5].player, 0);
    }

    @Test
    public void theComputerTakesACaptureAndKeepsJumpingUntilRedHasNoPieces() {
        game.empty();
        game.put(1, 4, 1);
        game.put(4, 3, 1);
        game.put(5, 2, -1);
        game.put(6, 1, -1);
        // Black's man at (5,2) jumps (4,3) to (3,4), then jumps red's new man at (2,5) to (1,6),
        // leaving red with no pieces and two men on the board.
        game.move(1, 4, 2, 5);
        assertEquals(-1, layer.board[1][6].player, 0);
        assertEquals(2, pieces());
        assertTrue(ShadowToast.showedToast("Black wins!"));
        assertTrue(layer.game_is_over);
    }

    @Test
    public void aManOnTheFarRowBecomesAKingThatMovesBackwards() {
        game.empty();
        game.put(6, 1, 1);
        game.put(7, 6, -1);
        Sprite man = game.token(6, 1);
        // (7,0) is red's far row, so the man becomes a 1.1 king and its sprite is replaced with a
        // new one.
        game.move(6, 1, 7, 0);
        assertEquals(1.1f, layer.board[7][0].player, 0);
        assertFalse(layer.getChildren().contains(man));
        assertNotSame(man, game.token(7, 0));

        // A king may step back from row 7 to row 6.
        game.move(7, 0, 6, 1);
        assertEquals(1.1f, layer.board[6][1].player, 0);
    }

    @Test
    public void theWinnerIsAnnouncedAndANewGameStartsThreeSecondsLaterOrAtTheNextTouch() {
        game.empty();
        game.put(2, 1, 1);
        game.put(3, 2, -1);
        game.move(2, 1, 4, 3);
        assertTrue(ShadowToast.showedToast("Red wins!"));
        // The win is announced at once, but at 2900 ms the lone red man is still there; by 3100 ms
        // a new game of 24 men is set up.
        Game.idle(2900);
        assertEquals(1, pieces());
        Game.idle(200);
        assertEquals(24, pieces());

        game.empty();
        game.put(2, 1, 1);
        game.put(3, 2, -1);
        game.move(2, 1, 4, 3);
        // A touch after the win starts the new game without waiting.
        game.tap(0, 1);
        assertEquals(24, pieces());
    }

    @Test
    public void aComputerWithNoMoveLosesAlsoWhenAUserJumpWouldLandOnTheLastColumn() {
        game.empty();
        game.put(1, 4, 1);
        game.put(1, 6, 1);
        game.put(2, 7, 1);
        game.put(4, 5, 1);
        game.put(3, 6, -1);
        // After red steps to (2,5), black's only man at (3,6) has both forward squares filled, and
        // its jumps land on red's (1,4) or off the board, so black cannot move. Red's man on (2,5)
        // could jump (3,6) to (4,7) in the last column.
        game.move(1, 6, 2, 5);
        assertTrue(ShadowToast.showedToast("Red wins!"));
        assertFalse(ShadowToast.showedToast("Black wins!"));
        Game.idle(3100);
        assertEquals(24, pieces());
    }

    @Test
    public void theComputerFallsBackToAStepThatCanBeTaken() {
        game.empty();
        game.put(3, 0, -1);
        game.put(1, 0, 1);
        game.put(0, 7, 1);
        layer.DifficultyCounter = 2; // this game's random steps are used up
        game.move(0, 7, 1, 6);
        // (2,1) is black's only step, and red's (1,0) could jump it to (3,2), yet the computer
        // still takes it rather than lose.
        assertEquals(-1, layer.board[2][1].player, 0);
        assertEquals(MainLayer.PLAYER_ONE, layer.CURRENT_PLAYER);
        assertFalse(layer.game_is_over);
    }

    @Test
    public void theComputerAvoidsAStepThatTheUserCouldJump() {
        game.empty();
        game.put(5, 4, -1);
        game.put(3, 2, 1);
        game.put(0, 7, 1);
        layer.DifficultyCounter = 2; // this game's random steps are used up
        game.move(0, 7, 1, 6);
        // A step to (4,3) would let red's (3,2) jump it into the vacated (5,4); (4,5) cannot be
        // jumped, so the computer chooses it.
        assertEquals(0, layer.board[4][3].player, 0);
        assertEquals(-1, layer.board[4][5].player, 0);
    }
}
