/*
 * Defines log severity levels with integer codes 1 to 13, and findByValue turns a code back into
 * its level.
 */
package net.solbeno.log;

public enum Level {
    SPAM(1),
    DEBUG(2),
    CUSTOM(3),
    INFO(4),
    WARNING(5),
    ERROR(6),
    EVENT(7),
    COUNT(8),
    PERF(9),
    STAT(10),
    ALERT(11),
    DIAG(12),
    GAUGE(13);
    private final int value;
    private Level(int value) {
        this.value = value;
    }
    public int getValue() {
        return value;
    }
    /**
     * Uses an explicit switch rather than ordinal(), so codes stay fixed if constants are
     * reordered. Any code outside 1 to 13, such as 0 or 14, returns null.
     */
    public static Level findByValue(int value) {
      switch (value) {
        case 1: return SPAM;
        case 2: return DEBUG;
        case 3: return CUSTOM;
        case 4: return INFO;
        case 5: return WARNING;
        case 6: return ERROR;
        case 7: return EVENT;
        case 8: return COUNT;
        case 9: return PERF;
        case 10: return STAT;
        case 11: return ALERT;
        case 12: return DIAG;
        case 13: return GAUGE;
        default: return null;
      }
    }
}
