/*
 * Start canvas that draws the splash bitmap and offers the main menu as commands, forwarding each
 * choice to the Snake MIDlet. The Resume command is added only when the constructor is told the
 * game is resumable. commandAction identifies commands by comparing labels with the constants
 * rather than by object identity, so these strings are the dispatch keys.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

public class SplashScreen extends Canvas implements CommandListener {
    Snake snk;
    boolean ResumeVisible=false;
    Bitmaps bmps;
    /**
     * Labels double as the keys commandAction matches on; changing one changes both the menu text
     * and the dispatch.
     */
    static final String
    EXIT_COMMAND_LABEL = "Exit",
    NEW_COMMAND_LABEL = "New Game",
    RESUME_COMMAND_LABEL = "Resume Game",
    SETUP_COMMAND_LABEL = "Settings",
    HSCORE_COMMAND_LABEL = "Highscore",
    HELP_COMMAND_LABEL = "Help",
    ABOUT_COMMAND_LABEL = "About";
    
    public SplashScreen(Snake msnk,Bitmaps mbmps,boolean Resumable) {
        snk=msnk;
        bmps=mbmps;
        Command resumeCommand = new Command(RESUME_COMMAND_LABEL,
        Command.SCREEN, 0);
        Command newCommand = new Command(NEW_COMMAND_LABEL,
        Command.SCREEN, 0);
        Command exitCommand = new Command(EXIT_COMMAND_LABEL,
        Command.SCREEN, 0);
        Command setupCommand = new Command(SETUP_COMMAND_LABEL,
                                           Command.SCREEN, 0);
        Command aboutCommand = new Command(ABOUT_COMMAND_LABEL,
                                           Command.SCREEN, 0);
        Command hscoreCommand = new Command(HSCORE_COMMAND_LABEL,
                                            Command.SCREEN, 0);    

        Command helpCommand = new Command(HELP_COMMAND_LABEL,
                                           Command.SCREEN, 0);    
        // Without this command, ResumeGame cannot be reached from this screen.
        if (Resumable) {
            addCommand(resumeCommand);
        }
        addCommand(newCommand);
        addCommand(hscoreCommand);
        addCommand(setupCommand);
        addCommand(helpCommand);
        addCommand(aboutCommand);
        addCommand(exitCommand);
        setCommandListener(this);
    }
    public void paint(Graphics g) {
        g.setColor(255,255,255);
        g.fillRect(0,0,getWidth(),getHeight());
        g.setColor(0,0,0);
        g.drawImage(Bitmaps.Splash,2,1,Graphics.TOP|Graphics.LEFT);
    }
    public void commandAction(Command c,Displayable d) {
        String label = c.getLabel();    
        if (EXIT_COMMAND_LABEL.equals(label)) {
            // destroyApp saves settings before the MIDlet exits.
            snk.destroyApp(false);
        } else if (NEW_COMMAND_LABEL.equals(label)) {
            snk.NewGame();
        } else if (RESUME_COMMAND_LABEL.equals(label)) {
            snk.ResumeGame();
        } else if (ABOUT_COMMAND_LABEL.equals(label)) {
            snk.AboutBox();
        } else if (HSCORE_COMMAND_LABEL.equals(label)) {
            snk.HScoreBox();
        } else if (SETUP_COMMAND_LABEL.equals(label)) {
            snk.SetupScr();
        } else if (HELP_COMMAND_LABEL.equals(label)) {
            // Commands with any other label are ignored.
            snk.HelpBox();
        }
        
    } // commandAction()
} // class SplashScreen
