/*
 * Checks single game rules on a GameScreen built directly, so moves, food placement and timer
 * ticks happen only when a test calls them; only the last test runs a real game through newGame.
 * Positions are pixels with 4 pixels to a square: x is square*4 and y is square*4 + 4, as the
 * conversions below show. In the playground table, 1 marks a body square and 2 a brick.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

/** The game rules the jobs rest on, on a game laid out as GameScreen.initGame does (not shown: no game loop). */
public class RulesTest extends Phone {
    GameScreen gs;
    CSnkHead hd;
    CPlayGround pgrnd;

    @Before
    public void layOutGame() {
        snk.setSnakeMaze(0);
        gs = new GameScreen(snk, null);
        hd = gs.mshd;
        pgrnd = gs.pgrnd;
    }

    @Test
    public void headRefusesAReverseWrapsAtTheEdgesAndStopsAtBodyOrBrick() {
        assertTrue(hd.Move(1));                         // left while heading right: refused
        // The refused reversal still moves the head one square on its heading, to x 52; Move(-1)
        // keeps the current heading.
        assertEquals(52, hd.getPosX());
        while (hd.getPosX() < 92) assertTrue(hd.Move(-1));
        assertTrue(hd.Move(-1));                        // past the right edge
        assertEquals(4, hd.getPosX());
        // Direction 3 is up, as the falling y in the next loop shows.
        assertTrue(hd.Move(3));
        while (hd.getPosY() > 8) assertTrue(hd.Move(-1));
        assertTrue(hd.Move(-1));                        // past the top edge
        // Wrapping past the top lands on the bottom row, square 12 (y 52).
        assertEquals(52, hd.getPosY());
        assertTrue(hd.Move(1));                         // past the left edge
        assertEquals(92, hd.getPosX());
        assertTrue(hd.Move(2));                         // past the bottom edge
        assertEquals(8, hd.getPosY());

        pgrnd.setPosVal(23, 2, 1);                      // the body below the head
        // Move returns false when the square ahead holds body (1) or brick (2).
        assertFalse(hd.Move(-1));
        pgrnd.setPosVal(23, 3, 2);                      // a brick below that
        assertFalse(hd.Move(-1));
    }

    @Test
    public void tailKeepsThePlaygroundTableInStep() {
        hd.Move(2);
        new CSnkBody(null, pgrnd).addMeToList(gs.mtl); // as GameScreen.addSnkItem grows the snake
        for (int i = 0; i < 3; i++) hd.Move(-1);
        // Adding up every table value gives 4, one for each square the four pieces cover, so no
        // square was left behind when the tail moved.
        int filled = 0;
        for (int x = 0; x < CPlayGround.TWIDTH; x++) {
            for (int y = 0; y < CPlayGround.THEIGHT; y++) {
                filled += pgrnd.getPosVal(x, y);
            }
        }
        assertEquals(4, filled);
        for (CSnkBody piece = hd; piece != null; piece = piece.next) {
            assertEquals(1, pgrnd.getPosVal(piece.getPosX() / 4, (piece.getPosY() - 4) / 4));
        }
        assertEquals(2, gs.mtl.getDir());               // the tail went round the corner: heading down
    }

    @Test
    public void newFoodLandsOnAFreeSquareOfTheOtherHalfAwayFromTheOtherFood() {
        // the head in the right half, lower part: the food goes to squares 1..12 across, 1..6 down
        for (int x = 1; x <= 12; x++) {
            for (int y = 1; y <= 6; y++) {
                // Every square of the quadrant is filled except (3,2) and (5,2). The bonus food
                // sits on (5,2), so (3,2) is the only square left, and it must be chosen on each
                // of the 20 tries.
                if (x != 3 && x != 5 || y != 2) pgrnd.setPosVal(x, y, 1);
            }
        }
        gs.fodx.x = 5 * 4;
        gs.fodx.y = 2 * 4 + 4;
        for (int i = 0; i < 20; i++) {
            gs.fod.newPos(pgrnd, hd, gs.fodx);
            assertEquals(3 * 4, gs.fod.getPosX());
            assertEquals(2 * 4 + 4, gs.fod.getPosY());
        }

        // the head in the left half, upper part: squares 12..21 across, 6..10 down
        hd.setPos(8, 12, 0);
        for (int x = 12; x <= 21; x++) {
            for (int y = 6; y <= 10; y++) {
                // Only square (21,10) stays free in this quadrant.
                if (x != 21 || y != 10) pgrnd.setPosVal(x, y, 1);
            }
        }
        gs.fod.newPos(pgrnd, hd, gs.fodx);
        assertEquals(21 * 4, gs.fod.getPosX());
        assertEquals(10 * 4 + 4, gs.fod.getPosY());
    }

    @Test
    public void bonusFoodBlinksAndEatingHidesIt() {
        Graphics g = Image.createImage(96, 64).getGraphics();
        // With a count of 2, every second tick flips visibility and returns true: tick 1 false and
        // visible, tick 2 true and hidden, tick 3 false, tick 4 true and visible again.
        gs.fodx.setTimerCnt(2);
        assertFalse(gs.fodx.TimerTick(g));
        assertTrue(gs.fodx.getVisible());
        assertTrue(gs.fodx.TimerTick(g));
        assertFalse(gs.fodx.getVisible());
        assertFalse(gs.fodx.TimerTick(g));
        assertTrue(gs.fodx.TimerTick(g));
        assertTrue(gs.fodx.getVisible());
        gs.fodx.TimerTick(g);
        // ResetTimer hides the bonus food and restarts the count, so the next tick returns false.
        gs.fodx.ResetTimer();
        assertFalse(gs.fodx.getVisible());
        assertFalse(gs.fodx.TimerTick(g));              // the count starts again
    }

    @Test
    public void setMazeLaysBricksFromXYPairsAndNoMazeBlocksTheStart() {
        // The bytes are read as x,y pairs, giving bricks at (3,4) and (5,6); (4,3) stays free, so
        // the pairs do not overlap.
        pgrnd.setMaze(new byte[] {3, 4, 5, 6});
        assertEquals(2, pgrnd.getPosVal(3, 4));
        assertEquals(2, pgrnd.getPosVal(5, 6));
        assertEquals(0, pgrnd.getPosVal(4, 3));
        // Every maze must leave row 6, squares 10..16, free; the message counts mazes from 1, as
        // MazeNames does after "None".
        for (int n = 0; n < Bitmaps.Mazes.length; n++) {
            CPlayGround ground = new CPlayGround(null);
            ground.setMaze(Bitmaps.Mazes[n]);
            for (int x = 10; x <= 16; x++) assertEquals("maze " + (n + 1), 0, ground.getPosVal(x, 6));
        }
    }

    @Test
    public void diagonalKeysTurnRelativeToTheHeading() {
        // Each pair is {key, expected SnakeDir}, applied one after another from the start heading
        // right. A diagonal key picks one of its two directions depending on the current heading
        // (0 right, 1 left, 2 down, 3 up): key 3 from right gives up, and from up gives right.
        int[][] turns = {{Canvas.KEY_NUM3, 3}, {Canvas.KEY_NUM3, 0}, {Canvas.KEY_NUM7, 2}, {Canvas.KEY_NUM7, 1},
                         {Canvas.KEY_NUM1, 3}, {Canvas.KEY_NUM1, 1}, {Canvas.KEY_NUM9, 2}, {Canvas.KEY_NUM9, 0}};
        for (int[] turn : turns) {
            gs.keyPressed(turn[0]);
            assertEquals(turn[1], gs.SnakeDir);
        }
    }

    @Test
    public void pastLength200TheGameEndsWithoutTheDeathAnimation() throws Exception {
        GameScreen game = newGame(snk);
        for (int i = 0; i < 200; i++) game.mshd.IncLen();
        int x = game.mshd.getPosX();
        // A move of more than one square, or a wrap to a smaller x, shows that at least two steps
        // were taken at length 200.
        waitFor("two steps at length 200", () -> game.mshd.getPosX() > x + 4 || game.mshd.getPosX() < x);
        assertTrue(game.SnakeAlive);
        // One more piece, past 200, ends the game: the loop stops and SnakeAlive is false.
        game.mshd.IncLen();
        waitFor("the game's end", () -> !game.alive);
        assertFalse(game.SnakeAlive);
        assertTrue(game.mshd.CanDD);
    }
}
