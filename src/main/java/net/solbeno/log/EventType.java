/*
 * Gives each kind of logged event a fixed integer code, read through getValue. The codes skip 5
 * and 10. Unlike the other enums here, it has no findByValue, so a code cannot be turned back into
 * a constant.
 */
package net.solbeno.log;

public enum EventType {
    BROWSE(1),
    CLICK(2),
    DOWNLOAD(3),
    APPLY(4),
    /**
     * Code 5 is skipped, so from here on ordinal() and getValue() differ: PREVIEW has ordinal 4
     * but value 6.
     */
    PREVIEW(6),
    SEARCH(7),
    SHARE(8),
    STARTUP(9),
    UPLOAD(11),
    VOTE(12),
    INVENTORY(13),
    INSTALL(14),
    START(15),
    REFER(16),
    CONVERT(17),
    UNINSTALL(18),
    FAST_UNINSTALL(19),
    CANARY(20),
    IMPRESSION(21),
    UPGRADE(22),
    ENQUEUE(23),
    SLOW_UNINSTALL(24),
    FRESH_INSTALL(25),
    SEARCH_COUNT(26),
    SOCIAL_CONNECT(27),
    LOGIN(28),
    LOGOUT(29),
    CREATE_LIST(30),
    DELETE_LIST(31),
    ADD_TO_LIST(32),
    REMOVE_FROM_LIST(33),
    FOLLOW_LIST(34),
    UNFOLLOW_LIST(35),
    PUBLISH_LIST(36),
    UNPUBLISH_LIST(37),
    DOWN_VOTE(38),
    INTENT(39),
    APP_RESUME(40),
    APP_SUSPEND(41),
    SET_ICON(42),
    CHOOSE_TARGET(43),
    SHOW_MESSAGE(44),
    CLICK_MESSAGE(45),
    CONFIG_REQUEST(46),
    CLOSE(47),
    RECEIVE(48),
    LAUNCH(49),
    VIEW_CONTENTS(50);
    private final int value;
    private EventType(int value) {
        this.value = value;
    }
    public int getValue() {
        return value;
    }
}
