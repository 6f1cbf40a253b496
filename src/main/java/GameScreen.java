/*
 * Game canvas and its loop. Construction builds a three-piece snake at y=28, places both foods and
 * composes three melodies. The first paint draws the static screen and starts a thread whose run
 * loop, every mSnakeSpeed milliseconds, moves the snake, draws only the changed pieces, handles
 * eating and, after death, steps the death animation until it ends. keyPressed only records
 * SnakeDir, which run passes to Move on the next tick.
 */
import com.siemens.mp.game.Melody;
import com.siemens.mp.game.MelodyComposer;
import com.siemens.mp.game.Vibrator;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

//---------------------------------------------------------------------------------
public class GameScreen extends Canvas implements Runnable
//---------------------------------------------------------------------------------
{
    Bitmaps bmps;
    Vibrator vbr = new Vibrator();

    CPlayGround pgrnd = new CPlayGround(bmps);

    CSnkHead mshd = new CSnkHead(bmps,pgrnd);       //head class
    CSnkTail mtl = new CSnkTail(bmps,pgrnd);        //tail class

    CFood fod = new CFood(bmps);                    //food class(1)
    CFoodEx fodx = new CFoodEx(bmps);               //food class(2)

    Graphics g;

    boolean repainted;                      //有否画Form
    boolean alive;                          //Snake Game是否存活,不死为不断新线程

    boolean SnakeAlive = true;              //Snake是否存活
    /**
     * Stays -1 until the first key press, and Move then keeps the snake going straight right.
     */
    int SnakeDir = -1;                      //Snake方向 0、1、2、3 <=> 右 左 下 上
    Snake csnk;
    int mSnakeSpeed;
    /**
     * Compared with getLen, which counts growths only and excludes the three starting pieces.
     */
    static final int SNAKE_MAXLEN = 200;    //Snake即为爆仓

    Melody melFoodEx;
    Melody melDie;
    Melody melBreak;

    public GameScreen(Snake msnk,Bitmaps mbmps)
    {
        csnk = msnk;

        //根据变量给予转换
        mSnakeSpeed = csnk.getSnakeSpeed()-100;

        bmps = mbmps;
        initGame();
    }

    /**
     * One composer builds the three melodies in turn and is reset between them; an exception from
     * appendNote is swallowed and ends that melody's notes early.
     */
    public void initMelody(){
        MelodyComposer comp = new MelodyComposer();
        comp.setBPM(135);
        try {
            comp.appendNote(Bitmaps.FoodMelody[0], Bitmaps.FoodMelody[1]);
        }
        catch (Exception ex) {
        }
        melFoodEx = comp.getMelody(); //MakeMelody
        comp.resetMelody();

        try {
            for(int i=0;i<5;i++)
                comp.appendNote(Bitmaps.ScoreMelody[i][0], Bitmaps.ScoreMelody[i][1]);
        }
        catch (Exception ex) {
        }
        melBreak = comp.getMelody(); //MakeMelody
        comp.resetMelody();

        try {
            for(int i=0;i<3;i++)
                comp.appendNote(Bitmaps.DieMelody[i][0], Bitmaps.DieMelody[i][1]);
        }
        catch (Exception ex) {
        }
        melDie = comp.getMelody(); //MakeMelody
    }

    public void initGame(){
        CSnkBody sbd = new CSnkBody(bmps,pgrnd);

        if(csnk.getSnakeMaze()!=0){
            pgrnd.setMaze(Bitmaps.Mazes[csnk.getSnakeMaze()-1]);
        }

        mshd.setNext(sbd);           //将head tail两个整合,source在前上,dest在后下
        mshd.setPos(CPlayGround.WIDTH/2, 28,0);
        mtl.setPrev(sbd);            //同上
        // Must be linked before sbd.setPos, which forwards the body's old position (-1,-1) to the
        // tail. The tail skips the grid for x=-1 and gets its real place on the next line. The
        // pieces end at x 48, 44 and 40, in grid row 6.
        sbd.setNext(mtl);
        sbd.setPos(CPlayGround.WIDTH/2 - 4, 28,0);
        mtl.setPos(CPlayGround.WIDTH/2 - 8, 28,0);

        fod.newPos(pgrnd,mshd,fodx);
        // fodx is placed second, so it avoids fod's cell; while fod is being placed, fodx is still
        // at (0,0), which no chosen cell maps to.
        fodx.newPos(pgrnd,mshd,fod);

        alive = true;                //预设值
        repainted = false;

        initMelody();
    }

    //-----------------------------------------------------------------------------------------------
    private void addSnkItem(CSnkTail tl)
    //-----------------------------------------------------------------------------------------------
    {
        // The new piece takes the tail's position and joins just before it. On the next move the
        // tail stays put while the rest advances, so the snake grows by one cell.
        CSnkBody sbd = new CSnkBody(bmps,pgrnd);
        sbd.addMeToList(tl);
        mshd.IncLen();
    }

    boolean tonePlayed = false;
    //---------------------------------------------------------------------------------
    public void DisplayScore(int Score)
    //---------------------------------------------------------------------------------
    {
        // Splits the score into three digits, so 57 gives 0,5,7; a fixed 0 is drawn after them, so
        // 57 shows as 0570.
        int num[] = new int[3];
        num[0] = Score/100;
        num[1] = (Score - num[0]*100)/10;
        num[2] = Score - (num[0]*100 + num[1]*10);

        g.drawImage(Bitmaps.Nums[num[0]], CPlayGround.STARTX-2, 0, Graphics.TOP|Graphics.LEFT);
        g.drawImage(Bitmaps.Nums[num[1]], CPlayGround.STARTX+2, 0, Graphics.TOP|Graphics.LEFT);
        g.drawImage(Bitmaps.Nums[num[2]], CPlayGround.STARTX+6, 0, Graphics.TOP|Graphics.LEFT);
        g.drawImage(Bitmaps.Nums[0], CPlayGround.STARTX+10, 0, Graphics.TOP|Graphics.LEFT);
		// Plays once per game screen, when the score first passes the score held by csnk.
		if((csnk.getSnakeAudio()) && Score > csnk.getScore()&&!tonePlayed){
            melBreak.play();
			tonePlayed = true;
        }
    }
    //---------------------------------------------------------------------------------
	public void paint(Graphics g)
    //---------------------------------------------------------------------------------
	{
        // Kept so the run thread can draw through it between repaints.
        this.g = g;
		// The full screen is drawn only once after construction, or after ResumeGame clears
		// repainted; after that the run loop draws changes directly.
		if(!repainted){
	    	repainted = true;
            g.setColor(255,255,255);
            g.fillRect(0, 0, getWidth(), getHeight());
            g.setColor(0,0,0);
            g.drawRect(CPlayGround.STARTX-2, CPlayGround.STARTY-2,
                       CPlayGround.WIDTH-1, CPlayGround.HEIGHT-1);
            pgrnd.DrawMaze(g);
            DisplayScore(mshd.getScore());            
            g.drawImage(Bitmaps.fsLogo, CPlayGround.WIDTH-39, 0, Graphics.TOP|Graphics.LEFT);
            mshd.ReDraw(g);
            // StopGame clears thread, so the paint after a resume starts a fresh loop.
            if(thread == null)
            {
                thread = new Thread(this);
                thread.setPriority(Thread.MAX_PRIORITY);
				thread.start();
            }
		}
	}

    Thread thread;
    //---------------------------------------------------------------------------------
	public void run()
    //---------------------------------------------------------------------------------
	{
		while(alive) {
            repaint();

			if(SnakeAlive){

                 if(mshd.getLen()>14){
                      // TimerTick must be evaluated first because it counts down and flips
                      // visibility on every call. If getVisible came first, the && would skip
                      // TimerTick while the food is hidden, and the food would never reappear. A
                      // true result with getVisible true means the food has just appeared, so it
                      // moves to a new cell.
                      if(fodx.TimerTick(g)&&fodx.getVisible()) //注意:boolean Visible与TimerTick不能互换,至于原因嘛,自己去揣摩吧
                            fodx.newPos(pgrnd, mshd, fod);
                      fodx.Draw(g);
                      if(fodx.getVisible()&&fodx.isEaten(mshd)){
                             addSnkItem(mtl);
                             mshd.IncScore(2);
                             DisplayScore(mshd.getScore());
                             if(csnk.getSnakeAudio()) melFoodEx.play();
                             if(csnk.getSnakeVibra()){
                                Vibrator.triggerVibrator(90);
                             }
                             fodx.ResetTimer();
                             fodx.newPos(pgrnd, mshd, fod);
                      }
                }

                fod.Draw(g);

				SnakeAlive = mshd.Move(SnakeDir);
             if(mshd.getLen()>SNAKE_MAXLEN) SnakeAlive = false;

                // The tail's vacated cell is blanked, then only the head, the piece right behind
                // it (now possibly a corner sprite) and the tail are redrawn.
                mtl.Clear(g);
                mshd.Draw(g);
                mshd.next.Draw(g);
                mtl.Draw(g);

				// Checked after Move, so it uses the head's new position.
				if(fod.isEaten(mshd)){
                    addSnkItem(mtl);
                    mshd.IncScore(1);
                    DisplayScore(mshd.getScore());
                    if(csnk.getSnakeVibra()){
                      Vibrator.triggerVibrator(70);
                    }
                    fod.newPos(pgrnd, mshd, fodx);
                }
			}else{
                // Overflow ends the loop at once with a message instead of the death animation.
                if(mshd.getLen()>SNAKE_MAXLEN){
                    Font largeFont = Font.getFont(Font.FACE_SYSTEM,
                                                  Font.STYLE_BOLD,
                                                  Font.SIZE_MEDIUM );
                    g.setFont(largeFont);
                    g.drawString("Snake Overflow",getWidth() /2,getHeight()/2,Graphics.HCENTER | Graphics.BASELINE);
                    alive = false;
                }else{

                    if(csnk.getSnakeVibra()){
                        Vibrator.triggerVibrator(70);
                    }

			    	mSnakeSpeed = 80;
			    	// DrawDeath returns false once the animation has finished, which ends the
			    	// loop, and melDie plays on that last pass; every animation pass also vibrates
			    	// when vibration is on.
			    	alive = mshd.DrawDeath(g);
                    if(csnk.getSnakeAudio()&&(!alive)) melDie.play();
                }
			}

			try {
				Thread.sleep(mSnakeSpeed); 	//让程序停几个周期,以免蛇移动得太快
			} catch (InterruptedException ie) {
				return;
			}
		}
	}

    //======================================
    // Functions for the game
    //======================================

    //---------------------------------------------------------------------------------
    public void StopGame(){
        // The game is resumable only while the snake lives; the score is handed over only after
        // death.
        csnk.SetResumable(SnakeAlive);
        if(!SnakeAlive) csnk.setScore(mshd.getScore());
        alive = false;                //结束新线程
        thread = null;
        csnk.Splash();
    }

    //---------------------------------------------------------------------------------
    public void ResumeGame(){
        alive = true;
        repainted = false;
    }

    //---------------------------------------------------------------------------------
	public void keyPressed(int keyCode)
    //---------------------------------------------------------------------------------
	{
		if(keyCode == Canvas.KEY_NUM2) SnakeDir = 3;
		if(keyCode == Canvas.KEY_NUM8) SnakeDir = 2;
		if(keyCode == Canvas.KEY_NUM6) SnakeDir = 0;
		if(keyCode == Canvas.KEY_NUM4) SnakeDir = 1;
		// Diagonal keys turn relative to the last requested direction. While it is vertical, 3
		// gives right and 1 gives left; otherwise both give up, so SnakeDir 0 with key 1 gives 3.
		if(keyCode == Canvas.KEY_NUM1 || keyCode == Canvas.KEY_NUM3){
            if(SnakeDir>1){
              if(keyCode==Canvas.KEY_NUM3) SnakeDir = 0;
              else SnakeDir = 1;
            }else SnakeDir = 3;
        }
        // In the same way, while vertical 9 gives right and 7 gives left; otherwise both give
        // down.
        if(keyCode == Canvas.KEY_NUM9 || keyCode == Canvas.KEY_NUM7){
            if(SnakeDir>1){
              if(keyCode==Canvas.KEY_NUM7) SnakeDir = 1;
              else SnakeDir = 0;
            }else SnakeDir = 2;
        }
        // soft keys of the device
        if(keyCode == -12) StopGame();
        // Acts only after the loop has stopped, and hands over the score before csnk starts a new
        // game.
        if(keyCode == -11 && (!alive) ){
            csnk.setScore(mshd.getScore());
            csnk.NewGame();
        }
	}
}
//---------------------------------------------------------------------------------
