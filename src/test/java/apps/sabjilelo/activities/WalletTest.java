/*
 * Tests wallet top-up through PhonePe and the wallet ledger. pay() taps Add and captures the
 * PhonePe launch, payload() decodes its base64 JSON request, and phonePeResult() builds the reply
 * string that receiveResult feeds back to AddWalletActivity. The server's markPaid decides whether
 * a reported success counts. The tests therefore vary the reported status and the server state
 * separately, and read the balance from ViewProfile.
 */
package apps.sabjilelo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import apps.sabjilelo.R;
import apps.sabjilelo.ShopCase;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

public class WalletTest extends ShopCase {

    /** Picks the Gold plan and taps Add; returns the PhonePe intent the screen started. */
    private static IntentForResult payGold(AddWalletActivity add) throws JSONException {
        // Row 1 of the plan grid is the Gold plan. It fixes the amount at 1000, possibly shown
        // with a trailing .0, and locks the field.
        row(add, R.id.recyclerpackagelist, 1).performClick();
        assertEquals("1000", text(add, R.id.edt_amount).replace(".0", ""));
        assertFalse(add.findViewById(R.id.edt_amount).isEnabled());
        return pay(add);
    }

    /** Taps Add; returns the PhonePe intent the screen started. */
    private static IntentForResult pay(AddWalletActivity add) {
        add.findViewById(R.id.btn_addamount).performClick();
        // The launch may follow an asynchronous reply, hence the wait. Results are later delivered
        // against request code 777.
        waitUntil(() -> shadowOf(add).peekNextStartedActivityForResult() != null);
        IntentForResult phonePe = shadowOf(add).getNextStartedActivityForResult();
        // The plain started-activity queue is drained once here, so that later
        // getNextStartedActivity checks look past this launch.
        shadowOf(add).getNextStartedActivity();
        assertEquals("com.phonepe.app", phonePe.intent.getPackage());
        assertEquals(777, phonePe.requestCode);
        return phonePe;
    }

    private static JSONObject payload(IntentForResult phonePe) throws JSONException {
        // The data extra is base64 text of a JSON object that holds amount and
        // merchantTransactionId.
        return new JSONObject(new String(Base64.decode(phonePe.intent.getStringExtra("data"), Base64.DEFAULT)));
    }

    private static Intent phonePeResult(String status, String id) {
        // Builds the key_txn_result string in query form, for example txnId=T1&Status=SUCCESS.
        return new Intent().putExtra("key_txn_result", "txnId=" + id + "&Status=" + status);
    }

    private static int balance(String user) throws JSONException {
        return post("ViewProfile", "UserId", user).getInt("ShoppingWalletBalance");
    }

    @Test
    public void paidPlanTopUpCreditsTheWalletAndOpensHome() throws JSONException {
        String user = signedInUser();
        AddWalletActivity add = fromDrawer(R.id.add_to_wallet, AddWalletActivity.class);
        RecyclerView grid = add.findViewById(R.id.recyclerpackagelist);
        waitUntil(() -> grid.getAdapter() != null);
        assertEquals(3, grid.getAdapter().getItemCount());
        // With no amount and no plan, Add only toasts. 50.00 typed by hand goes out as amount
        // 5000, the rupees times 100.
        add.findViewById(R.id.btn_addamount).performClick();
        assertEquals("Please enter amount or select from above mentioned Plans", toast());
        ((EditText) add.findViewById(R.id.edt_amount)).setText("50.00");
        assertEquals("5000", payload(pay(add)).getString("amount"));

        IntentForResult phonePe = payGold(add);
        // show_ll is visible once a plan has been picked and paid for.
        assertEquals(View.VISIBLE, add.findViewById(R.id.show_ll).getVisibility());
        String id = payload(phonePe).getString("merchantTransactionId");
        // Success counts here because the server first marked this transaction paid. The result is
        // a toast, HomeActivity started, the screen finished and 1000 credited.
        assertTrue(server.markPaid(id));
        shadowOf(add).receiveResult(phonePe.intent, Activity.RESULT_OK, phonePeResult("SUCCESS", id));
        waitUntil(() -> shadowOf(add).peekNextStartedActivity() != null);

        assertTrue(ShadowToast.showedToast("Transaction successful."));
        assertEquals(HomeActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
        assertTrue(add.isFinishing());
        assertEquals(1000, balance(user));
    }

    @Test
    public void failedOrUnpaidResultCreditsNothing() throws JSONException {
        String user = signedInUser();
        AddWalletActivity add = fromDrawer(R.id.add_to_wallet, AddWalletActivity.class);
        IntentForResult phonePe = payGold(add);
        String id = payload(phonePe).getString("merchantTransactionId");

        // A reported FAILURE toasts a failure and then "Payment not received".
        shadowOf(add).receiveResult(phonePe.intent, Activity.RESULT_OK, phonePeResult("FAILURE", id));
        waitUntil(() -> "Payment not received".equals(toast()));
        assertTrue(ShadowToast.showedToast("Transaction failed.Please try again"));

        ShadowToast.reset();
        // A reported SUCCESS that the server never saw paid still ends in "Payment not received"
        // and starts nothing.
        shadowOf(add).receiveResult(phonePe.intent, Activity.RESULT_OK, phonePeResult("SUCCESS", id));
        waitUntil(() -> "Payment not received".equals(toast()));
        assertNull(shadowOf(add).getNextStartedActivity());

        ShadowToast.reset();
        // A reply with no txnId and an empty ApprovalRefNo is read as a user cancel. The screen
        // stays and the balance remains 0.
        shadowOf(add).receiveResult(phonePe.intent, Activity.RESULT_OK,
                new Intent().putExtra("key_txn_result", "Status=FAILURE&ApprovalRefNo="));
        waitUntil(() -> "Payment not received".equals(toast()));
        assertTrue(ShadowToast.showedToast("Payment cancelled by user."));
        assertFalse(add.isFinishing());
        assertEquals(0, balance(user));
    }

    @Test
    public void ledgerShowsOneRowPerCreditAndDebitOrRecordNotFound() throws JSONException {
        String user = signedInUser();
        fromDrawer(R.id.wallet_ledger, WalletLedgerActivity.class);
        // A user with no wallet entries gets a "Record not found" toast.
        waitUntil(() -> "Record not found".equals(toast()));

        // Seeds one credit and one debit: a paid ₹500 top-up on plan 1, then a tomato bought with
        // PaymentBy 1, which debits ₹70.
        String id = post("MakePaymentAddMoney", "Amt", "500", "PaymentMode", "Online", "PlanId", "1", "UserId", user)
                .getString("merchantTransactionId");
        server.markPaid(id);
        post("SuccessPhonePay", "merchantTransactionId", id);
        post("AddProductToCart", "UserId", user, "pid", "104", "postId", "104", "Pincode", "110001");
        post("AddCartAddress", "userId", user, "FullName", "Asha", "MobileNumber", "9000000000",
                "AddressLineOne", "12 Janpath", "PinCode", "110001");
        String address = post("GetUserDeliveryAddress", "UserId", user)
                .getJSONArray("AddressListByUserObj").getJSONObject(0).getString("ShippingId");
        post("MakePaymentAPI", "UserId", user, "AddressID", address, "PaymentBy", "1");

        WalletLedgerActivity ledger = fromDrawer(R.id.wallet_ledger, WalletLedgerActivity.class);
        // Newest first: the debit, then the credit, whose description ends with the transaction
        // id.
        assertRow(row(ledger, R.id.recyclerorderhistorylist, 0), "₹ 0.0", "₹ 70.0", "Shopping", "Paid for order SL");
        assertRow(row(ledger, R.id.recyclerorderhistorylist, 1), "₹ 500.0", "₹ 0.0", "Add Money", "Silver plan top-up " + id);
        assertEquals(2, ((RecyclerView) ledger.findViewById(R.id.recyclerorderhistorylist)).getAdapter().getItemCount());
    }

    private static void assertRow(View row, String credit, String debit, String service, String about) {
        // The ledger row reuses order-history view ids. text_ordernumber holds a
        // two-digit/two-digit/four-digit date followed by more text, tv_orderdate the credit,
        // tv_orderamount the debit, text_paymentmode the service and tv_descriptuon the
        // description.
        assertTrue(text(row, R.id.text_ordernumber).matches("\\d\\d/\\d\\d/\\d{4} .*"));
        assertEquals(credit, text(row, R.id.tv_orderdate));
        assertEquals(debit, text(row, R.id.tv_orderamount));
        assertEquals(service, text(row, R.id.text_paymentmode));
        assertTrue(text(row, R.id.tv_descriptuon).startsWith(about));
    }
}
