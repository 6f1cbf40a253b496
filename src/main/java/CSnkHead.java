/*
 * Leading piece of the snake, which also keeps the length and score counters. Move hands its old
 * position and a sprite code down the chain via next.setPos, so every piece steps into its
 * predecessor's place, and then shifts the head one 4-pixel cell in its direction. The head wraps
 * at the play-area edges, and Move returns false if the new grid cell is already marked; otherwise
 * it marks that cell. ReDraw walks the whole list from the head.
 */
import javax.microedition.lcdui.Graphics;

//---------------------------------------------------------------------------------
public class CSnkHead extends CSnkBody
//---------------------------------------------------------------------------------
{
    private int dir;
    private int SnkLen = 0;  //Snake的长度
    private int SnkScore = 0; //Score

    //---------------------------------------------------------------------------------
    CSnkHead(Bitmaps mbmps,CPlayGround pgrnd)
    //---------------------------------------------------------------------------------
    {
        super(mbmps,pgrnd);
        SnkLen = 0;
        SnkScore = 0;
    }

    //---------------------------------------------------------------------------------
    public void IncLen()
    //---------------------------------------------------------------------------------
    {
        SnkLen++;
    }

    //---------------------------------------------------------------------------------
    public void IncScore(int Score)
    //---------------------------------------------------------------------------------
    {
        SnkScore+=Score;
    }

    //---------------------------------------------------------------------------------
    public int getScore()
    //---------------------------------------------------------------------------------
    {
        return SnkScore;
    }

    //---------------------------------------------------------------------------------
    public int getLen()
    //---------------------------------------------------------------------------------
    {
        return SnkLen;
    }

    //---------------------------------------------------------------------------------
    public void setPos(int mx,int my,int mdir)
    //---------------------------------------------------------------------------------
    {
        // Places the head without shifting the chain, as at game start; (48,28) marks cell (12,6).
        x = mx;
        y = my;
        dir = mdir;
        cpgrnd.setPosVal(x / 4, (y - 4) / 4, 1);
    }

    //---------------------------------------------------------------------------------
    public boolean Move(int mdir)
    //---------------------------------------------------------------------------------
    {
       boolean canchdir = true;

       // A turn onto the current axis (the same direction or its reverse) is ignored, so the snake
       // keeps going straight instead of turning back into itself.
       if((dir==0||dir==1) && (mdir==0||mdir==1)) canchdir = false;
       if((dir==2||dir==3) && (mdir==2||mdir==3)) canchdir = false;

       // The code handed to the body becomes its sprite index: 0 and 1 are straight horizontal and
       // vertical pieces, and 2 to 5 are corners. For example, moving right (0) and turning down
       // (2) passes 2, and moving down (2) and turning left (1) passes 3. An mdir of -1 means no
       // key yet and falls to the straight case.
       if(mdir>-1 && canchdir){
            if(dir==0)next.setPos(x,y,mdir);
            if(dir==1)next.setPos(x,y,mdir+2);

            if(dir==2){
                if(mdir==0) next.setPos(x,y,5);
                else if(mdir==1)next.setPos(x,y,3);
            }

            if(dir==3){
                if(mdir==0) next.setPos(x,y,4);
                else if(mdir==1)next.setPos(x,y,2);
            }
            dir = mdir;

        }else{
            if(dir<2) next.setPos(x,y,0);
            else next.setPos(x,y,1);
        }

        switch (dir) {
            case 0:
                x += 4;  //4 is by bitmap geometry
                break;
            case 1:
                x -= 4;
                break;
            case 2:
                y += 4;
                break;
            case 3:
                y -= 4;
                break;
        }

        // Wrapping: x of 96 or more goes to 4 and x of 0 or less goes to 92; y of 56 or more goes
        // to 8 and y of 4 or less goes to 52. This keeps the head in columns 1..23 and rows 1..12.
        if(x>=CPlayGround.WIDTH) x = CPlayGround.STARTX;
        else if(x<=CPlayGround.STARTX-4) x = CPlayGround.WIDTH - 4;  //x<=CPlayGround.STARTX-4 是因为当我Disply.drawStr到窗体上时，
                                                                     //前4个像素是空白的。x值在最左面时是从前4个像素开始画。所以边界值：
                                                                     //|----| 为游戏区域 x值：[STARTX - 4]|----|---[WIDTH - 4][WIDTH]|
        if(y >= CPlayGround.HEIGHT + 4) y =CPlayGround. STARTY;  //后4个像素一样。
        else if(y <= 4) y = CPlayGround.HEIGHT;//为什么值为4而不是8?因为0~3个像素的下面菜单条已占了。

        // Any marked cell, snake (1) or wall (2), counts as a collision, and the cell is not
        // marked in that case.
        if(cpgrnd.getPosVal(x / 4, (y - 4) / 4) >= 1) return false;
        else{
            cpgrnd.setPosVal(x / 4, (y - 4) / 4, 1);
            return true;
        }
    }

    //---------------------------------------------------------------------------------
    public void Draw(Graphics g)
    //---------------------------------------------------------------------------------
    {
        g.drawImage(Bitmaps.SnkHd[dir], x, y, Graphics.TOP|Graphics.LEFT);
    }

    //---------------------------------------------------------------------------------
    public void ReDraw(Graphics g)
    //---------------------------------------------------------------------------------
    {
        Draw(g);
        CSnkBody pnxt = next;
        while(pnxt!=null){
            pnxt.Draw(g);
            pnxt = pnxt.next;
        }
    }

    CSnkBody NextBoom = null;
    CSnkBody NextSkel = null;
    boolean CanDD = true;

    //---------------------------------------------------------------------------------
    public boolean DrawDeath(Graphics g)
    //---------------------------------------------------------------------------------
    {
        // Each call draws one step of the death animation. The explosion sprite moves one piece
        // down the list per call, and the skeleton sprite follows one piece behind it. When the
        // explosion reaches the tail, the tail gets the skeleton at once and CanDD turns false, so
        // that call still returns true and the next call returns false.
        if(!CanDD) return false;

        if(NextBoom==null){
            g.drawImage(Bitmaps.SnkBoom[0], x, y, Graphics.TOP | Graphics.LEFT);
            NextBoom = next;
        }else{
            g.drawImage(Bitmaps.SnkBoom[1], x, y, Graphics.TOP | Graphics.LEFT);
            if(NextSkel == null ) NextSkel = next;
        }
        if(NextBoom!=null){
            g.drawImage(Bitmaps.SnkBoom[0], NextBoom.getPosX(), NextBoom.getPosY(), Graphics.TOP | Graphics.LEFT);
            if(NextBoom.next == null) {
                CanDD = false;
                g.drawImage(Bitmaps.SnkBoom[1], NextBoom.getPosX(), NextBoom.getPosY(), Graphics.TOP | Graphics.LEFT);
            }
            NextBoom = NextBoom.next;
        }
        if(NextSkel != null ){
            g.drawImage(Bitmaps.SnkBoom[1], NextSkel.getPosX(), NextSkel.getPosY(), Graphics.TOP | Graphics.LEFT);
            NextSkel = NextSkel.next;
        }
        return true;
    }
}
