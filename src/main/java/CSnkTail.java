/*
 * Last piece of the snake, linked back to the piece before it through prev. Each setPos clears the
 * grid cell it leaves and marks the one it enters, so grid occupancy follows the snake; it also
 * keeps the vacated pixel position for Clear to blank.
 */
import javax.microedition.lcdui.Graphics;

public class CSnkTail extends CSnkBody
{
	private CSnkBody prev = null;
	private int oldx,oldy;
//---------------------------------------------------------------------------------
	public CSnkTail(Bitmaps mbmps,CPlayGround pgrnd)
//---------------------------------------------------------------------------------
	{
		super(mbmps,pgrnd);
		next = null;
	}

//---------------------------------------------------------------------------------
	public void setPos(int mx,int my,int mdir)
//---------------------------------------------------------------------------------
    {
    	oldx = x;
        oldy = y;

        // Skipped while x is still -1, its value before the first placement.
        if(x>-1) cpgrnd.setPosVal(x/4,(y-4)/4,0);
        x = mx;
        y = my;
        // Straight codes 0 and 1 leave pdir as it is; a corner code sets pdir to the direction
        // toward prev. For example, prev at x=52 with the tail at 48 gives 0.
        if(mdir>1) {
            if(prev.getPosX()>x) pdir = 0;
            else if(prev.getPosX()<x) pdir = 1;
            if(prev.getPosY()>y) pdir = 2;
            else if(prev.getPosY()<y) pdir = 3;

            // Covers prev across a wrapped edge: prev at x=92 with the tail at 4 means moving
            // left, so 1 replaces the 0 that the comparison gave.
            if(prev.getPosX() == CPlayGround.WIDTH-CPlayGround.STARTX && x==CPlayGround.STARTX) pdir = 1;
            if(prev.getPosX() == CPlayGround.STARTX && x==CPlayGround.WIDTH-CPlayGround.STARTX) pdir = 0;

            if(prev.getPosY() == CPlayGround.STARTY &&  y==CPlayGround.HEIGHT) pdir = 2;
            if(prev.getPosY() == CPlayGround.HEIGHT && y==CPlayGround.STARTY) pdir = 3;
        }

        if(x>-1) cpgrnd.setPosVal(x/4,(y-4)/4,1);
    }

//---------------------------------------------------------------------------------
	public CSnkBody getPrev()
//---------------------------------------------------------------------------------
	{
		return prev;
	}

//---------------------------------------------------------------------------------
    public void setPrev(CSnkBody sbd)
//---------------------------------------------------------------------------------
    {
        prev = sbd;
    }

//---------------------------------------------------------------------------------
    public void Clear(Graphics g)
//---------------------------------------------------------------------------------
    {
        g.drawImage(Bitmaps.wbox, oldx, oldy, Graphics.TOP|Graphics.LEFT);
    }
//---------------------------------------------------------------------------------
    public void Draw(Graphics g)
//---------------------------------------------------------------------------------
	{
        g.drawImage(Bitmaps.SnkTl[pdir], x, y, Graphics.TOP|Graphics.LEFT);
    }
}
