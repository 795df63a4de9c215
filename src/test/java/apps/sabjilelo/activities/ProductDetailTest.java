/*
 * Drives ProductDetailActivity for a guest and for a signed-in user. open() builds the screen for
 * a product id and waits for the full description as the sign that the product reply arrived;
 * opened() pops the class name of the next started activity. The guest test checks the details,
 * the pin availability gate and the sign-in dialog. The user test checks the cart badge, Add to
 * Cart and Buy Now against the server's cart.
 */
package apps.sabjilelo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import apps.sabjilelo.R;
import apps.sabjilelo.ShopCase;

import org.json.JSONException;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ProductDetailTest extends ShopCase {

    private ProductDetailActivity open(String productId) {
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent(context, ProductDetailActivity.class).putExtra("productId", productId)).setup().get();
        // The full description stays empty until the product reply is shown, so its text marks the
        // screen as loaded.
        waitUntil(() -> !text(detail, R.id.tv_fulldescription).isEmpty());
        return detail;
    }

    private String opened(Activity from) {
        // Consumes the launch, so a second call sees the next one.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void guestSeesProductChecksPinAndIsAskedToSignIn() {
        ProductDetailActivity detail = open("101");
        assertEquals("Shimla Apple", text(detail, R.id.tv_productName));
        assertEquals("₹ 120", text(detail, R.id.tv_price));
        assertEquals("Product Code:FF-101", text(detail, R.id.tv_productCode));
        assertEquals("Gram: 500", text(detail, R.id.tv_gram));
        assertEquals("Crisp red apples from Himachal", text(detail, R.id.tv_shortdesc));
        assertTrue(text(detail, R.id.tv_fulldescription).startsWith("Hand-picked Shimla apples"));

        EditText pin = detail.findViewById(R.id.edt_pincode);
        // The pin gate: an unserved pin disables Add to Cart and Buy Now, while a served one shows
        // green text and enables both.
        pin.setText("400001");
        waitUntil(() -> text(detail, R.id.tv_pincodeshow).equals("Service Unavailable at Pin-code :400001"));
        assertFalse(detail.findViewById(R.id.linear_addToCart).isEnabled());
        assertFalse(detail.findViewById(R.id.linear_buyNow).isEnabled());
        pin.setText("110001");
        waitUntil(() -> text(detail, R.id.tv_pincodeshow).equals("Service available at Pin-code :110001"));
        assertEquals(detail.getColor(R.color.green), ((TextView) detail.findViewById(R.id.tv_pincodeshow)).getCurrentTextColor());
        assertTrue(detail.findViewById(R.id.linear_addToCart).isEnabled());
        assertTrue(detail.findViewById(R.id.linear_buyNow).isEnabled());

        // For a guest, each button opens a dialog, and Login and Sign Up there lead to their
        // screens. A fresh detail screen is opened for the Buy Now path.
        detail.findViewById(R.id.linear_addToCart).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_login).performClick();
        assertEquals(LoginActivity.class.getName(), opened(detail));
        ProductDetailActivity again = open("101");
        again.findViewById(R.id.linear_buyNow).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_signup).performClick();
        assertEquals(SignupActivity.class.getName(), opened(again));
    }

    @Test
    public void userSeesCartCountAddsToCartAndBuysNow() throws JSONException {
        String user = signedInUser();
        // One item is already in the cart, so the badge starts at 1 and tapping its frame opens
        // the cart.
        post("AddProductToCart", "UserId", user, "pid", "104");
        ProductDetailActivity detail = open("101");
        assertEquals("1", text(detail, R.id.cart_badge));
        detail.findViewById(R.id.framlayout_ll).performClick();
        assertEquals(CartActivity.class.getName(), opened(detail));

        // The first tap adds the apple, relabels the button GO TO CART and sets the badge to 2. A
        // second tap opens the cart without adding.
        detail.findViewById(R.id.linear_addToCart).performClick();
        waitUntil(() -> text(detail, R.id.tv_cartText).equals("GO TO CART"));
        assertEquals("Shimla Apple added to cart", toast());
        assertEquals("2", text(detail, R.id.cart_badge));
        detail.findViewById(R.id.linear_addToCart).performClick();
        assertEquals(CartActivity.class.getName(), opened(detail));

        ProductDetailActivity banana = open("102");
        // Buy Now adds the banana and opens the cart, making three items in all on the server.
        banana.findViewById(R.id.linear_buyNow).performClick();
        waitUntil(() -> text(banana, R.id.cart_badge).equals("3"));
        assertEquals(CartActivity.class.getName(), opened(banana));
        assertEquals("3 items in cart", post("GetUserCartFullData", "UserId", user).getString("Message"));
    }
}
