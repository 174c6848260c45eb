package net.solbeno.model.layout;

import org.apache.thrift.TEnum;

/**
 * Defines types of preview layout for contents, most often layout on top of multiple items.
 */
public enum PreviewLayout implements TEnum {
    /**
     * Codes run 1 to 7. findByValue mirrors this list case by case, so the two must be changed
     * together.
     */
    SINGLE_SCREENSHOT(1),
    MULTIPLE_SCREENSHOT(2),
    AUDIO_PLAYER(3),
    VIDEO_PLAYER(4),
    PARALLAX_IMAGE(5),
    ICON_CHOOSER(6),
    LIST_OF_ITEMS(7);

    private final int value;

    private PreviewLayout(int value) {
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
    public static PreviewLayout findByValue(int value) {
        switch(value) {
            case 1:
                return SINGLE_SCREENSHOT;
            case 2:
                return MULTIPLE_SCREENSHOT;
            case 3:
                return AUDIO_PLAYER;
            case 4:
                return VIDEO_PLAYER;
            case 5:
                return PARALLAX_IMAGE;
            case 6:
                return ICON_CHOOSER;
            case 7:
                return LIST_OF_ITEMS;
            default:
                // Codes outside 1 to 7 give null, never an exception.
                return null;
        }
    }
}
