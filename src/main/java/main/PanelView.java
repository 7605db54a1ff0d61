package main;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class PanelView {

    int topMargin = Layout.rowHeight;
    SizedImage items[] = new SizedImage[2];
    int frameImageWidth;
    int frameImageHeight;
    int frameImageOffsetX;
    int frameImageOffsetY;
    int itemDrawOffsetX; // x coordinate of the item image on screen
    int itemWidth;
    int itemHeight;
    int itemGroundY; // the ground level of item
    int scrollAreaX;
    int scrollAreaY;
    int scrollAreaWidth;
    int scrollAreaHeight;
    int fingerWidth;
    int fingerHeight;
    Image fingerImage; // For finger
    int scaledCoords[][] = new int[5][5]; // 5 differences, each with 4 coordinates and a flag
    Image frameImage;
    Image spotImage;
    int padding = Layout.gap;
    int stepSize = 2;
    long startTime = 0L;

    /**
     * Both items are assumed to share the size of items[0]. coordinates needs five rows of at
     * least four values. Each value is scaled by itemWidth / 267, multiplying first so integer
     * division keeps precision, and column 4 starts at 0.
     */
    public PanelView(String item1, String item2, int coordinates[][]) {
        // Get our differences items
        items[0] = new SizedImage(this, item1);
        items[1] = new SizedImage(this, item2);
        // Load finger image
        fingerImage = Tools.loadImage("/finger.png");
        // Load our game frame item
        frameImage = Tools.loadImage("/gameframe.png");
        // Load spot image
        spotImage = Tools.loadImage("/spot.png");
        frameImageWidth = frameImage.getWidth();
        frameImageHeight = frameImage.getHeight();
        frameImageOffsetX = 0;
        frameImageOffsetY = (Layout.screenWidth - frameImageWidth) / 2;
        // We're assusming our items are all same width and height.
        itemWidth = items[0].width;
        itemHeight = items[0].height;
        itemGroundY = Layout.topPadding;
        itemDrawOffsetX = (Layout.screenWidth - itemWidth) / 2;
        scrollAreaWidth = items[0].width / 2;
        scrollAreaHeight = itemGroundY;
        scrollAreaX = items[0].width / 2;
        scrollAreaY = itemGroundY;
        fingerWidth = fingerImage.getWidth();
        fingerHeight = fingerImage.getHeight();
        itemDrawOffsetX = (Layout.screenWidth - itemWidth) / 2;
        for (int i = 0; i < 5; i++) {
            for (int index = 0; index < 4; index++) {
                scaledCoords[i][index] = itemWidth * coordinates[i][index] / 267;
            }
            scaledCoords[i][4] = 0;
        }
    }

    /**
     * Draw half of an item image on specified position. drawOffsetX, itemgroundY
     * give the coordinate on screen, image is the item and g is the graphics object
     */
    final void drawItem(int drawOffsetX, int itemgroundY, SizedImage image, Graphics g) {
        // Half the width difference between frame and item centres the item in the frame, e.g. a
        // 200-wide frame and a 174-wide item add 13.
        int width = frameImageWidth - itemWidth;
        drawOffsetX += width / 2;
        // The clip shows the top half-height of the item area. When GameView.reversed is set, the
        // image is raised by half its height so its lower half shows instead. The clip stays set
        // after return.
        g.setClip(itemDrawOffsetX, itemgroundY, itemWidth, itemHeight / 2);
        if (GameView.reversed == false) {
            g.drawImage(image.image, drawOffsetX, itemgroundY, Graphics.TOP | Graphics.LEFT);
            return;
        } else {
            g.drawImage(image.image, drawOffsetX, itemgroundY - itemHeight / 2, Graphics.TOP | Graphics.LEFT);
            return;
        }
    }
}
