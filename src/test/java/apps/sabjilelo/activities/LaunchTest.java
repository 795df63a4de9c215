/*
 * Checks the app's entry points. The manifest's launcher entry resolves to HomeActivity, which
 * lays out its toolbar, drawer, navigation view and a HomeFragment in the fmpoint container.
 * Dashboard and the payment status screen are also inflated.
 */
package apps.sabjilelo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import apps.sabjilelo.R;
import apps.sabjilelo.ShopCase;
import apps.sabjilelo.fragment.HomeFragment;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchTest extends ShopCase {

    @Test
    public void launcherOpensHomeWithToolbarDrawerAndFragment() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        // Resolves MAIN/LAUNCHER within this package only, so the answer reflects this app's
        // manifest.
        ResolveInfo launcher = context.getPackageManager().resolveActivity(main, 0);
        assertEquals(HomeActivity.class.getName(), launcher.activityInfo.name);

        // The home screen is built from that same launcher intent, as the system would start it.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                main.setClassName(context, launcher.activityInfo.name)).setup().get();
        assertTrue(home.findViewById(R.id.toolbar) instanceof Toolbar);
        assertTrue(home.findViewById(R.id.drawer_layout) instanceof DrawerLayout);
        assertTrue(home.findViewById(R.id.nav_view) instanceof NavigationView);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fmpoint) instanceof HomeFragment);
    }

    @Test
    public void dashboardAndPaymentStatusOpenOnTheirLayouts() {
        Dashboard dashboard = Robolectric.setupActivity(Dashboard.class);
        // Dashboard is checked only for a content root; the status screen only for its success
        // text view.
        assertNotNull(dashboard.findViewById(android.R.id.content));
        PayMentStatusActivity status = Robolectric.setupActivity(PayMentStatusActivity.class);
        assertNotNull(status.findViewById(R.id.tv_Successfull));
    }
}
