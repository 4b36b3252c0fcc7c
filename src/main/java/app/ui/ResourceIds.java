/*
 * Holds two static tables of integer resource ids, one for swatches and one for thumbnails, filled
 * once when the class loads.
 */
package app.ui;

public abstract class ResourceIds {
    public static final int[] swatchResIds;

    static {
        final int[] codes = {
                2130968696,
                2130968697,
                2130968720,
                2130969550,
                2130969553
        };

        swatchResIds = codes;
        final int[] thumbs = {
                2130968633,
                2130969309,
                2130969485
        };

        // thumbnailResIds is declared further down, but Java allows this assignment from the
        // static block.
        thumbnailResIds = thumbs;
    }

    public static final int[] thumbnailResIds;
}
