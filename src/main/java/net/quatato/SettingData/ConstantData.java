/*
 * Holds the app's fixed server addresses and the string keys used to read server responses and
 * settings, all as static fields. Each endpoint URL is SOURCE_SERVER plus api.php with a kod
 * parameter taken from MainActivity.IdPack, then a trailing parameter. Endpoints ending in "="
 * expect a value to be appended. The derived URLs are computed once when the class is initialized,
 * so later changes to SOURCE_SERVER or MainActivity.IdPack do not reach them.
 */
package net.quatato.SettingData;

import java.io.Serializable;

import net.quatato.Activ.MainActivity;

public class ConstantData implements Serializable {
	
	
	/**
	 * Only static fields exist, and static fields are not serialized, so an instance carries no
	 * state when serialized.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Must stay declared above the fields that read it, because static initializers run in textual
	 * order. A field placed earlier would read null and produce text such as "nullimages/".
	 */
	public static String SOURCE_SERVER = "http://203.0.113.10/moviesdbaseng/";

	public static final String LOCATION_IMAGE = ConstantData.SOURCE_SERVER + "images/";
    public static final String LOCATION_IMAGEBG = ConstantData.SOURCE_SERVER + "bg.jpg";

    /**
     * The value follows cat_id=, so appending "5" gives a URL ending in &cat_id=5.
     */
    public static final String CATEGORY_ITEM_URL = ConstantData.SOURCE_SERVER + "api.php?kod="+ MainActivity.IdPack +"&cat_id=";
    public static final String ADDRESS_SEARCH = ConstantData.SOURCE_SERVER + "api.php?kod="+ MainActivity.IdPack +"&search=";
    /**
     * REPORT_URL and REQUEST_URL build identical text, and both end in &name= for an appended
     * value.
     */
    public static final String REPORT_URL = ConstantData.SOURCE_SERVER + "api.php?kod="+ MainActivity.IdPack +"&name=";
    public static final String REQUEST_URL = ConstantData.SOURCE_SERVER + "api.php?kod="+ MainActivity.IdPack +"&name=";
    
    public static final String SINGLE_CHANNEL_URL = ConstantData.SOURCE_SERVER + "api.php?kod="+ MainActivity.IdPack +"&channel_id=";
    
    /**
     * These end in a flag parameter with no value rather than in "=".
     */
    public static final String HOME_URL = ConstantData.SOURCE_SERVER + "api.php?kod="+ MainActivity.IdPack +"&home";
    public static final String APLICATION_SETTING = ConstantData.SOURCE_SERVER + "api.php?kod="+ MainActivity.IdPack +"&app_details";
    public static final String NEW_UPDATE = ConstantData.SOURCE_SERVER + "api.php?kod="+ MainActivity.IdPack +"&latest";
    public static final String DATAREQUESTMOVIES = ConstantData.SOURCE_SERVER + "api.php?kod="+ MainActivity.IdPack +"&reqmov";
    /**
     * Unlike the other addresses, this one does not start with SOURCE_SERVER and carries no kod
     * parameter.
     */
    public static final String CEKIPHOST = "http://www.ip-api.com/json";
    public static final String FEATUREDDATA = ConstantData.SOURCE_SERVER +"api.php?kod="+ MainActivity.IdPack +"&featured";

    /**
     * Plain key strings; nothing in this class builds a URL from them.
     */
    public static final String dmca = "app_description";
    public static final String privacy = "app_privacy_policy";
    
    // ArrayList Name in server
    public static final String ARRAY_NAME = "CINEMO";
    
    // Home Array List Name
    public static final String FIRST_POPULAR_ARRAY = "featured_channels";
    public static final String FIRST_CATEGORY_ARRAY = "category_list";
    public static final String FIRST_LATEST_ARRAY = "latest_channels";
    public static final String FIRST_REQUEST_ARRAY = "request_channels";
    
    public static final String FIRST_ADVENTURE_ARRAY = "adventure_channels";
    public static final String FIRST_COMEDYCRIME_ARRAY = "comcrime_channels";
    public static final String FIRST_DRAMAROMANCE_ARRAY = "drarom_channels";
    public static final String FIRST_ANIMATION_ARRAY = "animation_channels";
    public static final String FIRST_HORORTHRILER_ARRAY = "horthri_channels";
    public static final String FIRST_ACTION_ARRAY = "action_channels";
    public static final String FIRST_SCIFI_ARRAY = "scifi_channels";
    public static final String MSG = "msg";
    public static final String HOME_APP_ARRAY = "app";
    public static final String UPDATE_ARRAY = "update_list";
    public static final String UPDATE_LINK = "update_link";
    public static final String UPDATE_PIC = "update_gambar";
    
    // application home array name 
    public static final String count_show = "count_show";
    
    // Category Array List Name	
    public static final String CAT_CID = "cid";
    public static final String CAT_NAME = "category_name";
    public static final String CAT_IMAGE = "category_image";

    // Channel Array List Name
    public static final String ID_CHANNEL = "id";
    public static final String URL_CHANNEL = "channel_url";
    public static final String TITLE_CHANNEL = "channel_title";
    public static final String SUBTITLE_CHANNEL = "channel_subtitle";
    public static final String IMAGE_CHANNEL = "channel_thumbnail";
    public static final String QUALITY_CHANNEL = "channel_quality";
    public static final String CID_CHANNEL = "cat_id";
    public static final String DESC_CHANNEL = "channel_desc";
    public static final String DIRECTOR_CHANNEL = "channel_director";
    public static final String YEAR_CHANNEL = "year";

    public static final String Message = "message";
    public static final String Link = "link";
    /**
     * The only mutable counter here. It is public, static and not final, so every reader and
     * writer in the process shares one value starting at 0.
     */
    public static int AD_COUNT=0;
}
