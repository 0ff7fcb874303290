package com.prilatia.layers;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;

import com.prilatia.CheckersActivity;

import java.time.Duration;

import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Sprite;
import org.robolectric.Robolectric;

/**
 * The launched app, played as a person would: touches go to the activity at the slots' screen
 * positions.
 */
class Game {
    final CheckersActivity activity = Robolectric.buildActivity(CheckersActivity.class).setup().get();
    final MainLayer layer = (MainLayer) Director.sharedDirector().getRunningScene().getChildren().get(0);
    private int nextTag = 2000;

    void touch(int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, Director.sharedDirector().winSize().height - y, 0);
        activity.dispatchTouchEvent(event);
        event.recycle();
    }

    void tap(int i, int j) {
        touch(MotionEvent.ACTION_DOWN, layer.board[i][j].x, layer.board[i][j].y);
        touch(MotionEvent.ACTION_UP, layer.board[i][j].x, layer.board[i][j].y);
    }

    void move(int i, int j, int toI, int toJ) {
        tap(i, j);
        tap(toI, toJ);
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The token on slot (i, j), or null. */
    Sprite token(int i, int j) {
        return layer.board[i][j].player == 0 ? null : (Sprite) layer.getChild(layer.board[i][j].spriteTag);
    }

    /** Takes every token off the board, for positions that play would take long to reach. */
    void empty() {
        for (TokenSlot[] row : layer.board) {
            for (TokenSlot slot : row) {
                if (slot.player != 0) {
                    layer.removeChild(slot.spriteTag, true);
                    slot.clearSlot();
                }
            }
        }
    }

    /** Puts a man of the side given by player's sign on slot (i, j), as addTokens does. */
    void put(int i, int j, float player) {
        Sprite sprite = Sprite.sprite(layer.dpiDir + (player > 0 ? "checkers_red.png" : "checkers_black.png"));
        TokenSlot slot = layer.board[i][j];
        sprite.setPosition(slot.x, slot.y);
        layer.addChild(sprite, layer.zIndex, nextTag);
        slot.fillSlot(player, nextTag++, player > 0 ? MainLayer.PLAYER_TWO : MainLayer.PLAYER_ONE);
    }
}
