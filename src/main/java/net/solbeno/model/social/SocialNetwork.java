package net.solbeno.model.social;

/**
 * Integer codes 1 to 3 identify each network. findByValue returns null for any other code.
 */
public enum SocialNetwork {
    SOLBENO(1),
    FACEBOOK(2),
    GOOGLE_PLUS(3);

    private final int value;

    private SocialNetwork(int value) {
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
    public static SocialNetwork findByValue(int value) {
        switch(value) {
            case 1:
                return SOLBENO;
            case 2:
                return FACEBOOK;
            case 3:
                return GOOGLE_PLUS;
            default:
                return null;
        }
    }
}
