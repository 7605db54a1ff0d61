/*
 * Shared pixel sizes and offsets for a 240 by 320 screen, plus a small plain system font; every
 * field is static and mutable and is read directly by other classes such as PanelView.
 */
package main;

import javax.microedition.lcdui.Font;

public final class Layout {

    static Font myFont = Font.getFont(Font.FACE_SYSTEM,
            Font.STYLE_PLAIN, Font.SIZE_SMALL);
    /**
     * PanelView centres images horizontally with (screenWidth - width) / 2, so a 175-pixel item
     * starts at x 32 after integer division.
     */
    static int screenWidth = 240;
    static int screenHeight = 320;
    static int difcircleRadius = 19;
    static int difcircleMinusOffset = 15;
    static int difcircleOffset = -15;
    static int mapGap = 8;
    static int mapWidth = 175;
    static int mapHeight = 150;
    static int frameWidth = 90;
    static int frameHeight = 90;
    static int buttonWidth = 75;
    static int buttonHeight = 58;
    static int optionMouseWidth = 293;
    static int regionNameX = 0;
    static int bottomY = 296;
    static int topPadding = 15;
    static int transitionOffset = 15;
    static int timeBarHeight = 5;
    static int timeBottomGap = 68;
    static int timeValueZeroOffset = 0;
    // final offset coordinate values
    static int FINAL_TIME_X_OFFSET = 301;
    static int FINAL_TIME_Y_OFFSET = 301;
    // rectangle box:
    static int rectX = 21;
    static int rectY = 40;
    static int rectHeight = 21;
    static int rowHeight = 13;
    static int rowWidth = 92;
    static int gap = 8;
    static int innerGap = 7;
}
