/*
 * Holds one ad placement setting read from JSON through the @Key field names, with equality and
 * hashing over every field. The nested AdType enum turns the raw type text into a fixed set of ad
 * kinds. It also gives each kind the name used for analytics.
 */
package net.solbeno.say.api.ads;

import com.google.api.client.util.Key;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class AdConfig {

    @Key("trigger")
    public String trigger;

    @Key("transition")
    public String transition;

    @Key("adtype")
    public String type;

    @Key("content_type")
    public String contentTypeName;

    @Key("adunitid")
    public String adunitid;

    @Key("position")
    public String position;

    /**
     * Starts as true, so a config without "hwaccel" keeps hardware acceleration on.
     */
    @Key("hwaccel")
    public boolean hardwareAcceleration = true;

    @Key("provider")
    public String provider;

    @Key("fallback_provider")
    public String fallbackProvider;

    /**
     * Boxed, so an absent interval stays null and equals compares it as null.
     */
    @Key("interval")
    public Integer interval;

    @Key("category")
    public String category;

    public boolean isInterstitial() {
        // A null type gives false, but a non-null type matching no AdType name, such as "video",
        // makes fromString throw IllegalArgumentException.
        return type == null ? false : AdType.fromString(type).equals(AdType.INTERSTITIAL);
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    @Override
    public int hashCode() {
        // Appends the same eleven fields that equals compares, so configs that are equal also
        // share a hash code.
        return new HashCodeBuilder().append(trigger).append(transition).append(type)
                .append(position).append(provider).append(fallbackProvider).append(adunitid)
                .append(contentTypeName).append(interval).append(category)
                .append(hardwareAcceleration).toHashCode();
    }

    @Override
    public boolean equals(Object object) {
        if (object != null) {
            if (object instanceof AdConfig) {
                AdConfig other = (AdConfig) object;
                return new EqualsBuilder().append(trigger, other.trigger)
                        .append(transition, other.transition).append(type, other.type)
                        .append(position, other.position).append(provider, other.provider)
                        .append(fallbackProvider, other.fallbackProvider)
                        .append(adunitid, other.adunitid)
                        .append(contentTypeName, other.contentTypeName)
                        .append(interval, other.interval).append(category, other.category)
                        .append(hardwareAcceleration, other.hardwareAcceleration).isEquals();
            }
        }
        return false;
    }

    @Override
    public String toString() {
        // Prints only six fields; adunitid, content type, interval, category and hardware
        // acceleration are left out.
        return "trigger: " + trigger + "\n" + "transition: " + transition + "\n" + "type: " + type
                + "\n" + "position: " + position + "\n" + "provider: " + provider + "\n"
                + "fallback_provider: " + fallbackProvider + "\n";
    }

    public enum AdType {
        BANNER("banner"), MEDIUM("medium"), INTERSTITIAL("interstitial");

        private String name;

        AdType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /**
         * @return the ad type as it should be logged with analytics. This logs
         *         known conceptual errors (i.e "medium") as it should have been
         *         (i.e "mrec")
         */
        public String getAnalyticsName() {
            // Only MEDIUM is renamed, to "mrec"; BANNER and INTERSTITIAL keep their own names.
            return name.equals(AdType.MEDIUM.getName()) ? "mrec" : name;
        }

        public static AdType fromString(String text) throws IllegalArgumentException {
            if (null != text) {
                // Matching ignores case, so "Banner" gives BANNER; null or an unknown name reaches
                // the exception.
                for (AdType type : AdType.values()) {
                    if (text.equalsIgnoreCase(type.getName())) {
                        return type;
                    }
                }
            }

            throw new IllegalArgumentException("No type found with name: " + text);
        }
    };
}
