package net.solbeno.model.capability;

import org.apache.thrift.TEnum;

/**
 * These features are used to control 'new' functionality in solbeno apps.
 */
public enum AppFeature implements TEnum {
    /**
     * Each constant carries a fixed integer code. findByValue maps codes back by hand, so a new
     * constant also needs a case there.
     */
    LISTS(1),
    ICONS(2),
    AD_CONFIG(3),
    Z11_EDITORIALS(4),
    TRANSLATED_CATEGORIES(5);

    private final int value;

    private AppFeature(int value) {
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
    public static AppFeature findByValue(int value) {
        switch(value) {
            case 1:
                return LISTS;
            case 2:
                return ICONS;
            case 3:
                return AD_CONFIG;
            case 4:
                return Z11_EDITORIALS;
            case 5:
                return TRANSLATED_CATEGORIES;
            default:
                // Unknown codes, such as 0 or 6, give null, not an exception.
                return null;
        }
    }
}
