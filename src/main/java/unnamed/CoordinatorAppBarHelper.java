/*
 * Links an app bar inside a CoordinatorLayout to a refresh layout. When the root view is a
 * coordinator, nested scrolling on the refresh layout is turned off and each AppBarLayout child
 * reports its offset changes to the callback as two flags. Any other root is left untouched, and
 * any error is printed and swallowed.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.listener.CoordinatorLayoutListener;

public class CoordinatorAppBarHelper {

    public static void setupAppBarListeners(View root, RefreshKernel pageHelper, CoordinatorLayoutListener callback) {
        try {
            if (root instanceof CoordinatorLayout ) {
                pageHelper.getRefreshLayout().setEnableNestedScroll(false);
                ViewGroup coordinator = (ViewGroup)root;
                for (int i = coordinator.getChildCount() - 1; i >= 0; i--) {
                    View c = coordinator.getChildAt(i);
                    if (c instanceof AppBarLayout) {
                        ((AppBarLayout) c).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                            @Override
                            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                                // The first flag is true at offset 0, when the bar is fully
                                // expanded; the second is true once the offset reaches minus the
                                // total scroll range, so a range of 200 and an offset of -200
                                // gives true.
                                callback.onCoordinatorUpdate(offset >= 0, appBarLayout.getTotalScrollRange()+ offset <= 0);
                            }
                        });
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
