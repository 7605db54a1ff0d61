/*
 * Starts the game: the constructor stores itself in the static mMidlet, creates a GameView and
 * shows it; pauseApp and startApp pass on to the view's hideNotify and showNotify.
 */
package main;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class GameMID extends MIDlet {

    static GameMID mMidlet;
    private static GameView mScreen;
    private Display mDisplay;

    public GameMID() {
        mMidlet = this;
        mDisplay = Display.getDisplay(this);
        mScreen = new GameView(false);
        mDisplay.setCurrent(mScreen);
    }

    protected void destroyApp(boolean flag) {
    }

    protected void pauseApp() {
        mScreen.hideNotify();
    }

    protected void startApp() {
        mScreen.showNotify();
    }
}
