package injector;

import com.elvivan.module.auth.activity.CSSetCallShowVIPRemindActivity;
import com.elvivan.module.auth.activity.CSSetWallPagerVIPRemindActivity;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * The entry point that injection/entry installs for the two VIP remind pages; their Hilt_ bases cast
 * their component to it.
 */
@GeneratedEntryPoint
public interface RemindActivityInjector {
    void inject(CSSetCallShowVIPRemindActivity activity);

    void inject(CSSetWallPagerVIPRemindActivity activity);
}
