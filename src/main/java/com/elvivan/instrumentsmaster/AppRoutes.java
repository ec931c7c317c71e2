package com.elvivan.instrumentsmaster;

import android.app.Activity;
import com.elvivan.lib_common_new.activity.WebViewActivity;
import com.elvivan.lib_login.activity.CSLoginActivity;
import com.elvivan.lib_login.activity.CSRingLoginActivity;
import com.elvivan.module.ringring.activity.CSMusicRingActivity;
import com.elvivan.module.ringring.activity.CSPublicModuleActivity;
import com.elvivan.module.ringring.activity.CSRingBusinessActivity;
import com.elvivan.module.ringring.activity.CSTelbeToActivity;
import com.fendavo.app.keyboard.MainWindow;
import com.fendavo.app.sheetmusic.SheetMusicActivity;
import com.fendavo.app.sheetmusic.detail.SheetMusicDetailActivity;
import com.fendavo.app.sheetmusic.favorite.MyFavoriteSheetMusicActivity;
import com.fendavo.app.tracklist.TrackContentActivity;
import com.fendavo.app.tracklist.TrackListActivity;
import com.elvivan.lib_vip.activity.CSExperienceVipActivity;
import com.elvivan.lib_vip.activity.CSSplashVipCenterActivity;
import com.elvivan.lib_vip.activity.CSVIPCenterActivity;
import com.elvivan.lib_vip.activity.CSVIPCenterExActivity;
import com.elvivan.lib_vip.activity.CSVipH5Activity;
import com.elvivan.lib_vip.fragment.CSVipCenterFragment;
import com.fendavo.app.member.MemberCenterActivity;
import com.therouter.inject.DebugOnlyKt;
import com.therouter.router.RouteItem;
import com.therouter.router.RouteMapKt;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The route map that TheRouter's build plugin would have generated: each path the code navigates
 * to, with the activity in the build that it opens. A class's "__TheRouter__Autowired" companion,
 * where one exists, goes into TheRouter's autowired index, so TheRouter.inject fills its fields.
 */
public final class AppRoutes {
    public static final Map<String, Class<? extends Activity>> ROUTES = new LinkedHashMap<>();

    static {
        ROUTES.put("/app/MainActivity", MainActivity.class);
        ROUTES.put("/piano/MainWindow", MainWindow.class);
        ROUTES.put("/piano/SheetMusicActivity", SheetMusicActivity.class);
        ROUTES.put("/piano/SheetMusicDetailActivity", SheetMusicDetailActivity.class);
        ROUTES.put("/piano/MyFavoriteSheetMusicActivity", MyFavoriteSheetMusicActivity.class);
        ROUTES.put("/common/webViewActivity", WebViewActivity.class);
        ROUTES.put("/piano/TrackContentActivity", TrackContentActivity.class);
        ROUTES.put("/piano/TrackListActivity", TrackListActivity.class);
        ROUTES.put("/piano/MemberCenterActivity", MemberCenterActivity.class);
        ROUTES.put("/vip/CSVIPCenterActivity", CSVIPCenterActivity.class);
        ROUTES.put("/vip/CSVIPCenterExActivity", CSVIPCenterExActivity.class);
        ROUTES.put("/vip/CSSplashVipCenterActivity", CSSplashVipCenterActivity.class);
        ROUTES.put("/vip/CSExperienceVipActivity", CSExperienceVipActivity.class);
        ROUTES.put("/vip/CSVipH5Activity", CSVipH5Activity.class);
        ROUTES.put("/login/entrance/LoginActivity", CSLoginActivity.class);
        // the ring pages' login: the page in the tree that does ring login
        ROUTES.put("/login/RingNewLoginActivity", CSRingLoginActivity.class);
        ROUTES.put("/ring/TelbeToActivity", CSTelbeToActivity.class);
        ROUTES.put("/ring/MusicRingActivity", CSMusicRingActivity.class);
        ROUTES.put("/ring/RingBusinessActivity", CSRingBusinessActivity.class);
        ROUTES.put("/ring/CSPublicModuleActivity", CSPublicModuleActivity.class);
    }

    private AppRoutes() {
    }

    /** The class's and its superclasses' "__TheRouter__Autowired" companions, where they exist. */
    private static void indexAutowired(Class<?> cls) {
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Class<?> autowired = Class.forName(c.getName() + "__TheRouter__Autowired");
                DebugOnlyKt.getAutowiredIndex().put(c, autowired.getMethod("autowiredInject", Object.class));
            } catch (ReflectiveOperationException e) {
                // no @Autowired fields
            }
        }
    }

    public static void register() {
        List<RouteItem> items = new ArrayList<>();
        for (Map.Entry<String, Class<? extends Activity>> route : ROUTES.entrySet()) {
            Class<? extends Activity> cls = route.getValue();
            items.add(new RouteItem(route.getKey(), cls.getName(), "", ""));
            indexAutowired(cls);
        }
        // the tabbed VIP centre's pages are fragments
        items.add(new RouteItem("/vip/CSVipCenterFragment", CSVipCenterFragment.class.getName(), "", ""));
        indexAutowired(CSVipCenterFragment.class);
        RouteMapKt.addRouteMap(items);
        RouteMapKt.setInitedRouteMap(true);
    }
}
