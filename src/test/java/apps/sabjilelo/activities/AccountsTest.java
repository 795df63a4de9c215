package apps.sabjilelo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import apps.sabjilelo.R;
import apps.sabjilelo.ShopCase;
import apps.sabjilelo.helper.SavePref;
import apps.sabjilelo.utils.CustomPerference;

import com.google.android.material.navigation.NavigationView;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

public class AccountsTest extends ShopCase {

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Fills the first step of the sign-up and presses Continue. */
    private static void firstStep(Activity a, String mobile, String email, String pwd, String repeat) {
        type(a, R.id.edt_mobno, mobile);
        type(a, R.id.edt_email, email);
        type(a, R.id.edt_pwd, pwd);
        type(a, R.id.edt_repeatpwd, repeat);
        a.findViewById(R.id.btn_continue).performClick();
    }

    private static void verify(Activity a, String otp) {
        type(a, R.id.edt_otp, otp);
        type(a, R.id.edt_first_name, "Ravi");
        type(a, R.id.edt_last_name, "Kumar");
        a.findViewById(R.id.btn_verify).performClick();
    }

    @Test
    public void signUpFromTheLoginLinkWithTheOtpMakesTheUserAndOpensLogin() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_signup).performClick();
        Intent intent = next(login);
        assertEquals(SignupActivity.class.getName(), intent.getComponent().getClassName());
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class, intent).setup().get();

        String mobile = newMobile();
        firstStep(signup, mobile, "ravi@mail.in", "pass1234", "pass1234");
        waitUntil(() -> shown(signup, R.id.lay_verification));
        assertFalse(shown(signup, R.id.btn_continue));
        assertTrue(text(signup, R.id.tv_timer).matches("2:00|1:59"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        assertFalse(shown(signup, R.id.tv_timer));

        verify(signup, server.otpFor(mobile));
        waitUntil(signup::isFinishing);
        assertTrue(toast().startsWith("Registration successful"));
        assertEquals(LoginActivity.class.getName(), next(signup).getComponent().getClassName());
        JSONObject signIn = post("SignIn", "mobileNo", mobile, "pswd", "pass1234");
        assertEquals("Ravi Kumar", signIn.getString("Name"));
    }

    @Test
    public void signUpRefusesABadNumberEmailRepeatOrOtp() throws Exception {
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class).setup().get();
        String mobile = newMobile();
        firstStep(signup, mobile.substring(1), "ravi@mail.in", "pass1234", "pass1234");
        assertEquals("Enter 10 Digit Mobile Number", toast());
        firstStep(signup, mobile, "ravi@mail", "pass1234", "pass1234");
        assertEquals("Enter Valid Email ID", toast());
        firstStep(signup, mobile, "ravi@mail.in", "Pass1234", "pass1234");
        assertEquals("Repeat Password should be the same as Password", toast());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shown(signup, R.id.lay_verification));
        assertNull(server.otpFor(mobile));

        firstStep(signup, mobile, "ravi@mail.in", "pass1234", "pass1234");
        waitUntil(() -> shown(signup, R.id.lay_verification));
        String wrong = String.format("%06d", (Integer.parseInt(server.otpFor(mobile)) + 1) % 1_000_000);
        verify(signup, wrong);
        waitUntil(() -> "Invalid OTP".equals(toast()));
        assertFalse(signup.isFinishing());
        assertEquals("false", post("SignIn", "mobileNo", mobile, "pswd", "pass1234").getString("Status"));
    }

    @Test
    public void sponsorIdShowsTheReferrersNameOrTheStandInsMessage() throws Exception {
        String sponsorId = newUser(newMobile(), "").getString("UserId");
        String code = post("ViewUserProfile", "UserId", sponsorId).getString("ReferralCode");
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class).setup().get();
        firstStep(signup, newMobile(), "ravi@mail.in", "pass1234", "pass1234");
        waitUntil(() -> shown(signup, R.id.lay_verification));

        type(signup, R.id.edt_sponsorid, code);
        waitUntil(() -> shown(signup, R.id.show_username));
        assertEquals("Asha Verma", text(signup, R.id.show_username));
        type(signup, R.id.edt_sponsorid, "ZZZZZZZZZZ");
        waitUntil(() -> "Invalid Sponsor Id".equals(toast()));
    }

    /** Tells finishAffinity, which also closes the screens below in the task, from finish. */
    @Implements(Activity.class)
    public static class TaskActivity extends ShadowActivity {
        static boolean closedTask;

        @Implementation
        protected void finishAffinity() {
            closedTask = true;
            super.finishAffinity();
        }
    }

    @Test
    @Config(shadows = TaskActivity.class)
    public void signInStoresTheSessionAndOpensHomeInPlaceOfTheGuestsScreensAndAWrongPasswordStays() throws Exception {
        TaskActivity.closedTask = false;
        String mobile = newMobile();
        String userId = newUser(mobile, "").getString("UserId");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        type(login, R.id.edt_mobno, mobile);
        type(login, R.id.edt_pwd, "wrong999");
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(() -> "Invalid mobile number or password".equals(toast()));
        assertNull(next(login));
        assertNull(CustomPerference.getString(context, "user_id"));

        type(login, R.id.edt_pwd, "secret12");
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(login::isFinishing);
        assertEquals(HomeActivity.class.getName(), next(login).getComponent().getClassName());
        assertTrue(TaskActivity.closedTask);
        assertEquals(userId, CustomPerference.getString(context, "user_id"));
        assertEquals(mobile, CustomPerference.getString(context, "user_mobile"));
        String token = CustomPerference.getString(context, "user_token");
        assertEquals(32, token.length());
        assertEquals(token, SavePref.getString(context, "TokenId"));
    }

    @Test
    public void signedInHomeShowsNameAndBalanceOpensItsScreensAndLogsOut() throws Exception {
        String userId = signedInUser();
        String payment = post("MakePaymentAddMoney", "Amt", "500", "PaymentMode", "PhonePe", "PlanId", "1",
                "UserId", userId).getString("merchantTransactionId");
        server.markPaid(payment);
        post("SuccessPhonePay", "merchantTransactionId", payment);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        waitUntil(() -> "Asha Verma".equals(text(home, R.id.tv_name)));
        assertEquals("₹ 500", text(home, R.id.txt_walletbalance));
        assertEquals("500", CustomPerference.getString(context, "ShoppingWalletBalance"));

        Menu drawer = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        assertFalse(drawer.findItem(R.id.login).isVisible());
        int[] items = {R.id.my_profile, R.id.order_history, R.id.wallet_ledger, R.id.add_to_wallet, R.id.address,
                R.id.nav_spinwheel};
        Class<?>[] screens = {MyProfileActivity.class, OrderHistoryActivity.class, WalletLedgerActivity.class,
                AddWalletActivity.class, AddressListActivity.class, SpinWheel.class};
        for (int i = 0; i < items.length; i++) {
            drawer.performIdentifierAction(items[i], 0);
            assertEquals(screens[i].getName(), next(home).getComponent().getClassName());
        }
        shadowOf(home).clickMenuItem(R.id.action_search);
        assertEquals(SearchActivity.class.getName(), next(home).getComponent().getClassName());
        shadowOf(home).clickMenuItem(R.id.action_cart);
        assertEquals(CartActivity.class.getName(), next(home).getComponent().getClassName());

        drawer.performIdentifierAction(R.id.logout, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(CustomPerference.getString(context, "user_id"));
        assertNull(SavePref.getString(context, "TokenId"));
        Menu guest = ((NavigationView) controller.get().findViewById(R.id.nav_view)).getMenu();
        assertTrue(guest.findItem(R.id.login).isVisible());
        assertFalse(guest.findItem(R.id.logout).isVisible());
    }

    @Test
    public void myProfileShowsTheStandInsProfile() throws Exception {
        String userId = signedInUser();
        String mobile = CustomPerference.getString(context, "user_mobile");
        String code = post("ViewUserProfile", "UserId", userId).getString("ReferralCode");
        MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        waitUntil(() -> !text(profile, R.id.edt_referral).isEmpty());
        assertEquals("Asha Verma", text(profile, R.id.edt_name));
        assertEquals(mobile, text(profile, R.id.edt_mobno));
        assertEquals(mobile + "@mail.in", text(profile, R.id.edt_email));
        assertEquals("", text(profile, R.id.edt_dob));
        assertEquals(code, text(profile, R.id.edt_referral));
    }
}
