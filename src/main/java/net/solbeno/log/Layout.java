package net.solbeno.log;

/**
 * The layout of a set of items, sent narrowed to a byte in ClickInfo.
 */
public enum Layout {
    SIMPLE_LIST(1);
    private final int value;
    private Layout(int value) {
        this.value = value;
    }
    public int getValue() {
        return value;
    }
}
