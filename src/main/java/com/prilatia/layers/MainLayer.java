/*
 * Runs an eight-by-eight checkers game on a cocos2d layer: it lays out board slots and token
 * sprites sized to the screen density, turns touches into moves for the user and picks moves for a
 * computer side. The TokenSlot grid holds the game state (a player value, sprite tag and color per
 * slot), and every rule check goes through legal_move, which reads that grid plus the shared flags
 * double_jump and jumpAvailable. A user move flows from ccTouchesBegan, or the drag handlers in
 * slide mode, into userMove, which updates the grid through swap, remove and king_me, then hands
 * the turn to computer() when COMP_PLAYER is to play. The computer tries a capture first, then a
 * limited number of random steps, then blocking a user capture, then a step wise() accepts, then
 * the last step it recorded. When a side runs out of pieces, or the computer finds no move, the
 * end is reported to CheckersActivity and a three-second timer calls reset().
 */
package com.prilatia.layers;

import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;

import com.prilatia.CheckersActivity;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.cocos2d.actions.interval.FadeOut;
import org.cocos2d.actions.interval.MoveTo;
import org.cocos2d.layers.Layer;
import org.cocos2d.nodes.CocosNode;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Sprite;
import org.cocos2d.types.CCPoint;
import org.cocos2d.types.CCRect;
import org.cocos2d.types.CCSize;

/**
 * Touch handling, rule checks and the computer player all share the fields below, so any method
 * may read state left by another; touch callbacks and the computer's reply run one after the other
 * in the same call chain.
 */
public class MainLayer extends Layer {

    Sprite background;
    public String dpiDir;
    static final long SECOND = 1000;
    private float scaleRatio;
    /**
     * Set in addTokens from the slot width and reused for hint markers and king sprites, so they
     * match the token size.
     */
    private float tokenScaleRatio;
    /**
     * Static, so the tag counter is shared by every MainLayer and keeps counting up across
     * reset(); each token takes the next value, and king_me takes a fresh one for each crowned
     * piece.
     */
    static int kTagSprite = 1;
    static int kSelectedTagSprite = 0;
    public static final int PLAYER_NONE = 0;
    /**
     * The signs double as move directions: a PLAYER_ONE man must raise its row index and a
     * PLAYER_TWO man lower it, as legal_move enforces.
     */
    public static final int PLAYER_ONE = 1;
    public static final int PLAYER_TWO = -1;
    /**
     * computer() allows 3 - Difficulty random moves per game, so EASY gives 3, MEDIUM 2 and HARD
     * 1.
     */
    public static final int EASY = 0;
    public static final int MEDIUM = 1;
    public static final int HARD = 2;
    /**
     * Slot player values: 0 empty, 1 and -1 for PLAYER_ONE and PLAYER_TWO men, 1.1 and -1.1 for
     * kings. The code tells a king by Math.round(p) != p and a side by Math.signum or Math.round.
     */
    TokenSlot[][] board = new TokenSlot[8][8];
    /**
     * Board indices with the row in x and the column in y; -1 in both means nothing is selected or
     * targeted.
     */
    CCPoint selectedNode = null;
    CCPoint targetNode = null;
    /**
     * directionNode holds the previous touch position in screen coordinates during a drag (-1 when
     * there is none yet); differentialPos is the offset the dragged token has built up from its
     * slot centre.
     */
    CCPoint directionNode = null;
    CCPoint differentialPos = null;
    public int CURRENT_PLAYER = PLAYER_ONE;
    public int FIRST_PLAYER = PLAYER_ONE;
    public int USER_PLAYER = PLAYER_ONE;
    public int COMP_PLAYER = PLAYER_TWO;
    /**
     * Decides which image goes to which rows in addTokens and is unrelated to whose turn it is.
     */
    public int USER_COPY_PLAYER = PLAYER_ONE;
    public int CURRENT_COLOR = PLAYER_ONE;
    /**
     * While true the piece that just captured must capture again, and legal_move rejects every
     * one-square step.
     */
    boolean double_jump = false;
    /**
     * Set by ccTouchesBegan when any piece of the player to move can capture; legal_move then
     * rejects one-square steps.
     */
    boolean jumpAvailable = false;
    /**
     * While true the next touch restarts the game instead of being read as a move.
     */
    boolean game_is_over = false;
    /**
     * The last legal step single() examined, kept as the computer's fallback when no wiser move is
     * found.
     */
    CCPoint safe_from;
    CCPoint safe_to;
    boolean comp_move = false;
    public int Difficulty = MEDIUM;
    /**
     * Random moves used so far this game; only the constructor and reset() set it back to 0.
     */
    public int DifficultyCounter = 0;
    MyCountDownTimer endTimer;
    /**
     * Z-order for tokens; hint markers go one below it. It is 3 for the first game and 1 after
     * reset(), still above the board at -2.
     */
    public int zIndex = 3;
    /**
     * In slide mode userMove runs from ccTouchesEnded after a drag; otherwise it runs from
     * ccTouchesBegan on the second touch.
     */
    public boolean slideToMove = false; //True if sliding to move else touching to move
    public String stringTokenOne = "";
    public String stringTokenTwo = "";
    public String stringBoard = "";
  
    /**
     * Child tags for hint markers, so removeBackgrounds can delete them without knowing which ones
     * were drawn.
     */
    int selectedSpriteTag = 1000;
    int [] locationSpriteTag = new int[4]; //For four possible moves
    /**
     * Constructor
     */
    public MainLayer() {
       
        DifficultyCounter = 0; //Intialize to Zero
        //Determine which Directory to search in based upon the screen type and size by using Metrics
         DisplayMetrics metrics = Director.me.getResources().getDisplayMetrics();
         // These four densities pick their own asset folder. Any other density, and a tablet,
         // uses drawable-xhdpi.
         switch(metrics.densityDpi) //Get dpi and compare to constants of expected dpi's
         {
             case 320 :
                 dpiDir = "drawable-xhdpi/";
                 break;
             case 240 :
                 dpiDir = "drawable-hdpi/";
                 break;
             case 160 :
                 dpiDir = "drawable-mdpi/";
                 break;
             case 120 :
                 dpiDir = "drawable-ldpi/";
                 break;
             default :
                 dpiDir = "drawable-xhdpi/";
         }
         //Determine is a tablet is being used and if so set to recommended drawables xhdpi
         if(CheckersActivity.isTabletDevice(Director.me)) dpiDir = "drawable-xhdpi/";
         
         for(int i = 0; i < 4; i++) //Set up location tags for possible moves
         {
             locationSpriteTag[i] = selectedSpriteTag + i;
         }
         
         
         addTokens(); //Add in the Board and Tokens
         //Timer that resets the game after it ended; created but not started
         endTimer = new MyCountDownTimer(3 * SECOND, SECOND);
    }
    /**
     * Only onFinish matters: three seconds after start() it calls reset(); the one-second ticks do
     * nothing.
     */
    class MyCountDownTimer extends CountDownTimer
    {
             public MyCountDownTimer(long millisInFuture, long countDownInterval) {
                super(millisInFuture, countDownInterval);
             }
                @Override
                public void onTick(long arg0) 
                {}
                
                @Override
                public void onFinish() 
                {        	
                    reset();
                }
            
    }
    /**
     * Starts a new game on the same layer. CURRENT_PLAYER is kept as it was, so the side whose
     * turn was current opens the next game.
     */
    public void reset()
    {         
        DifficultyCounter = 0;
        // Drops the board, tokens and markers so addTokens can add them again; addTokens also
        // replaces every board entry.
        removeAllChildren(true); //Remove First
        
        game_is_over = false;
        
        // Lowered from the starting 3; markers drawn at zIndex - 1 = 0 still sit above the
        // background.
        zIndex = 1;
        addTokens(); //Add in the Board and Tokens
        // If the computer is to open, it moves at once and the turn passes back to the user.
        if (CURRENT_PLAYER == COMP_PLAYER) {
                    computer();
                    switch_player();
                }
        // Cancelled so a reset caused by a touch is not followed by a second one from a timer that
        // was still running.
        endTimer.cancel();
    }
    /**
     * Main Method that creates checkers board live Objects
     *
     */
    public void addTokens() {
        // Builds the 64 slots and 24 tokens for a fresh game: the board image is scaled to the
        // screen width, each slot centre is derived from the scaled bounding box, and tokens go on
        // the dark squares of rows 0-2 and 5-7.
        this.isTouchEnabled_ = true; //Allow Layer to be touched
        selectedNode = new CCPoint(); //Point to Catch First Touch
        targetNode = new CCPoint(); //Point to Catch Second Touch
        directionNode = CCPoint.make(-1, -1); //Point to Catch Direction
        differentialPos = CCPoint.make(0, 0); //Point that indicates a dragged distance
        CCSize s = Director.sharedDirector().winSize(); //Set Screen to variable
        background = Sprite.sprite(dpiDir + "checkers_board.png"); //Create Background
        
        //Ratios are based upon the Dpi
        DisplayMetrics metrics = Director.me.getResources().getDisplayMetrics();
        // Integer division happens first: a 480 dpi screen gives 480 / 100 = 4 and a padShift of
        // 3.9. The switch below replaces this value for the four listed densities.
        float padShift = metrics.densityDpi/100 - 0.1f; //Multiplier to shift from slot to slot
        float boardAdj = CheckersActivity.getSizeDp(32, Director.me);//Board size adjustment based upon density
        //Multiplier for each density
         switch(metrics.densityDpi) 
         {
             case 320 :
                 padShift = 3.2f;
                break;
             case 240 :
                 padShift = 2.2f;
                break;
             case 160 :
                 padShift = 1.4f;
                break;
             case 120 :
                 padShift = 1.3f;
                 boardAdj = CheckersActivity.getSizeDp(52, Director.me);
                break;
         }
        //Must use xhdpi for a tablet when using a default size of 32dp
         if(CheckersActivity.isTabletDevice(Director.me)) padShift = 3.2f;  
        // The board image width plus boardAdj is mapped onto the screen width; with boardAdj at 0
        // the board would fill the width exactly, and a larger boardAdj leaves a margin.
        scaleRatio = s.getWidth() / (background.getWidth() + boardAdj); //Make Background fill screen
        background.setScale(scaleRatio);
        background.setPosition(s.width / 2, s.height / 2); //Give it center position (set anchor to center by default)
        this.addChild(background, -2); //Add Background to screen below the tokens

        CCRect rect = background.getBoundingBox(); //Get Background bounding box dimensions for positioning Slots

        // Each slot is one eighth of the scaled board. Row i maps to screen y and column j to
        // screen x, so row 0 is the lowest row of the bounding box.
        float slotWidth = rect.size.width / 8;//Set Slot Widths
        float slotHeight = rect.size.height / 8;
        float iPad = 0; //Row padding of slots
        float jPad = 0; //Column padding of slots

        int i, j; //Initialize i, j
        //Temp Object for sprite to get height and width
        Sprite objDimen = Sprite.sprite(dpiDir + "checkers_black.png");
        //Scaling
        float scaleRatioX = slotWidth / (objDimen.getWidth() + boardAdj/3);
        float scaleRatioY = slotHeight / (objDimen.getHeight() + boardAdj/3);
        // The width ratio alone scales tokens on both axes, so they keep their shape.
        tokenScaleRatio = scaleRatioX;
        //Adding tokens of the first rows
        for (i = 0; i < 3; ++i) {
            // Rows are pulled toward row 3 by (3 - i) * padShift * tokenScaleRatio, truncated to
            // whole pixels: with padShift 2.2 and a token scale of 0.5, row 0 moves up by (int)
            // 3.3 = 3 and row 7 down by (int) -4.4 = -4.
            iPad = 0;
            if(i != 3)
                iPad = (int)((3 - i) * padShift * tokenScaleRatio);
            for (j = 0; j < 8; ++j) {
                jPad = 0;
                // Columns are pulled toward column 3 along x in the same way.
                if(j != 3)
                    jPad = (int)((3 - j) * padShift * tokenScaleRatio);
                // Slot centre: the box origin, plus j whole slots, plus half a slot, plus the pad;
                // sprites are anchored at their centre, so token and slot centres coincide.
                float x = rect.origin.x + j * slotWidth + (1 * slotWidth) / 2 + jPad; //Set x (anchor is at dead center)
                float y = rect.origin.y + i * slotHeight + (1 * slotHeight) / 2 + iPad; //Set y
                board[i][j] = new TokenSlot(x, y, slotWidth, slotHeight); //Add New Slot
                board[i][j].COLOR = USER_COPY_PLAYER;
                // An odd i + j picks the dark squares, in row 0 the columns 1, 3, 5 and 7, giving
                // four tokens per row and twelve per side.
                if ((i + j) % 2 != 0) //If position odd on board, then add Piece
                {
                    Sprite object = null;
                    if (USER_COPY_PLAYER == PLAYER_ONE) //Set Up image that goes to host
                        object = Sprite.sprite(dpiDir + "checkers_red.png");
                    else
                        object = Sprite.sprite(dpiDir + "checkers_black.png");

                    object.setPosition(x, y); //Set Position
                    object.setScale(tokenScaleRatio);
                    // The token takes the next kTagSprite as its child tag; fillSlot below stores
                    // kTagSprite - 1, which after the post-increment is that same tag, so getChild
                    // can later find the sprite from its slot.
                    this.addChild(object, zIndex, kTagSprite++); //Add token to screen as child

                    // Rows 0-2 always hold PLAYER_ONE pieces whatever their image. The color
                    // argument is the opposite of USER_COPY_PLAYER; swap passes a slot's COLOR
                    // through the same argument, and king_me maps COLOR PLAYER_TWO to the red king
                    // and PLAYER_ONE to the black one, matching the sprite picked above.
                    board[i][j].fillSlot(PLAYER_ONE, kTagSprite - 1, (USER_COPY_PLAYER == PLAYER_ONE ? PLAYER_TWO : PLAYER_ONE)); //Determines Fills with corresponding tag
                }
            }
        }
        //Adding Plain Grid
        for (i = 3; i < 5; ++i) {
            iPad = 0;
            if(i != 3)
                iPad = (int)((3 - i) * padShift * tokenScaleRatio);
            for (j = 0; j < 8; ++j) {
                jPad = 0;
                if(j != 3)
                    jPad = (int)((3 - j) * padShift * tokenScaleRatio);
                float x = rect.origin.x + j * slotWidth + (1 * slotWidth) / 2 + jPad;
                float y = rect.origin.y + i * slotHeight + (1 * slotHeight) / 2 + iPad;
                // Rows 3 and 4 get slots with no token and no sprite.
                board[i][j] = new TokenSlot(x, y, slotWidth, slotHeight);
            }
        }
        //Adding tokens of the last rows
        for (i = 5; i < 8; ++i) {
            iPad = 0;
            if(i != 3)
                iPad = (int)((3 - i) * padShift * tokenScaleRatio);
            for (j = 0; j < 8; ++j) {
                jPad = 0;
                if(j != 3)
                    jPad = (int)((3 - j) * padShift * tokenScaleRatio);
                float x = rect.origin.x + j * slotWidth + (1 * slotWidth) / 2 + jPad;
                float y = rect.origin.y + i * slotHeight + (1 * slotHeight) / 2 + iPad;
                board[i][j] = new TokenSlot(x, y, slotWidth, slotHeight);

                if ((i + j) % 2 != 0) {
                    Sprite object = null;
                    if (USER_COPY_PLAYER != PLAYER_ONE) //Set Up image that goes to host
                        object = Sprite.sprite(dpiDir + "checkers_red.png");
                    else
                        object = Sprite.sprite(dpiDir + "checkers_black.png");

                    object.setPosition(x, y);
                    object.setScale(tokenScaleRatio);
                    this.addChild(object, zIndex, kTagSprite++);
                    // Rows 5-7 hold PLAYER_TWO pieces, drawn in the other image and given
                    // USER_COPY_PLAYER as color, so king_me picks the matching king image.
                    board[i][j].fillSlot(PLAYER_TWO, kTagSprite - 1, USER_COPY_PLAYER);
                }
            }
        }
    }
    //Position -1 marks the selected slot, 0 to 3 mark possible moves
    public void changeBackground(TokenSlot node, int position)
    {
        Sprite selected = null;
        if (position == -1) 
        {
            selected = Sprite.sprite(dpiDir + "selected.png");
            // zIndex - 1 keeps the marker under the tokens but above the board; the fixed tag is
            // what lets removeBackgrounds delete it. A position outside -1 to 3 would index past
            // locationSpriteTag.
            this.addChild(selected, zIndex - 1, selectedSpriteTag);
        } else 
        {
            selected = Sprite.sprite(dpiDir + "possiblemove.png");
            this.addChild(selected, zIndex - 1, locationSpriteTag[position]);
        }
        // Scaled 14 percent above the token size so the marker shows around the token on that
        // square.
        selected.setScale(tokenScaleRatio * 1.14f);
        selected.setPosition(node.x, node.y);
    }
    /**
     * Called before each new set of hints and before a move is drawn, so only one set of markers
     * is on screen at a time.
     */
    public void removeBackgrounds()
    {
        removeChild(selectedSpriteTag, true);
        for (int i = 0; i < 4; i++)
            removeChild(locationSpriteTag[i], true);
    }
    /**
     * Expects EASY, MEDIUM or HARD; computer() reads the value through 3 - Difficulty.
     */
    public void setDifficulty(int i) {
        Difficulty = i;
    }

    /**
     * The computer takes whichever side the user is not on, so this must run after USER_PLAYER is
     * set.
     */
    public void addComputer() {
        if (USER_PLAYER == PLAYER_ONE) 
            COMP_PLAYER = PLAYER_TWO;
        else 
            COMP_PLAYER = PLAYER_ONE;
    }

    /**
     * With PLAYER_NONE the computer never moves, because switch_player only sets CURRENT_PLAYER to
     * 1 or -1.
     */
    public void removeComputer() {
        COMP_PLAYER = PLAYER_NONE;
    }

    /**
     * Checks a diagonal step or jump for the piece at selected, using board indices (x row, y
     * column) and the flags double_jump and jumpAvailable; only the target is bounds-checked, so
     * selected must be on the board. Example: a PLAYER_ONE man moving from (2,1) to (4,3) passes
     * only if (4,3) is empty, (3,2) holds a PLAYER_TWO piece and neither flag blocks it.
     */
    private boolean legal_move(CCPoint selected, CCPoint target) {

        if (target.x < 0 || target.y < 0 || target.x > 7 || target.y > 7) {
            return false;
        }

        //which player is piece from
        float current_player = board[(int) selected.x][(int) selected.y].player;

        //adjusted form and to
        CCPoint adjusted_move = new CCPoint();
        adjusted_move.x = target.x - selected.x;
        adjusted_move.y = target.y - selected.y;

        // An unchanged row or column means the move is not diagonal.
        if (adjusted_move.x == 0 || adjusted_move.y == 0) {
            Log.v("_______________", "1.");
            return false;
        }

        // Unequal row and column deltas are refused, so only 45-degree moves remain.
        if (Math.abs(adjusted_move.x) != Math.abs(adjusted_move.y)) {
            Log.v("_______________", "2.");
            return false;
        }

        // After this test only distances of one or two squares are left.
        if (Math.abs(adjusted_move.x) > 2) {
            Log.v("_______________", "3.");
            return false;
        }

        //Double jump is only available for jumps
        if (Math.abs(adjusted_move.x) == 1 && double_jump) {
            Log.v("_______________", "4.");
            return false;
        }

        //position is taken already
        if (board[(int) target.x][(int) target.y].player != 0 || current_player == 0) {
            Log.v("_______________", "5.");
            return false;
        }

        //you must jump opposing player
        if (Math.abs(adjusted_move.x) == 2 && Math.round(current_player) != -Math.round(board[(int) (selected.x + Math.signum(adjusted_move.x)) ][(int) (selected.y + Math.signum(adjusted_move.y))].player)) {
            // Reached when the jumped square's value, rounded so kings count as 1 or -1, is not
            // the opposite of the mover's: jumping an empty square or an own piece fails.
            Log.v("_______________", "6.");
            return false;
        }

        //can only move forward until piece is king
        if (Math.round(current_player) == current_player && Math.signum(current_player) != Math.signum(adjusted_move.x)) {
            // Reached for a man (an integral value) whose row delta has the other sign; kings at
            // 1.1 or -1.1 skip this test and may move either way.
            Log.v("_______________", "7.");
            return false;
        }

        //if jump available can't move
        if (Math.abs(adjusted_move.x) == 1 && jumpAvailable) {
            Log.v("_______________", "8.");
            return false;
        }

        return true;
    }

    /**
     * True if the piece at selected has any legal jump among the four diagonals; legal_move rules
     * out the backward pair for men and any target off the board.
     */
    public boolean jumpFrom(CCPoint selected) {
        if (legal_move(selected, CCPoint.make(selected.x + 2, selected.y + 2)) || legal_move(selected, CCPoint.make(selected.x + 2, selected.y - 2))
                || legal_move(selected, CCPoint.make(selected.x - 2, selected.y - 2)) || legal_move(selected, CCPoint.make(selected.x - 2, selected.y + 2))) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Handles a touch-down: resets drag state, restarts a finished game, flags and hints forced
     * captures, then treats the touched slot as either a target or a new selection. In tap mode it
     * calls userMove straight away, so a move takes two touches, one on the piece and one on the
     * destination.
     */
    @Override
    public boolean ccTouchesBegan(MotionEvent event) {
        // Converts to cocos2d coordinates, the same space as the slot centres tested by contains.
        CCPoint location = Director.sharedDirector().convertCoordinate(event.getX(), event.getY());

        // -1 tells ccTouchesMoved that the drag has no earlier point yet.
        directionNode.x = -1;
        directionNode.y = -1;
        differentialPos.x = 0;
        differentialPos.y = 0;

        boolean selection_made = false;

        // Recomputed from scratch on every touch by the scan below.
        jumpAvailable = false;

        // A touch after the game has ended restarts it at once, before endTimer would.
        if(game_is_over) {
            reset();
            return true;
        }
        
        for (int i = 0; i < 8; ++i) {
            for (int j = 0; j < 8; ++j) {
                // Each drawHints clears earlier markers, so only the last piece drawn keeps its
                // hints; jumpAvailable at this point covers only the squares scanned so far.
                if (Math.signum(board[i][j].player) == CURRENT_PLAYER) {

                    if (jumpFrom(CCPoint.make(i, j))) {
                        jumpAvailable = true;
                        drawHints(i, j); //Draw possible moves
                    }
                }

                if (board[i][j].contains(location.x, location.y)) {
                    Log.v("~~~~~~~~~~~~", String.valueOf(i)+":"+String.valueOf(j));
                    // A slot with its available flag set, or any slot during a double jump,
                    // becomes the target; during a double jump selectedNode already holds the
                    // jumping piece from userMove, so touching its next landing square continues
                    // the capture.
                    if (board[i][j].available || double_jump) {
                        //With slide to move the target is found while dragging
                        if (!slideToMove) {
                            targetNode.x = i;
                            targetNode.y = j;
                        }
                    } else {
                        if (CURRENT_PLAYER == Math.signum(board[i][j].player)) { //Do not want to highlight if it is the other player
                            drawHints(i, j); //Draw possible moves
                        }
                        // Any other touched slot, including an empty or opposing one, becomes the
                        // new selection and clears the target, so userMove does nothing until the
                        // next touch.
                        selectedNode.x = i;
                        selectedNode.y = j;
                        targetNode.x = -1;
                        targetNode.y = -1;
                    }
                    selection_made = true;
                }
            }
        }

        // A touch that hits no slot keeps the selection but clears the target.
        if (!selection_made) {
            targetNode.x = -1;
            targetNode.y = -1;
        }

        Log.v("__________", "Selected:" + String.valueOf(selectedNode.x) + ":" + String.valueOf(selectedNode.y));
        Log.v("__________", "Target:" + String.valueOf(targetNode.x) + ":" + String.valueOf(targetNode.y));
        
        //Do not make a move unless moving with slide
        if(!slideToMove) userMove();
    
        return true;
    }

    /**
     * Marks (i, j) and its possible destinations, showing jumps in preference to single steps;
     * legal_move has the final say on each. It assumes the piece belongs to the player to move,
     * since the direction comes from CURRENT_PLAYER.
     */
    public void drawHints(int i, int j) //Draw possible moves
    {
        removeBackgrounds(); //Remove previous hints
        
        //Add selected location
        changeBackground(board[i][j], -1);
        //uses inverse direction of the turn
        boolean double_hints = false;
        // For PLAYER_ONE the direction is -1, so i - direction * 2 = i + 2 is forward and i +
        // direction * 2 is backward.
        int direction = - CURRENT_PLAYER;
        // This local CCPoint shadows the boolean field double_jump for the rest of the method.
        CCPoint double_jump = null;
        CCPoint potential = null;
        //Jumps first
        if(Math.round(board[i][j].player) != board[i][j].player) //For king pieces
        {
            double_jump = CCPoint.make(i + (direction * 2), j + (direction * 2));
            if (legal_move(CCPoint.make(i, j), double_jump)){
                changeBackground(board[(int)double_jump.x][(int)double_jump.y], 0); //Location 0
                double_hints = true;
            }
            double_jump = CCPoint.make(i + (direction * 2), j - (direction * 2));
            if (legal_move(CCPoint.make(i, j), double_jump)){
                changeBackground(board[(int)double_jump.x][(int)double_jump.y], 1); //Location 1
                double_hints = true;
            }
        }
        //Draw the jump Hints (2 squares) in the forward direction
        double_jump = CCPoint.make(i - (direction * 2), j + (direction * 2));
        if (legal_move(CCPoint.make(i, j), double_jump)) {           
            changeBackground(board[(int)double_jump.x][(int)double_jump.y], 2); //Location 2
            double_hints = true;
        }
       
        double_jump = CCPoint.make(i - (direction * 2), j - (direction * 2));
        if (legal_move(CCPoint.make(i, j), double_jump)) {
            changeBackground(board[(int)double_jump.x][(int)double_jump.y], 3); //Location 3
            double_hints = true;
        }
        // Single-step markers are drawn only when no jump marker was drawn for this piece; kings
        // use marker slots 0 and 1 for the backward pair and every piece uses 2 and 3 for forward
        // squares.
        if(!double_hints)
        {
             //For king pieces
            if (Math.round(board[i][j].player) != board[i][j].player) {
                potential = CCPoint.make(i + (direction * 1), j + (direction * 1));
                if (legal_move(CCPoint.make(i, j), potential)){
                    changeBackground(board[(int)potential.x][(int)potential.y], 0); //Location 0
                    
                }
                potential = CCPoint.make(i + (direction * 1), j - (direction * 1));
                if (legal_move(CCPoint.make(i, j), potential)){
                    changeBackground(board[(int)potential.x][(int)potential.y], 1); //Location 1
                }
            }
            potential = CCPoint.make(i - (direction * 1), j + (direction * 1));
            if (legal_move(CCPoint.make(i, j), potential)) {
                changeBackground(board[(int)potential.x][(int)potential.y], 2); //Location 2
               
            }
            potential = CCPoint.make(i - (direction * 1), j - (direction * 1));
            if (legal_move(CCPoint.make(i, j), potential)) {
                changeBackground(board[(int)potential.x][(int)potential.y], 3); //Location 3
                
            }
        }
    }

    /**
     * In slide mode, drags the selected piece toward the square in the drag direction, preferring
     * a jump two squares away over a single step.
     */
    @Override
    public boolean ccTouchesMoved(MotionEvent event) { //Have to check legality
        // Runs only when the selected slot holds a piece of the player to move; selectedNode
        // indexes the grid here, so it must be on the board.
        if(slideToMove) if(CURRENT_PLAYER == Math.signum(board[(int)selectedNode.x][(int)selectedNode.y].player))
        {
            CCPoint location = Director.sharedDirector().convertCoordinate(event.getX(), event.getY());
           
            if (directionNode.x != -1 && directionNode.y != -1) {
               
                // DP is the movement since the previous touch event, not since touch-down.
                CCPoint DP = CCPoint.make(location.x - directionNode.x, location.y - directionNode.y);
                //Still have selected path

                if (selectedNode.x != -1 && selectedNode.y != -1) {
                    //if user jumps is up or down by two jump is available and is then target node
                    if (legal_move(selectedNode, CCPoint.make(selectedNode.x + 2 * (Math.signum(DP.y)), selectedNode.y + 2 * (Math.signum(DP.x))))) {
                        // Rows follow screen y and columns screen x, hence x + sign(DP.y) and y +
                        // sign(DP.x): dragging up and right from (2,1) tries (4,3).
                        targetNode.x = selectedNode.x + 2 * (Math.signum(DP.y));
                        targetNode.y = selectedNode.y + 2 * (Math.signum(DP.x));
                    }
                    // A single step is tried only while no target is set and no capture is forced;
                    // once set, targetNode is kept for the rest of the drag.
                    if (targetNode.x == -1 && targetNode.y == -1 && !jumpAvailable) {

                        if (legal_move(selectedNode, CCPoint.make(selectedNode.x + Math.signum(DP.y), selectedNode.y + Math.signum(DP.x)))) {
                            targetNode.x = selectedNode.x + Math.signum(DP.y);
                            targetNode.y = selectedNode.y + Math.signum(DP.x);
                        }
                    }
                        //The move has a legal path                                                
                    if (targetNode.x != -1 && targetNode.y != -1 && (legal_move(selectedNode, CCPoint.ccp(selectedNode.x + Math.signum(DP.y), selectedNode.y + Math.signum(DP.x)))
                                || legal_move(selectedNode, CCPoint.ccp(selectedNode.x + 2 * (Math.signum(DP.y)), selectedNode.y + 2 * (Math.signum(DP.x)))))) 
                    {
                            CocosNode mover = getChild(board[(int) selectedNode.x][(int) selectedNode.y].spriteTag);
                            mover.stopAllActions();
                            // Both axes move by the same amount so the token stays on its
                            // diagonal: a step DP of (6, 8) has length 10, giving accum 7.5 and an
                            // offset change of (7.5, 7.5).
                            float accum = (float) Math.sqrt((DP.x * DP.x) + (DP.y * DP.y)) * 3 / 4.0f; //Scaled down so the token will not go as far
                            differentialPos.x += Math.signum(DP.x) * accum;
                            differentialPos.y += Math.signum(DP.y) * accum;
                            float x = board[(int) selectedNode.x][(int) selectedNode.y].x + differentialPos.x;
                            float y = board[(int) selectedNode.x][(int) selectedNode.y].y + differentialPos.y;
                            // The token stops once it reaches or passes the target slot's x or y
                            // in the drag direction, so it cannot be dragged past the chosen
                            // square; a zero DP component falls into the first branch whose test
                            // it meets.
                            boolean drag_stopped = false;
                            Log.v("_________________________________________________________________________", DP.toString());
                            Log.v("___________+______________________________________________________________", targetNode.toString());
                            //DO not allow multi slot moves
                            //Stop slide with respect to staright lines and diagonal direction where moving two tokens away is a jump
                            if(DP.x <= 0 && DP.y <= 0) // - -
                            {
                                  
                                  if(x <= board[(int) targetNode.x][(int) targetNode.y].x || y <= board[(int) targetNode.x][(int) targetNode.y].y)
                                  {
                                      Log.v("DRAG STOPPED:+++++++", "1.");
                                      drag_stopped = true;
                                  }
                            }
                            //Stop slide with respect to staright lines and diagonal direction where moving two tokens away is a jump
                            else if(DP.x <= 0 && DP.y >= 0) // - +
                            {
                                  
                                  if(x <= board[(int) targetNode.x][(int) targetNode.y].x || y >= board[(int) targetNode.x][(int) targetNode.y].y)
                                  {
                                      Log.v("DRAG STOPPED:+++++++", "2.");
                                       drag_stopped = true;
                                  }
                            }
                            //Stop slide with respect to staright lines and diagonal direction where moving two tokens away is a jump
                            else if(DP.x >= 0 && DP.y <= 0) // + -
                            {
                                  
                                  if(x >= board[(int) targetNode.x][(int) targetNode.y].x || y <= board[(int) targetNode.x][(int) targetNode.y].y)
                                  {
                                      Log.v("DRAG STOPPED:+++++++", "3.");
                                      drag_stopped = true;
                                  }
                            }
                            //Stop slide with respect to staright lines and diagonal direction where moving two tokens away is a jump
                            else if(DP.x >= 0 && DP.y >= 0) // + + 
                            {
                                  
                                  if(x >= board[(int) targetNode.x][(int) targetNode.y].x || y >= board[(int) targetNode.x][(int) targetNode.y].y)
                                  {
                                      Log.v("DRAG STOPPED:+++++++", "4.");
                                      drag_stopped = true;
                                  }
                            }
                            //Do not want token to move if drag has stopped
                            if(!drag_stopped)
                            {
                                 Log.v("______________", String.valueOf(x) + ":" + String.valueOf(y));
                                mover.setPosition(x, y);
                            }
                         
                        }
                    }
                    
                }
            // Stored on every event, the first one included, so the next event has a base point
            // for DP.
            directionNode.x = location.x;
            directionNode.y = location.y;
        }
        return super.ccTouchesMoved(event);
    }
    
    /**
     * In tap mode the move was already made in ccTouchesBegan, so releasing the touch adds
     * nothing.
     */
    @Override
    public boolean ccTouchesEnded(MotionEvent event) {
        //With slide to move, the move is only made once a target spot has been reached
        if(slideToMove) if(targetNode.x != -1 && targetNode.y != -1)
            userMove();
        return super.ccTouchesEnded(event);
    }

    /**
     * Reports whether player has any legal step or jump, returning at the first one found.
     * direction = -player makes i - direction the forward row: for PLAYER_TWO the direction is 1
     * and forward is i - 1. The answer depends on the current jumpAvailable and double_jump, since
     * legal_move reads them.
     */
    public boolean hasMoves(int player) {
        int direction = -player;

        for (int i = 0; i < 8; ++i) {
            for (int j = 0; j < 8; ++j) {
                if (Math.signum(board[i][j].player) == player) {

                    //backward move (kings only)
                    if (Math.round(board[i][j].player) != board[i][j].player) {
                        if (legal_move(CCPoint.make(i, j), CCPoint.make(i + (direction * 1), j + (direction * 1)))
                                || legal_move(CCPoint.make(i, j), CCPoint.make(i + (direction * 1), j - (direction * 1)))) {
                            return true;
                        }
                    }
                    //forward move
                    if (legal_move(CCPoint.make(i, j), CCPoint.make(i - (direction * 1), j - (direction * 1)))
                            || legal_move(CCPoint.make(i, j), CCPoint.make(i - (direction * 1), j + (direction * 1)))) {
                        return true;
                    }
                    //backward jump (kings only)
                    if (Math.round(board[i][j].player) != board[i][j].player) {
                        if (legal_move(CCPoint.make(i, j), CCPoint.make(i + (direction * 2), j + (direction * 2)))
                                || legal_move(CCPoint.make(i, j), CCPoint.make(i + (direction * 2), j - (direction * 2)))) {
                            return true;
                        }
                    }
                    //forward jump
                    if (legal_move(CCPoint.make(i, j), CCPoint.make(i - (direction * 2), j - (direction * 2)))
                            || legal_move(CCPoint.make(i, j), CCPoint.make(i - (direction * 2), j + (direction * 2)))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Commits selectedNode to targetNode when both are set and legal_move allows it, then handles
     * the capture, kinging, the end of the game and the computer's reply. It returns true whatever
     * happens.
     */
    public boolean userMove() {

        if (selectedNode.x != -1 && selectedNode.y != -1 && targetNode.x != -1 && targetNode.y != -1 && legal_move(selectedNode, targetNode)) {
            // legal_move does not check whose turn it is, so a move of the other side's piece is
            // dropped here and both points cleared.
            if (Math.signum(board[(int) selectedNode.x][(int) selectedNode.y].player) != Math.signum(CURRENT_PLAYER)) {
                selectedNode.x = -1;
                selectedNode.y = -1;
                targetNode.x = -1;
                targetNode.y = -1;
            } else {
                CCPoint adjusted_move = new CCPoint();
                adjusted_move.x = targetNode.x - selectedNode.x;
                adjusted_move.y = targetNode.y - selectedNode.y;
                //non-jump move
                if (Math.abs(adjusted_move.x) == 1 && board[(int) targetNode.x][(int) targetNode.y].player == 0) {
                    //Remove hints
                    removeBackgrounds();
                    // swap leaves selectedNode and targetNode as they are; it moves only the
                    // sprite and the slot contents.
                    swap(selectedNode, targetNode);
                }
                //jump move
                else if (Math.abs(adjusted_move.x) == 2) {
                    double_jump = false;
                    //Remove hints
                    removeBackgrounds();
                    swap(selectedNode, targetNode);
                    // selectedNode still holds the start square, so this is the square halfway:
                    // from (2,1) to (4,3) the signs of (2, 2) give (3,2).
                    remove(selectedNode.x + Math.signum(adjusted_move.x), selectedNode.y + Math.signum(adjusted_move.y));
                    // If the landed piece can capture again, the turn stays open: double_jump
                    // makes legal_move refuse single steps and the piece's next jumps are hinted.
                    if (jumpFrom(targetNode)) {

                        double_jump = true;
                        drawHints((int)targetNode.x, (int)targetNode.y);
                    }
                }
                // Reaching row 0 or 7 kings the piece; king_me only changes a plain 1 or -1, so a
                // king landing there just gets a new sprite.
                if (targetNode.x == 7 || targetNode.x == 0) {
                    //king move
                    Log.v("~~~~~~~~~", "KING ME!!");
                    king_me(targetNode.x, targetNode.y);
                }
                if (double_jump == false) {

                    // game_over() returns true while both sides still have a piece, so this branch
                    // is the game going on.
                    if (game_over()) {
                        switch_player();
                        //move computer
                        if (CURRENT_PLAYER == COMP_PLAYER) {
                            // Cleared so the user's forced-capture state does not limit the
                            // computer's legal_move checks.
                            jumpAvailable = false;//Stop double jump
                            double_jump = false;//Stop double jump
                            // Blocks the calling thread for 300 ms before the computer plays.
                            try {
								Thread.sleep(300);
							} catch (InterruptedException ex) {
								Logger.getLogger(MainLayer.class.getName()).log(Level.SEVERE, null, ex);
							}
                            // A false result is treated as the computer having no move. The turn
                            // goes back, the game is marked over, the reset timer starts and the
                            // result is reported by CURRENT_COLOR.
                            if(computer() == false) //If false i.e. no moves during computer move
                            {
	                            switch_player();
	                            game_is_over = true;
	                            endTimer.start();
	                            if (CURRENT_COLOR == PLAYER_ONE) {
	                                ((CheckersActivity)Director.me).updateRed();
	                            }
	                            else if(CURRENT_COLOR == PLAYER_TWO){
                                                    ((CheckersActivity)Director.me).updateBlack();
                                            }
                            }
                            else if(game_over())//Second Check for computer might have "Game Over"
                                switch_player();
                            else //Start the reset timer
                            {
                                // Reached when the computer's move left the user with no pieces;
                                // no switch back has happened, so CURRENT_COLOR is the computer's
                                // color.
                                endTimer.start();
                              
                                if (CURRENT_COLOR == PLAYER_ONE) {
                                    ((CheckersActivity)Director.me).updateRed();
                                } else if (CURRENT_COLOR == PLAYER_TWO) {
                                    ((CheckersActivity)Director.me).updateBlack();
                                }
                            }
                        }
                    } else {
                        // The user's move took the last opposing piece; the turn was not switched,
                        // so CURRENT_COLOR is the user's color.
                        game_is_over = true;
                        if (CURRENT_COLOR == PLAYER_ONE) {
                            ((CheckersActivity)Director.me).updateRed();
                        } else if (CURRENT_COLOR == PLAYER_TWO) {
                            ((CheckersActivity)Director.me).updateBlack();
                        }
                        endTimer.start();
                      
                    }
                } else {
                    // During a double jump the piece's new square becomes the selection, ready for
                    // the next jump target.
                    selectedNode.x = targetNode.x;
                    selectedNode.y = targetNode.y;
                    
                }
            }
        }
        return true;
    }


    /**
     * Moves a piece from selected to target: the slot data is moved at once, while the sprite
     * animates there over 0.2 seconds.
     */
    public void swap(CCPoint selected, CCPoint target) {
        CocosNode mover = getChild(board[(int) selected.x][(int) selected.y].spriteTag);
        mover.stopAllActions(); //Stop actions on previous
        float length = 0.2f;
        //If the current player is the user we do not want an animation in the case of the slide
        if(slideToMove)if(CURRENT_PLAYER == USER_PLAYER) length = 0.0001f;
        MoveTo moveAction = MoveTo.action(length, board[(int) target.x][(int) target.y].x, board[(int) target.x][(int) target.y].y);
        mover.setZOrder(zIndex);
        mover.runAction(moveAction);
        // The target takes the source's value, tag and COLOR before the source is cleared;
        // clearing first would lose the values being copied.
        board[(int) target.x][(int) target.y].fillSlot(board[(int) selected.x][(int) selected.y].player, board[(int) selected.x][(int) selected.y].spriteTag, board[(int) selected.x][(int) selected.y].COLOR);
        board[(int) selected.x][(int) selected.y].clearSlot();


    }

    /**
     * Animates the sprite of the piece at selected back to its slot centre over 0.2 seconds
     * without touching the grid.
     */
    public void revert(CCPoint selected) {
        CocosNode mover = this.getChild(board[(int) selected.x][(int) selected.y].spriteTag);
        mover.stopAllActions();
        MoveTo moveAction = MoveTo.action(0.20f, board[(int) selected.x][(int) selected.y].x, board[(int) selected.x][(int) selected.y].y);
        mover.runAction(moveAction);
    }

    /**
     * The captured slot is cleared at once while its sprite fades over half a second; removeToken
     * deletes the sprite when the fade ends.
     */
    private void remove(float x, float y) {
        final CocosNode mover = this.getChild(board[(int) x][(int) y].spriteTag);
        mover.stopAllActions();
        mover.runAction(new removeToken(0.5f));

        board[(int) x][(int) y].clearSlot();
    }

    /**
     * A FadeOut that also removes its target from this layer once elapsed reaches duration.
     */
    public class removeToken extends FadeOut
    {
        public removeToken(float time)
        {
            super(time);
        }
        @Override
        public void update(float t)
       {
           super.update(t);
           
           Log.v("Times", String.valueOf(elapsed)+":"+String.valueOf(duration));
           if(elapsed >= duration)
           {
               stop();
               MainLayer.this.removeChild(this.getTarget(), true);
               Log.v("CLEANED Up", "____________________________________");
           }
       }
    }
    /**
     * Crowns the piece at (x, y): 1 or -1 becomes 1.1 or -1.1, and the sprite is swapped for a
     * king image chosen by COLOR. The new sprite gets a fresh tag, stored in the slot before the
     * old sprite is removed. With a COLOR other than 1 or -1 the value still changes but the old
     * sprite stays.
     */
    private void king_me(float x, float y) {


        final Sprite mover = (Sprite) this.getChild(board[(int) x][(int) y].spriteTag);
        Sprite object = null;
        if (board[(int) x][(int) y].player == PLAYER_ONE) {
            board[(int) x][(int) y].player = 1.1f;

        } else if (board[(int) x][(int) y].player == PLAYER_TWO) {
            board[(int) x][(int) y].player = -1.1f;

        }

        if (board[(int) x][(int) y].COLOR == PLAYER_TWO) {
            object = Sprite.sprite(dpiDir + "checkers_redking.png");
        } else if (board[(int) x][(int) y].COLOR == PLAYER_ONE) {
            object = Sprite.sprite(dpiDir + "checkers_blackking.png");
        }
        
        if (object != null) {
            //Removes previous actions to stop image from flashing
                        mover.stopAllActions();

            object.setPosition(board[(int) x][(int) y].x, board[(int) x][(int) y].y);
            object.setScale(tokenScaleRatio);
            board[(int) x][(int) y].spriteTag = kTagSprite++;
            
            this.addChild(object, zIndex, board[(int) x][(int) y].spriteTag);
            removeChild(mover, true);
        }


    }

    /**
     * Flips the turn and the color together; in two-player mode, with COMP_PLAYER at PLAYER_NONE,
     * it also passes the new color to CheckersActivity.
     */
    public void switch_player() {
        CURRENT_COLOR = CURRENT_COLOR == PLAYER_ONE ? PLAYER_TWO : PLAYER_ONE;
        CURRENT_PLAYER = CURRENT_PLAYER == PLAYER_ONE ? PLAYER_TWO : PLAYER_ONE;

        if (COMP_PLAYER == PLAYER_NONE) {
            ((CheckersActivity)Director.me).updatePlayer(CURRENT_COLOR);
        }

    }

    /**
     * Plays one turn for COMP_PLAYER, trying in order: a capture, a random step, blocking a user
     * capture, a step wise() accepts, then the recorded fallback step. It returns true as soon as
     * one of these moves and false if none does.
     */
    public boolean computer() {
        // Cleared so a fallback from an earlier turn is not reused on this one.
        safe_to = null;
        safe_from = null;

        for (int i = 0; i < 8; ++i) {
            for (int j = 0; j < 8; ++j) {


                // Scans from row 0 and takes the first capture found; jump() chains any further
                // captures itself through move_comp.
                if (jump(i, j)) {
                    return true;
                }

            }
        }
        //Lower difficulty allows more random moves per game
               if(DifficultyCounter < 3-Difficulty)
               {
                   // With HARD (2) the test 3 - 2 = 1 lets only the first call of a game try a
                   // random move; EASY gets three.
                   DifficultyCounter+=1;//Increment Counter
                   if(move_random())
                       return true;
               }
               
        for (int i = 0; i < 8; ++i) {
            for (int j = 0; j < 8; ++j) {


                // Looks for user pieces that could capture: forward jumps raise the row by 2 and
                // kings also try the lowering pair. Each landing square and captured square go to
                // prevent, which may move a computer piece.
                if (Math.signum(board[i][j].player) == USER_PLAYER) {

                    if (legal_move(CCPoint.make(i, j), CCPoint.make(i + 2, j + 2))) {
                        if (prevent(CCPoint.make(i + 2, j + 2), CCPoint.make(i + 1, j + 1))) {
                            Log.v("~~~~~~~~~~COMP", "2.");
                            return true;
                        }
                    }
                    if (legal_move(CCPoint.make(i, j), CCPoint.make(i + 2, j - 2))) {
                        if (prevent(CCPoint.make(i + 2, j - 2), CCPoint.make(i + 1, j - 1))) {
                            Log.v("~~~~~~~~~~COMP", "5.");
                            return true;
                        }
                    }

                    if (Math.round(board[i][j].player) != board[i][j].player) {
                        if (legal_move(CCPoint.make(i, j), CCPoint.make(i - 2, j - 2))) {
                            if (prevent(CCPoint.make(i - 2, j - 2), CCPoint.make(i - 1, j - 1))) {
                                Log.v("~~~~~~~~~~COMP", "4.");
                                return true;
                            }
                        }
                        if (legal_move(CCPoint.make(i, j), CCPoint.make(i - 2, j + 2))) {
                            if (prevent(CCPoint.make(i - 2, j + 2), CCPoint.make(i - 1, j + 1))) {
                                Log.v("~~~~~~~~~~COMP", "3.");
                                return true;
                            }
                        }
                    }
                }
            }
        }
        // With no capture or block made, takes the first step from row 0 onward that wise()
        // accepts.
        for (int i = 0; i < 8; ++i) {
            for (int j = 0; j < 8; ++j) {
                if (single(i, j)) {
                    Log.v("~~~~~~~~~~COMP", "6.");
                    return true;
                }
            }
        }
        // No earlier strategy moved, so this falls back to the last legal step single() recorded
        // even though wise() rejected it. If none was recorded, the game is marked over and the
        // caller reports the result.
        if (safe_from != null) {
            if (Math.signum(board[(int) safe_from.x][(int) safe_from.y].player) == COMP_PLAYER) {
                return move_comp(safe_from, safe_to);
            }
        } else {
            game_is_over = true;
        }
        Log.v("~~~~~~~~~~COMP", "8.");
        return false;
    }

    /**
     * Makes a capture with the computer piece at (i, j) if one is legal. double_jump is set before
     * move_comp so that move_comp looks for a follow-up capture from the landing square; jump()
     * clears it on entry, so the chain ends when no further capture exists.
     */
    public boolean jump(int i, int j) {
        double_jump = false;

        if (Math.signum(board[i][j].player) == COMP_PLAYER) {

            Log.v("______________", "IS COMP");

            Log.v("______________", "IS COMP1");//down
            // i - 2 is forward for PLAYER_TWO, the default computer side; legal_move refuses it
            // for PLAYER_ONE men.
            if (legal_move(CCPoint.make(i, j), CCPoint.make(i - 2, j - 2))) {
                double_jump = true;
                move_comp(CCPoint.make(i, j), CCPoint.make(i - 2, j - 2));
                return true;
            }
            if (legal_move(CCPoint.make(i, j), CCPoint.make(i - 2, j + 2))) {
                double_jump = true;
                move_comp(CCPoint.make(i, j), CCPoint.make(i - 2, j + 2));
                return true;
            }
            // Kings also try the i + 2 pair.
            if (Math.round(board[i][j].player) != board[i][j].player) {

                Log.v("______________", "IS COMP2");

                //up
                if (legal_move(CCPoint.make(i, j), CCPoint.make(i + 2, j + 2))) {
                    double_jump = true;
                    move_comp(CCPoint.make(i, j), CCPoint.make(i + 2, j + 2));
                    return true;
                }
                if (legal_move(CCPoint.make(i, j), CCPoint.make(i + 2, j - 2))) {
                    double_jump = true;
                    move_comp(CCPoint.make(i, j), CCPoint.make(i + 2, j - 2));
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * detect is the square a user piece would land on and current the computer piece it would
     * capture. First the threatened piece tries to escape by capturing or by a wise step; failing
     * that, a computer piece beside detect moves into it so the landing square is no longer empty.
     * Returns true when any move was made.
     */
    public boolean prevent(CCPoint detect, CCPoint current) {
        //Cannot check for legality here can only move single square
        //left and right only if move is king and diagonal to home row
        
        int i = (int) detect.x;
        int j = (int) detect.y;
        // Keeps the i - 1 and j - 1 lookups below on the board; the i + 1 and j + 1 ones are
        // checked where they are made.
        if (i < 1 || j < 1) {
            return false;
        }

        if (possibilities((int) current.x, (int) current.y)) //Tries a jump or single move from current first
        {
            // Pieces at row i - 1 qualify when Math.round gives COMP_PLAYER, men or kings; pieces
            // at row i + 1 only when their value is exactly -1.1. legal_move still decides, and
            // the first candidate that passes moves.
            if (j < 7 && Math.round(board[i - 1][j + 1].player) == COMP_PLAYER && legal_move(CCPoint.make(i - 1, j + 1), CCPoint.make(i, j))) {
                return move_comp(CCPoint.make(i - 1, j + 1), CCPoint.make(i, j));
            } else if (Math.round(board[i - 1][j - 1].player) == COMP_PLAYER && legal_move(CCPoint.make(i - 1, j - 1), CCPoint.make(i, j))) {
                return move_comp(CCPoint.make(i - 1, j - 1), CCPoint.make(i, j));
            } else if (i < 7 && j < 7 && board[i + 1][j + 1].player == -1.1f && legal_move(CCPoint.make(i + 1, j + 1), CCPoint.make(i, j))) {
                return move_comp(CCPoint.make(i + 1, j + 1), CCPoint.make(i, j));
            } else if (i < 7 && board[i + 1][j - 1].player == -1.1f && legal_move(CCPoint.make(i + 1, j - 1), CCPoint.make(i, j))) {
                return move_comp(CCPoint.make(i + 1, j - 1), CCPoint.make(i, j));
            }
            return false;
        }
        //A move was already made from current
        return true;
    }

    /**
     * Carries out a computer move: swap, remove the captured piece on a two-square move, crown on
     * row 0, and when jump() set double_jump, wait 300 ms and try to capture again from the
     * landing square. It returns true in every case and leaves double_jump false.
     */
    public boolean move_comp(CCPoint from, CCPoint to) {
        comp_move = true;
        //Add animation
        swap(from, to);

        if (Math.abs(from.x - to.x) == 2) {
            //Remove animation
            remove(from.x + Math.signum(to.x - from.x), from.y + Math.signum(to.y - from.y));
        }

        // Only row 0 crowns here, the far row for PLAYER_TWO pieces; a piece crowned mid-chain can
        // capture backward in the follow-up jump below.
        if (Math.signum(board[(int) to.x][(int) to.y].player) == COMP_PLAYER && to.x == 0) {
            king_me(to.x, to.y);
        }
        if (double_jump == true) {//Check if there was a jump from the piece before this
            try {
				Thread.sleep(300);
			} catch (InterruptedException ex) {
				Logger.getLogger(MainLayer.class.getName()).log(Level.SEVERE, null, ex);
			}
            if (jump((int) to.x, (int) to.y)) {
                return true;
            }
        }

        double_jump = false;
        return true;
    }

    /**
     * True only when the piece at (i, j) neither captured nor made a wise step; single() is
     * skipped once jump() has moved, since && stops at the first false operand.
     */
    public boolean possibilities(int i, int j) {
        return (jump(i, j) == false && single(i, j) == false);
    }

    /**
     * Returns its argument as is, so each signU(1) below is just 1.
     */
    int signU(int num) {
        return num;
    }

    /**
     * Collects computer pieces with at least one legal single step, kings on all four diagonals
     * and men toward lower rows, then moves a random one by a random step through random_single.
     * Captures are never offered here, and computer() reaches this only after finding none.
     */
    public boolean move_random() {
        ArrayList<CCPoint> comp_avail = new ArrayList<CCPoint>();
        for (int i = 0; i < 8; ++i) {
            for (int j = 0; j < 8; ++j) {
                if (Math.signum(board[i][j].player) == COMP_PLAYER) {
                    if ((Math.round(board[i][j].player) != board[i][j].player)) {
                        if (legal_move(CCPoint.make(i, j), CCPoint.make(i + signU(1), j + signU(1))) || legal_move(CCPoint.make(i, j), CCPoint.make(i + signU(1), j - signU(1)))
                                || legal_move(CCPoint.make(i, j), CCPoint.make(i - signU(1), j - signU(1))) || legal_move(CCPoint.make(i, j), CCPoint.make(i - signU(1), j + signU(1)))) {
                            comp_avail.add(CCPoint.make(i, j));
                        }
                    } else if (legal_move(CCPoint.make(i, j), CCPoint.make(i - signU(1), j - signU(1))) || legal_move(CCPoint.make(i, j), CCPoint.make(i - signU(1), j + signU(1)))) {
                        comp_avail.add(CCPoint.make(i, j));
                    }
                }
            }
        }
        if (comp_avail.size() > 0) {
            // Math.random() is below 1, so r spans 0 to size - 1: with three pieces, 0.7 gives
            // index 2.
            int r = (int) (Math.random() * comp_avail.size());
            CCPoint piece = comp_avail.get(r);
            random_single((int) piece.x, (int) piece.y);
            comp_avail.clear();
            return true;
        }
        return false;

    }

    /**
     * Picks uniformly among the legal single steps of the piece at (i, j) and plays it; it writes
     * safe_to but not safe_from.
     */
    public boolean random_single(int i, int j) {
        ArrayList<CCPoint> comp_avail = new ArrayList<CCPoint>();

        //King Move
        if (Math.round(board[i][j].player) != board[i][j].player) {
            if (legal_move(CCPoint.make(i, j), CCPoint.make(i + signU(1), j + signU(1)))) {
                safe_to = CCPoint.make(i + signU(1), j + signU(1));
                comp_avail.add(safe_to);
            }
            if (legal_move(CCPoint.make(i, j), CCPoint.make(i + signU(1), j - signU(1)))) {
                safe_to = CCPoint.make(i + signU(1), j - signU(1));
                comp_avail.add(safe_to);
            }

        }

        if (legal_move(CCPoint.make(i, j), CCPoint.make(i - signU(1), j - signU(1)))) {
            safe_to = CCPoint.make(i - signU(1), j - signU(1));
            comp_avail.add(safe_to);
        }

        if (legal_move(CCPoint.make(i, j), CCPoint.make(i - signU(1), j + signU(1)))) {
            safe_to = CCPoint.make(i - signU(1), j + signU(1));
            comp_avail.add(safe_to);
        }


        if (comp_avail.size() > 0) {
            Log.v("IN~~~~~~~~~~~-", CCPoint.make(i, j).toString());
            int r = (int) (Math.random() * comp_avail.size());
            move_comp(CCPoint.make(i, j), comp_avail.get(r));
            comp_avail.clear();
            return true;
        }
        return false;

    }

    /**
     * Tries single steps for the computer piece at (i, j), kings first on the raising pair, and
     * plays the first one wise() accepts. Every legal step seen is stored in safe_from and safe_to
     * before wise() runs, so after a full scan they hold the last legal step found.
     */
    public boolean single(int i, int j) {
        if (Math.signum(board[i][j].player) == COMP_PLAYER) {

            if (Math.round(board[i][j].player) != board[i][j].player) {

                if (legal_move(CCPoint.make(i, j), CCPoint.make(i + signU(1), j + signU(1)))) {
                    safe_from = CCPoint.make(i, j);
                    safe_to = CCPoint.make(i + signU(1), j + signU(1));
                    if (wise(CCPoint.make(i, j), CCPoint.make(i + signU(1), j + signU(1)))) {
                        move_comp(CCPoint.make(i, j), CCPoint.make(i + signU(1), j + signU(1)));
                        return true;
                    }
                }
                if (legal_move(CCPoint.make(i, j), CCPoint.make(i + signU(1), j - signU(1)))) {
                    safe_from = CCPoint.make(i, j);
                    safe_to = CCPoint.make(i + signU(1), j - signU(1));
                    if (wise(CCPoint.make(i, j), CCPoint.make(i + signU(1), j - signU(1)))) {
                        move_comp(CCPoint.make(i, j), CCPoint.make(i + signU(1), j - signU(1)));
                        return true;
                    }
                }


            }

            if (legal_move(CCPoint.make(i, j), CCPoint.make(i - signU(1), j - signU(1)))) {
                safe_from = CCPoint.make(i, j);
                safe_to = CCPoint.make(i - signU(1), j - signU(1));
                if (wise(CCPoint.make(i, j), CCPoint.make(i - signU(1), j - signU(1)))) {
                    move_comp(CCPoint.make(i, j), CCPoint.make(i - signU(1), j - signU(1)));
                    return true;
                }
            }

            if (legal_move(CCPoint.make(i, j), CCPoint.make(i - signU(1), j + signU(1)))) {
                safe_from = CCPoint.make(i, j);
                safe_to = CCPoint.make(i - signU(1), j + signU(1));
                if (wise(CCPoint.make(i, j), CCPoint.make(i - signU(1), j + signU(1)))) {
                    move_comp(CCPoint.make(i, j), CCPoint.make(i - signU(1), j + signU(1)));
                    return true;
                }
            }


        }
        return false;
    }

    /**
     * Returns true while both sides still have a piece and false once either has none, and stores
     * the opposite in game_is_over. Kings count, since Math.round gives 1 or -1 for them; running
     * out of moves is not checked here.
     */
    public boolean game_over() {

        boolean playerOneActive = false;
        boolean playerTwoActive = false;

        for (int i = 0; i < 8; ++i) {
            for (int j = 0; j < 8; ++j) {
                if (Math.round(board[i][j].player) == PLAYER_ONE) {
                    playerOneActive = true;
                }
                if (Math.round(board[i][j].player) == PLAYER_TWO) {
                    playerTwoActive = true;
                }
            }
        }


        // An empty board would make both flags false and mark the game over.
        game_is_over = !playerOneActive || !playerTwoActive;

        return !game_is_over;
    }

    /**
     * Judges a computer step from → to by looking at the four diagonal neighbours of to, treating
     * the square left behind as empty, and returns false if a PLAYER_ONE man or king could then
     * jump over to. Off-board neighbours read -5, which matches none of the tested values. The
     * threat values 1 and 1.1 are fixed, so only the default user side is checked.
     */
    public boolean wise(CCPoint from, CCPoint to)//return false if wrong move
    {
        int i = (int) to.x;
        int j = (int) to.y;


        //PLAYER_TWO orientation is down
        //PLAYER_ONE orientation is up
//-------------------north and south

        boolean isntGoodLeft = false;
        boolean isntGoodRight = false;
        boolean isntGoodLeftking = false;
        boolean isntGoodRightking = false;

        boolean north = false;
        boolean south = false;

        // north and south bound the column j, west and east the row i, so the neighbour reads
        // below stay on the board.
        if (j > 0) {
            north = true;
        }
        if (j < 7) {
            south = true;
        }


//--west, east	
        boolean west = false;
        boolean east = false;

        if (i > 0) {
            west = true;
        }
        if (i < 7) {
            east = true;
        }


//----------------------------

        float northeast = -5;
        float northwest = -5;
        float southeast = -5;
        float southwest = -5;

        //from the perspective of the proposed move, which piece is in that position
        if (south && east) {
            // northeast is (i + 1, j + 1), southeast (i + 1, j - 1), northwest (i - 1, j + 1) and
            // southwest (i - 1, j - 1).
            northeast = board[i + 1][j + 1].player;
        }
        if (north && east) {
            southeast = board[i + 1][j - 1].player;
        }
        if (south && west) {
            northwest = board[i - 1][j + 1].player;
        }
        if (north && west) {
            southwest = board[i - 1][j - 1].player;
        }



//--from_north_or_south
        boolean from_north_or_south = false;//if movement is north or south
        boolean from_east_or_west = false;
        // Set when the piece came from row i - 1, and from column j + 1.
        if (from.x - i != 1) {
            from_north_or_south = true;
        }
        if (j - from.y != 1) {
            from_east_or_west = true;
        }


        //The neighbour the piece came from is treated as empty
        if (!from_north_or_south && !from_east_or_west) {
            southeast = 0;
        } else if (!from_north_or_south && from_east_or_west) {
            northeast = 0;
        } else if (from_north_or_south && !from_east_or_west) {
            southwest = 0;
        } else if (from_north_or_south && from_east_or_west) {
            northwest = 0;
        }


        // Example: moving from (5,2) to (4,3) blanks southeast (5,2); a PLAYER_ONE king at (5,4)
        // with (3,2) empty could jump to (3,2), so the step is refused.
        if (southwest == 0 && northeast == 1.1f) {
            isntGoodRight = true;
        }
        if (northwest == 0 && southeast == 1.1f) {
            isntGoodLeft = true;
        }

        // A PLAYER_ONE man at (i - 1, j + 1) with (i + 1, j - 1) empty could jump the moved piece.
        // Matching PLAYER_ONE exactly leaves kings (1.1) out.
        if (southeast == 0 && northwest == PLAYER_ONE) {
            isntGoodLeftking = true;
        }
        if (northeast == 0 && southwest == PLAYER_ONE) {
            isntGoodRightking = true;
        }
        if (isntGoodLeft || isntGoodLeftking || isntGoodRight || isntGoodRightking) {
            return false;
        } else {
            return true;
        }
    }
}
