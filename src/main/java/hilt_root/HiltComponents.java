package hilt_root;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.Fragment;

import app.sheetmusic.ui.SheetMusicAdapter;
import com.elvivan.lib_login.activity.CSLoginActivity;
import com.elvivan.lib_login.activity.CSLoginActivity_GeneratedInjector;
import com.elvivan.lib_login.activity.CSRingLoginActivity;
import com.elvivan.lib_login.activity.CSRingLoginActivity_GeneratedInjector;
import com.elvivan.lib_login.activity.YQBLoginActivity;
import com.elvivan.lib_login.activity.YQBLoginActivity_GeneratedInjector;
import com.fendavo.app.sheetmusic.SheetMusicActivity;
import com.fendavo.app.sheetmusic.SheetMusicActivity_GeneratedInjector;
import com.fendavo.app.sheetmusic.detail.SheetMusicDetailActivity;
import com.fendavo.app.sheetmusic.detail.SheetMusicDetailActivity_GeneratedInjector;
import com.fendavo.app.sheetmusic.detail.SheetMusicPagesAdapter;
import com.fendavo.app.sheetmusic.favorite.MyFavoriteSheetMusicActivity;
import com.fendavo.app.sheetmusic.favorite.MyFavoriteSheetMusicActivity_GeneratedInjector;
import com.fendavo.app.sheetmusic.favorite.MyFavoriteSheetMusicPresenter;
import com.fendavo.app.sheetmusic.fragment.CategoryPageFragment;
import com.fendavo.app.sheetmusic.fragment.CategoryPageFragment_GeneratedInjector;
import com.fendavo.app.sheetmusic.fragment.SheetMusicListFragment;
import com.fendavo.app.sheetmusic.fragment.SheetMusicListFragment_GeneratedInjector;
import com.fendavo.app.sheetmusic.presenter.SheetMusicCategoryPresenterFactory;
import com.fendavo.app.sheetmusic.presenter.SheetMusicListPresenterFactory;
import com.fendavo.app.tracklist.TrackContentActivity;
import com.fendavo.app.tracklist.TrackListActivity;
import com.fendavo.app.tracklist.TrackListFragment;
import com.fendavo.app.tracklist.presenter.TrackContentPresenterFactory;
import com.fendavo.app.tracklist.presenter.TrackListPresenterFactory;

import java.util.Collections;

import androidx.room.Room;
import com.elvivan.module.common.room.data.PianoRoomDatabase;
import com.elvivan.module.pianotiles.PianoTilesActivity;
import com.elvivan.module.pianotiles.PianoTilesActivityInjector;
import score.ScoreRepository;
import app.vip.presenter.ExperienceVipPresenter;
import app.vip.presenter.GoodsListPresenter;
import app.vip.presenter.SplashVipCenterPresenter;
import app.vip.presenter.VipCenterExPresenter;
import app.vip.presenter.VipCenterPresenter;
import com.elvivan.lib_vip.activity.BaseVIPCenterMVPActivity_MembersInjector;
import com.elvivan.lib_vip.activity.CSExperienceVipActivity;
import com.elvivan.lib_vip.activity.CSExperienceVipActivity_GeneratedInjector;
import com.elvivan.lib_vip.activity.CSSplashVipCenterActivity;
import com.elvivan.lib_vip.activity.CSSplashVipCenterActivity_GeneratedInjector;
import com.elvivan.lib_vip.activity.CSVIPCenterActivity;
import com.elvivan.lib_vip.activity.CSVIPCenterActivity_GeneratedInjector;
import com.elvivan.lib_vip.activity.CSVIPCenterExActivity;
import com.elvivan.lib_vip.activity.CSVIPCenterExActivity_GeneratedInjector;
import com.elvivan.lib_vip.activity.CSVipH5Activity;
import com.elvivan.lib_vip.activity.CSVipH5Activity_GeneratedInjector;
import com.elvivan.lib_vip.adapter.MemberPackageAdapter_Factory;
import com.elvivan.lib_vip.fragment.CSVipCenterFragment;
import com.elvivan.lib_vip.fragment.CSVipCenterFragment_GeneratedInjector;
import com.fendavo.app.member.MemberCenterActivity;
import com.fendavo.app.member.MemberCenterActivity_GeneratedInjector;
import com.fendavo.app.member.MemberPackageAdapter;
import com.fendavo.app.member.SceneMaterialPresenter;
import injector.BaseMvpActivity_MembersInjector;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import injector.TrackContentActivityInjector;
import injector.TrackListActivityInjector;
import injector.TrackListFragmentInjector;
import com.elvivan.module.ringring.activity.CSPublicModuleActivity;
import com.elvivan.module.ringring.activity.CSPublicModuleActivity_GeneratedInjector;
import app.telbeto.MaterialPresenter;
import adapter.TrackListAdapter;
import login.BaseLoginPresenter;

/**
 * The Hilt root that @HiltAndroidApp would have generated, written by hand: the component tree
 * singleton -> activity-retained -> activity -> fragment, holding the entry points that
 * injection/entry installs. Only the screens in the build are bound here.
 *
 * To add a screen: let ActivityC (or FragmentC) implement its *_GeneratedInjector / *Injector
 * interface and set the screen's @Inject members there, as injectSheetMusicDetailActivity does.
 */
public final class HiltComponents {
    private HiltComponents() {
    }

    /**
     * The Application's hook: keep the returned manager and return it from componentManager().
     */
    public static ApplicationComponentManager componentManager(Application application) {
        return new ApplicationComponentManager(() -> new SingletonC(application));
    }

    static final class SingletonC implements SingletonComponent, GeneratedComponent,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
            FragmentGetContextFix.FragmentGetContextFixEntryPoint {
        final Application application;

        private ScoreRepository scoreRepository;

        SingletonC(Application application) {
            this.application = application;
        }

        /** One score database for the app (injection/entry/PianoRoomDataModule installs it app-wide). */
        synchronized ScoreRepository scoreRepository() {
            if (scoreRepository == null) {
                scoreRepository = new ScoreRepository(Room.databaseBuilder(application, PianoRoomDatabase.class,
                        "piano_room.db").build().getScoreDao());
            }
            return scoreRepository;
        }

        @Override
        public ActivityRetainedComponentBuilder retainedComponentBuilder() {
            return () -> new ActivityRetainedC(this);
        }

        /** Nothing binds @DisableFragmentGetContextFix, so Hilt fragments keep the getContext fix. */
        @Override
        public java.util.Set<Boolean> getDisableFragmentGetContextFix() {
            return Collections.emptySet();
        }
    }

    static final class ActivityRetainedC implements ActivityRetainedComponent, GeneratedComponent,
            ActivityComponentManager.ActivityComponentBuilderEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
        final SingletonC singletonC;
        private final ActivityRetainedLifecycle lifecycle = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

        ActivityRetainedC(SingletonC singletonC) {
            this.singletonC = singletonC;
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return lifecycle;
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityComponentBuilder() {
                @Override
                public ActivityComponentBuilder activity(Activity activity) {
                    return this;
                }

                @Override
                public ActivityComponent build() {
                    return new ActivityC(ActivityRetainedC.this);
                }
            };
        }
    }

    static final class ActivityC implements ActivityComponent, GeneratedComponent,
            DefaultViewModelFactories.ActivityEntryPoint,
            FragmentComponentManager.FragmentComponentBuilderEntryPoint,
            SheetMusicDetailActivity_GeneratedInjector, TrackContentActivityInjector,
            SheetMusicActivity_GeneratedInjector, PianoTilesActivityInjector,
            MyFavoriteSheetMusicActivity_GeneratedInjector, TrackListActivityInjector,
            CSLoginActivity_GeneratedInjector, CSRingLoginActivity_GeneratedInjector, YQBLoginActivity_GeneratedInjector,
            CSPublicModuleActivity_GeneratedInjector,
            CSVIPCenterActivity_GeneratedInjector, CSVipH5Activity_GeneratedInjector, MemberCenterActivity_GeneratedInjector,
            CSVIPCenterExActivity_GeneratedInjector, CSSplashVipCenterActivity_GeneratedInjector,
            CSExperienceVipActivity_GeneratedInjector {
        final ActivityRetainedC retainedC;

        ActivityC(ActivityRetainedC retainedC) {
            this.retainedC = retainedC;
        }

        /** No class of the program is a @HiltViewModel, so the key set is empty and no ViewModel builder is needed. */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                    retainedC.singletonC.application, Collections.emptySet(), null);
        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            return new FragmentComponentBuilder() {
                @Override
                public FragmentComponentBuilder fragment(Fragment fragment) {
                    return this;
                }

                @Override
                public FragmentComponent build() {
                    return new FragmentC(ActivityC.this);
                }
            };
        }

        @Override
        public void injectPianoTilesActivity(PianoTilesActivity activity) {
            activity.scoreRepository = retainedC.singletonC.scoreRepository();
        }

        @Override
        public void injectSheetMusicDetailActivity(SheetMusicDetailActivity activity) {
            activity.pagesAdapter = new SheetMusicPagesAdapter();
        }

        /** No @Inject members: its extras come through TheRouter's autowiring. */
        @Override
        public void injectTrackContentActivity(TrackContentActivity activity) {
        }

        @Override
        public void injectSheetMusicActivity(SheetMusicActivity activity) {
            activity.mInternalPresenter = SheetMusicCategoryPresenterFactory.newInstance();
        }

        @Override
        public void injectMyFavoriteSheetMusicActivity(MyFavoriteSheetMusicActivity activity) {
            activity.mInternalPresenter = new MyFavoriteSheetMusicPresenter();
            activity.sheetMusicAdapter = new SheetMusicAdapter();
        }

        /** Its presenter is the scene-category one, which TrackContentPresenterFactory builds. */
        @Override
        public void injectTrackListActivity(TrackListActivity activity) {
            activity.mInternalPresenter = TrackContentPresenterFactory.newInstance();
        }

        /** No @Inject members: its login manager makes its own presenter. */
        @Override
        public void injectCSLoginActivity(CSLoginActivity activity) {
        }

        @Override
        public void injectCSRingLoginActivity(CSRingLoginActivity activity) {
            activity.mInternalPresenter = new BaseLoginPresenter<>();
        }

        @Override
        public void injectYQBLoginActivity(YQBLoginActivity activity) {
            activity.mInternalPresenter = new BaseLoginPresenter<>();
        }

        @Override
        public void injectCSPublicModuleActivity(CSPublicModuleActivity activity) {
            activity.mInternalPresenter = new MaterialPresenter();
        }

        /** The VIP pages: their presenter, and the package list adapter of the cashier base. */
        @Override
        public void injectCSVIPCenterActivity(CSVIPCenterActivity activity) {
            BaseMvpActivity_MembersInjector.injectPresenter(activity, new VipCenterPresenter());
            BaseVIPCenterMVPActivity_MembersInjector.injectMemberPackageHorizontalAdapter(activity, MemberPackageAdapter_Factory.newInstance());
        }

        @Override
        public void injectCSVipH5Activity(CSVipH5Activity activity) {
            BaseMvpActivity_MembersInjector.injectPresenter(activity, new GoodsListPresenter());
            BaseVIPCenterMVPActivity_MembersInjector.injectMemberPackageHorizontalAdapter(activity, MemberPackageAdapter_Factory.newInstance());
        }

        @Override
        public void injectMemberCenterActivity(MemberCenterActivity activity) {
            BaseMvpActivity_MembersInjector.injectPresenter(activity, new SceneMaterialPresenter());
            BaseVIPCenterMVPActivity_MembersInjector.injectMemberPackageHorizontalAdapter(activity, MemberPackageAdapter_Factory.newInstance());
            activity.memberPackageAdapter = new MemberPackageAdapter();
        }

        @Override
        public void injectCSVIPCenterExActivity(CSVIPCenterExActivity activity) {
            BaseMvpActivity_MembersInjector.injectPresenter(activity, new VipCenterExPresenter());
        }

        @Override
        public void injectCSSplashVipCenterActivity(CSSplashVipCenterActivity activity) {
            BaseMvpActivity_MembersInjector.injectPresenter(activity, new SplashVipCenterPresenter());
        }

        @Override
        public void injectCSExperienceVipActivity(CSExperienceVipActivity activity) {
            BaseMvpActivity_MembersInjector.injectPresenter(activity, new ExperienceVipPresenter());
        }
    }

    static final class FragmentC implements FragmentComponent, GeneratedComponent,
            DefaultViewModelFactories.FragmentEntryPoint,
            CategoryPageFragment_GeneratedInjector, SheetMusicListFragment_GeneratedInjector,
            CSVipCenterFragment_GeneratedInjector,
            TrackListFragmentInjector {
        final ActivityC activityC;

        FragmentC(ActivityC activityC) {
            this.activityC = activityC;
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return activityC.getHiltInternalFactoryFactory();
        }

        /** No @Inject members: its category group comes in the arguments. */
        @Override
        public void injectCategoryPageFragment(CategoryPageFragment fragment) {
        }

        @Override
        public void injectSheetMusicListFragment(SheetMusicListFragment fragment) {
            fragment.mInternalPresenter = SheetMusicListPresenterFactory.newInstance();
            fragment.sheetMusicAdapter = new SheetMusicAdapter();
        }

        @Override
        public void injectTrackListFragment(TrackListFragment fragment) {
            fragment.mInternalPresenter = TrackListPresenterFactory.newInstance();
            fragment.mAdapter = new TrackListAdapter();
        }

        @Override
        public void injectCSVipCenterFragment(CSVipCenterFragment fragment) {
            fragment.mInternalPresenter = new VipCenterExPresenter();
            fragment.mMemberPackageHorizontalAdapter = MemberPackageAdapter_Factory.newInstance();
        }
    }
}
