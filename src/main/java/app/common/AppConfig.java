/*
 * Keeps the app's shared settings as public static fields on an abstract class, so the class is
 * never created with new and every field is read and written directly through the class name. It
 * holds a few runtime flags and a cache, menu label arrays, the shop's identity and server
 * addresses, and a long run of snake_case identifier strings. Every field except isSpecialShop is
 * non-final, so any code can reassign a value and all readers see the new one at once.
 * DeviceInfoCollector reads homeUrl from here to build its cookie address.
 */
package app.common;

import java.util.HashMap;

// App Variable definition
public abstract class AppConfig {

    /**
     * Raw HashMap with no element types. It stays null until some code assigns it, so readers have
     * to handle null before the first assignment.
     */
    public static HashMap itemCache;
    /**
     * Both flags start false, the Java default for static booleans. Nothing in this class changes
     * them, so their values depend entirely on assignments made elsewhere.
     */
    public static boolean loadedFlag;
    public static boolean readyFlag;
    /**
     * The elements are Korean display strings. The arrays are shared and mutable, so writing an
     * element changes it for every reader.
     */
    public static String[] notifyMenuLabels = new String[] {"알림수신", "회원정보수정"};
    public static String[] editMenuLabels = new String[] {"간편리뷰작성", "간편배송조회"};
    public static String[] shopPopupLabels = new String[] {"쇼핑몰 알림 메세지 보기"};

    /**
     * shopId and shopCode start with the same text, but they are separate fields and can drift
     * apart if only one is reassigned.
     */
    public static String shopId = "sampleshop";
    /**
     * Evaluated once at class load by comparing two string literals, so it is false as written.
     * Because it is final, it only changes by editing those literals.
     */
    public static final boolean isSpecialShop = "sampleshop".equals("othershop");
    public static String shopCode = "sampleshop";
    /**
     * The trailing slash matters: DeviceInfoCollector appends "m/" to this value for its cookie
     * address. Without the slash, the "m/" would join onto the host name instead of forming a path
     * segment.
     */
    public static String homeUrl = "http://www.sampleshop.example/";
    public static String secureHomeUrl = "https://www.sampleshop.example/";
    /**
     * homeHost repeats the host part of homeUrl and secureHomeUrl without a scheme or slash, so
     * changing the shop domain means editing all three fields.
     */
    public static String homeHost = "www.sampleshop.example";
    /**
     * responseCode starts at 0. lastNotiId starts as the text "0" and is kept as a String rather
     * than a number.
     */
    public static int responseCode = 0;
    public static String lastNotiId = "0";
    /**
     * Addresses for app info, token registration and ad push counts. The token address uses HTTPS,
     * while the other two use plain HTTP.
     */
    public static String appInfoUrl = "http://api.platform.example/appinfo/list.html";
    public static String tokenUrl = "https://api.example/api/insert_token_new.html";
    public static String adPushCountUrl = "http://push.example/api/ad_push_cnt.html";
    public static String gcmSenderId = "YOUR_GCM_SENDER_ID";
    public static String notiReceivedAction = "com.makeshop.powerapp.chaye.noti.RECEIVED";
    public static String platformHost = "www.platform.example";
    /**
     * From here on, most fields hold a snake_case identifier string rather than a setting itself.
     * Code reading them receives the text, not the field name, and some texts differ from their
     * field names, such as this one, endDate and shopName.
     */
    public static String barcodeKey = "bacode";
    public static String reviewKey = "review";
    public static String pushColorKey = "pushcolor";
    public static String applyDayKey = "apply_day";
    public static String popupKey = "popup";
    public static String popupImageKey = "popup_image";
    public static String popupLinkKey = "popup_link";
    public static String introAndroidKey = "intro_android";
    public static String useIntroImage = "use_intro_image";
    public static String pushBenefit = "push_benefit";
    public static String invitationBenefit = "invitation_benefit";
    public static String isInvitation = "is_invitation";
    public static String serverKey = "server";
    public static String isJoin = "is_join";
    public static String backPath = "back_path";
    public static String forwardPath = "forward_path";
    public static String deliveryPath = "delivery_path";
    public static String invitePath = "invite_path";
    public static String reviewPath = "review_path";
    public static String pushPath = "push_path";
    public static String menuPath = "menu_path";
    public static String passwordRule = "password_rule";
    public static String updateDate = "update_date";
    public static String homePath = "home_path";
    public static String categoryPath = "category_path";
    public static String mypagePath = "mypage_path";
    public static String basketPath = "basket_path";
    public static String useBackBtn = "use_back_btn";
    public static String useForwardBtn = "use_forward_btn";
    public static String useHomeBtn = "use_home_btn";
    public static String useCategoryBtn = "use_category_btn";
    public static String useMypageBtn = "use_mypage_btn";
    public static String useBasketBtn = "use_basket_btn";
    public static String useDeliveryBtn = "use_delivery_btn";
    public static String useInviteBtn = "use_invite_btn";
    public static String useReviewBtn = "use_review_btn";
    public static String usePushBtn = "use_push_btn";
    public static String useMenuBtn = "use_menu_btn";
    public static String endDate = "enddate";
    public static String authType = "auth_type";
    public static String menuColor = "menu_color";
    public static String shopName = "shopname";
    public static String androidVersion = "android_version";
    public static String freeShop = "free_shop";
    public static String useJoin = "use_join";
    public static String useInvitation = "use_invitation";
    public static String emptyValue1 = "";
    public static String pushAgree = "push_agree";
    public static String boardUploadHost = "boardupload.platform.example";
    public static String useSimpleJoin = "use_simple_join";
    public static String useCustomMenuBtn = "use_custom_menu_btn";
    public static String useOfflinePush = "use_offline_push";
    /**
     * Ten numbered custom menu entries each get four identifiers: a use flag, a name, a link and a
     * path. The numbers run 1 to 10 in each of the four groups.
     */
    public static String useCustomMenu1Btn = "use_custom_menu_1_btn";
    public static String useCustomMenu2Btn = "use_custom_menu_2_btn";
    public static String useCustomMenu3Btn = "use_custom_menu_3_btn";
    public static String useCustomMenu4Btn = "use_custom_menu_4_btn";
    public static String useCustomMenu5Btn = "use_custom_menu_5_btn";
    public static String useCustomMenu6Btn = "use_custom_menu_6_btn";
    public static String useCustomMenu7Btn = "use_custom_menu_7_btn";
    public static String useCustomMenu8Btn = "use_custom_menu_8_btn";
    public static String useCustomMenu9Btn = "use_custom_menu_9_btn";
    public static String useCustomMenu10Btn = "use_custom_menu_10_btn";
    public static String custom1Name = "custom_1_name";
    public static String custom2Name = "custom_2_name";
    public static String custom3Name = "custom_3_name";
    public static String custom4Name = "custom_4_name";
    public static String custom5Name = "custom_5_name";
    public static String custom6Name = "custom_6_name";
    public static String custom7Name = "custom_7_name";
    public static String custom8Name = "custom_8_name";
    public static String custom9Name = "custom_9_name";
    public static String custom10Name = "custom_10_name";
    public static String custom1Link = "custom_1_link";
    public static String custom2Link = "custom_2_link";
    public static String custom3Link = "custom_3_link";
    public static String custom4Link = "custom_4_link";
    public static String custom5Link = "custom_5_link";
    public static String custom6Link = "custom_6_link";
    public static String custom7Link = "custom_7_link";
    public static String custom8Link = "custom_8_link";
    public static String custom9Link = "custom_9_link";
    public static String custom10Link = "custom_10_link";
    public static String customMenu1Path = "custom_menu_1_path";
    public static String customMenu2Path = "custom_menu_2_path";
    public static String customMenu3Path = "custom_menu_3_path";
    public static String customMenu4Path = "custom_menu_4_path";
    public static String customMenu5Path = "custom_menu_5_path";
    public static String customMenu6Path = "custom_menu_6_path";
    public static String customMenu7Path = "custom_menu_7_path";
    public static String customMenu8Path = "custom_menu_8_path";
    public static String customMenu9Path = "custom_menu_9_path";
    public static String customMenu10Path = "custom_menu_10_path";
    public static String snsFacebook = "sns_facebook";
    public static String snsNaver = "sns_naver";
    public static String snsKakao = "sns_kakao";
    public static String useRefreshBtn = "use_refresh_btn";
    public static String refreshPath = "refresh_path";
    public static String bottomDisplay = "bottom_display";
    public static String useScrapBtn = "use_scrap_btn";
    public static String scrapPath = "scrap_path";
    public static String kakaoJsKey = "kakao_js_key";
    public static String useShareFb = "use_share_fb";
    public static String useShareTw = "use_share_tw";
    public static String useShareKa = "use_share_ka";
    public static String useShareKs = "use_share_ks";
    public static String useShareIn = "use_share_in";
    public static String adultType = "adult_type";
    public static String logUrl = "log_url";
    public static String slideColor = "slide_color";
    public static String menuUserInfo = "menu_user_info";
    public static String slideType = "slide_type";
    public static String shopCategory = "shop_category";

    public static String userAgent = "";
    public static String reeketAd = "reeket_ad";
    /**
     * Both ad prefixes end with "domain=", so a domain appended directly completes the query
     * string. The two prefixes differ only in their host.
     */
    public static String reeketAdUrlPrefix = "http://ad-test.adservice.example/powerapp/links.html?domain=";
    public static String adUrlPrefix = "http://ad.adservice.example/powerapp/links.html?domain=";
    public static String useKeyword = "use_keyword";
    public static String useIntroTime = "use_intro_time";
    public static String useIntroEffect = "use_intro_effect";
    public static String slideTInfo = "slide_T_info";
    public static String colorKey = "color";
    public static String alignKey = "align";
    /**
     * A boxed Boolean set to false through autoboxing. Unlike the primitive flags above, it is an
     * object reference, so it can be reassigned to null.
     */
    public static Boolean defaultFalse = false;
    public static String emptyValue3 = "";
    /**
     * Fixed version text. DeviceInfoCollector takes the version name from the installed package
     * instead of this field, so the two values can differ.
     */
    public static String appVersion = "1.0.0";
    public static String emptyValue4 = "";
    public static String androidAuthCode = "android_authcode";
    public static String useAlerton = "use_alerton";
    public static String alertonDay = "alerton_day";
    public static String alertonTime = "alerton_time";
    public static String alertonCouponNum = "alerton_couponnum";
    public static String alertonPageUrl = "alerton_page_url";
    public static String folderYn = "folder_yn";
    public static String folderType = "folder_type";
    public static String powerappFOpenImg = "powerapp_f_open_img";
    public static String powerappFCloseImg = "powerapp_f_close_img";
    public static String folderRending = "folder_rending";
    public static String folderColor = "folder_color";
    public static String folderOpacity = "folder_opacity";
    public static String folderCustomMenuBtn = "folder_custom_menu_btn";
    /**
     * These five custom_ identifiers (name, link, image, use, rank) carry no number, unlike the
     * numbered groups above and below.
     */
    public static String customName = "custom_name";
    public static String customLink = "custom_link";
    public static String customImg = "custom_img";
    public static String customUse = "custom_use";
    public static String customRank = "custom_rank";
    /**
     * Six named menu item identifiers, sns through bookmark. Each has a matching _path identifier
     * in the next group, in the same order.
     */
    public static String snsKey = "sns";
    public static String deliveryKey = "delivery";
    public static String telKey = "tel";
    public static String productKey = "product";
    public static String cartfreeKey = "cartfree";
    public static String bookmarkKey = "bookmark";
    public static String snsPath = "sns_path";
    /**
     * Holds the same text as deliveryPath above, so the two fields yield identical strings.
     */
    public static String deliveryMenuPath = "delivery_path";
    public static String telPath = "tel_path";
    public static String productPath = "product_path";
    public static String cartfreePath = "cartfree_path";
    public static String bookmarkPath = "bookmark_path";
    /**
     * Fourteen custom item identifiers, custom_1 to custom_14, pair with the fourteen customNPath
     * fields below. Their path text has no underscore before the number, unlike the
     * customMenuNPath group.
     */
    public static String customItem1 = "custom_1";
    public static String customItem2 = "custom_2";
    public static String customItem3 = "custom_3";
    public static String customItem4 = "custom_4";
    public static String customItem5 = "custom_5";
    public static String customItem6 = "custom_6";
    public static String customItem7 = "custom_7";
    public static String customItem8 = "custom_8";
    public static String customItem9 = "custom_9";
    public static String customItem10 = "custom_10";
    public static String customItem11 = "custom_11";
    public static String customItem12 = "custom_12";
    public static String customItem13 = "custom_13";
    public static String customItem14 = "custom_14";
    public static String custom1Path = "custom1_path";
    public static String custom2Path = "custom2_path";
    public static String custom3Path = "custom3_path";
    public static String custom4Path = "custom4_path";
    public static String custom5Path = "custom5_path";
    public static String custom6Path = "custom6_path";
    public static String custom7Path = "custom7_path";
    public static String custom8Path = "custom8_path";
    public static String custom9Path = "custom9_path";
    public static String custom10Path = "custom10_path";
    public static String custom11Path = "custom11_path";
    public static String custom12Path = "custom12_path";
    public static String custom13Path = "custom13_path";
    public static String custom14Path = "custom14_path";
    public static String appNotiClick = "app_noti_click";
    public static String appIconClick = "app_icon_click";
    public static String bottomMenuHeight = "bottom_menu_height";
    public static String useLang = "use_lang";
    public static String langDetail = "lang_detail";
    public static String useSlideMenu = "use_slide_menu";
    public static String useLimitNoImage = "use_limit_no_image";
}
