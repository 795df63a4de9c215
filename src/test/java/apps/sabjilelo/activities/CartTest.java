/*
 * Drives the cart screen against the test server reached through ShopCase. Items are added with
 * direct post calls, then CartActivity is built and its totals, line texts, quantity buttons,
 * delete dialog and address button are checked. Server replies arrive asynchronously, so each
 * check after a tap first waits with waitUntil for the total it expects. The second test covers a
 * user with nothing in the cart.
 */
package apps.sabjilelo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import apps.sabjilelo.R;
import apps.sabjilelo.ShopCase;

import org.json.JSONException;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class CartTest extends ShopCase {

    /** The texts of a cart line: name, discount, quantity, list price, shipping, amount. */
    private static String line(CartActivity cart, int i) {
        // Joins the six TextViews of row i with " | " separators, skipping the separator before
        // the first, so a whole cart line compares in one assertEquals.
        StringBuilder texts = new StringBuilder();
        for (int id : new int[] {R.id.pro_name, R.id.Discount, R.id.item_count, R.id.ProductPrice, R.id.ShippingCharge, R.id.sub_totalAmount}) {
            texts.append(texts.length() == 0 ? "" : " | ").append(((TextView) row(cart, R.id.recyclerCartList, i).findViewById(id)).getText());
        }
        return texts.toString();
    }

    @Test
    public void cartShowsLinesAndTotalsChangesQuantityAndRemovesALine() throws JSONException {
        String user = signedInUser();
        post("AddProductToCart", "UserId", user, "pid", "101", "Pincode", "110001");
        post("AddProductToCart", "UserId", user, "pid", "105", "Pincode", "110001");
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        // Totals worked through: the apple lists at ₹120 with 10 % off, giving ₹108, and the ₹25
        // potato brings the subtotal to ₹133. Shipping is charged once at ₹40 even though each
        // line shows ₹40, so the total is ₹173.
        waitUntil(() -> text(cart, R.id.tv_totalAmt).equals("₹ 173"));
        assertEquals("₹ 133", text(cart, R.id.tv_subTotalAmt));
        assertEquals("₹ 40", text(cart, R.id.tv_shippingAmt));
        assertEquals("Shimla Apple | 10 % | 1 | ₹120.0 | ₹40 | ₹108", line(cart, 0));
        assertEquals("Potato | 0 % | 1 | ₹25.0 | ₹40 | ₹25.0", line(cart, 1));
        // A discounted line strikes through its list price; the check masks the paint flags for
        // the strike-through bit.
        assertTrue((((TextView) row(cart, R.id.recyclerCartList, 0).findViewById(R.id.ProductPrice)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);

        // Plus on the potato line: 2 × ₹25 = ₹50, so the subtotal is 158 and the total 198.
        row(cart, R.id.recyclerCartList, 1).findViewById(R.id.add).performClick();
        waitUntil(() -> text(cart, R.id.tv_totalAmt).equals("₹ 198"));
        assertEquals("Potato | 0 % | 2 | ₹25.0 | ₹40 | ₹50.0", line(cart, 1));
        row(cart, R.id.recyclerCartList, 1).findViewById(R.id.minus).performClick();
        waitUntil(() -> text(cart, R.id.tv_totalAmt).equals("₹ 173"));
        // Minus at quantity 1 is expected to raise no toast; the test first waits half a second of
        // wall-clock time so that any late reply has arrived.
        row(cart, R.id.recyclerCartList, 1).findViewById(R.id.minus).performClick();
        long settled = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > settled);
        assertNull(toast());

        // Remove asks first, and only the positive button deletes. That leaves the potato: ₹25 +
        // ₹40 shipping = ₹65, and the server reports one item.
        row(cart, R.id.recyclerCartList, 0).findViewById(R.id.tv_remove).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to delete this product?", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> text(cart, R.id.tv_totalAmt).equals("₹ 65"));
        assertEquals("1 items in cart", post("GetUserCartFullData", "UserId", user).getString("Message"));

        post("AddCartAddress", "userId", user, "FullName", "Asha Verma", "MobileNumber", "9811111111",
                "AddressLineOne", "12 Janpath", "PinCode", "110001");
        // With an address saved, the address button starts AddressListActivity. The list is built
        // from the cart's own intent, so whatever the cart put in it reaches the list, and Proceed
        // is visible there.
        cart.findViewById(R.id.btn_selectAddress).performClick();
        Intent next = shadowOf(cart).getNextStartedActivity();
        AddressListActivity addresses = Robolectric.buildActivity(AddressListActivity.class, next).setup().get();
        waitUntil(() -> ((RecyclerView) addresses.findViewById(R.id.recycler_addressList)).getAdapter() != null);
        assertEquals(View.VISIBLE, addresses.findViewById(R.id.btn_proceed).getVisibility());
    }

    @Test
    public void emptyCartSaysSoAndStartShoppingOpensHome() {
        signedInUser();
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        // A fresh user has no cart items. The screen toasts, shows the empty panel in place of the
        // scrolling content, and Start Shopping launches HomeActivity.
        waitUntil(() -> "Cart is EMPTY!!".equals(toast()));
        assertEquals(View.VISIBLE, cart.findViewById(R.id.rel_emptyCart).getVisibility());
        assertEquals(View.GONE, cart.findViewById(R.id.nestedView).getVisibility());
        cart.findViewById(R.id.btnStartShopping).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
    }
}
