/*
 * Settings canvas that lets the user pick speed, maze and sound/vibration mode and reset the high
 * score, then writes the choices back into the Snake object on close. The constructor turns
 * Snake's stored values into menu positions. paint redraws everything and keeps its Graphics in g,
 * which the key helpers draw into before repaint() redraws the screen. UP and DOWN move MENU_POS,
 * LEFT and RIGHT step the selected row's value with wraparound, and a key without a game action
 * calls CloseBox, which converts positions back to settings and returns to the Backable given to
 * shows.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class SetupScreen extends Canvas implements Backable {
    Bitmaps bmps;
    Snake csnk;
    Backable showinfo;
    Display cdisp;
    Graphics g;
    
    /**
     * Number of menu rows; rows are drawn at y = 20 + 10 * MENU_POS, so positions 0 to 3 land at
     * 20, 30, 40 and 50, matching the labels drawn in paint.
     */
    private static final int MENU_MAX = 4;
    private static final int SPEED_MAX = 5;
    private static final int MAZE_MAX = 5;
    private static final int VIBR_MAX = 4;
    
    private int MENU_POS = 0;
    private static final int MENU_SPEED = 0;
    private static final int MENU_MAZE = 1;
    private static final int MENU_VIBRA =2;
    private static final int MENU_HS =3;

    private int SPEED_POS = 0;
    private int MAZE_POS = 0;
    /**
     * Sound mode index into Bitmaps.FxNames: 0 neither, 1 vibration only, 2 audio only, 3 both, as
     * set in the constructor and read back in CloseBox.
     */
    private int VIBR_POS = 1;
    private boolean HS_DONE = false;
    
    public SetupScreen(Bitmaps mbmps,Snake snk) {
        bmps=mbmps;
        csnk=snk;
        // Inverts CloseBox's speed = 350 - 50 * SPEED_POS: for the default 250, 250/50 = 5, 5 - 3
        // = 2, 4 - 2 = 2, and 350 - 2 * 50 gives 250 back; speeds 350 to 150 map to positions 0 to
        // 4.
        SPEED_POS=4-(snk.getSnakeSpeed()/50-3);
        MAZE_POS=snk.getSnakeMaze();
        VIBR_POS=0;
        if (snk.getSnakeVibra())
            VIBR_POS=1;
        if (snk.getSnakeAudio())
            VIBR_POS=2;
        // Checked last so both flags on give 3, overriding the 1 or 2 set above.
        if ((snk.getSnakeAudio())&&(snk.getSnakeVibra()))
            VIBR_POS=3;
    }
    
    public void shows(Display disp,Backable go_back) {
        showinfo=go_back;
        cdisp=disp;
        shows();
    }
    
    public void shows() {
        cdisp.setCurrent(this);
    }
    
    public void keyPressed (int keyCode) {
        switch (getGameAction(keyCode)) {
            case Canvas.UP:
                setMenuPos(0);
                break;
            case Canvas.DOWN:
                setMenuPos(1);
                break;
            // keys without a game action close the settings screen
            case 0:
                CloseBox();
                // Returns before repaint() because another screen is now current.
                return;
            case Canvas.LEFT:
                setMenuValue(0);
                break;
            case Canvas.RIGHT:
                setMenuValue(1);
                break;
        }
        // Other game actions, such as FIRE, reach here and only repaint.
        repaint();
    }
    
    private void setMenuValue(int dir) {
        switch (MENU_POS) {
            case MENU_SPEED:
                chgVal(dir,SPEED_POS,SPEED_MAX);
                DrawSpeed();
               break;
            case MENU_MAZE:
                chgVal(dir,MAZE_POS,MAZE_MAX);
                DrawMaze();
                break;
            case MENU_VIBRA:
                chgVal(dir,VIBR_POS,VIBR_MAX);
                DrawVibra();
                break;
            case MENU_HS:
                // Clears the high score only in memory; it reaches the record store when
                // Snake.SaveSettings runs on exit.
                csnk.resetScore();
                HS_DONE = true;
                break;
        }
    }
    private void setMenuPos (int dir) {
        // Erases the old cursor marker with a white 4x7 box before moving it.
        g.setColor(255,255,255);
        g.fillRect(0,20+10*MENU_POS,4,7);
        g.setColor(0,0,0);
        if (dir==0) {
            MENU_POS--;
            // Wraps: UP from row 0 goes to row 3, and DOWN from row 3 goes back to row 0.
            if (MENU_POS <0) MENU_POS=MENU_MAX-1;
        } else {
            MENU_POS++;
            if (MENU_POS ==MENU_MAX) MENU_POS=0;
        }
        g.drawImage(Bitmaps.Setups[0],0,20+10*MENU_POS,Graphics.TOP|Graphics.LEFT);
    }
    /**
     * what is a copy of the field, so the wrapped value is written back to whichever field
     * MENU_POS selects; for example dir 0 with what 0 and max 5 gives -1, wrapped to 4.
     */
    private void chgVal(int dir, int what, int max) {
        if (dir==0) {
            if (--what<0) what=max-1;
        } else {
            if (++what==max) what=0;
        }
        if (MENU_POS ==MENU_SPEED) SPEED_POS=what;
        if (MENU_POS ==MENU_MAZE) MAZE_POS=what;
        if (MENU_POS ==MENU_VIBRA) VIBR_POS=what;
    }
    private void DrawMaze() {
        g.drawImage(Bitmaps.Setups[6],44,32,Graphics.TOP|Graphics.LEFT);
        g.drawImage(Bitmaps.Setups[5],93,32,Graphics.TOP|Graphics.LEFT);
        g.setColor(255,255,255);
        g.fillRect(49,30,43,9);
        g.setColor(0,0,0);
        g.drawString(Bitmaps.MazeNames[MAZE_POS],52,30,Graphics.TOP|Graphics.LEFT);
    }
    private void DrawVibra() {
        g.drawImage(Bitmaps.Setups[6],44,42,Graphics.TOP|Graphics.LEFT);
        g.drawImage(Bitmaps.Setups[5],93,42,Graphics.TOP|Graphics.LEFT);
        g.setColor(255,255,255);
        g.fillRect(49,40,43,9);
        g.setColor(0,0,0);
        g.drawString(Bitmaps.FxNames[VIBR_POS],52,40,Graphics.TOP|Graphics.LEFT);
    }
    private void DrawSpeed() {
        g.setColor(255,255,255);
        g.fillRect(45,20,45,9);
        g.setColor(0,0,0);
        g.drawLine(45,24,90,24);
        // The marker slides 10 pixels per step along the line, from x = 45 at position 0 to x = 85
        // at position 4.
        g.drawImage(Bitmaps.Setups[1],45+SPEED_POS*10,22,Graphics.TOP|Graphics.LEFT);
        g.drawImage(Bitmaps.Setups[4],93,22,Graphics.TOP|Graphics.LEFT);
        
    }
    private void CloseBox() {
        // Position 0 gives 350 and position 4 gives 150.
        csnk.setSnakeSpeed(350-SPEED_POS*50);
        csnk.setSnakeMaze(MAZE_POS);
        // Both flags are cleared first so each VIBR_POS value sets exactly its own combination; 0
        // leaves both off.
        csnk.setSnakeAudio(false);
        csnk.setSnakeVibra(false);
        if (VIBR_POS==1) csnk.setSnakeVibra(true);
        if (VIBR_POS==2) csnk.setSnakeAudio(true);
        if (VIBR_POS==3) {
            csnk.setSnakeAudio(true);
            csnk.setSnakeVibra(true);
        }
        showinfo.shows();
    }
    public void paint(Graphics g) {
        this.g=g;
        g.setColor(255,255,255);
        g.fillRect(0,0,getWidth(),getHeight());
        g.setColor(0,0,0);
        Font smallFont=Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN,Font.SIZE_SMALL);
        Font smallBoldFont=Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD,Font.SIZE_SMALL);
        Font largeFont=Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,Font.SIZE_MEDIUM);
        g.setFont(largeFont);
        g.fillRect(0,0,getWidth(),13);
        g.setColor(255,255,255);
        g.drawString("Settings",getWidth()/2,1,Graphics.TOP|Graphics.HCENTER);
        
        g.setColor(0,0,0);
        g.setFont(smallBoldFont);
        g.drawString("Speed",7,20,Graphics.TOP|Graphics.LEFT);
        g.drawString("Maze",7,30,Graphics.TOP|Graphics.LEFT);
        g.drawString("SFXs",7,40,Graphics.TOP|Graphics.LEFT);
        g.drawString("Reset Score",7,50,Graphics.TOP|Graphics.LEFT);
        // HS_DONE is never cleared on this instance; Snake builds a new SetupScreen each time
        // Settings is opened.
        if (HS_DONE) g.drawString("Done",74,50,Graphics.TOP|Graphics.LEFT);
        DrawSpeed();
        g.drawImage(Bitmaps.Setups[0],0,20+10*MENU_POS,Graphics.TOP|Graphics.LEFT);
        g.setFont(smallFont);
        DrawMaze();
        DrawVibra();
    }
}
