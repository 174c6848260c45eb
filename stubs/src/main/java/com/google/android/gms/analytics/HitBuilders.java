/*
 * Each builder writes into one insertion-ordered map, with the hit type as its first entry, and
 * build() hands back a copy.
 */
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Google Analytics hit builders (impl artifact of play-services-analytics, which
 * no registry serves): each builder collects what was set, and build() returns it as the hit.
 */
public class HitBuilders {

    public static class HitBuilder<T extends HitBuilder<T>> {
        private final Map<String, String> mHit = new LinkedHashMap<>();

        protected HitBuilder(String type) {
            mHit.put("type", type);
        }

        @SuppressWarnings("unchecked")
        protected T set(String key, String value) {
            mHit.put(key, value);
            return (T) this;
        }

        public T setCustomDimension(int index, String dimension) {
            // Index 3 gives the key "cd3"; the real builders use ampersand-prefixed keys such as
            // "&cd3".
            return set("cd" + index, dimension);
        }

        public Map<String, String> build() {
            return new LinkedHashMap<>(mHit);
        }
    }

    public static class EventBuilder extends HitBuilder<EventBuilder> {
        public EventBuilder() {
            super("event");
        }

        public EventBuilder setCategory(String category) {
            return set("category", category);
        }

        public EventBuilder setAction(String action) {
            return set("action", action);
        }

        public EventBuilder setLabel(String label) {
            return set("label", label);
        }
    }

    public static class TimingBuilder extends HitBuilder<TimingBuilder> {
        public TimingBuilder() {
            super("timing");
        }

        public TimingBuilder setCategory(String category) {
            return set("category", category);
        }

        public TimingBuilder setValue(long value) {
            return set("value", Long.toString(value));
        }

        public TimingBuilder setVariable(String variable) {
            return set("variable", variable);
        }

        public TimingBuilder setLabel(String label) {
            return set("label", label);
        }
    }

    public static class AppViewBuilder extends HitBuilder<AppViewBuilder> {
        public AppViewBuilder() {
            super("screenview");
        }
    }
}
