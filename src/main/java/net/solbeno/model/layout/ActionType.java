package net.solbeno.model.layout;

import org.apache.thrift.TEnum;

/**
 * The different types of actions a user can invoke in the content browser
 */
public enum ActionType implements TEnum {
    /**
     * The integer codes are the identity used by findByValue. A new constant needs a matching case
     * there.
     */
    BROWSE_ACTION(1),
    PREVIEW_ACTION(2),
    SHARE_URL_ACTION(3),
    LINK_ACTION(4);

    private final int value;

    private ActionType(int value) {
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
    public static ActionType findByValue(int value) {
        switch(value) {
            case 1:
                return BROWSE_ACTION;
            case 2:
                return PREVIEW_ACTION;
            case 3:
                return SHARE_URL_ACTION;
            case 4:
                return LINK_ACTION;
            default:
                // Any code outside 1 to 4 gives null, so callers must check for it.
                return null;
        }
    }
}
