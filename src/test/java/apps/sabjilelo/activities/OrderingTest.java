/*
 * Covers the path from cart to placed order and on to order history. Helpers seed cart items,
 * addresses and payments straight through post calls. The tests then drive AddressListActivity,
 * AddNewAddressActivity, CheckOutActivity, FinalSubmition and OrderHistoryActivity, and read the
 * results both from the views and from the server's order and address replies. The wallet test
 * needs HomeActivity to have stored the balance in CustomPerference before checkout reads it.
 */
package apps.sabjilelo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import apps.sabjilelo.R;
import apps.sabjilelo.ShopCase;
import apps.sabjilelo.utils.CustomPerference;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Address list, new address, checkout, confirmation screen and order history. */
public class OrderingTest extends ShopCase {

    private static void address(String user, String name, String pin) {
        // The mobile number is 98110 followed by the pin without its first digit: 201301 gives
        // 9811001301 and 110001 gives 9811010001, both asserted later.
        post("AddCartAddress", "userId", user, "FullName", name, "MobileNumber", "98110" + pin.substring(1),
                "AddressLineOne", name + " House", "AddressLineTwo", "Main Road", "PinCode", pin);
    }

    private static AddressListActivity fromCart() {
        // The cartLay extra marks the list as reached from the cart; when the list is opened from
        // the drawer instead, Proceed stays hidden.
        return Robolectric.buildActivity(AddressListActivity.class, new Intent().putExtra("cartLay", true)).setup().get();
    }

    /** Two bananas and a kiwi: ₹ 80 + ₹ 120 after 20 %; 110001 ships for ₹ 40. */
    private String userWithCart(String pin) {
        String user = signedInUser();
        // Product 102 is posted twice to make a quantity of two. This gives the ₹200 subtotal and
        // ₹240 total checked at checkout.
        for (String pid : new String[] {"102", "102", "111"}) {
            post("AddProductToCart", "UserId", user, "pid", pid, "Pincode", pin);
        }
        address(user, "Ravi Kumar", pin);
        return user;
    }

    /** Home learns the wallet balance, then the cart's address list proceeds to the checkout. */
    private CheckOutActivity checkOut() {
        // HomeActivity is built only so that it stores ShoppingWalletBalance. The wait makes sure
        // that value exists before the checkout screen reads it.
        Robolectric.buildActivity(HomeActivity.class).setup();
        waitUntil(() -> CustomPerference.getString(context, "ShoppingWalletBalance") != null);
        return proceed(fromCart());
    }

    private static CheckOutActivity proceed(AddressListActivity list) {
        // The returned row is discarded; the call only requires the first address row to be
        // present before Proceed is tapped. The same is done for the first order item below.
        row(list, R.id.recycler_addressList, 0);
        list.findViewById(R.id.btn_proceed).performClick();
        CheckOutActivity out = next(list, CheckOutActivity.class);
        row(out, R.id.recycler_orderItems, 0);
        return out;
    }

    private static void placeOrder(CheckOutActivity out, int mode) {
        // mode is a view id such as R.id.cod or R.id.tv_walletMode, and it is tapped before Place
        // Order.
        out.findViewById(mode).performClick();
        out.findViewById(R.id.btn_placeOrder).performClick();
    }

    private static String firstAddressId(String user) {
        // Reads the ShippingId of the first address in the server's list, for orders placed
        // directly through MakePaymentAPI.
        return post("GetUserDeliveryAddress", "UserId", user).optJSONArray("AddressListByUserObj")
                .optJSONObject(0).optString("ShippingId");
    }

    private static JSONObject lastOrder(String user) {
        // optJSONObject gives null for an empty Data array, which the tests assert before any
        // order exists. When there are two orders, element 0 is the newest, as the history test
        // shows.
        return post("ShoppingOrderDetailUserWiseApi", "UserId", user).optJSONArray("Data").optJSONObject(0);
    }

    @Test
    public void userWithoutAddressSeesRecordNotFoundAndCanOpenTheForm() {
        signedInUser();
        AddressListActivity list = fromCart();
        // With no saved address the list toasts and hides Proceed, and the add-new row still opens
        // the form.
        waitUntil(() -> "Record not Found".equals(toast()));
        assertEquals(View.GONE, list.findViewById(R.id.btn_proceed).getVisibility());
        list.findViewById(R.id.rel_addNewAddress).performClick();
        next(list, AddNewAddressActivity.class);
    }

    @Test
    public void drawerListsAddressesAndTheChosenOneBecomesTheDeliveryAddress() {
        String user = signedInUser();
        address(user, "Ravi Kumar", "110001");
        address(user, "Meena Rao", "201301");
        AddressListActivity list = fromDrawer(R.id.address, AddressListActivity.class);
        View second = row(list, R.id.recycler_addressList, 1);
        assertEquals(View.GONE, list.findViewById(R.id.btn_proceed).getVisibility());
        assertEquals("Meena Rao", text(second, R.id.tv_name));
        assertEquals("Meena Rao House", text(second, R.id.AddressLineOne));
        assertEquals("9811001301", text(second, R.id.MobileNo));
        // The selected address is mirrored into the DeliveryAddress preferences. The first row
        // starts checked and stored; tapping another radio button moves both the check and the
        // stored name and pin.
        SharedPreferences delivery = context.getSharedPreferences("DeliveryAddress", 0);
        assertTrue(((Checkable) row(list, R.id.recycler_addressList, 0).findViewById(R.id.radio_btn)).isChecked());
        assertEquals("Ravi Kumar", delivery.getString("userName", null));

        second.findViewById(R.id.radio_btn).performClick();
        assertTrue(((Checkable) row(list, R.id.recycler_addressList, 1).findViewById(R.id.radio_btn)).isChecked());
        assertEquals("Meena Rao", delivery.getString("userName", null));
        assertEquals("201301", delivery.getString("pincode", null));
    }

    @Test
    public void newAddressLooksUpThePinChecksEachFieldAndIsListedOnceSavedWithItsLandmark() {
        String user = signedInUser();
        // gps(null) gives no location fix, so no location dialog comes up and the form is filled
        // by hand.
        gps(null);
        AddNewAddressActivity form = Robolectric.buildActivity(AddNewAddressActivity.class,
                new Intent().putExtra("cartLay", true)).setup().get();
        // Setting the pin triggers a lookup: an unknown pin only toasts, while a known one fills
        // city and state.
        type(form, R.id.et_pinCode, "400099");
        waitUntil(() -> "Unknown pin code 400099".equals(toast()));
        type(form, R.id.et_pinCode, "201301");
        waitUntil(() -> "Noida".equals(text(form, R.id.et_city)));
        assertEquals("Uttar Pradesh", text(form, R.id.et_state));

        int[] fields = {R.id.et_fullName, R.id.et_phoneNumber, R.id.et_emailaddress, R.id.et_houseNo_buildingName,
                R.id.et_roadName_area_colony, R.id.et_landmark};
        String[] names = {"Full Name", "Phone Number", "Email Address", "House No, Building Name", "Area Address",
                "Land Mark Address"};
        // Each Save tap names the first empty field in order, and then that field is filled. The
        // phone gets a ten-digit number and every other field "Sunil i", so the name is Sunil 0,
        // the house line Sunil 3 and the landmark Sunil 5.
        for (int i = 0; i < fields.length; i++) {
            form.findViewById(R.id.btn_SaveAddress).performClick();
            assertEquals("Please Enter " + names[i], toast());
            type(form, fields[i], i == 1 ? "9811012345" : "Sunil " + i);
        }
        form.findViewById(R.id.btn_SaveAddress).performClick();
        // Saving replies asynchronously, so the test waits for the form to start the next screen.
        waitUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
        AddressListActivity list = next(form, AddressListActivity.class);
        View saved = row(list, R.id.recycler_addressList, 0);
        assertEquals(View.VISIBLE, list.findViewById(R.id.btn_proceed).getVisibility());
        assertEquals("Sunil 0", text(saved, R.id.tv_name));
        assertEquals("Sunil 3", text(saved, R.id.AddressLineOne));
        String shippingId = firstAddressId(user);
        // The landmark is not shown on the list row. An order is therefore placed through the API
        // with PaymentBy 2, and its shipping address is read back.
        post("AddProductToCart", "UserId", user, "pid", "104", "Pincode", "201301");
        post("MakePaymentAPI", "UserId", user, "AddressID", shippingId, "PaymentBy", "2");
        assertEquals("Sunil 5", lastOrder(user).optJSONArray("ShippingAdrs").optJSONObject(0).optString("LandMark"));
    }

    @Test
    public void gpsFixOpensTheDialogEvenWithoutAnAddressAndConfirmFillsTheForm() {
        signedInUser();
        // A fix carrying no address data still opens the location dialog, with an empty address
        // line.
        Location unnamed = new Location(LocationManager.GPS_PROVIDER);
        unnamed.setTime(System.currentTimeMillis());
        gps(unnamed);
        Robolectric.buildActivity(AddNewAddressActivity.class).setup();
        assertEquals("", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_location_address)).getText().toString());

        gpsInDelhi();
        AddNewAddressActivity form = Robolectric.buildActivity(AddNewAddressActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("12 Janpath", ((TextView) dialog.findViewById(R.id.tv_location_address)).getText().toString());
        // Confirm copies pin, state, city and road line from the Delhi fix into the form, and then
        // the dialog is dismissed.
        dialog.findViewById(R.id.rel_confirm).performClick();
        assertEquals("110001", text(form, R.id.et_pinCode));
        assertEquals("Delhi", text(form, R.id.et_state));
        assertEquals("New Delhi", text(form, R.id.et_city));
        assertEquals("12 Janpath", text(form, R.id.et_roadName_area_colony));
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void cartToCheckoutShowsTheBillOnlinePlacesNothingAndCashOnDeliveryPlacesTheOrder() {
        String user = userWithCart("110001");
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        // The test waits for Select Address to become visible, which happens once the cart has
        // loaded.
        waitUntil(() -> cart.findViewById(R.id.btn_selectAddress).getVisibility() == View.VISIBLE);
        cart.findViewById(R.id.btn_selectAddress).performClick();
        CheckOutActivity out = proceed(next(cart, AddressListActivity.class));

        assertEquals("Ravi Kumar", text(out, R.id.tv_name));
        // The address view shows the second address line above the phone number.
        assertEquals("Main Road\n9811010001", text(out, R.id.address));
        View banana = row(out, R.id.recycler_orderItems, 0);
        assertEquals("Robusta Banana X 2", text(banana, R.id.tv_proName));
        assertEquals("₹ 40.0", text(banana, R.id.tvProPrice));
        assertEquals("₹ 200", text(out, R.id.sub_total));
        assertEquals("₹ 40", text(out, R.id.ship_cost));
        assertEquals("₹ 240", text(out, R.id.total));

        // Online payment only toasts and places no order. Cash on delivery disables Place Order at
        // once and, after the reply, finishes the checkout with a toast naming the ₹240 total.
        placeOrder(out, R.id.online);
        assertEquals("Online Payment Under Process", toast());
        assertNull(lastOrder(user));
        placeOrder(out, R.id.cod);
        assertFalse(out.findViewById(R.id.btn_placeOrder).isEnabled());
        waitUntil(out::isFinishing);
        assertTrue(toast().endsWith("placed, Rs 240 by Cash on Delivery"));
        FinalSubmition done = next(out, FinalSubmition.class);
        // The confirmation screen works off the main looper. After 4.5 simulated seconds it has
        // started HomeActivity and finished, and the server's cart count is back to 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500));
        assertEquals(HomeActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
        assertTrue(done.isFinishing());
        assertEquals(0, post("UserCartCountAPI", "UserId", user).optInt("CountCart", -1));
        assertEquals("Cash on Delivery", lastOrder(user).optString("PaymentType"));
    }

    @Test
    public void walletPaysOnlyWhenTheBalanceCoversTheTotal() {
        String user = userWithCart("110001");
        // A checkout reached without first building HomeActivity refuses the wallet. After
        // checkOut() has stored the balance the refusal repeats, because the balance is below
        // ₹240.
        placeOrder(proceed(fromCart()), R.id.tv_walletMode);
        assertEquals("You have InSufficient Balance to purchase this item, please", toast());
        CheckOutActivity out = checkOut();
        placeOrder(out, R.id.tv_walletMode);
        assertEquals("You have InSufficient Balance to purchase this item, please", toast());

        // A ₹500 top-up is marked paid on the server and confirmed with SuccessPhonePay.
        // Rebuilding Home refreshes the stored balance to 500, and the top-up alone places no
        // order.
        String topUp = post("MakePaymentAddMoney", "Amt", "500", "PaymentMode", "PhonePe", "PlanId", "1", "UserId", user)
                .optString("merchantTransactionId");
        server.markPaid(topUp);
        post("SuccessPhonePay", "merchantTransactionId", topUp);
        Robolectric.buildActivity(HomeActivity.class).setup();
        waitUntil(() -> "500".equals(CustomPerference.getString(context, "ShoppingWalletBalance")));
        assertNull(lastOrder(user));

        // The same checkout screen, not reopened, now pays from the wallet, so the balance check
        // reads the stored value at tap time. 500 − 240 leaves 260.
        placeOrder(out, R.id.tv_walletMode);
        waitUntil(out::isFinishing);
        assertEquals("Wallet", lastOrder(user).optString("PaymentType"));
        assertEquals(260, post("ViewProfile", "UserId", user).optInt("ShoppingWalletBalance"));
    }

    @Test
    public void fromVendorToAPinNotDeliveredToShowsTheRefusalAndStays() {
        String user = userWithCart("400001");
        CheckOutActivity out = checkOut();
        // From Vendor to pin 400001 is refused: a toast appears, Place Order is left enabled, the
        // screen stays and no order is recorded.
        placeOrder(out, R.id.from_vendor);
        waitUntil(() -> "Sorry, we do not deliver to pin code 400001".equals(toast()));
        assertTrue(out.findViewById(R.id.btn_placeOrder).isEnabled());
        assertFalse(out.isFinishing());
        assertNull(lastOrder(user));
    }

    @Test
    public void orderHistoryShowsOrdersNewestFirstWithItemsAddressAndCancel() {
        String user = userWithCart("110001");
        String shippingId = firstAddressId(user);
        // Two orders go through the API. First the ₹240 cart with PaymentBy 2, shown as Cash on
        // Delivery; then a tomato alone with PaymentBy 4, shown as From Vendor at ₹70.
        post("MakePaymentAPI", "UserId", user, "AddressID", shippingId, "PaymentBy", "2");
        post("AddProductToCart", "UserId", user, "pid", "104", "Pincode", "110001");
        post("MakePaymentAPI", "UserId", user, "AddressID", shippingId, "PaymentBy", "4");
        JSONObject newest = lastOrder(user);

        OrderHistoryActivity history = fromDrawer(R.id.order_history, OrderHistoryActivity.class);
        View first = row(history, R.id.recyclerorderhistorylist, 0);
        assertEquals(newest.optString("OrderNo"), text(first, R.id.text_ordernumber));
        assertEquals("₹ 70", text(first, R.id.tv_orderamount));
        assertEquals("From Vendor", text(first, R.id.text_paymentmode));
        assertEquals("Tomato", text(first, R.id.text_productname));
        // On the newest order the pending marker uses the green drawable and the accepted marker
        // the plain one.
        assertEquals(R.drawable.circularbordergreen, drawn(first, R.id.img_pending));
        assertEquals(R.drawable.circularborder1, drawn(first, R.id.img_accepted));
        assertEquals("Ravi Kumar House, Main Road", text(first, R.id.text_address));
        assertEquals("110001", text(first, R.id.text_pincode));
        assertEquals("Cash on Delivery", text(row(history, R.id.recyclerorderhistorylist, 1), R.id.text_paymentmode));

        assertEquals(View.VISIBLE, first.findViewById(R.id.ll_cancel).getVisibility());
        // Cancel is shown on the row, but tapping it only toasts a maintenance notice.
        first.findViewById(R.id.ll_cancel).performClick();
        assertEquals("Cancellation of Order is Under Maintenance, Will update very soon", toast());
    }

    /**
     * Sets the text directly, which the form's pin lookup reacts to just as it would to typing.
     */
    private static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    /**
     * Returns the resource id the ImageView's drawable was loaded from, via its Robolectric
     * shadow, so rows can be compared against R.drawable ids.
     */
    private static int drawn(View row, int id) {
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
