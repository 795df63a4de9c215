/*
 * Sets up the main screen in a fixed order: the toolbar and drawer toggle, then the header text
 * views, then the drawer menu, then the home fragment. The stored user_id is read once into
 * userId, and it decides which drawer items appear and whether getProfile runs. getProfile fills
 * the header when the ViewProfile reply arrives. Each drawer item opens another screen, except
 * Logout. Logout clears the stored session and calls recreate, so onCreate runs again against the
 * emptied preferences.
 */
package apps.sabjilelo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import apps.sabjilelo.MyApplication;
import apps.sabjilelo.R;
import apps.sabjilelo.constant.API_URL;
import apps.sabjilelo.fragment.HomeFragment;
import apps.sabjilelo.helper.SavePref;
import apps.sabjilelo.utils.CustomPerference;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.navigation.NavigationView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Launcher screen: the HomeFragment under a toolbar, and a drawer whose header shows the signed-in
 * user's name and wallet balance. A guest sees Login in the drawer, a user sees Logout.
 */
public class HomeActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * onNavigationItemSelected uses this to close the drawer before it acts on the item.
     */
    DrawerLayout drawer_layout;
    NavigationView nav_view;
    /**
     * Both views belong to the navigation header, so they are looked up through the header view
     * rather than the activity layout.
     */
    TextView tv_name, txt_walletbalance;
    /**
     * A null value is what marks a guest; getProfile sends it as UserId.
     */
    String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawer_layout = findViewById(R.id.drawer_layout);
        nav_view = findViewById(R.id.nav_view);
        // The toggle links the toolbar's drawer icon to the drawer's open and close events. The
        // two strings are its accessibility descriptions.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer_layout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer_layout.addDrawerListener(toggle);
        // syncState is called after the listener is added, so the icon matches the drawer's
        // current state.
        toggle.syncState();
        nav_view.setNavigationItemSelectedListener(this);

        // Index 0 is the first header of the navigation view, the one holding the name and balance
        // fields.
        View header = nav_view.getHeaderView(0);
        tv_name = header.findViewById(R.id.tv_name);
        txt_walletbalance = header.findViewById(R.id.txt_walletbalance);

        userId = CustomPerference.getString(this, "user_id");
        // Only one of Login and Logout is shown. Null decides which one.
        nav_view.getMenu().findItem(R.id.login).setVisible(userId == null);
        nav_view.getMenu().findItem(R.id.logout).setVisible(userId != null);
        // A guest's header keeps the layout's default text, because no profile request is made.
        if (userId != null) {
            getProfile();
        }

        // A recreated activity gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fmpoint, new HomeFragment()).commit();
        }
    }

    /**
     * Loads name and wallet balance for the header. The balance is also stored under
     * "ShoppingWalletBalance", where the checkout reads it for a wallet payment.
     */
    private void getProfile() {
        JSONObject profileRequest = new JSONObject();
        try {
            profileRequest.put("UserId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Volley calls the listeners on the main thread, so the views are set directly. A network
        // error is only logged, and the header stays as it was.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, API_URL.ViewProfile, profileRequest, response -> {
            Log.e("TAG", "ViewProfileResponse: " + response.toString());
            try {
                // getString throws JSONException when a key is missing, and the remaining steps
                // are skipped. For example, if Name is absent, the balance is already saved, but
                // neither header view is updated.
                if (response.getString("Status").equalsIgnoreCase("true")) {
                    String balance = response.getString("ShoppingWalletBalance");
                    CustomPerference.putString(HomeActivity.this, "ShoppingWalletBalance", balance);
                    tv_name.setText(response.getString("Name"));
                    txt_walletbalance.setText("₹ " + balance);
                } else {
                    // On a false status, the server's Message is shown and the header is left
                    // unchanged.
                    Toast.makeText(HomeActivity.this, response.getString("Message"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> Log.e("TAG", "onErrorResponseProfile: " + error.getMessage()));

        RequestQueue requestQueue = MyApplication.getRequestQueue(this);
        // The first timeout is 20000 ms, with Volley's default retry count and backoff multiplier.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request runs asynchronously, so getProfile returns before the header is filled.
        requestQueue.add(jsonObjectRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // menu_home supplies the search and cart actions that onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_search:
                startActivity(new Intent(this, SearchActivity.class));
                return true;
            case R.id.action_cart:
                startActivity(new Intent(this, CartActivity.class));
                return true;
        }
        // Any other item, such as a home-as-up press, goes to the framework's default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The drawer closes for every item, including ones no case matches.
        drawer_layout.closeDrawer(GravityCompat.START);
        switch (item.getItemId()) {
            case R.id.my_profile:
                startActivity(new Intent(this, MyProfileActivity.class));
                break;
            case R.id.order_history:
                startActivity(new Intent(this, OrderHistoryActivity.class));
                break;
            case R.id.wallet_ledger:
                startActivity(new Intent(this, WalletLedgerActivity.class));
                break;
            case R.id.add_to_wallet:
                startActivity(new Intent(this, AddWalletActivity.class));
                break;
            case R.id.address:
                startActivity(new Intent(this, AddressListActivity.class));
                break;
            case R.id.nav_spinwheel:
                startActivity(new Intent(this, SpinWheel.class));
                break;
            case R.id.login:
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.logout:
                // Forgets the session that LoginActivity stored, then redraws the screen as a guest's.
                CustomPerference.clearAll(this);
                // TokenId is kept in SavePref's own file, apart from CustomPerference, so it has
                // to be removed separately. Passing null removes the key.
                SavePref.putString(this, "TokenId", null);
                // In the recreated activity, savedInstanceState is not null, so the fragment is
                // restored rather than replaced.
                recreate();
                break;
        }
        // Returning true marks the tapped item as selected in the drawer.
        return true;
    }
}
