package apps.sabjilelo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import apps.sabjilelo.R;
import apps.sabjilelo.ShopCase;

import com.google.android.material.navigation.NavigationView;

import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

public class AddressTest extends ShopCase {

    /** The phone's geocoder knows one address in New Delhi. */
    @Implements(Geocoder.class)
    public static class Geo {
        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            Address a = new Address(Locale.getDefault());
            a.setAddressLine(0, "12 Janpath, New Delhi");
            a.setLocality("New Delhi");
            a.setAdminArea("Delhi");
            a.setPostalCode("110001");
            return List.of(a);
        }
    }

    static void address(String user, String name, String pin) {
        post("AddCartAddress", "userId", user, "FullName", name, "MobileNumber", "98110" + pin.substring(1),
                "AddressLineOne", name + " House", "AddressLineTwo", "Main Road", "PinCode", pin);
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A list's row after a layout pass. */
    static View row(Activity activity, int list, int position) {
        RecyclerView recycler = activity.findViewById(list);
        waitUntil(() -> recycler.getAdapter() != null);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 6000);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void userWithoutAddressSeesRecordNotFoundAndCanOpenTheForm() {
        signedInUser();
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class,
                new Intent(context, AddressListActivity.class).putExtra("cartLay", true)).setup().get();
        waitUntil(() -> "Record not Found".equals(toast()));
        assertEquals(View.GONE, list.findViewById(R.id.btn_proceed).getVisibility());
        list.findViewById(R.id.rel_addNewAddress).performClick();
        assertEquals(AddNewAddressActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void drawerListsAddressesAndTheChosenOneBecomesTheDeliveryAddress() {
        String user = signedInUser();
        address(user, "Ravi Kumar", "110001");
        address(user, "Meena Rao", "201301");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.address, 0);
        AddressListActivity list = next(home, AddressListActivity.class);

        View second = row(list, R.id.recycler_addressList, 1);
        assertEquals("Meena Rao", text(second, R.id.tv_name));
        assertEquals("Meena Rao House", text(second, R.id.AddressLineOne));
        assertEquals("9811001301", text(second, R.id.MobileNo));
        SharedPreferences delivery = context.getSharedPreferences("DeliveryAddress", 0);
        assertTrue(((RadioButton) row(list, R.id.recycler_addressList, 0).findViewById(R.id.radio_btn)).isChecked());
        assertEquals("Ravi Kumar", delivery.getString("userName", null));

        second.findViewById(R.id.radio_btn).performClick();
        assertTrue(((RadioButton) row(list, R.id.recycler_addressList, 1).findViewById(R.id.radio_btn)).isChecked());
        assertEquals("201301", delivery.getString("pincode", null));
        assertEquals("Meena Rao", delivery.getString("userName", null));
    }

    @Test
    public void newAddressLooksUpThePinChecksEachFieldAndIsListedOnceSaved() {
        signedInUser();
        gps(null);
        AddNewAddressActivity form = Robolectric.buildActivity(AddNewAddressActivity.class).setup().get();
        type(form, R.id.et_pinCode, "400099");
        waitUntil(() -> "Unknown pin code 400099".equals(toast()));
        type(form, R.id.et_pinCode, "201301");
        waitUntil(() -> "Noida".equals(text(form, R.id.et_city)));
        assertEquals("Uttar Pradesh", text(form, R.id.et_state));

        int[] fields = {R.id.et_fullName, R.id.et_phoneNumber, R.id.et_emailaddress, R.id.et_houseNo_buildingName,
                R.id.et_roadName_area_colony, R.id.et_landmark};
        String[] messages = {"Full Name", "Phone Number", "Email Address", "House No, Building Name", "Area Address",
                "Land Mark Address"};
        String[] values = {"Sunil Das", "9811012345", "sunil@mail.in", "B-12 Sector 18", "Atta Market", "Metro"};
        for (int i = 0; i < fields.length; i++) {
            form.findViewById(R.id.btn_SaveAddress).performClick();
            assertEquals("Please Enter " + messages[i], toast());
            type(form, fields[i], values[i]);
        }
        form.findViewById(R.id.btn_SaveAddress).performClick();
        waitUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
        View saved = row(next(form, AddressListActivity.class), R.id.recycler_addressList, 0);
        assertEquals("Sunil Das", text(saved, R.id.tv_name));
        assertEquals("B-12 Sector 18", text(saved, R.id.AddressLineOne));
    }

    @Test
    @Config(shadows = Geo.class)
    public void gpsFixWithGeocodedAddressOpensTheDialogAndConfirmFillsTheForm() {
        signedInUser();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(28.6256);
        fix.setLongitude(77.2190);
        gps(fix);
        AddNewAddressActivity form = Robolectric.buildActivity(AddNewAddressActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("12 Janpath, New Delhi", ((TextView) dialog.findViewById(R.id.tv_location_address)).getText().toString());
        dialog.findViewById(R.id.rel_confirm).performClick();
        assertEquals("110001", text(form, R.id.et_pinCode));
        assertEquals("Delhi", text(form, R.id.et_state));
        assertEquals("New Delhi", text(form, R.id.et_city));
        assertEquals("12 Janpath, New Delhi", text(form, R.id.et_roadName_area_colony));
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }
}
