/*
 * Holds per-item display settings parsed from JSON: padding, background color or image, text
 * color, alignment codes, font size and a click action.
 */
package net.solbeno.say.api.content.json;

import com.google.api.client.util.Key;

import java.io.Serializable;

public class ItemLayoutParams implements Serializable {

    /**
     * VALIGN_* and HALIGN_* both use 1 to 3 as codes for mVAlign and mHAlign; a null there means
     * the key was absent rather than any of these codes.
     */
    public static final int VALIGN_TOP = 1;

    public static final int VALIGN_MIDDLE = 2;

    public static final int VALIGN_BOTTOM = 3;

    public static final int HALIGN_LEFT = 1;

    public static final int HALIGN_CENTER = 2;

    public static final int HALIGN_RIGHT = 3;

    @Key("padding")
    protected Margins mPadding;

    @Key("backgroundColor")
    protected String mBackgroundColor;

    @Key("backgroundImage")
    protected String mBackgroundImage;

    @Key("color")
    protected String mColor;

    @Key("vAlign")
    protected Integer mVAlign;

    @Key("hAlign")
    protected Integer mHAlign;

    @Key("fontSize")
    protected Integer mFontSize;

    /**
     * Stays null when absent; through Item.getItemLayoutParams this is the path from an item to
     * its ClickAction.
     */
    @Key("clickAction")
    protected ClickAction mClickAction;

    public Integer getVAlign() {
        return mVAlign;
    }

    public Integer getHAlign() {
        return mHAlign;
    }

    public String getBackgroundColor() {
        return mBackgroundColor;
    }

    public String getBackgroundImage() {
        return mBackgroundImage;
    }

    public String getColor() {
        return mColor;
    }

    public Integer getFontSize() {
        return mFontSize;
    }

    public Margins getPadding() {
        return mPadding;
    }

    public ClickAction getClickAction() {
        return mClickAction;
    }
}
