/*
 * Runs a spot-the-difference game on one canvas: key and pointer handlers change the screen state
 * and fields, a loop thread calls step and repaint about every 30 ms, and paint draws whichever
 * screen the state names. The loop runs only between showNotify and hideNotify, which also switch
 * the music through updateMusic. On the play screen two stacked pictures each show half their
 * height, and tap checks each tap against five spots taken from PanelView. step charges the
 * elapsed time faster for each wrong tap, and startLevel and showMessage move play between levels,
 * the message screen and the menu.
 */
package main;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * The game's canvas: the menu, the text screens, the options and the play
 * screen, redrawn by a game-loop thread
 */
public final class GameView extends GameCanvas implements Runnable {

    /**
     * Static, and reset by startLevel; tap, the star key and paint all read it, so taps and
     * circles always refer to the same half.
     */
    static boolean reversed = false; // true while the lower halves of the pictures are shown
    static final int MENU = 0, TEXT = 1, OPTIONS = 2, PLAY = 3, MESSAGE = 4;
    int state = MENU;
    int selected; // selected row of the menu or the options
    Vector lines; // lines of the text screen
    int scroll; // first line shown of the text screen
    PanelView panel;
    int level; // index of the level in LevelData
    int fingerX, fingerY; // where the finger points, on screen
    int heldAction; // game action of the key held, 0 for none
    int wrongTaps;
    long levelTime = 60000L; // time of a level, in ms
    long usedTime; // level time used, in ms; wrong taps make it run faster
    /**
     * Time of the previous step; each step charges only the time since then.
     */
    long lastTick;
    String message;
    long messageEnd;
    int nextLevel; // level that follows the message, -1 for the menu
    MusicPlayer music;
    /**
     * Volatile so the loop sees at once when hideNotify clears it or a later showNotify replaces
     * it, which is what ends the loop.
     */
    private volatile Thread thread;

    public GameView(boolean suppressKeyEvents) {
        super(suppressKeyEvents);
        setFullScreenMode(true);
    }

    protected synchronized void showNotify() {
        // Starting only when no loop runs keeps a single loop; lastTick is reset first so the time
        // spent hidden is not charged to the level.
        if (thread == null) {
            lastTick = System.currentTimeMillis();
            thread = new Thread(this);
            thread.start();
            updateMusic();
        }
    }

    protected synchronized void hideNotify() {
        thread = null;
        // Clearing the held direction stops a key held while hidden from moving the finger after
        // the canvas returns.
        heldAction = 0;
        updateMusic();
    }

    public void run() {
        while (thread == Thread.currentThread()) {
            step();
            repaint();
            Tools.sleepFor(30);
        }
    }

    /**
     * Play the music while sound and music are on and the game runs, else stop it
     */
    void updateMusic() {
        // The player is made on first need and then reused; when silenced, an existing player is
        // given volume 0, and none is created just for that.
        if (thread != null && GameConfig.soundEnabled && GameConfig.musicEnabled) {
            if (music == null) {
                music = new MusicPlayer("/music.mid");
            }
            music.play();
        } else if (music != null) {
            music.setVolume(0);
        }
    }

    /**
     * Synchronized with the key and pointer handlers, so a tick never sees a state change half
     * done.
     */
    synchronized void step() {
        long now = System.currentTimeMillis();
        if (state == PLAY) {
            // Elapsed time is scaled by (2 + wrongTaps) / 2: with no wrong taps 100 ms counts as
            // 100, with one as 150, with two as 200.
            usedTime += (now - lastTick) * (2 + wrongTaps) / 2;
            int dx = heldAction == LEFT ? -1 : heldAction == RIGHT ? 1 : 0;
            int dy = heldAction == UP ? -1 : heldAction == DOWN ? 1 : 0;
            // The finger moves stepSize per tick in the held direction, clamped to the pictures'
            // width and to both shown halves plus the gap, i.e. itemHeight + mapGap rows down from
            // itemGroundY.
            fingerX = Math.max(panel.itemDrawOffsetX, Math.min(panel.itemDrawOffsetX + panel.itemWidth - 1,
                    fingerX + dx * panel.stepSize));
            fingerY = Math.max(panel.itemGroundY, Math.min(panel.itemGroundY + panel.itemHeight + Layout.mapGap - 1,
                    fingerY + dy * panel.stepSize));
            if (usedTime >= levelTime) {
                showMessage(Texts.timeUpText, -1);
            }
        } else if (state == MESSAGE && now >= messageEnd) {
            // Once the two seconds pass, -1 returns to the menu and any other value opens that
            // level.
            if (nextLevel < 0) {
                state = MENU;
            } else {
                startLevel(nextLevel);
            }
        }
        // lastTick advances in every state, so time spent on other screens is never charged when
        // play resumes.
        lastTick = now;
    }

    void startLevel(int i) {
        level = i;
        panel = new PanelView(LevelData.imagePaths[i][0], LevelData.imagePaths[i][1], LevelData.allLevelSpots[i]);
        // lastTick is set with the start time so the first step charges nothing from before the
        // level.
        panel.startTime = lastTick = System.currentTimeMillis();
        usedTime = 0;
        wrongTaps = 0;
        reversed = false;
        // The finger starts centred across the upper picture and a quarter of a picture height
        // down.
        fingerX = panel.itemDrawOffsetX + panel.itemWidth / 2;
        fingerY = panel.itemGroundY + panel.itemHeight / 4;
        state = PLAY;
    }

    void showMessage(String text, int next) {
        message = text;
        nextLevel = next;
        messageEnd = System.currentTimeMillis() + 2000;
        state = MESSAGE;
    }

    void showText(String text) {
        // Lines are wrapped to the screen width minus a gap on each side, split at spaces.
        lines = Tools.wrapText(text, Layout.myFont, Layout.screenWidth - 2 * Layout.gap, " ");
        scroll = 0;
        state = TEXT;
    }

    int foundCount() {
        int found = 0;
        for (int s = 0; s < 5; s++) {
            // Each spot's fifth entry is its found flag; tap only ever sets it to 1, so the sum is
            // the number found.
            found += panel.scaledCoords[s][4];
        }
        return found;
    }

    /**
     * A tap on the play screen: find a spot, flip the pictures below the lower one
     */
    void tap(int x, int y) {
        int half = panel.itemHeight / 2;
        int top2 = panel.itemGroundY + half + Layout.mapGap;
        // Any tap below the lower picture flips the halves, even one outside the pictures' width.
        if (y >= top2 + half) {
            reversed = !reversed;
            return;
        }
        // k picks the picture; a tap in the gap between them gets k 0 with py at least half and is
        // ignored below.
        int k = y < top2 ? 0 : 1;
        int px = x - panel.itemDrawOffsetX;
        int py = y - (k == 0 ? panel.itemGroundY : top2);
        if (px < 0 || px >= panel.itemWidth || py < 0 || py >= half) {
            return;
        }
        // Spot coordinates span the whole picture, so with the lower halves shown the tap lies
        // half a picture further down; e.g. half 75 turns py 10 into 85.
        if (reversed) {
            py += half;
        }
        int c[][] = panel.scaledCoords;
        boolean onFound = false;
        for (int s = 0; s < 5; s++) {
            int dx = px - c[s][2 * k], dy = py - c[s][2 * k + 1];
            // Compares squared distance with the squared radius, so no square root is needed.
            if (dx * dx + dy * dy <= Layout.difcircleRadius * Layout.difcircleRadius) {
                if (c[s][4] == 0) {
                    c[s][4] = 1;
                    // The fifth find ends the level; after the last level the message leads back
                    // to the menu.
                    if (foundCount() == 5) {
                        boolean last = level == LevelData.imagePaths.length - 1;
                        showMessage(last ? Texts.allFoundText : Texts.levelCompleteText, last ? -1 : level + 1);
                    }
                    return;
                }
                // A tap on a spot already found never counts as wrong, even if it finds nothing
                // new.
                onFound = true;
            }
        }
        // Only a tap inside a picture and near no spot counts, and each one speeds the clock by
        // another half.
        if (!onFound) {
            wrongTaps++;
        }
    }

    String[] rows() {
        if (state == MENU) {
            return Texts.menuItems;
        }
        // The row order here matches the row numbers that choose handles.
        return new String[]{Texts.soundText + (GameConfig.soundEnabled ? Texts.onText : Texts.offText),
            Texts.musicText + (GameConfig.musicEnabled ? Texts.onText : Texts.offText), Texts.backText};
    }

    /**
     * Open a row of the menu or the options
     */
    void choose(int row) {
        if (state == OPTIONS) {
            if (row == 0) {
                GameConfig.soundEnabled = !GameConfig.soundEnabled;
            } else if (row == 1) {
                GameConfig.musicEnabled = !GameConfig.musicEnabled;
            } else {
                state = MENU;
                selected = 0;
            }
            updateMusic();
        } else if (row == 0) {
            startLevel(0);
        } else if (row == 1) {
            state = OPTIONS;
            selected = 0;
        } else if (row == 4) {
            // hideNotify runs first so the loop ends and the music is silenced before the MIDlet
            // is destroyed.
            hideNotify();
            GameMID.mMidlet.notifyDestroyed();
        } else {
            // Rows 2 and 3 of the menu open the instructions and the about text.
            showText(row == 2 ? Texts.instructionsText : Texts.aboutText);
        }
    }

    protected synchronized void keyPressed(int keyCode) {
        int action = getGameAction(keyCode);
        if (state == MENU || state == OPTIONS) {
            int count = rows().length;
            if (action == UP) {
                // Adding count - 1 instead of subtracting 1 keeps the index non-negative: with
                // five rows, UP from row 0 goes to row 4.
                selected = (selected + count - 1) % count;
            } else if (action == DOWN) {
                selected = (selected + 1) % count;
            } else if (action == FIRE) {
                choose(selected);
            }
        } else if (state == TEXT) {
            // Number of lines that fit between the top and bottom padding.
            int shown = (Layout.screenHeight - 2 * Layout.topPadding) / Layout.myFont.getHeight();
            if (action == UP) {
                scroll = Math.max(0, scroll - 1);
            } else if (action == DOWN) {
                // Scrolling stops once the last line is in view; for a text shorter than the
                // screen the outer max keeps scroll at 0.
                scroll = Math.max(0, Math.min(lines.size() - shown, scroll + 1));
            } else {
                // Any key other than UP or DOWN leaves the text screen.
                state = MENU;
            }
        } else if (state == PLAY) {
            if (keyCode == KEY_STAR) {
                reversed = !reversed;
            } else if (action == FIRE) {
                tap(fingerX, fingerY);
            } else {
                // Any other key, such as an arrow, becomes the direction step moves the finger in
                // until keyReleased.
                heldAction = action;
            }
        }
    }

    /**
     * Not synchronized: it only clears the held direction, whichever key was released.
     */
    protected void keyReleased(int keyCode) {
        heldAction = 0;
    }

    protected synchronized void pointerPressed(int x, int y) {
        int row = (y - Layout.rectY) / Layout.rectHeight;
        if (state == PLAY) {
            tap(x, y);
        } else if (state == TEXT) {
            state = MENU;
        } else if (state != MESSAGE && y >= Layout.rectY && row < rows().length) {
            selected = row;
            choose(row);
        }
    }

    public void paint(Graphics g) {
        int width = Layout.screenWidth;
        int height = Layout.myFont.getHeight();
        g.setFont(Layout.myFont);
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, width, Layout.screenHeight);
        g.setColor(0);
        if (state == MENU || state == OPTIONS) {
            g.drawString(Texts.titleText, width / 2, Layout.topPadding, Graphics.TOP | Graphics.HCENTER);
            String rows[] = rows();
            for (int i = 0; i < rows.length; i++) {
                int y = Layout.rectY + i * Layout.rectHeight;
                if (i == selected) {
                    g.setColor(0xFFCC00);
                    g.fillRect(Layout.rectX, y, width - 2 * Layout.rectX, Layout.rectHeight);
                    g.setColor(0);
                }
                g.drawString(rows[i], width / 2, y + (Layout.rectHeight - height) / 2, Graphics.TOP | Graphics.HCENTER);
            }
        } else if (state == TEXT) {
            // Lines are drawn from the first one scrolled to, one font height apart.
            for (int i = scroll; i < lines.size(); i++) {
                g.drawString((String) lines.elementAt(i), Layout.gap, Layout.topPadding + (i - scroll) * height,
                        Graphics.TOP | Graphics.LEFT);
            }
        } else if (state == MESSAGE) {
            g.drawString(message, width / 2, Layout.screenHeight / 2, Graphics.BASELINE | Graphics.HCENTER);
        } else {
            PanelView p = panel;
            g.drawImage(p.frameImage, p.frameImageOffsetX, p.frameImageOffsetY, Graphics.TOP | Graphics.LEFT);
            int half = p.itemHeight / 2, r = Layout.difcircleRadius;
            for (int k = 0; k < 2; k++) {
                int top = p.itemGroundY + k * (half + Layout.mapGap);
                p.drawItem(0, top, p.items[k], g);
                for (int s = 0; s < 5; s++) {
                    if (p.scaledCoords[s][4] != 0) {
                        int x = p.itemDrawOffsetX + p.scaledCoords[s][2 * k];
                        // The same shift by half as in tap puts each found spot's circle on the
                        // half in view.
                        int y = top + p.scaledCoords[s][2 * k + 1] - (reversed ? half : 0);
                        g.setColor(0xFF0000);
                        g.drawArc(x - r, y - r, 2 * r, 2 * r, 0, 360);
                        g.drawImage(p.spotImage, x, y, Graphics.HCENTER | Graphics.VCENTER);
                    }
                }
            }
            // The clip is set back to the whole screen before the texts, bar and finger are drawn.
            g.setClip(0, 0, width, Layout.screenHeight);
            g.setColor(0);
            g.drawString(Texts.flipText, width / 2, p.itemGroundY + 2 * half + Layout.mapGap + Layout.gap,
                    Graphics.TOP | Graphics.HCENTER);
            int barY = Layout.screenHeight - Layout.timeBottomGap;
            g.drawString(Texts.foundText + foundCount() + "/5", Layout.gap, barY + Layout.timeBarHeight + Layout.gap,
                    Graphics.TOP | Graphics.LEFT);
            g.setColor(0x00AA00);
            // The bar shrinks with the time left: width 240, levelTime 60000 and usedTime 15000
            // give 180 pixels.
            g.fillRect(0, barY, (int) (width * (levelTime - usedTime) / levelTime), Layout.timeBarHeight);
            // The finger image is centred on the point the finger aims at.
            g.drawImage(p.fingerImage, fingerX - p.fingerWidth / 2, fingerY - p.fingerHeight / 2,
                    Graphics.TOP | Graphics.LEFT);
        }
    }
}
