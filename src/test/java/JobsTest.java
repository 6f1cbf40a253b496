import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

/** One test a job of ../shared/JOBS.md, through the running MIDlet. */
public class JobsTest extends Phone {

    @Test
    public void startShowsTheSplashWithItsCommands() throws Exception {
        // A fresh start offers exactly these six labels in this order, with no Resume Game,
        // because no game has been stopped yet.
        assertEquals(Arrays.asList("New Game", "Highscore", "Settings", "Help", "About", "Exit"), commands());
    }

    @Test
    public void playMovesTurnsEatsGrowsDiesAndCountsTheScore() throws Exception {
        // Clearing the best score means the one point eaten below is what getScore reports once
        // this game is over.
        snk.resetScore();
        GameScreen gs = newGame(snk);
        CSnkHead hd = gs.mshd;
        // An x past 48 on row y 28 shows that the head is heading right.
        waitFor("the snake moving right from the middle", () -> hd.getPosX() > 48 && hd.getPosY() == 28);
        // eat puts the food on the head's row and waits until the score has risen by one; the
        // snake has then grown to length 1.
        eat(gs, gs.fod, 1);
        assertEquals(1, hd.getLen());
        key(Canvas.KEY_NUM8);
        waitFor("the turn down", () -> hd.getPosY() != 28);
        int x = hd.getPosX();
        assertTrue(hd.getPosY() > 28);
        key(Canvas.KEY_NUM6);
        waitFor("the turn right", () -> hd.getPosX() != x);
        // die lays a brick in the head's path and waits until the game loop has stopped.
        die(gs);
        assertFalse(gs.SnakeAlive);

        // After a death, key code -11 starts a new game, so a different GameScreen becomes
        // current, while the finished game's point stays as the best score.
        key(-11);
        waitFor("a new game on the green key", () -> current() == snk.gs && snk.gs != gs);
        assertEquals(1, snk.getScore());
        GameScreen next = snk.gs;
        die(next);
        // Key code -12 after a death returns to the splash, and since that game is over there is
        // nothing to resume.
        key(-12);
        waitFor("the splash on the red key", () -> current() instanceof SplashScreen);
        assertFalse(commands().contains("Resume Game"));
    }

    @Test
    public void bonusFoodShowsPastLength14AndScoresTwo() throws Exception {
        GameScreen gs = newGame(snk);
        CSnkHead hd = gs.mshd;
        // Fourteen IncLen calls give length 14, and the bonus food waits at x 8 on the head's row.
        // A score still at 0 after the head wrapped past it shows that the bonus is not there at
        // length 14.
        for (int i = 0; i < 14; i++) hd.IncLen();
        gs.fodx.y = 28;
        gs.fodx.x = 8;
        waitFor("the head past the bonus food", () -> hd.getPosX() >= 12 && hd.getPosX() <= 40);
        assertEquals(0, hd.getScore());
        hd.IncLen();
        // At length 15 the next pass eats the bonus for 2 points, and eating grows the snake to
        // 16.
        waitFor("the bonus food eaten", () -> hd.getScore() == 2);
        assertEquals(16, hd.getLen());
    }

    @Test
    public void phonePauseAndRedKeyOfferResumeWhichContinuesTheSameGame() throws Exception {
        GameScreen gs = newGame(snk);
        pauseAndResume();                               // the phone's pause stops the game as the red key does
        waitFor("the splash", () -> current() == snk.ss);
        assertEquals("Resume Game", commands().get(0));
        command("Resume Game");
        eat(gs, gs.fod, 1);
        // The loop thread is saved before the red key so the test can join it, making sure x is
        // read only after the loop has really stopped.
        Thread loop = gs.thread;
        key(-12);
        waitFor("the splash", () -> current() instanceof SplashScreen);
        assertEquals("Resume Game", commands().get(0));
        loop.join(10000);
        int x = gs.mshd.getPosX();
        command("Resume Game");
        // Resuming shows the same GameScreen instance, and the point eaten before the pause is
        // still its score.
        assertSame(gs, current());
        waitFor("the snake moving on", () -> gs.mshd.getPosX() != x);
        assertEquals(1, gs.mshd.getScore());
    }

    @Test
    public void highscoreShowsTheBestScoreTimesTen() throws Exception {
        // setScore keeps only the best, so 12 survives the later 5, and Highscore shows it times
        // ten: "120 points".
        snk.setScore(12);
        snk.setScore(5);
        command("Highscore");
        Form box = (Form) current();
        assertEquals("Highscore", box.getTitle());
        assertEquals("120 points", ((StringItem) box.get(0)).getText());
    }

    @Test
    public void settingsKeysChangeTheValuesAndTheRedKeyAppliesThem() throws Exception {
        snk.setSnakeSpeed(250);
        snk.setSnakeMaze(0);
        snk.setSnakeVibra(true);
        snk.setSnakeAudio(false);
        snk.setScore(4);
        command("Settings");
        SetupScreen sus = (SetupScreen) current();
        // Once the screen has painted, its Graphics is swapped for one of the test's own, so
        // seeing g replaced again proves that the key caused a repaint.
        waitFor("Settings painted", () -> sus.g != null);
        Graphics mine = Image.createImage(96, 64).getGraphics();
        sus.g = mine;
        key(Canvas.KEY_NUM6);                           // Speed: one step faster
        waitFor("the repaint that shows it", () -> sus.g != mine);
        key(Canvas.KEY_NUM2);                           // up from the first row: Reset Score
        key(Canvas.KEY_NUM6);
        waitFor("the score reset", () -> snk.getScore() == 0);
        key(Canvas.KEY_NUM8);                           // down from the last row: Speed
        key(Canvas.KEY_NUM8);                           // Maze
        key(Canvas.KEY_NUM4);                           // back from None: the last maze
        key(Canvas.KEY_NUM8);                           // SFXs
        key(Canvas.KEY_NUM6);                           // vibra -> audio
        key(-12);
        waitFor("the splash", () -> current() instanceof SplashScreen);
        // One faster step from 250 gives 200.
        assertEquals(200, snk.getSnakeSpeed());
        assertEquals(4, snk.getSnakeMaze());
        assertTrue(snk.getSnakeAudio());
        assertFalse(snk.getSnakeVibra());

        command("New Game");
        GameScreen gs = (GameScreen) current();
        assertEquals(100, gs.mSnakeSpeed);
        // The first x,y pair of Mazes[3] holds value 2, a brick, so maze setting 4 uses Mazes[3].
        assertEquals(2, gs.pgrnd.getPosVal(Bitmaps.Mazes[3][0], Bitmaps.Mazes[3][1]));
    }

    @Test
    public void vibraAndAudioFollowTheSettings() throws Exception {
        snk.setSnakeVibra(true);
        snk.setSnakeAudio(false);
        GameScreen gs = newGame(snk);
        out.reset();
        eat(gs, gs.fod, 1);
        // Fifteen IncLen calls take the length from 1 to 16, past 14, so the bonus food is shown.
        for (int i = 0; i < 15; i++) gs.mshd.IncLen();
        eat(gs, gs.fodx, 2);
        die(gs);
        // The vibrations expected are 70 ms for food, 90 ms for the bonus and 70 ms for the death;
        // only the first three lines are compared.
        assertEquals(Arrays.asList("Vibrator: 70 ms", "Vibrator: 90 ms", "Vibrator: 70 ms"), effects().subList(0, 3));
        assertFalse(effects().toString().contains("Melody"));

        key(-12);
        waitFor("the splash", () -> current() instanceof SplashScreen);
        snk.setSnakeVibra(false);
        snk.setSnakeAudio(true);
        // With the best reset, the first food beats the high score, so the score melody plays.
        snk.resetScore();
        gs = newGame(snk);
        out.reset();
        eat(gs, gs.fod, 1);                             // past the high score: its melody
        eat(gs, gs.fod, 1);                             // and only once
        for (int i = 0; i < 15; i++) gs.mshd.IncLen();
        eat(gs, gs.fodx, 2);
        die(gs);
        // Exactly three melodies are expected, all at 135 BPM: the score melody, the single note
        // 24/8 for the bonus, and the death melody.
        assertEquals(Arrays.asList("Melody: 135 BPM, 12/8 16/8 19/8 24/4 24/4",
                                   "Melody: 135 BPM, 24/8",
                                   "Melody: 135 BPM, 19/4 15/4 12/2"), effects());
    }

    @Test
    public void helpAndAboutShowTheirTextAndOkGoesBack() throws Exception {
        command("Help");
        assertEquals("Help", current().getTitle());
        assertTrue(((StringItem) ((Form) current()).get(0)).getText().contains("2,4,6,8 keys"));
        command("OK");
        assertTrue(current() instanceof SplashScreen);
        command("About");
        assertEquals("About", current().getTitle());
        assertTrue(((StringItem) ((Form) current()).get(0)).getText().startsWith("freeSnake"));
        command("OK");
        assertTrue(current() instanceof SplashScreen);
    }

    @Test
    public void exitSavesTheSettingsAndTheNextStartLoadsThem() throws Exception {
        snk.resetScore();
        snk.setScore(3);
        snk.setSnakeSpeed(200);
        snk.setSnakeMaze(2);
        snk.setSnakeVibra(false);
        snk.setSnakeAudio(true);
        Snake exited = snk;
        // Exit stores the settings in the record store under the temporary user.home that Phone
        // sets, and start then runs a new Snake instance that reads them back.
        command("Exit");
        snk = start();
        assertNotSame(exited, snk);
        assertEquals(3, snk.getScore());
        assertEquals(200, snk.getSnakeSpeed());
        assertEquals(2, snk.getSnakeMaze());
        assertFalse(snk.getSnakeVibra());
        assertTrue(snk.getSnakeAudio());

        snk.setScore(9);
        snk.setSnakeMaze(3);
        pauseAndResume();                               // keeps what is not saved yet
        assertEquals(9, snk.getScore());
        assertEquals(3, snk.getSnakeMaze());
    }
}
