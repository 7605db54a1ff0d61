/*
 * The game's user-facing strings, kept as static fields. Longer texts contain \n, which
 * Tools.wrapText uses as a forced break when the text before it fits the given width, and it drops
 * the \n from the start of the next line.
 */
package main;

/**
 * Stores a series of descriptive messages
 */
public final class Texts {
    
    static String aboutText =
            "SpotWithFeel v1.00\nMobile Game\nCopyright, 2011\nExample Studio\nwww.studio.example\nAll rights reserved.\nFor feedback:\nfeedback@studio.example\n";
    static String instructionsText =
            "Enjoy the colours of summer with this simple game from the Dokuyi character series.  Feel the Rabbit has taken lots of outdoor photos, and added special effects, with her camera.  Can you spot the differences?\n" +
            "Instructions: \n Just tab the area that is different, and it shall be marked by a red circle.  Find all differences before the time runs out. Wrongful tabs shall cause the timer to run faster.\n";
    static String titleText = "SpotWithFeel";
    /**
     * Five labels in display order; any lookup by index depends on this order.
     */
    static String menuItems[] = {"Start", "Options", "Instructions", "About", "Exit"};
    /**
     * Sound and music labels end with a space, which keeps an appended value such as onText or
     * offText apart from the label.
     */
    static String soundText = "Sound: ";
    static String musicText = "Music: ";
    static String onText = "On";
    static String offText = "Off";
    static String backText = "Back";
    static String foundText = "Found: ";
    static String flipText = "Tap here or press * to flip";
    static String levelCompleteText = "Level complete!";
    static String allFoundText = "All differences found!";
    static String timeUpText = "Time is up!";
}
