/*
 * MIDlet that owns the Display, the shared Bitmaps and the settings other screens read and write:
 * high score, speed, maze, vibration and audio flags. startApp loads settings from a record store
 * once and shows the splash screen; its menu calls back into NewGame, ResumeGame, SetupScr and the
 * text boxes, and secondary screens return through shows(), which rebuilds the splash. Settings
 * persist as five records, each a flag boolean followed by the value, read in LoadSettings and
 * written by SaveSettings when the app is destroyed.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

//! This is the MIDlet.
//  It's used to set up the app and display the GameScreen on the handset.

public class Snake extends MIDlet implements Backable {
    Display display;
    /**
     * One Bitmaps instance shared by every screen created here.
     */
    Bitmaps bmps = new Bitmaps();
    /** This is the stored bit which tells us if the
        game can be resumed or not. **/
    private boolean         GameResumable = false;
    /** Here should this program load and save settings **/
    private int             HScore=0;
    private int             SnakeSpeed=250;
    private int             SnakeMaze=0;
    private boolean         SnakeVibra=true;
    private boolean         SnakeAudio=false;
    static String RSname=    "fSvalues";
    static RecordStore recordscore=null;
    static byte[] scoredata;
    static byte[] speeddata;
    static byte[] mazedata;
    static byte[] vibdata;
    static byte[] auddata;
    /**
     * Record IDs read by LoadSettings; when SaveSettings writes into an empty store, created or
     * recreated, its five adds in this order receive IDs 1 to 5.
     */
    static int scoreid=1;
    static int speedid=2;
    static int mazeid=3;
    static int vibid=4;
    static int audid=5;
    
    /** The 'main' game screen. **/
    GameScreen gs;
    /** The Splash screen. **/
    SplashScreen ss;
    SetupScreen sus;
    
    /** Used by the Application Management Software (AMS) to pause the app. */
    protected void pauseApp() {
        if (display.getCurrent() == gs) gs.StopGame();     // as the RED key: the splash then offers 'Resume Game'
    }

    /** Used by the AMS to shut down the app. */
    protected void destroyApp(boolean b) {
        // Saves before notifyDestroyed, so the Exit command from the splash also persists settings
        // and the high score.
        SaveSettings();
        display.setCurrent(null);
        notifyDestroyed();
    }
    /**
     * This affects whether the 'Resume Game' menu item is shown
     * in the splash screen or not.
     * @param val True if the screen is resumable.
     */
    public void SetResumable(boolean val) {
        this.GameResumable = val;
    }
    public void setScore(int score) {
        // Keeps only the best score; lower scores are ignored.
        if (score>HScore)
            HScore=score;
    }
    public void resetScore() {
        HScore=0;
    }
    public int getScore() {
        return HScore;
    }
    /**
     * Start a new game.
     */
    public void NewGame() {
        // Every new game gets a fresh GameScreen and the old one is dropped.
        gs = null;
        gs = new GameScreen(this,bmps);
        display.setCurrent(gs);
    }
    /**
     * Resume the game.
     * Called when the resume action is selected by the user.
     */
    public void ResumeGame() {
        // When not resumable nothing happens and the current screen stays.
        if (GameResumable) {
            gs.ResumeGame();
            display.setCurrent(gs);
        }
    }
    public void setSnakeSpeed(int spd) {
        SnakeSpeed=spd;
    }
    public int  getSnakeSpeed() {
        return SnakeSpeed;
    }
    public void setSnakeMaze(int mz) {
        SnakeMaze=mz;
    }
    public int  getSnakeMaze() {
        return SnakeMaze;
    }
    public void setSnakeVibra(boolean val) {
        SnakeVibra=val;
    }
    public boolean getSnakeVibra() {
        return SnakeVibra;
    }
    public void setSnakeAudio(boolean val) {
        SnakeAudio=val;
    }
    public boolean getSnakeAudio() {
        return SnakeAudio;
    }
    public void SetupScr() {
        // A new SetupScreen each time, so it reads the current values from this object and its
        // Done flag starts cleared.
        sus=new SetupScreen(bmps,this);
        sus.shows(display,this);
    }
    
    public void AboutBox() {
        TextForm sa = new TextForm("About", "freeSnake\nVersion: 1.2.1\nExample Studio, 2003\nhttp://snake.example\n\n");
        sa.shows(display,this);
    }
    public void HScoreBox() {
        // HScore is kept in units of ten points: a stored 12 shows as 120 points.
        TextForm hs = new TextForm("Highscore", Integer.toString(HScore*10).concat(" points"));
        hs.shows(display,this);
    }
    public void HelpBox() {
        TextForm hs = new TextForm("Help", "Use 2,4,6,8 keys\nto control the Snake. Press the RED button to pause.\nIn Settings use\n2,8 keys to select\n and 4,6 to set options, and press\nRED to close.");
        hs.shows(display,this);    
    }
    public void LoadSettings() {
        try {
            // true creates an empty store on first run; SaveSettings later opens it without the
            // create flag.
            recordscore=RecordStore.openRecordStore(RSname,true);
            int numberofrecords = recordscore.getNumRecords();
            // An empty store leaves the field defaults in place.
            if (numberofrecords>0) {
                scoredata=recordscore.getRecord(scoreid);
	        DataInputStream scorein = new DataInputStream(new ByteArrayInputStream(scoredata));
	        // Skips the leading flag boolean each record starts with.
	        scorein.readBoolean();
	        HScore = scorein.readInt();
                speeddata=recordscore.getRecord(speedid);
	        DataInputStream speedin = new DataInputStream(new ByteArrayInputStream(speeddata));
	        speedin.readBoolean();
	        SnakeSpeed = speedin.readInt();
                mazedata=recordscore.getRecord(mazeid);
	        DataInputStream mazein = new DataInputStream(new ByteArrayInputStream(mazedata));
	        mazein.readBoolean();
	        SnakeMaze = mazein.readInt();
                vibdata=recordscore.getRecord(vibid);
	        DataInputStream vibin = new DataInputStream(new ByteArrayInputStream(vibdata));
	        vibin.readBoolean();
	        SnakeVibra = vibin.readBoolean();
                auddata=recordscore.getRecord(audid);
	        DataInputStream audin = new DataInputStream(new ByteArrayInputStream(auddata));
	        audin.readBoolean();
	        SnakeAudio = audin.readBoolean();
            }
            recordscore.closeRecordStore();
        } catch (RecordStoreException e) { } catch (IOException e) { }        
    }
    
    public void SaveSettings() {
        try {
            try {
                // false creates nothing here; if the store is missing the
                // RecordStoreNotFoundException handler below is reached and nothing is saved.
                recordscore=RecordStore.openRecordStore(RSname,false);
	        ByteArrayOutputStream scorebstream = new ByteArrayOutputStream();
	        DataOutputStream scoreout = new DataOutputStream(scorebstream);
	        ByteArrayOutputStream speedbstream = new ByteArrayOutputStream();
	        DataOutputStream speedout = new DataOutputStream(speedbstream);
	        ByteArrayOutputStream mazebstream = new ByteArrayOutputStream();
	        DataOutputStream mazeout = new DataOutputStream(mazebstream);
	        ByteArrayOutputStream vibbstream = new ByteArrayOutputStream();
	        DataOutputStream vibout = new DataOutputStream(vibbstream);
	        ByteArrayOutputStream audbstream = new ByteArrayOutputStream();
	        DataOutputStream audout = new DataOutputStream(audbstream);
	        try {
                    
	            // Each record is a true flag followed by the value, the layout LoadSettings reads
	            // back.
	            scoreout.writeBoolean(true);
	            scoreout.writeInt(HScore);
	            scoredata=scorebstream.toByteArray();
	            speedout.writeBoolean(true);
	            speedout.writeInt(SnakeSpeed);
	            speeddata=speedbstream.toByteArray();
	            mazeout.writeBoolean(true);
	            mazeout.writeInt(SnakeMaze);
	            mazedata=mazebstream.toByteArray();
	            vibout.writeBoolean(true);
	            vibout.writeBoolean(SnakeVibra);
	            vibdata=vibbstream.toByteArray();
	            audout.writeBoolean(true);
	            audout.writeBoolean(SnakeAudio);
	            auddata=audbstream.toByteArray();
                    // A new empty store gets the records added directly.
                    if (recordscore.getNumRecords()==0)
                    {
                        scoreid=recordscore.addRecord(scoredata,0,scoredata.length);
                        speedid=recordscore.addRecord(speeddata,0,speeddata.length);
                        mazeid=recordscore.addRecord(mazedata,0,mazedata.length);
                        vibid=recordscore.addRecord(vibdata,0,vibdata.length);
                        audid=recordscore.addRecord(auddata,0,auddata.length);
                    } else {
                        recordscore.closeRecordStore();
                        // A store with records is deleted and recreated rather than updated in
                        // place, so the new records again start at ID 1 and match the IDs
                        // LoadSettings reads.
                        RecordStore.deleteRecordStore(RSname);
                        recordscore=RecordStore.openRecordStore(RSname,true);
                        scoreid=recordscore.addRecord(scoredata,0,scoredata.length);
                        speedid=recordscore.addRecord(speeddata,0,speeddata.length);
                        mazeid=recordscore.addRecord(mazedata,0,mazedata.length);
                        vibid=recordscore.addRecord(vibdata,0,vibdata.length);
                        audid=recordscore.addRecord(auddata,0,auddata.length);
                    }
	            recordscore.closeRecordStore();
	        } catch (IOException exception) {
                    System.out.println("1");
	        }
            } catch (RecordStoreNotFoundException exception) {
                System.out.println("2");
            }
        } catch (RecordStoreException exception) {
            System.out.println("3");
        }
    }

    public void Splash() {
        // GameResumable is passed at construction, so the Resume command reflects the state when
        // the splash is built.
        ss = new SplashScreen(this,bmps,GameResumable);
        display.setCurrent(ss);
    }
    public void shows() {
        // Back target for SetupScreen and TextForm: returning from them rebuilds the splash.
        Splash();
    }
    /**
     * Use this to setup the application just prior to it being displayed.
     * It's advised to keep time consuming functions out of this, or else the
     * launcher will think the app crashed.
     */
    protected void startApp() {
        if (display == null) {          // first start only: a resume keeps the values in memory
            display = Display.getDisplay(this);
            // Settings load only here, before the first splash.
            LoadSettings();
        }
        Splash();
    }
}
