/*
 * Estimates how many bytes of an audio stream to buffer before playback. The estimate uses the
 * file size, a fixed 128 kbps bitrate and a connection speed guessed from the active network.
 * setTotalSize must be called before getBufferSize, which otherwise throws. getBufferSize asks
 * getConnectionSpeed, which returns a fixed Wi-Fi speed, a per-subtype mobile speed from
 * getMobileNetworkSpeed, a default for other network types, or zero when offline. getNetworkType
 * reads the same ConnectivityManager to build a readable label for the current connection.
 */
package net.solbeno.say.api.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import roboguice.util.Ln;

/**
 * Contains logics for determine the internet speed in order to calculate which buffer size to
 * obtain for reasonable download- and playback speed.
 *
 */
public class SpeedGuide {
    /**
     * Speeds are in bits per second; DEFAULT_SPEED also covers unrecognized network types and
     * mobile subtypes.
     */
    public static final int DEFAULT_SPEED = 250000;
    public static final int WIFI_SPEED = 500000;
    /**
     * Both values are in bits: the minimum of 1,536,000 bits is 192,000 bytes, or 12 seconds of
     * audio at 128,000 bps.
     */
    public static final int MIN_BUFFER_SIZE = 1536000;
    public static final int BITRATE = 128000;

    // Index reserved by the Android API currently
    public static final int NETWORK_TYPE_IDEN = 11;
    /**
     * These codes are matched directly in both switch statements below, alongside the
     * TelephonyManager constants.
     */
    public static final int NETWORK_TYPE_EVDO_B = 12;
    public static final int NETWORK_TYPE_LTE = 13;
    public static final int NETWORK_TYPE_EHRPD = 14;
    public static final int NETWORK_TYPE_HSPAP = 15;

    protected ConnectivityManager connectivityManager;
    protected WifiManager wifiManager;
    /**
     * -1 means no size has been set yet; getBufferSize refuses to run while it holds.
     */
    private int totalSize = -1;
    /**
     * There is no setter, so every size calculation assumes 128,000 bps.
     */
    private int bitrate = BITRATE;

    public SpeedGuide(Context context) {
        this.connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Gets the buffer size. Must set total size of audio bytes (void setTotalSize) before calling method.
     * @return The buffer size.
     */
    public int getBufferSize() {
        if(totalSize == -1) {
            throw new IllegalStateException("Total size must be set before calling getBufferSize()");
        }
        // Zero when offline, which makes the buffer the whole file, or the minimum if that is
        // larger.
        int speed = getConnectionSpeed();

        // totalSize is in bytes; the product stays within int range only for sizes up to
        // 268,435,455 bytes.
        int totalSizeBits = totalSize * 8;
        // Playback length in whole seconds, truncated: 1,000,000 bytes is 8,000,000 bits, which is
        // 62 seconds at 128,000 bps.
        int seconds = totalSizeBits / bitrate;
        // Bits not yet covered if downloading runs at this speed for all but two seconds of
        // playback, floored at the minimum. On Wi-Fi, 8,000,000 - 60 * 500,000 is negative, so the
        // 1,536,000-bit minimum wins; offline, the same file needs all 8,000,000 bits. Files under
        // two seconds make seconds - 2 negative, which adds extra bits on top.
        int bufferSize = Math.max(totalSizeBits - (seconds - 2) * speed, MIN_BUFFER_SIZE);
        // Converted back to bytes: 1,536,000 bits become 192,000 bytes and 8,000,000 bits become
        // 1,000,000 bytes.
        return bufferSize / 8;
    }

    public int getBitrate() {
        return bitrate;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    /**
     * Gets the connection speed.
     * @return The connection speed, in bps
     */
    protected int getConnectionSpeed() {
        // getActiveNetworkInfo may return null, which is handled the same way as a network that is
        // present but not connected.
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        int connectionSpeed;

        if (activeNetwork != null && activeNetwork.isConnected()) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                // wifi connection, set to 500 kbps as default
                connectionSpeed = WIFI_SPEED;
                Ln.v("Connected by WIFI");
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                final int subType = activeNetwork.getSubtype();
                connectionSpeed = getMobileNetworkSpeed(subType);
                Ln.v("Mobile network type, setting network speed to %d bps based on subtype %d",
                    connectionSpeed, subType);
            } else {
                // Connected networks that are neither Wi-Fi nor mobile get DEFAULT_SPEED.
                connectionSpeed = DEFAULT_SPEED;
                Ln.v("Unknown network type, using default network speed");
            }
        } else {
            connectionSpeed = 0;
            Ln.v("Not connected, could not get network speed");
        }
        return connectionSpeed;
    }

    /**
     * Maps a mobile network subtype code to an assumed speed in bits per second; any code not
     * listed falls back to DEFAULT_SPEED.
     */
    protected int getMobileNetworkSpeed(int subType) {
        switch (subType) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return 100000;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                return 50000;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return 400000;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                return 400000;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                return 600000;
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return 50000;
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return 14000;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                return 2000000;
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                return 1000000;
            case TelephonyManager.NETWORK_TYPE_HSPA:
                return 700000;
            case NETWORK_TYPE_EVDO_B:
                return 5000000;
            case NETWORK_TYPE_IDEN:
                return 25000;
            case NETWORK_TYPE_LTE:
                return 10000000;
            case NETWORK_TYPE_EHRPD:
                return 1000000;
            case NETWORK_TYPE_HSPAP:
                return 10000000;
            default:
                return DEFAULT_SPEED;
        }
    }

    /**
     * Returns "disconnected" when no network is connected, "wifi" for Wi-Fi, and "unknown" for
     * other network types. For mobile networks it returns a subtype label.
     */
    public String getNetworkType() {
        String internetType = "disconnected";
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

        if (activeNetwork != null && activeNetwork.isConnected()) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                internetType = "wifi";
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Starts empty so that exactly one subtype label is appended below.
                internetType = "";

                String networkSubtype = activeNetwork.getSubtypeName();
                // The switch labels are used only when the system reports no subtype name;
                // otherwise that name is returned as given.
                if(networkSubtype == null || networkSubtype.contentEquals("")) {
                    switch (activeNetwork.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                            internetType += "1xRTT";
                            break;
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                            internetType += "CDMA";
                            break;
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                            internetType += "EDGE";
                            break;
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                            internetType += "EVDOr0";
                            break;
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                            internetType += "EVDOrA";
                            break;
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                            internetType += "GPRS";
                            break;
                        case NETWORK_TYPE_HSPAP:
                            internetType += "HSPA+";
                            break;
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                            internetType += "HSDPA";
                            break;
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                            internetType += "HSPA";
                            break;
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                            internetType += "HSUPA";
                            break;
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                            internetType += "UMTS";
                            break;
                        case NETWORK_TYPE_EHRPD:
                            internetType += "eHRPD";
                            break;
                        case NETWORK_TYPE_EVDO_B:
                            internetType += "EVDOrB";
                            break;
                        case NETWORK_TYPE_IDEN:
                            internetType += "iDen";
                            break;
                        case NETWORK_TYPE_LTE:
                            internetType += "LTE";
                            break;
                        default:
                            // Unlisted subtype codes yield "unknown", the same label used for an
                            // unknown network type.
                            internetType += "unknown";
                            break;
                    }
                } else {
                    internetType += networkSubtype;
                }
            } else {
                internetType = "unknown";
            }
        }
        return internetType;
    }
}
