import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.junit.After;
import org.junit.Before;
import org.microemu.DisplayAccess;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Test helper: the phone (MicroEmulator, headless) as a player uses it; each test starts Snake anew. */
class Phone {
    /** What the Siemens stand-ins print (vibrations, melodies) since the last reset. */
    static final ByteArrayOutputStream out = new ByteArrayOutputStream();

    static {
        // This runs once per JVM, so every test's start and exit share one record store.
        try {
            // the record store lives in files under a new home, so an exit's records reach the next start
            System.setProperty("user.home", Files.createTempDirectory("freesnake").toString());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // Autoflush makes each printed line reach out before effects() reads it.
        System.setOut(new PrintStream(out, true));
    }

    Snake snk;

    @Before
    public void startPhone() throws Exception {
        snk = start();
    }

    @After
    public void exit() {
        // Stopping the game loop keeps it from running on into the next test.
        if (snk.gs != null) snk.gs.alive = false;
        // Only the MIDlet still current is destroyed.
        if (MIDletBridge.getCurrentMIDlet() == snk) snk.destroyApp(true);
    }

    /** Starts Snake as the phone does; returns it once the splash screen shows. */
    static Snake start() throws Exception {
        // Headless.main can return before the new MIDlet is current, so the wait below compares
        // against the old one.
        Object old = MIDletBridge.getCurrentMIDlet();
        Headless.main(new String[] {"--rms", "file", "--usesystemclassloader",
                                    "--device", "siemens/device.xml", "Snake"});
        waitFor("a new Snake", () -> MIDletBridge.getCurrentMIDlet() != old);
        Snake snk = (Snake) MIDletBridge.getCurrentMIDlet();
        waitFor("the splash screen", () -> current() instanceof SplashScreen);
        return snk;
    }

    /** The phone pauses Snake (a call, the window minimized) and starts it again. */
    static void pauseAndResume() throws Exception {
        MIDletAccess app = MIDletBridge.getMIDletAccess();
        app.pauseApp();
        app.startApp();
    }

    static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        // Polls every 2 ms for at most 30 s, then fails with the name of what was awaited.
        for (long end = System.currentTimeMillis() + 30000; !done.getAsBoolean(); Thread.sleep(2)) {
            assertTrue("waited for " + what, System.currentTimeMillis() < end);
        }
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    static Displayable current() {
        return display().getCurrent();
    }

    static void key(int keyCode) {
        display().keyPressed(keyCode);
    }

    /** The lines of the Siemens stand-ins (vibrations, melodies) since the last reset. */
    static Vector<String> effects() {
        Vector<String> lines = new Vector<String>();
        for (String line : out.toString().split("\n")) {
            if (line.startsWith("Vibrator") || line.startsWith("Melody")) lines.add(line.trim());
        }
        return lines;
    }

    /** The current screen's commands, as the soft keys offer them. */
    static Vector<?> commandList() throws Exception {
        // getCommands is not public in Displayable, so it is reached by reflection.
        Method getCommands = Displayable.class.getDeclaredMethod("getCommands");
        getCommands.setAccessible(true);
        return (Vector<?>) getCommands.invoke(current());
    }

    static Vector<String> commands() throws Exception {
        Vector<String> labels = new Vector<String>();
        for (Object c : commandList()) labels.add(((Command) c).getLabel());
        return labels;
    }

    /** Chooses the current screen's command with that label. */
    static void command(String label) throws Exception {
        Displayable screen = current();
        // An unknown label gives index -1, and get() then throws.
        Command c = (Command) commandList().get(commands().indexOf(label));
        display().commandAction(c, screen);
        // A command that keeps the same screen would time out here.
        waitFor("the next screen after " + label, () -> current() != screen);
    }

    /** New Game from the splash screen at the highest speed with no maze; the food kept off the snake's row, the bonus food from blinking. */
    static GameScreen newGame(Snake snk) throws Exception {
        snk.setSnakeSpeed(150);
        snk.setSnakeMaze(0);
        command("New Game");
        GameScreen gs = (GameScreen) current();
        // Row 8 keeps the food off the start row 28, and the large count keeps the bonus from
        // showing.
        gs.fod.y = 8;
        gs.fodx.y = 8;
        gs.fodx.setTimerCnt(100000);
        return gs;
    }

    /** Puts the food on the snake's row and waits until it is eaten for those points. */
    static void eat(GameScreen gs, CFood food, int points) throws InterruptedException {
        int score = gs.mshd.getScore() + points;
        food.y = gs.mshd.getPosY();
        // At the left edge the food lies ahead of the head moving right; the head reaches it by
        // wrapping round.
        food.x = CPlayGround.STARTX;
        waitFor("the food eaten", () -> gs.mshd.getScore() == score);
        // Moved off the row so it is not eaten again.
        food.y = 8;
    }

    /** Lays a brick three squares ahead of the head moving right and waits for the death animation to end. */
    static void die(GameScreen gs) throws InterruptedException {
        // The square column is x/4, plus 3 for three squares ahead, wrapping past 23: x 88 gives
        // 22+3=25, then 2. The row is (y-4)/4: y 28 gives 6.
        int col = gs.mshd.getPosX() / 4 + 3;
        gs.pgrnd.setPosVal(col > 23 ? col - 23 : col, (gs.mshd.getPosY() - 4) / 4, 2);
        waitFor("the death animation", () -> !gs.alive);
    }
}
