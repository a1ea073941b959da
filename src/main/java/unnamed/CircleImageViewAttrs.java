/*
 * Holds a styleable attribute array and the index of each entry within that array.
 */
package unnamed;

public final class CircleImageViewAttrs {
        public static final int CircleImageView_civ_border_color = 0;
        public static final int CircleImageView_civ_border_overlay = 1;
        public static final int CircleImageView_civ_border_width = 2;
        public static final int CircleImageView_civ_circle_background_color = 3;
        /**
         * Each index constant above is a position in this array, so the array order and the
         * constants must change together or each index reads the wrong attribute.
         */
        public static final int[] CircleImageView = {2130968837, 2130968838, 2130968839, 2130968840};
    }
