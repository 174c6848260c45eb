/*
 * Classifies a client operating system by an integer code and implements Thrift's TEnum, so each
 * constant can act as a Thrift enum value. findByValue maps a code back to its constant.
 */
package net.solbeno.log;

import org.apache.thrift.TEnum;

public enum OsClass implements TEnum {
    UNKNOWN_OS(0),
    ANDROID(1),
    SYMBIAN(2),
    IOS(3),
    WINDOWS_PHONE(4),
    BADA(5),
    WEBOS(6),
    MEEGO(7),
    BLACKBERRY_OS(8),
    FIREFOX_OS(9),
    /**
     * Desktop codes start at 50, so 10 to 49 are unassigned, and findByValue returns null for
     * them, for example for 10.
     */
    MACOS(50),
    WINDOWS(51),
    LINUX(52),
    OTHER_UNIX(53);
    private final int value;
    private OsClass(int value) {
        this.value = value;
    }
    public int getValue() {
        return value;
    }
    public static OsClass findByValue(int value) {
      switch (value) {
        case 0: return UNKNOWN_OS;
        case 1: return ANDROID;
        case 2: return SYMBIAN;
        case 3: return IOS;
        case 4: return WINDOWS_PHONE;
        case 5: return BADA;
        case 6: return WEBOS;
        case 7: return MEEGO;
        case 8: return BLACKBERRY_OS;
        case 9: return FIREFOX_OS;
        case 50: return MACOS;
        case 51: return WINDOWS;
        case 52: return LINUX;
        case 53: return OTHER_UNIX;
        default: return null;
      }
    }
}
