package apps.sabjilelo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import apps.sabjilelo.R;
import apps.sabjilelo.ShopCase;
import apps.sabjilelo.activities.HomeActivity;
import apps.sabjilelo.activities.ProductDetailActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class HomeFragmentTest extends ShopCase {

    static Location delhi() {
        Location fix = new Location("gps");
        fix.setLatitude(28.6328);
        fix.setLongitude(77.2197);
        fix.setTime(System.currentTimeMillis());
        return fix;
    }

    /** Waits for the grid to get a new adapter, lays it out and returns the product names shown. */
    static String grid(RecyclerView grid, RecyclerView.Adapter<?> before) {
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter() != before);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            names.append(i == 0 ? "" : ",").append(((TextView) row(grid, i).findViewById(R.id.text_view_item_genre_title)).getText());
        }
        return names.toString();
    }

    static View row(RecyclerView grid, int i) {
        return grid.findViewHolderForAdapterPosition(i).itemView;
    }

    @Test
    public void homeShowsPlansSliderAndProductGridWhoseTabsFilterByCategory() {
        gps(delhi());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView products = home.findViewById(R.id.recycler_productview);
        assertEquals("Shimla Apple,Robusta Banana,Papaya,Tomato,Potato,Onion,Spinach (Palak),Coriander (Dhania),"
                + "Mint (Pudina),Curry Leaves,Kiwi,Dragon Fruit", grid(products, null));
        assertEquals(3, ((ViewPager) home.findViewById(R.id.view_pager_slide)).getAdapter().getCount());
        assertEquals(3, ((ViewGroup) home.findViewById(R.id.view_pager_indicator)).getChildCount());

        int[] tabs = {R.id.tv_fresh, R.id.tv_vegetable, R.id.tv_herbs, R.id.tv_exoticfruits, R.id.tv_all};
        String[] shown = {"Shimla Apple,Robusta Banana,Papaya", "Tomato,Potato,Onion,Spinach (Palak)",
                "Coriander (Dhania),Mint (Pudina),Curry Leaves", "Kiwi,Dragon Fruit", null};
        for (int i = 0; i < tabs.length; i++) {
            RecyclerView.Adapter<?> before = products.getAdapter();
            home.findViewById(tabs[i]).performClick();
            String names = grid(products, before);
            assertEquals(shown[i] == null ? 12 : shown[i].split(",").length, products.getAdapter().getItemCount());
            if (shown[i] != null) {
                assertEquals(shown[i], names);
            }
        }

        View papaya = row(products, 2);
        assertEquals(home.getColor(R.color.colorGrey), ((CardView) papaya).getCardBackgroundColor().getDefaultColor());
        papaya.performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        row(products, 0).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("productId"));
    }

    @Test
    public void withGpsOffHomeAsksToEnableItAndStillLoadsTheGrid() {
        gps(null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        boolean asked = false;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            asked |= dialog instanceof AlertDialog && dialog.isShowing() && String.valueOf(shadowOf((AlertDialog) dialog).getMessage())
                    .equals("GPS is disabled in your device. Would you like to enable it?");
        }
        assertTrue(asked);
        assertEquals(12, grid(home.findViewById(R.id.recycler_productview), null).split(",").length);
    }
}
