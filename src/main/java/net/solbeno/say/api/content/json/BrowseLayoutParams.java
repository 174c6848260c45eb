/*
 * Holds layout settings for a browse screen parsed from JSON: column count, per-key column spans
 * and item heights with defaults, padding, spacing, background color or image and corner radius.
 * The Google HTTP client fills the fields by their @Key names, and callers read them through
 * getters; there are no setters.
 */
package net.solbeno.say.api.content.json;

import com.google.api.client.util.Key;

import java.io.Serializable;
import java.util.Map;
import java.util.TreeMap;

public class BrowseLayoutParams implements Serializable {
    /**
     * TreeMap, so keys iterate in sorted string order; getColSpan returns this map itself as a
     * Map, not a copy.
     */
    @Key("colSpan")
    protected TreeMap<String, Integer> mColSpan;

    /**
     * Boxed, so an absent key stays null instead of reading 0; the other Integer fields work the
     * same way.
     */
    @Key("defaultColSpan")
    protected Integer mDefaultColSpan;

    @Key("defaultHeight")
    protected Integer mDefaultHeight;

    @Key("itemHeights")
    protected TreeMap<String, Integer> mItemHeights;

    @Key("numColumns")
    protected Integer mNumColumns;

    @Key("padding")
    protected Margins mPadding;

    @Key("spacing")
    protected Margins mSpacing;

    @Key("backgroundColor")
    protected String mBackgroundColor;

    /**
     * Primitive, so a missing cornerRadius reads as 0.
     */
    @Key("cornerRadius")
    protected int mCornerRadius;

    @Key("backgroundImage")
    protected String mBackgroundImage;

    public Integer getNumColumns() {
        return mNumColumns;
    }

    public Map<String, Integer> getColSpan() {
        return mColSpan;
    }

    public Integer getDefaultHeight() {
        return mDefaultHeight;
    }

    public Map<String, Integer> getItemHeights() {
        return mItemHeights;
    }

    public Margins getPadding() {
        return mPadding;
    }

    public Margins getSpacing() {
        return mSpacing;
    }

    public String getBackgroundColor() {
        return mBackgroundColor;
    }

    public String getBackgroundImage() { return mBackgroundImage; }

    public Integer getDefaultColSpan() {
        return mDefaultColSpan;
    }

    public int getCornerRadius() {
        return mCornerRadius;
    }
};
