package injector;

import com.elvivan.module.auth.activity.CSSetCallShowPayActivity;
import com.elvivan.module.auth.activity.CSSetWallPagerPayActivity;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * The entry point that injection/entry installs for the two points pay pages; their Hilt_ bases
 * cast their component to it.
 */
@GeneratedEntryPoint
public interface PayActivityInjector {
    void inject(CSSetCallShowPayActivity activity);

    void inject(CSSetWallPagerPayActivity activity);
}
