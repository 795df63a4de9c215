package apps.sabjilelo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import apps.sabjilelo.activities.HomeActivity;
import apps.sabjilelo.stub.ShopServer;
import apps.sabjilelo.utils.CustomPerference;
import apps.sabjilelo.utils.Utils;

import com.google.android.material.navigation.NavigationView;
import com.squareup.picasso.PicassoProvider;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the app's tests: one backend stand-in for the JVM, API_URL pointed at it before the app
 * first loads API_URL, and the parts of a phone that Robolectric leaves to its user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShopCase.PhoneGeocoder.class)
public abstract class ShopCase {
    protected static final ShopServer server = startServer();
    private static int mobiles = 0;

    private static ShopServer startServer() {
        ShopServer started = ShopServer.start(0);
        System.setProperty("sabjilelo.domain", started.url());
        return started;
    }

    protected final Context context = RuntimeEnvironment.getApplication();

    /**
     * The phone's geocoder: it names every fix with the address the test or the start gave it
     * (Robolectric's own keeps an answer per Geocoder object, and the screens make theirs anew).
     * With addresses null the lookup fails, as it does without a network.
     */
    @Implements(Geocoder.class)
    public static class PhoneGeocoder {
        public static List<Address> addresses = Collections.emptyList();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
            if (addresses == null) {
                throw new IOException("geocoder unreachable");
            }
            return addresses;
        }
    }

    @Before
    public void setUpPhone() {
        Robolectric.setupContentProvider(PicassoProvider.class, "apps.sabjilelo.com.squareup.picasso");
        PhoneGeocoder.addresses = Collections.emptyList();
    }

    /** The app's one progress dialog would otherwise outlive the test's window. */
    @After
    public void closeProgress() {
        Utils.customProgressStop();
    }

    /** A GPS fix, or none when location is null (the GPS provider then reads as switched off). */
    protected void gps(Location location) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, location != null);
        if (location != null) {
            shadowOf(manager).simulateLocation(location);
        }
    }

    /** A GPS fix on Janpath, New Delhi, which the geocoder names 12 Janpath, New Delhi 110001. */
    protected void gpsInDelhi() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(28.6215);
        fix.setLongitude(77.2190);
        fix.setTime(System.currentTimeMillis());
        gps(fix);
        Address address = new Address(Locale.getDefault());
        address.setAddressLine(0, "12 Janpath");
        address.setLocality("New Delhi");
        address.setAdminArea("Delhi");
        address.setPostalCode("110001");
        address.setCountryName("India");
        PhoneGeocoder.addresses = Collections.singletonList(address);
    }

    /** Runs the main thread until the condition holds, while the network threads answer. */
    protected static void waitUntil(BooleanSupplier condition) {
        long wallEnd = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > wallEnd) {
                fail("condition not met in 15 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The text of the last toast, whether plain or one of Check_Network's custom views. */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View view = toast.getView();
        return view != null ? ((TextView) view.findViewById(R.id.tv_toastMsg)).getText().toString()
                : ShadowToast.getTextOfLatestToast();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** A row of that list after a layout pass. */
    protected static View row(Activity activity, int list, int position) {
        RecyclerView recycler = activity.findViewById(list);
        waitUntil(() -> recycler.getAdapter() != null);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 6000);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the screen that the activity started last. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens a screen from Home's drawer, as a user would. */
    protected static <T extends Activity> T fromDrawer(int item, Class<T> screen) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        Intent next = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().visible().get();
    }

    /** Posts straight to the stand-in, as another device would. */
    protected static JSONObject post(String name, String... keysAndValues) {
        try {
            JSONObject body = new JSONObject();
            for (int i = 0; i < keysAndValues.length; i += 2) {
                body.put(keysAndValues[i], keysAndValues[i + 1]);
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + name).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream()) {
                return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A fresh 10-digit number for each user a test makes. */
    protected static synchronized String newMobile() {
        return String.valueOf(9000000000L + (System.nanoTime() % 100000) * 1000 + mobiles++);
    }

    /** Makes a user at the stand-in and returns its sign-in reply. */
    protected static JSONObject newUser(String mobile, String sponsor) {
        post("SignUpOTPAjax", "mobileNo", mobile, "pswd", "secret12", "EmailId", mobile + "@mail.in");
        post("SignUpUserAjax", "mobileNo", mobile, "otp", server.otpFor(mobile), "email", mobile + "@mail.in",
                "fname", "Asha", "lname", "Verma", "dob", "", "gender", "", "SponcerId", sponsor);
        return post("SignIn", "mobileNo", mobile, "pswd", "secret12");
    }

    /** Makes a user and stores its session on the phone as LoginActivity does; returns its id. */
    protected String signedInUser() {
        try {
            String mobile = newMobile();
            JSONObject login = newUser(mobile, "");
            CustomPerference.putString(context, "user_id", login.getString("UserId"));
            CustomPerference.putString(context, "user_mobile", mobile);
            CustomPerference.putString(context, "user_token", login.getString("Token"));
            return login.getString("UserId");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
