/*
 * Holds slash-separated path strings, each a compile-time constant, plus one shared INSTANCE. Most
 * paths start with "/servicecenter/", then a group segment such as entrance, mine, tab, preview or
 * active, then a final name. Two paths start with "/changeFace/" instead. No method in this class
 * reads them.
 */
package app.constants;

import org.jetbrains.annotations.NotNull;

/**
 * 服务中心模块路由。
 */
public final class ServiceCenterRoutes
{
    /**
     * These impl paths sit directly under "/servicecenter/" with no group segment, unlike the
     * activity and fragment paths below.
     */
    @NotNull
    public static final String SERVICE_CENTER_IMPL = "/servicecenter/SeviceCenterImpl";

    @NotNull
    public static final String AD_CONFIG_IMPL = "/servicecenter/ADConfigImpl";
    @NotNull
    public static final String USER_PAY_SERVICE_IMPL = "/servicecenter/UserPayServiceImpl";

    @NotNull
    public static final String USER_OPERATE_SERVICE_IMPL = "/servicecenter/UserOperateServiceImpl";

    @NotNull
    public static final String MOB_CLICK_AGENT_SERVICE_IMPL = "/servicecenter/MobClickAgentServiceImpl";

    /**
     * AGREEMENT_ACTIVITY, GUIDE_PAGE_ACTIVITY and GUIDE_PAGE_FRAGMENT share the
     * "/servicecenter/entrance/" group.
     */
    @NotNull
    public static final String AGREEMENT_ACTIVITY = "/servicecenter/entrance/AgreementActivity";

    @NotNull
    public static final String GUIDE_PAGE_ACTIVITY = "/servicecenter/entrance/GuidePageActivity";

    @NotNull
    public static final String CUSTOM_USER_COMMENT_ACTIVITY = "/servicecenter/comment/CustomUserCommentActivity";

    @NotNull
    public static final String FILING_INFO_ACTIVITY = "/servicecenter/mine/FilingInfoActivity";

    @NotNull
    public static final String USER_INFO_RECORD_ACTIVITY = "/servicecenter/mine/UserInfoRecordActivity";

    @NotNull
    public static final String USER_INFO_COLLECT_DETAIL_ACTIVITY = "/servicecenter/mine/UserInfoCollectDetailActivity";

    @NotNull
    public static final String GUIDE_PAGE_FRAGMENT = "/servicecenter/entrance/GuidePageFragment";

    @NotNull
    public static final String HOME_FRAGMENT = "/servicecenter/home/HomeFragment";

    @NotNull
    public static final String AD_PREVIEW_FRAGMENT = "/servicecenter/preview/ADPreviewFragment";


    /**
     * The SENCE_ tab paths share "/servicecenter/tab/" and differ only in their last segment, for
     * example SenceTabFragment1 against SenceTabFragment2.
     */
    @NotNull
    public static final String SENCE_TAB_FRAGMENT_1 = "/servicecenter/tab/SenceTabFragment1";

    @NotNull
    public static final String SENCE_TAB_FRAGMENT_2 = "/servicecenter/tab/SenceTabFragment2";

    @NotNull
    public static final String SENCE_TAB_SUB_FRAGMENT = "/servicecenter/tab/SenceTabSubFragment";

    @NotNull
    public static final String SENCE_LIST_FRAGMENT = "/servicecenter/tab/SenceListFragment";

    @NotNull
    public static final String HELP_AND_SERVICE_ACTIVITY = "/servicecenter/mine/HelpAndServiceActivity";

    @NotNull
    public static final String SERVICE_IM_ACTIVITY = "/servicecenter/mine/ServiceIMActivity";

    @NotNull
    public static final String CS_PERMISSION_ACTIVITY = "/servicecenter/mine/CSPermissionActivity";

    /**
     * This is the only path in the "active" group.
     */
    @NotNull
    public static final String LUCKY_WHEEL_ACTIVITY = "/servicecenter/active/LuckyWheelActivity";

    @NotNull
    public static final String COMMON_PROBLEM_ACTIVITY = "/servicecenter/mine/CommonProblemActivity";

    @NotNull
    public static final String PURE_MODE_ACTIVITY = "/servicecenter/mine/PureModeActivity";


    /**
     * This path and VIDEO_PREVIEW_FRAGMENT start with "/changeFace/" even though they are kept
     * here, so a filter on the "/servicecenter/" prefix skips them.
     */
    @NotNull
    public static final String PIC_PREVIEW_FRAGMENT = "/changeFace/preview/PicPreviewFragment";

    @NotNull
    public static final String SET_UP_ACTIVITY = "/servicecenter/mine/SetUpActivity";

    @NotNull
    public static final String DEBUG_INFO_ACTIVITY = "/servicecenter/mine/DebugInfoActivity";

    @NotNull
    public static final String SUBSCRIBE_MANAGER_ACTIVITY = "/servicecenter/mine/SubscribeManagerActivity";

    @NotNull
    public static final String COURSE_ACTIVITY = "/servicecenter/mine/CourseActivity";

    /**
     * PREVIEW_ACTIVITY shares the "/servicecenter/preview/" group with AD_PREVIEW_FRAGMENT, not
     * the "/changeFace/preview/" group of the fragments.
     */
    @NotNull
    public static final String PREVIEW_ACTIVITY = "/servicecenter/preview/PreviewActivity";

    @NotNull
    public static final String RELOADING_SPECIAL_DETAILS_ACTIVITY = "/servicecenter/tab/ReloadingSpecialDetailsActivity";

    @NotNull
    public static final String RELOADING_SPECIAL_LIST_ACTIVITY = "/servicecenter/tab/ReloadingSpecialListActivity";

    @NotNull
    public static final String USER_REPORT_ACTIVITY = "/servicecenter/mine/UserReportActivity";

    @NotNull
    public static final String VIDEO_PREVIEW_FRAGMENT = "/changeFace/preview/VideoPreviewFragment";

    /**
     * Created at class initialization; the implicit public constructor means this need not be the
     * only instance.
     */
    @NotNull
    public static final ServiceCenterRoutes INSTANCE = new ServiceCenterRoutes();
}
