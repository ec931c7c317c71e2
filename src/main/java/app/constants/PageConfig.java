/*
 * Gathers string keys, digit-only page codes, small int codes and one lookup method. getPageTitles
 * maps a page name to a pair of display strings. A null name, and any name that has no case, gets
 * the same default pair as "mine". The case labels repeat the values of fields such as FACE_EFFECT
 * and MINE as literals, so changing one of those field values leaves the switch out of step. No
 * member keeps shared mutable state.
 */
package app.constants;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PageConfig
{
    /**
     * The PAGE_ codes are digits held as strings, so they compare with equals and not as numbers;
     * "1001" and "01001" differ. As compile-time constants they are copied into the classes that
     * use them, and those classes must be recompiled after a value changes.
     */
    @NotNull
    public static final String PAGE_1001 = "1001";

    @NotNull
    public static final String PAGE_1005 = "1005";

    @NotNull
    public static final String PAGE_1003 = "1003";

    @NotNull
    public static final String PAGE_1004 = "1004";

    @NotNull
    public static final String PAGE_1028 = "1028";

    @NotNull
    public static final String PAGE_1006 = "1006";

    @NotNull
    public static final String PAGE_1011 = "1011";

    @NotNull
    public static final String PAGE_1007 = "1007";

    @NotNull
    public static final String PAGE_1017 = "1017";

    @NotNull
    public static final String PAGE_1018 = "1018";

    @NotNull
    public static final String PAGE_1019 = "1019";

    @NotNull
    public static final String PAGE_1020 = "1020";

    @NotNull
    public static final String PAGE_1025 = "1025";

    @NotNull
    public static final String PAGE_1029 = "1029";

    @NotNull
    public static final String PAGE_1014 = "1014";

    @NotNull
    public static final String PAGE_1013 = "1013";

    @NotNull
    public static final String PAGE_1036 = "1036";

    @NotNull
    public static final String PAGE_1035 = "1035";

    @NotNull
    public static final String PAGE_1056 = "1056";

    @NotNull
    public static final String PAGE_1057 = "1057";

    @NotNull
    public static final String PAGE_2036 = "2036";

    @NotNull
    public static final String PAGE_1087 = "1087";

    /**
     * This code has five digits while the others have four, so no code may assume a fixed length.
     */
    @NotNull
    public static final String PAGE_11188 = "11188";

    /**
     * From here the keys are lowercase snake_case names, and several of them match case labels in
     * getPageTitles.
     */
    @NotNull
    public static final String SPLASH_PAGE = "splash_page";

    @NotNull
    public static final String GUIDE_PAGE = "guide_page";

    @NotNull
    public static final String HOME = "home";

    @NotNull
    public static final String HOME_FLOAT = "home_float";

    @NotNull
    public static final String MINE = "mine";

    @NotNull
    public static final String EQUITY_CODE_CENTER = "equity_code_center";

    @NotNull
    public static final String FACE_VIDEO = "face_video";

    @NotNull
    public static final String FACE_MAKING = "face_making";

    @NotNull
    public static final String FACE_MAKE_SUCCESS = "face_make_success";

    @NotNull
    public static final String FACE_PIC_MAKE_SUCCESS = "face_pic_make_success";

    @NotNull
    public static final String VIDEO_TEMPLATE = "video_template";

    @NotNull
    public static final String PICTURE_SEGMENTATION = "picture_segmentation";

    @NotNull
    public static final String FACE_CARTOON = "face_cartoon";

    @NotNull
    public static final String PHOTO_RESTORATION = "photo_restoration";

    @NotNull
    public static final String PHOTO_COLOURATION = "photo_colouration";

    @NotNull
    public static final String GENDER_CHANGE = "gender_change";

    @NotNull
    public static final String AGE_CHANGE = "age_change";

    @NotNull
    public static final String STYLE_TRANS = "style_trans";

    @NotNull
    public static final String PHOTO_MOVE = "photo_move";

    @NotNull
    public static final String FACE_EFFECT = "face_effect";

    @NotNull
    public static final String CALL_SHOW = "call_show";

    @NotNull
    public static final String SUBSCRIBE_MANAGER = "subscribe_manager";

    @NotNull
    public static final String CROSSHAIR = "crosshair";

    @NotNull
    public static final String AVATAR = "avatar";

    @NotNull
    public static final String PAINT_FILTER = "paint_filter";

    @NotNull
    public static final String AI_PHOTO = "ai_photo";

    @NotNull
    public static final String AI_DM = "ai_dm";

    @NotNull
    public static final String KATONG = "katong";

    @NotNull
    public static final String XINGXIANGZHAO = "xingxiangzhao";

    @NotNull
    public static final String EMOTICONS = "emoticons";

    @NotNull
    public static final String CHAT_GPT = "chat_gpt";


    @NotNull
    public static final String HAIR_PAINT = "hair_paint";

    /**
     * These keys hold mixed-case values and are not among the case labels of getPageTitles, so
     * passing one there gives the default pair.
     */
    @NotNull
    public static final String SPLASH_CODE_LAUNCH = "spashCodeLaunch";

    @NotNull
    public static final String SPLASH_HOT_LAUNCH = "splashHotLaunch";

    @NotNull
    public static final String MINE_BOTTOM = "MineBottom";

    @NotNull
    public static final String QUIT_WINDOW = "QuitWindow";

    @NotNull
    public static final String SPLASH_ENTER_MAIN_PAGE = "splashEnterMainPage";

    @NotNull
    public static final String FACE_SUCC_BACK_TO_MAIN_PAGE = "faceSuccBackToMainPage";

    @NotNull
    public static final String FACE_MAKING_BOTTOM = "faceMakingBottom";

    @NotNull
    public static final String FACE_SAVE_WINDOW = "faceSaveWindow";

    @NotNull
    public static final String FACE_LIST = "faceList";

    @NotNull
    public static final String SPECIAL_LIST = "specialList";

    @NotNull
    public static final String PREVIEW_LIST = "previewList";

    @NotNull
    public static final String COLLECTION_LIST = "collectionList";

    @NotNull
    public static final String CALLSHOW_LIST = "callshowList";

    @NotNull
    public static final String STORE_LIST = "storeList";

    @NotNull
    public static final String GROMORE_SPLASH = "gromoreSplash";

    @NotNull
    public static final String GROMORE_SPLASH_2 = "gromoreSplash2";

    @NotNull
    public static final String GROMORE_HOR_FEED = "gromoreHorFeed";

    @NotNull
    public static final String GROMORE_INTER_FULL = "gromoreInterFull";

    @NotNull
    public static final String GROMORE_VER_FEED = "gromoreVerFeed";

    @NotNull
    public static final String GROMORE_DRAW = "gromoreDraw";

    @NotNull
    public static final String GROMORE_REWARD_VIDEO = "gromoreRewardVideo";

    @NotNull
    public static final String GROMORE_SPLASH_3 = "gromoreSplash3";

    @NotNull
    public static final String GROMORE_SPLASH_4 = "gromoreSplash4";

    /**
     * Each TYPE_ and LEVEL_ value equals its suffix, so TYPE_3 is 3. The two sets overlap on 1 to
     * 3, so an int alone cannot show which set it came from.
     */
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;

    public static final int LEVEL_1 = 1;
    public static final int LEVEL_2 = 2;
    public static final int LEVEL_3 = 3;

    /**
     * The result codes run from -1 down to -6, each distinct and negative, so none can clash with
     * zero or any positive value.
     */
    public static final int RESULT_FAILED = -1;
    public static final int RESULT_CANCELLED = -2;
    public static final int RESULT_TIMEOUT = -3;
    public static final int RESULT_DENIED = -4;
    public static final int RESULT_ERROR = -5;
    public static final int RESULT_UNKNOWN = -6;

    @NotNull
    public static final String SIGN_SECRET = "YOUR_SIGN_SECRET";

    /**
     * This value is a compile-time constant copied into every class that reads it, so changing it
     * means rebuilding those classes.
     */
    public static final boolean USE_NATIVE_FLAG = false;

    @NotNull
    public static final String CS_EVENT_DATA = "cs_event_data";

    /**
     * These keys are camelCase strings, and equality on them is case-sensitive.
     */
    @NotNull
    public static final String IS_CREATE_COUPON = "isCreateCoupon";

    @NotNull
    public static final String IS_CUSTOM_ANIM = "isCustomAnim";

    @NotNull
    public static final String IS_START_FROM_GUIDE = "isStartFromGuide";

    @NotNull
    public static final String ORDER_FROM = "orderFrom";

    /**
     * The instance is created at class initialization. getPageTitles is an instance method, so
     * callers need this or another instance, and the implicit public constructor allows more.
     */
    @NotNull
    public static final PageConfig INSTANCE = new PageConfig();

    /**
     * 根据页面名返回两个标题；页面名为空或未知时返回默认标题。
     */
    @NotNull
    public final List<String> getPageTitles(@Nullable String pageName)
    {
        // The null check must come before the switch, because switching on a null String throws
        // NullPointerException. A null name gets the same pair as "mine" and the default.
        if (pageName == null)
        {
            return CollectionsKt.listOf(new String[]{"我的", "会员铭牌"});
        }

        // The switch matches with String.equals, so matching is exact and case-sensitive: "Mine"
        // or " mine" falls through to default. For example, "age_change" returns the pair listed
        // at its case.
        switch (pageName)
        {
            // Each case returns a two-element list. Index 0 and index 1 differ for most pages, but
            // "crosshair", "home", "splash_page" and "guide_page" repeat one string twice.
            case "face_effect": return CollectionsKt.listOf(new String[]{"特效预览页", "特效制作"});
            case "gender_change": return CollectionsKt.listOf(new String[]{"异性的你页", "变换性别"});
            case "age_change": return CollectionsKt.listOf(new String[]{"时光相机页", "变换年龄"});
            case "call_show": return CollectionsKt.listOf(new String[]{"来电秀预览页", "来电秀制作"});
            case "avatar": return CollectionsKt.listOf(new String[]{"人像特效页", "人像特效"});
            case "emoticons": return CollectionsKt.listOf(new String[]{"表情包页", "表情包制作"});
            case "ai_photo": return CollectionsKt.listOf(new String[]{"AI写真页", "写真制作"});
            case "ai_dm": return CollectionsKt.listOf(new String[]{"AI动画预览页", "AI动画制作"});
            case "katong": return CollectionsKt.listOf(new String[]{"卡通头像页", "卡通头像"});
            case "crosshair": return CollectionsKt.listOf(new String[]{"准星设置", "准星设置"});
            case "paint_filter": return CollectionsKt.listOf(new String[]{"名画滤镜页", "名画滤镜"});
            case "xingxiangzhao": return CollectionsKt.listOf(new String[]{"形象照页", "形象制作"});

            // This case returns the same pair as the null branch and the default, so removing it
            // would not change the result for "mine".
            case "mine": return CollectionsKt.listOf(new String[]{"我的", "会员铭牌"});
            case "home_float": return CollectionsKt.listOf(new String[]{"首页", "悬浮球"});
            case "home": return CollectionsKt.listOf(new String[]{"首页", "首页"});
            case "splash_page": return CollectionsKt.listOf(new String[]{"开屏页", "开屏页"});
            case "guide_page": return CollectionsKt.listOf(new String[]{"引导页", "引导页"});
            case "hair_paint": return CollectionsKt.listOf(new String[]{"换发型编辑页", "换发型编辑"});

            case "face_video": return CollectionsKt.listOf(new String[]{"AI换脸预览页", "换脸制作"});
            case "photo_colouration": return CollectionsKt.listOf(new String[]{"照片上色页", "照片上色"});
            case "photo_restoration": return CollectionsKt.listOf(new String[]{"老照片修复页", "老照片修复"});

            case "face_making": return CollectionsKt.listOf(new String[]{"AI换脸制作中页", "换脸加速制作"});
            case "face_make_success": return CollectionsKt.listOf(new String[]{"AI换脸成功页", "保存视频"});
            case "face_pic_make_success": return CollectionsKt.listOf(new String[]{"图片换脸成功页", "保存图片"});

            // Keys declared above without a case, such as VIDEO_TEMPLATE, STYLE_TRANS, PHOTO_MOVE
            // or SUBSCRIBE_MANAGER, land here and share the "mine" pair. Giving a page its own
            // titles means adding a case for it.
            default: return CollectionsKt.listOf(new String[]{"我的", "会员铭牌"});
        }
    }
}
