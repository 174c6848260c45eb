/*
 * Describes what a click should do, as parsed from JSON: an action code, a URL, and a layout
 * number with a parameter object for browse and for preview.
 */
package net.solbeno.say.api.content.json;

import com.google.api.client.util.Key;

import java.io.Serializable;

/**
 * Carries click action information from server
 */
public class ClickAction implements Serializable {
    /**
     * Codes for mAction; a JSON object without an action leaves the primitive at 0, which matches
     * none of them.
     */
    public static final int BROWSE = 1;
    public static final int PREVIEW = 2;
    public static final int SHARE = 3;

    @Key("action")
    protected int mAction;

    @Key("url")
    protected String mUrl;

    @Key("browseLayout")
    protected int mBrowseLayout;

    /**
     * Nested objects stay null when their keys are absent, while the int layout numbers read 0.
     */
    @Key("browseLayoutParams")
    protected BrowseLayoutParams mBrowseLayoutParams;

    @Key("previewLayout")
    protected int mPreviewLayout;

    @Key("previewLayoutParams")
    protected PreviewLayoutParams mPreviewLayoutParams;

    public int getAction() {
        return mAction;
    }

    public String getUrl() {
        return mUrl;
    }

    public int getBrowseLayout() {
        return mBrowseLayout;
    }

    public BrowseLayoutParams getBrowseLayoutParams() {
        return mBrowseLayoutParams;
    }

    public int getPreviewLayout() {
        return mPreviewLayout;
    }

    public PreviewLayoutParams getPreviewLayoutParams() {
        return mPreviewLayoutParams;
    }
}
