/*
 * Static level tables: fourteen pairs of image paths and fourteen coordinate tables of five rows
 * by four values, all package-visible and mutable. PanelView's constructor takes two image paths
 * and one such table, scales each of its twenty values by the item image width over 267, and adds
 * a fifth flag column set to zero. allLevelSpots gathers the private per-level tables so they can
 * be reached by index.
 */
package main;

public final class LevelData {
    // This keeps track of game image paths
    static String imagePaths[][] = {
        {"/a0011.png", "/a0012.png"},
        {"/a0021.png", "/a0022.png"},
        {"/a0031.png", "/a0032.png"},
        {"/a0041.png", "/a0042.png"},
        {"/a0051.png", "/a0052.png"},
        {"/a0061.png", "/a0062.png"},
        {"/a0071.png", "/a0072.png"},
        {"/a0081.png", "/a0082.png"},
        {"/a0091.png", "/a0092.png"},
        {"/a0101.png", "/a0102.png"},
        {"/a0111.png", "/a0112.png"},
        {"/a0121.png", "/a0122.png"},
        {"/a0131.png", "/a0132.png"},
        {"/a0141.png", "/a0142.png"}};
    /**
     * Five rows of four values each, matching PanelView's nested loop over five rows and four
     * columns; a shorter table would throw ArrayIndexOutOfBoundsException there. Values use a
     * 267-unit base: with a 200-pixel-wide item, 129 becomes 200 * 129 / 267 = 96 after integer
     * division.
     */
    private static int levelSpots1[][] = {
        {25, 25, 25, 25},
        {76, 65, 76, 65},
        {129, 128, 129, 129},
        {190, 30, 178, 27},
        {194, 70, 194, 70}
    };
    private static int levelSpots2[][] = {
        {71, 72, 71, 72},
        {35, 138, 35, 138},
        {245, 15, 245, 15},
        {187, 105, 187, 105},
        {222, 124, 222, 124}
    };
    private static int levelSpots3[][] = {
        {84, 10, 84, 10},
        {78, 74, 78, 74},
        {109, 99, 109, 99},
        {173, 47, 173, 47},
        {153, 133, 153, 133}
    };
    private static int levelSpots4[][] = {
        {89, 36, 89, 36},
        {89, 102, 89, 102},
        {133, 52, 133, 52},
        {117, 152, 117, 152},
        {222, 92, 222, 92}
    };
    private static int levelSpots5[][] = {
        {21, 76, 21, 76},
        {92, 54, 92, 54},
        {120, 100, 120, 100},
        {203, 58, 203, 58},
        {247, 106, 247, 106}
    };
    private static int levelSpots6[][] = {
        {2, 90, 2, 90},
        {108, 18, 108, 18},
        {110, 133, 110, 133},
        {198, 117, 198, 117},
        {259, 27, 259, 27}
    };
    private static int levelSpots7[][] = {
        {46, 7, 46, 7},
        {74, 61, 74, 61},
        {156, 121, 156, 121},
        {187, 88, 187, 88},
        {232, 150, 232, 150},};
    private static int levelSpots8[][] = {
        {37, 72, 37, 72},
        {74, 72, 74, 72},
        {196, 151, 196, 151},
        {197, 50, 197, 50},
        {259, 134, 259, 134}
    };
    private static int levelSpots9[][] = {
        {17, 127, 17, 127},
        {56, 66, 56, 66},
        {107, 121, 107, 121},
        {135, 12, 135, 12},
        {155, 60, 155, 60}
    };
    /**
     * Many rows repeat their first pair as their second pair; rows where the pairs differ, as here
     * and in levelSpots11 to levelSpots13, are scaled exactly as given.
     */
    private static int levelSpots10[][] = {
        {53, 136, 53, 136},
        {123, 104, 123, 104},
        {157, 131, 157, 131},
        {212, 48, 222, 43},
        {220, 116, 220, 116}
    };
    private static int levelSpots11[][] = {
        {82, 33, 33, 24},
        {38, 65, 35, 65},
        {143, 93, 143, 93},
        {155, 133, 155, 133},
        {260, 83, 260, 83}
    };
    private static int levelSpots12[][] = {
        {12, 35, 12, 35},
        {219, 70, 210, 74},
        {91, 117, 91, 117},
        {155, 111, 155, 111},
        {144, 76, 169, 63}
    };
    private static int levelSpots13[][] = {
        {20, 97, 20, 97},
        {62, 29, 62, 29},
        {148, 38, 148, 38},
        {209, 13, 198, 61},
        {124, 111, 124, 111}
    };
    private static int levelSpots14[][] = {
        {27, 94, 27, 94},
        {138, 91, 138, 91},
        {205, 123, 205, 123},
        {164, 153, 164, 153},
        {205, 46, 205, 46}
    };
    /**
     * Order fixes the index, so entry 0 is levelSpots1 and entry 13 is levelSpots14; the count
     * matches the fourteen rows of imagePaths, and adding a level means keeping both arrays the
     * same length.
     */
    static int allLevelSpots[][][] = {
        levelSpots1, levelSpots2, levelSpots3, levelSpots4, levelSpots5,
        levelSpots6, levelSpots7, levelSpots8, levelSpots9, levelSpots10,
        levelSpots11, levelSpots12, levelSpots13, levelSpots14};
}
