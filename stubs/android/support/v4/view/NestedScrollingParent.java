// Stand-in for the old support library's android.support.v4.view.NestedScrollingParent, which
// SmartRefreshLayout 2.0.6 (served) still names as a supertype of SmartRefreshLayout; no registry
// here serves the support library. It only lets code that uses SmartRefreshLayout compile: the
// layout's other support-library references are not served, so it can't be created at run time.
package android.support.v4.view;

public interface NestedScrollingParent extends androidx.core.view.NestedScrollingParent {
}
