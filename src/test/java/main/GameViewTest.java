/*
 * Plays the game end to end in a headless MicroEmulator with a 240 by 320 screen: each test starts
 * the MIDlet, sends key and pointer events through the emulator's display access and reads
 * GameView's fields by reflection. The helpers keys and tap wait after each event so that checks
 * see the state left by the handlers and the game loop. tapSpot turns a spot's picture coordinates
 * into screen coordinates with fixed picture positions valid for this screen size, minding which
 * half is shown.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.media.Player;

import org.junit.Before;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts main.GameMID in MicroEmulator's Headless and plays it with keys and taps. The running
 * GameView is of MicroEmulator's class loader: its fields are read by reflection.
 */
public class GameViewTest {

    /**
     * Key codes the emulator maps to game actions; 42 is the character code of '*', which GameView
     * compares with KEY_STAR.
     */
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, STAR = 42;
    static final int MENU = 0, TEXT = 1, OPTIONS = 2, PLAY = 3, MESSAGE = 4;
    /**
     * 98 - 15 is half a picture plus the gap between the two pictures.
     */
    static final int LEFT_X = 32, TOPS[] = {15, 98}; // where the pictures are on screen
    DisplayAccess display;

    @Before
    public void start() throws Exception {
        Headless.main(new String[]{"--resizableDevice", "240", "320", "main.GameMID"});
        display = MIDletBridge.getMIDletAccess().getDisplayAccess();
        // Waits up to five seconds for the MIDlet to make its canvas current.
        for (int i = 0; i < 100 && game() == null; i++) {
            Thread.sleep(50);
        }
    }

    static Object get(Object o, String name) throws Exception {
        // getDeclaredField finds only fields declared by the object's own class, which holds for
        // the GameView and PanelView fields read here.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    static void set(Object o, String name, Object value) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(o, value);
    }

    Object game() {
        return display.getCurrent();
    }

    int game(String name) throws Exception {
        // Number covers both int and long fields, so one helper reads state, scroll and usedTime
        // alike.
        return ((Number) get(game(), name)).intValue();
    }

    void keys(int... codes) throws Exception {
        for (int code : codes) {
            display.keyPressed(code);
            display.keyReleased(code);
        }
        Thread.sleep(150); // the host hands events on from its own thread
    }

    void tap(int x, int y) throws Exception {
        display.pointerPressed(x, y);
        Thread.sleep(150);
    }

    int[][] spots() throws Exception {
        return (int[][]) get(get(game(), "panel"), "scaledCoords");
    }

    /** Taps spot s on picture k, where it is on screen with the half in view */
    void tapSpot(int s, int k) throws Exception {
        int c[] = spots()[s];
        boolean reversed = get(game(), "reversed").equals(Boolean.TRUE);
        // 75 is half the picture height, taken off when the lower halves are shown, as
        // GameView.tap adds it back.
        tap(LEFT_X + c[2 * k], TOPS[k] + c[2 * k + 1] - (reversed ? 75 : 0));
    }

    Object classValue(String className, String name) throws Exception {
        // Loading through the game's class loader reads the static value the running game uses,
        // not the test loader's own copy of the class.
        Field f = game().getClass().getClassLoader().loadClass(className).getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }

    @Test
    public void startsOnTheMenu() throws Exception {
        assertEquals("main.GameView", game().getClass().getName());
        assertEquals(MENU, game("state"));
    }

    @Test
    public void instructionsByKeysAreWrappedToTheScreen() throws Exception {
        // DOWN twice selects row 2, the instructions.
        keys(DOWN, DOWN, FIRE);
        assertEquals(TEXT, game("state"));
        Vector lines = (Vector) get(game(), "lines");
        Font font = (Font) classValue("main.Layout", "myFont");
        StringBuffer all = new StringBuffer();
        for (int i = 0; i < lines.size(); i++) {
            assertTrue(font.stringWidth((String) lines.elementAt(i)) <= 240);
            all.append(lines.elementAt(i));
        }
        assertTrue(lines.size() > 5);
        // The lines joined again must give back the whole text with only its line breaks gone.
        assertEquals(Texts.instructionsText.replace("\n", ""), all.toString());
        keys(DOWN); // the text fits on the screen: no scrolling
        assertEquals(0, game("scroll"));
        keys(FIRE);
        assertEquals(MENU, game("state"));
    }

    @Test
    public void aboutByTapsAndBack() throws Exception {
        // With rows 21 pixels high from y 40, y 108 falls in row 3, the about text.
        tap(120, 40 + 3 * 21 + 5);
        assertEquals(TEXT, game("state"));
        assertEquals("SpotWithFeel v1.00", ((Vector) get(game(), "lines")).elementAt(0));
        tap(120, 200);
        assertEquals(MENU, game("state"));
    }

    @Test
    public void exitDestroysTheMidlet() throws Exception {
        Object midlet = MIDletBridge.getMIDletAccess().midlet;
        // UP from row 0 wraps to row 4, exit.
        keys(UP, FIRE);
        assertFalse(MIDletBridge.getMIDletAccess().midlet == midlet);
    }

    @Test
    public void findingAllSpotsWinsTheLevelAndTheLastEndsTheGame() throws Exception {
        keys(FIRE);
        assertEquals(PLAY, game("state"));
        tapSpot(0, 0);
        tapSpot(1, 1);
        tapSpot(3, 0);
        tapSpot(4, 1);
        tapSpot(2, 0); // spot 2 is in the lower half: not in view yet
        assertEquals(0, spots()[2][4]);
        keys(STAR);
        tapSpot(2, 1);
        assertEquals(MESSAGE, game("state"));
        assertEquals(Texts.levelCompleteText, get(game(), "message"));
        // Waits out the two-second message plus a margin.
        Thread.sleep(2300);
        assertEquals(PLAY, game("state"));
        assertEquals(1, game("level"));
        assertEquals(0, spots()[0][4]);
        set(game(), "level", Integer.valueOf(13));
        keys(STAR); // the lower half first this time
        tapSpot(1, 1);
        tapSpot(4, 0);
        keys(STAR);
        tapSpot(0, 0);
        tapSpot(2, 1);
        tapSpot(3, 0);
        assertEquals(Texts.allFoundText, get(game(), "message"));
        Thread.sleep(2300);
        assertEquals(MENU, game("state"));
    }

    @Test
    public void wrongTapsSpeedTheTimerAndFoundSpotsCostNothing() throws Exception {
        keys(FIRE);
        tapSpot(0, 0);
        // The same spot on the other picture is already found, so it must not count as wrong.
        tapSpot(0, 1);
        tap(10, 30); // outside both pictures
        assertEquals(0, game("wrongTaps"));
        // A point in the upper picture with no spot near it: one wrong tap.
        tap(LEFT_X + 90, TOPS[0] + 5);
        assertEquals(1, game("wrongTaps"));
        long used = game("usedTime"), time = System.currentTimeMillis();
        Thread.sleep(1000);
        // One wrong tap charges time at 3/2 the real rate; asking only for more than 5/4 leaves
        // room for timing.
        assertTrue(game("usedTime") - used > (System.currentTimeMillis() - time) * 5 / 4);
    }

    @Test
    public void timeRunningOutEndsOnTheMenu() throws Exception {
        keys(FIRE);
        set(game(), "levelTime", Long.valueOf(200));
        Thread.sleep(400);
        assertEquals(Texts.timeUpText, get(game(), "message"));
        Thread.sleep(2300);
        assertEquals(MENU, game("state"));
    }

    @Test
    public void arrowKeysMoveTheFingerWithinThePicturesAndFireTapsThere() throws Exception {
        keys(FIRE);
        int x = game("fingerX");
        display.keyPressed(RIGHT);
        Thread.sleep(300);
        assertTrue(game("fingerX") > x);
        Thread.sleep(1500);
        // After such long holds the finger rests at the right edge, 174 pixels in, and at the top
        // of the upper picture.
        display.keyReleased(RIGHT);
        display.keyPressed(UP);
        Thread.sleep(1200);
        display.keyReleased(UP);
        assertEquals(LEFT_X + 174, game("fingerX"));
        assertEquals(TOPS[0], game("fingerY"));
        int c[] = spots()[3];
        set(game(), "fingerX", Integer.valueOf(LEFT_X + c[0]));
        set(game(), "fingerY", Integer.valueOf(TOPS[0] + c[1]));
        keys(FIRE);
        assertEquals(1, spots()[3][4]);
    }

    @Test
    public void optionsSwitchTheMusic() throws Exception {
        // DOWN, FIRE opens the options; DOWN, FIRE then switches music, which must end up on.
        keys(DOWN, FIRE, DOWN, FIRE);
        assertEquals(OPTIONS, game("state"));
        assertEquals(Boolean.TRUE, classValue("main.GameConfig", "musicEnabled"));
        for (int i = 0; i < 100 && get(game(), "music") == null; i++) {
            Thread.sleep(50); // the first player takes a while to open
        }
        Player player = (Player) get(get(game(), "music"), "player");
        assertEquals(Player.STARTED, player.getState());
        // Row 0 switches sound off, which must stop the player; FIRE again turns it back on.
        keys(UP, FIRE); // sound off
        assertEquals(Boolean.FALSE, classValue("main.GameConfig", "soundEnabled"));
        assertTrue(player.getState() != Player.STARTED);
        keys(FIRE);
        assertEquals(Player.STARTED, player.getState());
        // Music off, then the back row returns to the menu.
        keys(DOWN, FIRE, DOWN, FIRE);
        assertTrue(player.getState() != Player.STARTED);
        assertEquals(MENU, game("state"));
    }

    @Test
    public void pauseKeepsTheTimeLeft() throws Exception {
        keys(FIRE);
        Thread.sleep(300);
        MIDletBridge.getMIDletAccess().pauseApp();
        long used = game("usedTime");
        Thread.sleep(800);
        assertEquals(used, game("usedTime"));
        MIDletBridge.getMIDletAccess().startApp();
        Thread.sleep(300);
        // After resuming, usedTime grows by about the 300 ms waited and not by the 800 ms paused,
        // since showNotify resets lastTick.
        assertTrue(game("usedTime") > used && game("usedTime") < used + 600);
    }
}
