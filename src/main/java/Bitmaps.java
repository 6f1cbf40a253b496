import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

//---------------------------------------------------------------------------------
// the game's pictures, mazes, names and melodies
// there is no art: each picture is a plain placeholder made in code, of the size
// the drawing code implies (the game pieces are 4x4)
public class Bitmaps
//---------------------------------------------------------------------------------
{
    static Image[] Food = new Image[2];      //food, bonus food
    static Image   wbox;                     //erases a square
    static Image   Brick;                    //maze brick
    static Image[] SnkBody = new Image[6];   //index = the body piece's direction 0..5
    static Image[] SnkHd = new Image[4];
    static Image[] SnkTl = new Image[4];
    static Image[] SnkBoom = new Image[2];   //the death pieces
    static Image[] Nums = new Image[10];     //score digits
    static Image   fsLogo;
    static Image   Splash;
    static Image[] Setups = new Image[7];    //[0] row cursor, [1] speed knob, [4] [5] [6] arrows

    //x,y pairs of playground squares (1..23 across, 1..12 down); row 6, squares 10..16 stay free
    static final byte[][] Mazes = {
        {6,3, 7,3, 8,3, 9,3, 10,3, 11,3, 12,3, 13,3, 14,3, 15,3, 16,3, 17,3, 18,3,
         6,10, 7,10, 8,10, 9,10, 10,10, 11,10, 12,10, 13,10, 14,10, 15,10, 16,10, 17,10, 18,10},
        {5,3, 6,3, 5,4, 6,4, 18,3, 19,3, 18,4, 19,4,
         5,9, 6,9, 5,10, 6,10, 18,9, 19,9, 18,10, 19,10},
        {4,2, 5,2, 6,2, 7,2, 8,2, 9,2, 15,2, 16,2, 17,2, 18,2, 19,2, 20,2,
         4,11, 5,11, 6,11, 7,11, 8,11, 9,11, 15,11, 16,11, 17,11, 18,11, 19,11, 20,11,
         4,3, 4,4, 4,9, 4,10, 20,3, 20,4, 20,9, 20,10},
        {7,1, 7,2, 7,3, 7,4, 7,8, 7,9, 7,10, 7,11, 7,12,
         17,1, 17,2, 17,3, 17,4, 17,8, 17,9, 17,10, 17,11, 17,12}
    };
    static final String[] MazeNames = {"None", "Bars", "Posts", "Box", "Walls"};
    static final String[] FxNames = {"Off", "Vibra", "Audio", "Both"};

    //{note, length}
    static final int[] FoodMelody = {24, 8};
    static final int[][] ScoreMelody = {{12, 8}, {16, 8}, {19, 8}, {24, 4}, {24, 4}};
    static final int[][] DieMelody = {{19, 4}, {15, 4}, {12, 2}};

    //---------------------------------------------------------------------------------
    public Bitmaps()
    //---------------------------------------------------------------------------------
    {
        for(int i = 0; i < 2; i++){
            Food[i] = box(4, 4, 0x000000);
            SnkBoom[i] = box(4, 4, 0x000000);
        }
        for(int i = 0; i < 4; i++){
            SnkHd[i] = box(4, 4, 0x000000);
            SnkTl[i] = box(4, 4, 0x000000);
        }
        for(int i = 0; i < 6; i++){
            SnkBody[i] = box(4, 4, 0x000000);
        }
        for(int i = 0; i < 10; i++){
            Nums[i] = box(4, 6, 0xFFFFFF);
        }
        Setups[0] = box(4, 7, 0x000000);
        for(int i = 1; i < 7; i++){
            Setups[i] = box(4, 5, 0x000000);
        }
        wbox = box(4, 4, 0xFFFFFF);
        Brick = box(4, 4, 0x000000);
        fsLogo = box(39, 6, 0xFFFFFF);
        Splash = box(97, 62, 0xFFFFFF);
    }

    //---------------------------------------------------------------------------------
    private static Image box(int w, int h, int color)
    //---------------------------------------------------------------------------------
    {
        Image img = Image.createImage(w, h);
        Graphics g = img.getGraphics();
        g.setColor(color);
        g.fillRect(0, 0, w, h);
        return img;
    }
}
