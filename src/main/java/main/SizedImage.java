/*
 * Holds an image loaded through Tools.loadImage together with its width and height, read once when
 * constructed.
 */
package main;

import javax.microedition.lcdui.Image;

final class SizedImage {

    Image image;
    int width; // specific image width;
    int height; // specific image height;

    public SizedImage(PanelView views, String path) {
        image = Tools.loadImage(path);
        width = image.getWidth();
        height = image.getHeight();
    }
}
