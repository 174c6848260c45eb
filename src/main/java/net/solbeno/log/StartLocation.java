package net.solbeno.log;

/**
 * Where an item was started from, sent narrowed to a byte as an Event's subtype.
 */
public enum StartLocation {
    UNKNOWN_LOCATION(0);
    private final int value;
    private StartLocation(int value) {
        this.value = value;
    }
    public int getValue() {
        return value;
    }
}
