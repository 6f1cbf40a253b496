/*
 * Blinking bonus food: TimerTick counts down, and every TimerCnt ticks it flips visibility and
 * blanks its icon when hiding; Draw shows it only while visible.
 */
import javax.microedition.lcdui.Graphics;

public class CFoodEx extends CFood {
	private int TimerCnt = 20;
	private int tcnt = TimerCnt;
	private boolean Visible = true;

	public CFoodEx(Bitmaps mbmps) {
		super(mbmps);
	}

	public void setTimerCnt(int tc) {
		TimerCnt = tc;
		tcnt = tc;
	}

	public boolean getVisible() {
		return Visible;
	}

	/**
	 * Returns true only on the tick that flips visibility.
	 */
	public boolean TimerTick(Graphics g) {
		tcnt--;
		if (tcnt == 0) {
			if (Visible)
				g.drawImage(Bitmaps.wbox, x, y, Graphics.TOP | Graphics.LEFT);
			tcnt = TimerCnt;
			Visible = !Visible;
			return true;
		} else {
			return false;
		}
	}

	public void ResetTimer() {
		tcnt = TimerCnt;
		Visible = false;
	}

	public void Draw(Graphics g) {
		if (Visible)
			g.drawImage(Bitmaps.Food[1], x, y, Graphics.TOP | Graphics.LEFT);
	}
}
