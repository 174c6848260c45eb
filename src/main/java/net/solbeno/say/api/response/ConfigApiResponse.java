/*
 * Maps the server's configuration JSON onto fields through @Key annotations and exposes them
 * through getters, several of which derive values rather than just return them. Time settings are
 * scaled by 1000 on read. Content types arrive as a name-keyed LinkedHashMap, and an id-keyed
 * index is built from it lazily on the first lookup by id. The list helpers filter content types
 * by list, section, icon-pack, user-generated or application rules while keeping map order. Nested
 * static classes model the JSON sub-objects and turn some of them into Android Intents or log
 * objects.
 */
package net.solbeno.say.api.response;

import android.net.Uri;

import com.google.api.client.util.Key;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.solbeno.say.api.ads.AdConfig;
import net.solbeno.say.api.config.GlobalStub;
import net.solbeno.say.api.config.SocialConnectStub;
import net.solbeno.say.api.config.json.TypeDefinition;
import net.solbeno.thrift.ContentType;

public class ConfigApiResponse extends BaseJsonApiResponse
{
    public ConfigApiResponse()
    {

    }

    @Key("config_refresh")
    int configRefresh;

    @Key("max_log_delay")
    int maxLogDelay;

    @Key("session_timeout")
    int sessionTimeout;

    @Key("user")
    User user;

    @Key("adconfig")
    List<AdConfig> adConfig;

    @Key("content_types")
    LinkedHashMap<String, TypeDefinition> contentTypes;
    /**
     * Not a JSON field: an id-keyed index of contentTypes, left null until getTypeDefinition(int)
     * first fills it and not rebuilt if contentTypes changes afterwards.
     */
    LinkedHashMap<Integer, TypeDefinition> contentTypesById;

    @Key("intents")
    List<Intent> intents;

    @Key("message")
    LinkedList<Message> messages;

    @Key("trackers")
    List<String> trackers;

    @Key("info_pages")
    MenuItem info;

    @Key("help_pages")
    MenuItem help;

    @Key("browse_limit")
    int browseLimit;

    @Key("share_url_template")
    String shareUrlTemplate;

    @Key("icon_help_message")
    Message iconHelpMessage;

    @Key("ideal_subtypes")
    HashMap<String, Integer> idealSubTypes;

    @Key("share_app_url")
    String shareAppUrl;

    @Key("interstitial_config")
    Map<String, Long> interstitialConfig;

    @Key("socialconnect")
    SocialConnect socialconnect;

    @Key("client")
    String encodedClientString;

    @Key("enable_lists_rule")
    boolean enableListsRule;

    @Key("enable_appboy_rule")
    boolean enableAppboyRule;

    @Key("experiment")
    String experiment;

    @Key("enable_roundtrip_logging")
    boolean enableRoundtripLogging;

    @Key("enable_ssl_error_logging")
    boolean enableSslErrorLogging;

    /**
     * This initial value stays unless the JSON supplies default_ctype_in_menu.
     */
    @Key("default_ctype_in_menu")
    String defaultCtypeInMenu = "wallpaper";

    @Key("clock_adjustment")
    long clockAdjustment;

    @Key("api_stubs")
    Map<String, String> apiStubs;

    public List<String> getTrackers()
    {
        return trackers;
    }

    public String getApiStub(GlobalStub stub)
    {
        // Keys are the enum constant's toString(); an unlisted stub throws rather than returning
        // null, and api_stubs must have been present in the JSON.
        if (!apiStubs.containsKey(stub.toString()))
        {
            throw new IllegalArgumentException("Stub not supported: " + stub);
        }
        return apiStubs.get(stub.toString());
    }

    public String getEncodedClientString()
    {
        return encodedClientString;
    }

    public int getConfigRefresh()
    {
        // Scaled by 1000 as the session timeout is, so a config_refresh of 300 yields 300000.
        return configRefresh * 1000;
    }

    /**
     * @return Session timeout in milliseconds
     */
    public int getSessionTimeout()
    {
        return sessionTimeout * 1000;
    }

    public String getShareUrlTemplate()
    {
        return shareUrlTemplate;
    }

    public int getMaxLogDelay()
    {
        // Same scaling: a max_log_delay of 30 yields 30000.
        return maxLogDelay * 1000;
    }

    public List<AdConfig> getAdConfig()
    {
        return adConfig;
    }

    public User getUser()
    {
        return user;
    }

    public LinkedHashMap<String, TypeDefinition> getContentTypes()
    {
        return contentTypes;
    }

    public TypeDefinition getTypeDefinition(String contentType)
    {
        // Looks up by the name key from content_types; an unknown name gives null.
        return contentTypes.get(contentType);
    }

    public TypeDefinition getTypeDefinition(int contentTypeId)
    {
        // Built once from contentTypes on first use; if two definitions share an id, the later one
        // in map order wins.
        if (contentTypesById == null)
        {
            contentTypesById = new LinkedHashMap<>();
            for (TypeDefinition contentType : contentTypes.values())
            {
                contentTypesById.put(contentType.getId(), contentType);
            }
        }
        return contentTypesById.get(contentTypeId);
    }

    public TypeDefinition[] getContentTypesArray()
    {
        // Array order follows the LinkedHashMap's insertion order.
        return getContentTypes().values().toArray(new TypeDefinition[0]);
    }

    public List<TypeDefinition> getContentTypesList(boolean excludeLists)
    {
        List<TypeDefinition> list = new ArrayList<>();
        for (TypeDefinition ctype : contentTypes.values())
        {
            // With excludeLists true, the definition whose id equals ContentType.LISTS is skipped;
            // every other definition is kept in map order.
            if ((excludeLists || !hasContentType(ContentType.LISTS)) &&
                ctype.getId() == ContentType.LISTS.getValue())
            {
                continue;
            }
            list.add(ctype);
        }
        return list;
    }

    public List<TypeDefinition> getContentTypesList(boolean includeLists, boolean includeIconPacks)
    {
        // The flag is inverted because the one-argument overload takes an exclude flag, e.g.
        // includeLists false passes true and drops the lists type.
        List<TypeDefinition> all = getContentTypesList(!includeLists);
        List<TypeDefinition> list = new ArrayList<>();
        for (TypeDefinition ctype : all)
        {
            // Definitions with no sections are dropped whatever the flags; getSections() must not
            // return null.
            if (!hasSections(ctype))
            {
                continue;
            }
            // Icon packs stay only when includeIconPacks is true, e.g. an icon pack that has
            // sections is dropped for (true, false).
            if (!ctype.isIconPack() || includeIconPacks)
            {
                list.add(ctype);
            }
        }
        return list;
    }

    public List<TypeDefinition> getUserGeneratedContentTypes()
    {
        List<TypeDefinition> list = new ArrayList<TypeDefinition>();
        // Keeps only user-generated types, in content_types order.
        for (TypeDefinition t : contentTypes.values())
        {
            if (t.isUserGeneratedContent())
            {
                list.add(t);
            }
        }
        return list;
    }

    public List<TypeDefinition> getPlayContentTypes()
    {
        List<TypeDefinition> list = new ArrayList<>();
        // Keeps only application types, in content_types order.
        for (TypeDefinition ctype : contentTypes.values())
        {
            if (ctype.isApplication())
            {
                list.add(ctype);
            }
        }
        return list;
    }

    protected boolean hasSections(TypeDefinition ctype)
    {
        return !ctype.getSections().isEmpty();
    }

    public boolean hasContentType(ContentType thriftCtype)
    {
        // A null argument gives false; otherwise the scan stops at the first definition whose id
        // equals the enum's value.
        if (thriftCtype != null)
        {
            for (TypeDefinition ctype : contentTypes.values())
            {
                if (ctype.getId() == thriftCtype.getValue())
                {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isEnableListsRule()
    {
        return enableListsRule;
    }

    public boolean isEnableAppboyRule()
    {
        return enableAppboyRule;
    }

    public String getExperiment()
    {
        return experiment;
    }

    public MenuItem getInfo()
    {
        return null;
    }

    public boolean isEnableRoundtripLogging()
    {
        return enableRoundtripLogging;
    }

    public boolean isEnableSslErrorLogging()
    {
        return enableSslErrorLogging;
    }

    public MenuItem getInfoMenu()
    {
        return info;
    }

    public MenuItem getHelpMenu()
    {
        return help;
    }

    public int getBrowseLimit()
    {
        return browseLimit;
    }

    public Message getIconHelpMessage()
    {
        return iconHelpMessage;
    }

    public LinkedList<Message> getMessages()
    {
        return messages;
    }

    public HashMap<String, Integer> getIdealSubTypes()
    {
        return idealSubTypes;
    }

    public long getClockAdjustment()
    {
        return clockAdjustment;
    }

    public String getShareAppUrl()
    {
        return shareAppUrl;
    }

    public ArrayList<android.content.Intent> getIntents()
    {
        ArrayList<android.content.Intent> list = new ArrayList<>();
        // Missing intents give an empty list instead of null; each entry is converted through
        // Intent.getIntent().
        if (intents != null)
        {
            for (Intent intent : intents)
            {
                list.add(intent.getIntent());
            }
        }
        return list;
    }

    public Map<String, Long> getInterstitialConfig()
    {
        return interstitialConfig;
    }

    public AdConfig getAdConfigByUnitId(String unitId)
    {
        // Linear scan returning the first match, or null when none matches; getAdConfig() and each
        // entry's adunitid must be non-null.
        for (AdConfig config : getAdConfig())
        {
            if (config.adunitid.equals(unitId))
            {
                return config;
            }
        }
        return null;
    }

    public SocialConnect getSocialConnect()
    {
        return socialconnect;
    }

    public String getSocialConnectStub(SocialConnectStub stub)
    {
        // Only a missing stubs map throws; socialconnect itself must be non-null, and a stub
        // absent from a present map is not checked here.
        if(socialconnect.stubs == null)
        {
            throw new IllegalArgumentException("Social connect Stub not found: " + stub);
        }
        return socialconnect.getStubs().get(stub.toString());
    }

    public String getDefaultCtypeInMenu()
    {
        return defaultCtypeInMenu;
    }

    /**
     * JSON description of an Android intent, turned into an android.content.Intent by getIntent().
     */
    public static class Intent implements Serializable
    {
        @Key("action")
        public String action;

        @Key("category")
        public List<String> categories;

        @Key("type")
        public String mimeType;

        @Key("scheme")
        public String scheme;

        public android.content.Intent getIntent()
        {
            android.content.Intent intent = new android.content.Intent(action);
            if (categories != null)
            {
                for (String category : categories)
                {
                    intent.addCategory(category);
                }
            }
            if (mimeType != null)
            {
                intent.setType(mimeType);
            }
            if (scheme != null)
            {
                // The scheme string is parsed as a whole URI and set as the intent's data.
                intent.setData(Uri.parse(scheme));
            }
            return intent;
        }
    }

    public static class User
    {
        @Key("segments")
        List<Segment> segments;

        @Key("country")
        int country;

        /**
         * country is narrowed to short and each segment type to byte, so values outside those
         * ranges lose their high bits.
         */
        public net.solbeno.log.User asLogUser()
        {
            return new net.solbeno.log.User().
                setCountry((short) country).
                setSegments(getLogSegments());
        }

        protected List<net.solbeno.log.Segment> getLogSegments()
        {
            List<net.solbeno.log.Segment> list = new ArrayList<>();
            // segments must be non-null; the returned list follows the JSON order.
            for (Segment segment : segments)
            {
                net.solbeno.log.Segment logSegment = new net.solbeno.log.Segment();
                logSegment.setType((byte) segment.getType());
                logSegment.setId(segment.getId());
                logSegment.setConfidence(segment.getConfidence());
                list.add(logSegment);
            }
            return list;
        }
    }

    public static class Segment
    {
        @Key("type")
        int type;

        @Key("id")
        String id;

        @Key("confidence")
        double confidence;

        public int getType()
        {
            return type;
        }

        public String getId()
        {
            return id;
        }

        public double getConfidence()
        {
            return confidence;
        }
    }

    public static class Page
    {
        @Key("id")
        public String id;

        @Key("label")
        public String label;

        @Key("url")
        public String url;
    }

    public static class MenuItem
    {
        @Key("label")
        public String label;

        @Key("icon")
        public String icon;

        @Key("submenu")
        List<Page> submenu;

        public List<Page> getSubmenu()
        {
            return submenu;
        }

        public void setSubMenu(List<Page> submenu)
        {
            this.submenu = submenu;
        }
    }

    public static class Response implements Serializable
    {
        @Key("action")
        public String action;

        @Key("title")
        public String title;

        @Key("state")
        public String state;

    }

    public static class Message implements Serializable
    {
        @Key("id")
        public String id;

        @Key("unblock")
        public Integer unblock;

        @Key("title")
        public String title;

        @Key("body")
        public String body;

        @Key("responses")
        public List<Response> responses;

        @Key("trigger")
        public String trigger;

        /**
         * Do not call directly! Use {@link #saveMessageId()} to read and {@link #setSaveMessageId()} to write.
         */
        private boolean saveMessageIdUnblocked;

        /**
         * @return true if the message id should be saved
         */
        public boolean saveMessageId()
        {
            return saveMessageIdUnblocked;
        }

        /**
         * Mark this message id should be saved.
         */
        public void setSaveMessageId()
        {
            saveMessageIdUnblocked = true;
        }

        public List<Response> getResponses()
        {
            return responses;
        }
    }

    public static class Permission
    {
        @Key("name")
        public String title;
        
        @Key("isOptional")
        public boolean isOptional;
        
    }
    
    public static class Provider
    {
        @Key("network")
        int network;
        
        @Key("label")
        String label;

        @Key("permissions")
        List<Permission> permissions;
        
    }

    /**
     * stubs are read by getSocialConnectStub, keyed by SocialConnectStub.toString().
     */
    public static class SocialConnect
    {
        @Key("stubs")
        public Map<String, String> stubs;

        @Key("providers")
        public List<Provider> providers;
        
        public List<Provider> getProviders()
        {
            return providers;
        }

        public Map<String, String> getStubs()
        {
            return stubs;
        }
    }
}
