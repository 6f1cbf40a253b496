/*
 * Form that shows a title and text with an OK command, returning to the Backable given to shows
 * when OK is pressed.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

class TextForm extends Form implements CommandListener,Backable {
    /**
     * Static, so one Command object is shared by all forms; commandAction matches it by identity.
     */
    private static final Command cmdOk = new Command("OK", Command.OK, 0);
    private Backable showinfo;
    private Display display;

    public TextForm(String Title, String Txt) {
        super(Title);
        append(Txt);
        addCommand(cmdOk);
    }
    public void shows(Display disp,Backable go_back) {
        display=disp;
        showinfo=go_back;
        shows();
    }
    public void shows() {
        display.setCurrent(this);
        setCommandListener(this);
    }
    public void commandAction(Command command, Displayable displayable) {
        if (command == cmdOk) {
            showinfo.shows();
        }
    }
}
