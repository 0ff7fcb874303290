/*
 * Hosts the game: onCreate builds a drawing surface, points the shared Director at this activity
 * and that view, and runs one scene whose only child is the MainLayer kept in the layer field. The
 * options menu passes difficulty, player-count and slide-to-move choices to that layer. The update
 * methods turn a win or a turn change into a short toast, and the two static helpers read the
 * screen's size class and convert dp to pixels from a context's resources.
 */
package com.prilatia;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.prilatia.layers.MainLayer;

import org.cocos2d.layers.Scene;
import org.cocos2d.nodes.Director;
import org.cocos2d.opengl.CCGLSurfaceView;

/**
 * The start: runs the engine full screen with one scene that holds the board layer.
 */
public class CheckersActivity extends Activity {
    MainLayer layer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CCGLSurfaceView surfaceView = new CCGLSurfaceView(this);
        setContentView(surfaceView);
        // Director.winSize and Sprite.sprite read display metrics and assets through Director.me,
        // so it is set before the layer is created.
        Director.me = this;
        Director.sharedDirector().attachInView(surfaceView);
        Scene scene = new Scene();
        layer = new MainLayer();
        scene.addChild(layer, 0);
        Director.sharedDirector().runWithScene(scene);
    }

    public static boolean isTabletDevice(Context context) {
        // Keeps only the size bits of screenLayout; LARGE and XLARGE count as a tablet, while
        // SIZE_NORMAL gives false.
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static float getSizeDp(int dp, Context context) {
        // Scales by the display density, e.g. 10 dp at density 2.0 gives 20.0 pixels.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public void updateRed() {
        show(R.string.red_wins);
    }

    public void updateBlack() {
        show(R.string.black_wins);
    }

    public void updatePlayer(int colour) {
        // Any colour other than PLAYER_ONE, PLAYER_TWO included, announces black's turn.
        show(colour == MainLayer.PLAYER_ONE ? R.string.red_turn : R.string.black_turn);
    }

    private void show(int message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.options, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.easy) {
            layer.setDifficulty(MainLayer.EASY);
        } else if (id == R.id.medium) {
            layer.setDifficulty(MainLayer.MEDIUM);
        } else if (id == R.id.hard) {
            layer.setDifficulty(MainLayer.HARD);
        } else if (id == R.id.one_player) {
            layer.addComputer();
        } else if (id == R.id.two_players) {
            layer.removeComputer();
        } else if (id == R.id.slide_to_move) {
            // A toggle: the flag is flipped and mirrored in the check mark, then the method
            // returns before the shared setChecked(true) below, which would leave the item checked
            // after it is turned off.
            layer.slideToMove = !layer.slideToMove;
            item.setChecked(layer.slideToMove);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
        // Marks the chosen difficulty or player mode; unknown items have already gone to the
        // default handler unchecked.
        item.setChecked(true);
        return true;
    }
}
