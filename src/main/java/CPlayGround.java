/*
 * Occupancy grid of the play area in 4x4-pixel cells, 24 columns by 13 rows. Value 0 is free, 1 is
 * snake and 2 is wall. The snake pieces mark and clear cells, food placement and head movement
 * read them, and setMaze loads walls from a byte array of column,row pairs.
 */
import javax.microedition.lcdui.Graphics;

//---------------------------------------------------------------------------------
public class CPlayGround
//---------------------------------------------------------------------------------
{
    static final int STARTX = 4;             //游戏区域抬头坐标
    static final int STARTY = 8;
    //max screen size
    static final int WIDTH = 96;             //游戏区域大小
    static final int HEIGHT = 52;

    //a 2d array that indicated the which square of playground were filled
    //each square is specific to 4x4 size
    static final int TWIDTH = WIDTH / 4;     //游戏区域有多少个4x4块
    static final int THEIGHT = HEIGHT / 4;

    /**
     * Indexed [column][row]; the snake pieces map pixel x to column x/4 and pixel y to row
     * (y-4)/4.
     */
    int[][] Table = new int[TWIDTH][THEIGHT];//游戏区域的实际数组
    Bitmaps bmps;

    //------------------------------------------------------------------------------------
    public CPlayGround(Bitmaps mbmp)
    //------------------------------------------------------------------------------------
    {
        for(int x = 0; x < TWIDTH; x++){
            for(int y = 0;y < THEIGHT; y++){
                Table[x][y] = 0;
            }
        }
        bmps = mbmp;
    }

    //------------------------------------------------------------------------------------
    public void setPosVal(int x, int y, int val)
    //------------------------------------------------------------------------------------
    {
        Table[x][y] = val;
    }

    //------------------------------------------------------------------------------------
    public int getPosVal(int x, int y)
    //------------------------------------------------------------------------------------
    {
        return Table[x][y];
    }

    //------------------------------------------------------------------------------------
    public void setMaze(byte[] maze)
    //------------------------------------------------------------------------------------
    {
        int i = 0;
        // The extra i++ plus the loop increment step two bytes per pass, so bytes 0,1 give the
        // first wall cell and bytes 2,3 the next.
        for(i = 0; i < maze.length;i++){
            setPosVal(maze[i],maze[i+1],2);
            i++;  ////一次参与setPosVal的为2个参数的Map图
        }
    }

    //------------------------------------------------------------------------------------
    public void DrawMaze(Graphics g)
    //------------------------------------------------------------------------------------
    {
        g.setColor(0,0,0);
        // Row 0 and column 0 are skipped; a wall at cell (c,r) is drawn at pixel (4c, 4r+4),
        // matching the mapping used for food.
        for(int x = 1; x < TWIDTH; x++){
            for(int y = 1;y < THEIGHT; y++){
                if(getPosVal(x,y) == 2 ){
                    g.drawImage(Bitmaps.Brick, x*4, y*4+4, Graphics.TOP | Graphics.LEFT);
                }
            }
        }
    }
}
//---------------------------------------------------------------------------------
