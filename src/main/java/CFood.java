/*
 * Plain food item at a pixel position inside the play area. newPos picks a random free grid cell
 * on the half of the board away from the snake's head, avoids the other food's cell, and converts
 * the cell to pixels; isEaten tests the head against the 4x4 icon.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;

public class CFood {

	protected Bitmaps bmps;

	protected int x;
	protected int y;

	protected static Random rand = new Random();

	public CFood(Bitmaps mbmps) {
		bmps = mbmps;
	}

	public int getPosX() {
		return x;
	}

	public int getPosY() {
		return y;
	}

	/**
	 * True when the head's top-left pixel lies within x..x+3 and y..y+3.
	 */
	public boolean isEaten(CSnkHead shd) {
		boolean coll = false;
		/* we are assuming that the icons are 4x4 */
		if (shd.getPosX() >= x && shd.getPosX() <= x + 3 && shd.getPosY() >= y
				&& shd.getPosY() <= y + 3) {
			coll = true;
		}
		return coll;
	}

	// !!!!! NOTE !!!!!: 0 <= randomInt(n) <= n
	protected int randomInt(int n) {
		return Math.abs(rand.nextInt()) % (n + 1);
	}

	/**
	 * Example: head at x=20 gives column 5, which is below 12, so columns 12..21 are used; grid
	 * cell (15,7) becomes pixel (60,32), the same mapping the loop uses to compare with the other
	 * food.
	 */
	public void newPos(CPlayGround pgnd, CSnkHead hd, CFood fod) {
		int xmax;
		int ymax;
		int xmin;
		int ymin;
		int mx, my;

		if (hd.getPosX() / 4 < (CPlayGround.TWIDTH) / 2) {
			xmax = CPlayGround.TWIDTH - 3;
			xmin = (CPlayGround.TWIDTH) / 2;
		} else {
			xmax = (CPlayGround.TWIDTH) / 2;
			xmin = 1;
		}
		if (hd.getPosY() / 4 < (CPlayGround.THEIGHT) / 2) {
			ymax = CPlayGround.THEIGHT - 3;
			ymin = (CPlayGround.THEIGHT - 1) / 2;
		} else {
			ymax = (CPlayGround.THEIGHT - 1) / 2;
			ymin = 1;
		}

		mx = xmin + randomInt(xmax - xmin);
		my = ymin + randomInt(ymax - ymin);
		// skip occupied squares and the square of the other food (stored in pixels)
		while (pgnd.getPosVal(mx, my) >= 1 || fod.getPosX() == mx * 4 && fod.getPosY() == my * 4 + 4) {
			mx = xmin + randomInt(xmax - xmin);
			my = ymin + randomInt(ymax - ymin);
		}
		x = mx * 4 + CPlayGround.STARTX - 4;
		y = my * 4 + CPlayGround.STARTY - 4;
	}
	public int getType(){
		return 0;
	}
	public void Draw(Graphics g) {
		g.drawImage(Bitmaps.Food[0], x, y, Graphics.TOP | Graphics.LEFT);
	}

}
