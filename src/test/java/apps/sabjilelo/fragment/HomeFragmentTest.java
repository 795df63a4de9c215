/*
 * Robolectric tests that drive HomeActivity and SearchActivity through real layouts and check what
 * a user would see: the names in the grid's rows, the slider's page and dot counts, card colours,
 * dialogs, toasts and which activity a click starts. Each test sets the location through the gps
 * helpers of ShopCase, builds the activity, then waits with waitUntil for an adapter before it
 * reads any rows. Grid results arrive asynchronously, so each check compares against a fresh
 * adapter, not the stale one that is still attached.
 */
package apps.sabjilelo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import apps.sabjilelo.R;
import apps.sabjilelo.ShopCase;
import apps.sabjilelo.activities.HomeActivity;
import apps.sabjilelo.activities.ProductDetailActivity;
import apps.sabjilelo.activities.SearchActivity;

import com.android.volley.NetworkDispatcher;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Home's grid and tabs, and the toolbar search. */
public class HomeFragmentTest extends ShopCase {
    /**
     * The twelve names in grid order when every product shows. Each tab's expected list below is a
     * slice of this string, in the same order.
     */
    private static final String ALL = "Shimla Apple,Robusta Banana,Papaya,Tomato,Potato,Onion,Spinach (Palak),"
            + "Coriander (Dhania),Mint (Pudina),Curry Leaves,Kiwi,Dragon Fruit";

    /** Lays the list out and returns the product names its rows show. */
    private static String names(RecyclerView list) {
        // Idling the main looper lets posted layout and adapter work run before the rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        StringBuilder names = new StringBuilder();
        // Joins the names in adapter order with commas and no spaces, the same format as ALL, e.g.
        // "Tomato,Potato".
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.append(i == 0 ? "" : ",").append(((TextView) row(list, i).findViewById(R.id.text_view_item_genre_title)).getText());
        }
        return names.toString();
    }

    /** Waits for the grid to get another adapter than before, then returns its names. */
    private static String grid(RecyclerView grid, RecyclerView.Adapter<?> before) {
        // An identity check against the earlier adapter separates a new result from the stale one.
        // With before null, it waits only for the first adapter. This assumes each tab click
        // installs a new adapter instead of changing the old one.
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter() != before);
        return names(grid);
    }

    /**
     * findViewHolderForAdapterPosition gives null for a position with no laid-out view, so this
     * throws NullPointerException for such rows.
     */
    private static View row(RecyclerView list, int i) {
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    @Test
    public void homeShowsPlansSliderAndProductGridWhoseTabsFilterByCategory() {
        gpsInDelhi();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView products = home.findViewById(R.id.recycler_productview);
        // No earlier adapter, so this is the first load, which shows every product.
        assertEquals(ALL, grid(products, null));
        assertEquals(3, ((ViewPager) home.findViewById(R.id.view_pager_slide)).getAdapter().getCount());
        assertEquals(3, ((ViewGroup) home.findViewById(R.id.view_pager_indicator)).getChildCount());

        // The dispatcher thread count is taken before the tab clicks. An equal count afterwards
        // shows the clicks left no extra Volley dispatcher threads alive.
        long dispatchers = dispatchers();
        int[] tabs = {R.id.tv_fresh, R.id.tv_vegetable, R.id.tv_herbs, R.id.tv_exoticfruits, R.id.tv_all};
        // The lists pair with tabs by index. The last tab, tv_all, brings back the full list.
        String[] shown = {"Shimla Apple,Robusta Banana,Papaya", "Tomato,Potato,Onion,Spinach (Palak)",
                "Coriander (Dhania),Mint (Pudina),Curry Leaves", "Kiwi,Dragon Fruit", ALL};
        for (int i = 0; i < tabs.length; i++) {
            // This is captured before the click so that grid can wait for the replacement adapter.
            RecyclerView.Adapter<?> before = products.getAdapter();
            home.findViewById(tabs[i]).performClick();
            assertEquals(shown[i], grid(products, before));
        }
        assertEquals(dispatchers, dispatchers());

        // After the All tab, position 2 is Papaya. A grey card and no started activity mark it as
        // not openable, while row 0, Shimla Apple, opens the detail screen.
        View papaya = row(products, 2);
        assertEquals(home.getColor(R.color.colorGrey), ((CardView) papaya).getCardBackgroundColor().getDefaultColor());
        papaya.performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        row(products, 0).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The id travels as the string extra "productId".
        assertEquals("101", detail.getStringExtra("productId"));

        // One row in view at a time, so every row is bound to a holder another product had.
        for (int i = 0; i < 12; i++) {
            products.scrollToPosition(i);
            // A height of 10 px leaves room for one row at most. The explicit measure and layout
            // apply the scroll at once instead of waiting for a frame.
            products.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY));
            products.layout(0, 0, 1080, 10);
            // Positions 2 and 6 are Papaya and Spinach (Palak). Every other row must be white and
            // must start an activity.
            boolean outOfStock = i == 2 || i == 6;
            View recycled = row(products, i);
            assertEquals(home.getColor(outOfStock ? R.color.colorGrey : R.color.white),
                    ((CardView) recycled).getCardBackgroundColor().getDefaultColor());
            recycled.performClick();
            // getNextStartedActivity consumes the intent, so each pass sees only its own click.
            assertEquals(outOfStock, shadowOf(home).getNextStartedActivity() == null);
        }
    }

    /** Live Volley network threads in this JVM. */
    private static long dispatchers() {
        // Thread.getAllStackTraces covers every live thread, and only the NetworkDispatcher ones
        // are counted.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    @Test
    public void leavingHomeBeforeTheSliderAnswersClosesTheProgressWithoutACrash() {
        gps(null);
        // The activity is destroyed without resume, so any reply still pending arrives after the
        // screen is gone. A crash in that reply would fail the test.
        Robolectric.buildActivity(HomeActivity.class).create().start().destroy();
        // The newest dialog must end up hidden.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withGpsOffHomeAsksToEnableItAndStillLoadsTheGrid() {
        gps(null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(ALL, grid(home.findViewById(R.id.recycler_productview), null));
        // This takes the first dialog that is still showing. get() fails the test if none is open.
        Dialog open = ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).findFirst().get();
        assertEquals("GPS is disabled in your device. Would you like to enable it?", shadowOf((AlertDialog) open).getMessage());
    }

    @Test
    public void searchListsProductsWhoseNamesMatchEvenForAFixWithoutAddressOrAFailedLookupAndSaysDataNotFoundBeforeTheListLoads() {
        gps(null);
        SearchActivity early = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((SearchView) early.findViewById(R.id.search)).setQuery("to", false);
        // The query is typed before the search list has loaded, and the answer is this toast.
        assertEquals("Data not found", toast());

        Location unnamed = new Location(LocationManager.GPS_PROVIDER);
        // The fix gets only a provider and a time, so it carries no address.
        unnamed.setTime(System.currentTimeMillis());
        gps(unnamed);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView list = search.findViewById(R.id.rv_show);
        // Typing waits for the adapter, because the query filters the products already loaded.
        waitUntil(() -> list.getAdapter() != null);
        ((SearchView) search.findViewById(R.id.search)).setQuery("TO", false);
        assertEquals(View.VISIBLE, list.getVisibility());
        // "TO" in capitals matches Tomato and Potato, so matching ignores case.
        assertEquals("Tomato,Potato", names(list));
        ((SearchView) search.findViewById(R.id.search)).setQuery("k", false);
        // "k" occurs only in Spinach (Palak) and Kiwi, so those two show, in grid order.
        assertEquals("Spinach (Palak),Kiwi", names(list));
        ((SearchView) search.findViewById(R.id.search)).setQuery("kiwi", false);
        assertEquals("Kiwi", names(list));
        assertEquals(search.getColor(R.color.white), ((CardView) row(list, 0)).getCardBackgroundColor().getDefaultColor());
        // Both the card and its inner rel_show background are white for the in-stock Kiwi.
        assertEquals(search.getColor(R.color.white), ((ColorDrawable) row(list, 0).findViewById(R.id.rel_show).getBackground()).getColor());
        ((SearchView) search.findViewById(R.id.search)).setQuery("", false);
        // An empty query hides the list entirely instead of showing every product.
        assertEquals(View.GONE, list.getVisibility());

        // With the static addresses set to null, a new SearchActivity must still get its list
        // adapter. This covers the failed lookup named in the test.
        PhoneGeocoder.addresses = null;
        SearchActivity offline = Robolectric.buildActivity(SearchActivity.class).setup().get();
        waitUntil(() -> ((RecyclerView) offline.findViewById(R.id.rv_show)).getAdapter() != null);
    }
}
