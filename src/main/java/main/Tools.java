package main;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

public final class Tools {

    private static int seedCounter = 0;

    /**
     * Generate pseudo random integer number between specified range of integer
     */
    public static int randomInt(int min, int max) {
        // Each call gets a fresh Random seeded from the clock plus a counter that grows by 3 per
        // call, so calls in the same millisecond get different seeds.
        seedCounter += 2;
        Random rd = new Random((System.currentTimeMillis() + (seedCounter << 1)));
        int toReturn = 0;
        // Result lies in [min, max] because the remainder's sign is dropped, e.g. min 2, max 5
        // gives a remainder in -3..3, hence 2..5. If min > max the result is 0.
        if (min <= max) {
            int num = 0;
            if ((num = rd.nextInt() % (max + 1 - min)) < 0) {
                num = -num;
            }
            toReturn = num + min;
        }
        seedCounter++;
        return toReturn;
    }

    public static void sleepFor(long milliseconds) {
        try {
            long time = System.currentTimeMillis();
            // Sleeps in sleepInterval steps, so the wait can exceed the request by up to one step,
            // e.g. 25 ms with 10 ms steps takes about 30. An interrupt ends the wait early without
            // notice.
            while (System.currentTimeMillis() - time < milliseconds) {
                Thread.sleep(GameConfig.sleepInterval);
            }
        } catch (InterruptedException e) {
            return;
        }
    }

    /**
     * Load an image stored with its bytes reversed; the last 4 characters of
     * the given path are cut off to get the resource name
     */
    public static Image loadImage(String src) {
        // A path shorter than four characters fails here with a negative array size.
        char imgPathPlain[] = new char[src.length() - 4];
        src.getChars(0, src.length() - 4, imgPathPlain, 0);
        String path = new String(imgPathPlain);
        Image img = null;
        try {
            DataInputStream in = new DataInputStream(new Object().getClass().getResourceAsStream(path));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte chunk[] = new byte[1024];
            for (int n; (n = in.read(chunk)) != -1;) {
                out.write(chunk, 0, n);
            }
            byte buf[] = out.toByteArray();
            byte realBuf[] = new byte[buf.length];
            // The resource is stored back to front, so every byte is reversed before decoding. On
            // IOException null is returned.
            for (int i = 0; i < buf.length; i++) {
                realBuf[i] = buf[buf.length - 1 - i];
            }
            img = Image.createImage(new ByteArrayInputStream(realBuf));
            in.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return img;
    }

    /**
     * Return a vector of strings after wrapping the string and break words, etc
     */
    public static Vector wrapText(String s, Font font, int MaxWidth, String separator) {
        Vector vecLines = new Vector();
        String str = s;
        // ending starts at 1 and then holds the previous line's length, used as the first guess
        // for the next break.
        int ending = 1;
        try {

            while (!str.equals("")) {
                // First, check if there is \n character and pick the
                // position
                int sub_divide = str.indexOf("\n");
                // A newline at index 0 gives an empty line, and that newline is then dropped.
                if (sub_divide > 0) {
                    // Ignore the line break if the text before it is too wide
                    if (font.stringWidth(str.substring(0, sub_divide - 1)) > MaxWidth) {
                        sub_divide = -1;
                    }
                }
                // Compute the param sub_devide if \n is not contained in the current string.:
                if (sub_divide == -1) {
                    // base case: allow one character even if it'll make overflow on boundary
                    if (ending > str.length()) {
                        sub_divide = str.length();
                    } else {
                        sub_divide = ending;

                        // If a trytoforward generates oversize string, break
                        // back, otherwise increase 1
                        int fine = 1;
                        if (font.stringWidth(str.substring(0, sub_divide)) > MaxWidth) {
                            fine = -1;
                        }

                        // If not falling beyond at back or front, move the sub_divide position
                        if (sub_divide < str.length()) {
                            // Steps forward or back until the prefix fits and one more character
                            // would not, giving the longest fitting prefix.
                            while ((font.stringWidth(str.substring(0, sub_divide)) > MaxWidth || font.stringWidth(str.substring(0, sub_divide + 1)) <= MaxWidth)
                                    && (sub_divide += fine) != str.length()) {
                            }
                        }
                        // Using separator logic, rewind further to break on proper word boundary
                        if (!separator.equals("")) {
                            int mark = sub_divide;
                            if (sub_divide < str.length()) {
                                do {
                                    // Breaks just after the last separator character, which stays
                                    // at the end of the line. If there is none, the break stays
                                    // mid-word.
                                    if (separator.indexOf(str.substring(sub_divide - 1, sub_divide)) != -1) {
                                        break;
                                    }
                                } while (--sub_divide != 0);
                                if (sub_divide == 0) {
                                    sub_divide = mark;
                                }
                            }
                        }
                    }
                }
                ending = sub_divide;

                // Now add the value
                vecLines.addElement(str.substring(0, sub_divide));
                // If sub_divide is at the end of the str, str is empty
                if (sub_divide == str.length()) {
                    str = "";
                } else {
                    // Fetching the new str
                    str = str.substring(sub_divide);
                    // If the remain part gets first character as "\n", remove that character
                    if (str.substring(0, 1).equals("\n")) {
                        str = str.substring(1);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception stops wrapping, and the lines collected so far are returned.
            System.out.println("getSubsection:" + e);
        }
        return vecLines;
    }
}
