import javax.microedition.lcdui.Graphics;

//---------------------------------------------------------------------------------
// the snake class
// a linked list is implemented
// each snake body contains: next -- the next link
//                           x,y  -- which kept the x,y values
// then head is a special case and is inherited from the normal class
// the tail is another special case
// the attribute "cpgrnd" is a reference point to the play-groud so that bounding
// detection could be easily done
public class CSnkBody
//---------------------------------------------------------------------------------
{
    protected Bitmaps bmps;

    protected int x = -1;
    protected int y = -1;
    protected CSnkBody next;
    protected CPlayGround cpgrnd; //the play ground
    protected int pdir;           //来的方向
    //---------------------------------------------------------------------------------
    public CSnkBody(Bitmaps mbmps, CPlayGround pgrnd)
    //---------------------------------------------------------------------------------
    {
        bmps = mbmps;
        cpgrnd = pgrnd;
    }

    //---------------------------------------------------------------------------------
    public void setPos(int mx, int my,int mdir)
    //---------------------------------------------------------------------------------
    {
        // Hands its old spot and old sprite code to the next segment before taking the new code.
        // Each segment thus moves into the spot and shape of the one ahead. next must be set. Body
        // segments never write the table: the head marks cells and the tail clears them.
        int oldx = x;
        int oldy = y;
        x = mx;
        y = my;
        next.setPos(oldx,oldy,pdir);
        pdir = mdir;
    }

    public int getPosX(){
        return x;
    }
    public int getPosY(){
        return y;
    }
    public int getDir(){
        return pdir;
    }

    //---------------------------------------------------------------------------------
    public void setNext(CSnkBody nxt)
    //---------------------------------------------------------------------------------
    {
        next = nxt;
    }

    //---------------------------------------------------------------------------------
    // this will be normally called after movement has made (which is by the head)
    public void addMeToList(CSnkTail stl)
    //---------------------------------------------------------------------------------
    {
        // The new segment takes the tail's spot. On the next move the tail gets that same spot
        // back, so the snake grows by one.
        x = stl.getPosX();
        y = stl.getPosY();
        pdir = stl.getPrev().getDir();
        stl.getPrev().setNext(this);
        next = stl;
        stl.setPrev(this);
    }

    //---------------------------------------------------------------------------------
    public void Draw(Graphics g)
    //---------------------------------------------------------------------------------
    {
        // Sprite codes: 0 straight horizontal, 1 straight vertical, 2..5 corners as set by the
        // head.
        g.drawImage(Bitmaps.SnkBody[pdir], x, y, Graphics.TOP|Graphics.LEFT);
    }

}
