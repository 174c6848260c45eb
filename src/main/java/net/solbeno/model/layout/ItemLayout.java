package net.solbeno.model.layout;

import org.apache.thrift.TEnum;

/**
 * Defines different layout configurations for items, used when rendering for example inside a
 * browse list.
 */
public enum ItemLayout implements TEnum {
    /**
     * Codes 1 to 10 are contiguous, then jump to 100 and 101. Codes 11 to 99 map to no constant,
     * and findByValue returns null for them.
     */
    TITLE_WITH_BACKGROUND(1),
    ONLY_THUMB(2),
    SIMPLE_AUDIO_PLAYER(3),
    DETAILED_AUDIO_PLAYER(4),
    DETAILED_THUMB(5),
    DETAILED_THUMB_WIDE(6),
    ICON_AND_FEATURED(7),
    DETAILED_THUMB_WIDE_BADGED(8),
    DETAILED_RIGHT_THUMB_BADGED(9),
    THUMB_WITH_TITLE_AND_PUBLISH_STATE(10),
    ICON_OVER_TITLE(100),
    ICON_BY_TITLE(101);

    private final int value;

    private ItemLayout(int value) {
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
    public static ItemLayout findByValue(int value) {
        switch(value) {
            case 1:
                return TITLE_WITH_BACKGROUND;
            case 2:
                return ONLY_THUMB;
            case 3:
                return SIMPLE_AUDIO_PLAYER;
            case 4:
                return DETAILED_AUDIO_PLAYER;
            case 5:
                return DETAILED_THUMB;
            case 6:
                return DETAILED_THUMB_WIDE;
            case 7:
                return ICON_AND_FEATURED;
            case 8:
                return DETAILED_THUMB_WIDE_BADGED;
            case 9:
                return DETAILED_RIGHT_THUMB_BADGED;
            case 10:
                return THUMB_WITH_TITLE_AND_PUBLISH_STATE;
            // These two cases sit apart from the 1 to 10 block. A new constant must not reuse any
            // listed code, or the switch would no longer compile.
            case 100:
                return ICON_OVER_TITLE;
            case 101:
                return ICON_BY_TITLE;
            default:
                return null;
        }
    }
}
