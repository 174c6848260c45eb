/*
 * Assigns each content kind a fixed integer code as defined in the Thrift IDL. Codes are not
 * contiguous: 12, 39, 46 to 49 and 59 to 100 are unassigned, so ordinal() cannot replace
 * getValue().
 */
package net.solbeno.thrift;

public enum ContentType {
  ANY_CTYPE(0),
  WALLPAPER(1),
  THEME(2),
  GAME(3),
  RINGTONE(4),
  TXT(5),
  LISTS(6),
  WALLPAPER_MAKER(7),
  APPLICATION(8),
  VIDEO(9),
  APP_IMAGE(10),
  SCREENSAVER_MAKER(11),
  PERSONALISER(13),
  OTHER_FILE(14),
  VOICE_MAKER(15),
  THEME_MAKER(16),
  COMMENT(17),
  AVATAR(18),
  PEOPLE(19),
  FORUM(20),
  RINGTONE_MAKER(21),
  PARTNER_BANNER(22),
  PARTNER_PATTERN(23),
  GENERIC(24),
  GROUP_BANNER(25),
  GROUP(26),
  GROUP_PATTERN(27),
  SPORT(28),
  PROFILE(29),
  EDITORIAL(30),
  STICKER(31),
  ICON_PACK(32),
  ICON(33),
  TORTUGA_PLAYER(34),
  TORTUGA_REPLAY(35),
  PREAMBLE(36),
  BUTTON(37),
  WIDGET_BUTTON(38),
  ADVERTISEMENT(40),
  APPBOY_CAMPAIGN(41),
  INTERSTITIAL_AD(42),
  MEDIUM_RECTANGLE_AD(43),
  BANNER_AD(44),
  APPBOY_MESSAGE(45),
  NOTIFICATION_SOUND(50),
  CONTACT_RINGTONE(51),
  ALARM_SOUND(52),
  ANDROID_LIVE_WALLPAPER(53),
  ANDROID_GAME(54),
  ANDROID_WIDGET(55),
  ANDROID_APP(56),
  PARALLAX_WALLPAPER(57),
  Z11_EDITORIAL(58),
  /**
   * Each private kind's code is its public counterpart's code plus 100; for example, WALLPAPER 1
   * gives 101 and VIDEO 9 gives 109.
   */
  WALLPAPER_PRIVATE(101),
  THEME_PRIVATE(102),
  RINGTONE_PRIVATE(104),
  TXT_PRIVATE(105),
  VIDEO_PRIVATE(109);

  /**
   * Set once in the constructor. This enum has no lookup from a code back to a constant, so
   * mapping an int means scanning values().
   */
  private final int value;

  private ContentType(int value) {
    this.value = value;
  }

  /**
   * Get the integer value of this enum value, as defined in the Thrift IDL.
   */
  public int getValue() {
    return value;
  }
}
