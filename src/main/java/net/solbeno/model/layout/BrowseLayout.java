package net.solbeno.model.layout;

import org.apache.thrift.TEnum;

/**
 * Defines types of browse layout, used when rendering list of items.
 */
public enum BrowseLayout implements TEnum {
    /**
     * Codes run 1 to 9 with no gaps. findByValue lists each one explicitly, so a new constant
     * needs its own case or its code will resolve to null.
     */
    ONE_COLUMN_IMAGE(1),
    TWO_COLUMN_IMAGE(2),
    ONE_COLUMN_SOUND(3),
    ONE_COLUMN_APP(4),
    TWO_COLUMN_LIVE_IMAGE(5),
    ONE_COLUMN_LIVE_IMAGE(6),
    DYNAMIC_GRID_LAYOUT(7),
    FIXED_GRID_LAYOUT(8),
    HARDCODED_LISTS_LAYOUT(9);

    private final int value;

    private BrowseLayout(int value) {
        this.value = value;
    }

    /**
     * Get the integer value of this enum value.
     */
    public int getValue() {
        return value;
    }

    /**
     * Find the enum type by its integer value.
     *
     * @return null if the value is not found.
     */
    public static BrowseLayout findByValue(int value) {
        // Only exact codes match. Values such as 0, 10 or negative numbers fall through to null.
        switch(value) {
            case 1:
                return ONE_COLUMN_IMAGE;
            case 2:
                return TWO_COLUMN_IMAGE;
            case 3:
                return ONE_COLUMN_SOUND;
            case 4:
                return ONE_COLUMN_APP;
            case 5:
                return TWO_COLUMN_LIVE_IMAGE;
            case 6:
                return ONE_COLUMN_LIVE_IMAGE;
            case 7:
                return DYNAMIC_GRID_LAYOUT;
            case 8:
                return FIXED_GRID_LAYOUT;
            case 9:
                return HARDCODED_LISTS_LAYOUT;
            default:
                return null;
        }
    }
}
