/*
 * Two-step account registration with an optional sponsor lookup. In step one, btn_continue
 * validates mobile, email and passwords and calls executeCheckOTP. A true Status from that call
 * reveals the OTP and name section, locks the step-one fields and starts a two-minute countdown.
 * In step two, btn_verify checks the OTP and names, and executeSignup posts them with the sponsor
 * id, moving to LoginActivity on success. Separately, typing a 10-character sponsor id triggers a
 * lookup that shows the sponsor's name. All three requests carry a bearer token read from
 * CustomPerference.
 */
package apps.sabjilelo.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import apps.sabjilelo.MyApplication;
import apps.sabjilelo.R;
import apps.sabjilelo.constant.API_URL;
import apps.sabjilelo.utils.CustomPerference;
import apps.sabjilelo.utils.Utils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.textfield.TextInputEditText;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class SignupActivity extends AppCompatActivity {
    /**
     * Activity reference reused inside the request callbacks as the Context for progress calls and
     * token reads.
     */
    Context context = this;
    ImageView iv_back;
    TextInputEditText edt_sponsorid,edt_otp,edt_mobno, edt_first_name, edt_last_name, edt_email, edt_pwd, edt_repeatpwd;
    Button btn_continue, btn_verify;
    LinearLayout lay_verification;
    TextView show_username;
    TextView tv_timer;
    /**
     * Countdown started after a verified mobile number. It is kept in a field so executeSignup can
     * cancel it on success.
     */
    CountDownTimer timer;
    /**
     * Milliseconds passed to counter, derived from minute in executeCheckOTP.
     */
    long min;
    int minute;
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Makes the system bars see-through so the layout draws under them. From KitKat up to, but not
     * including, Lollipop, the translucent window flags are set. From KitKat on, layout flags
     * request full-screen layout with stable insets. From Lollipop on, the translucent flags are
     * cleared again so that the transparent bar colors set next take effect.
     */
    private void transparentStatusAndNavigation() {
        //make status bar and navigation bar transparent
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            setWindowFlag(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            );
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setWindowFlag(false);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
        }


    }

    /**
     * Turns both translucent-bar flags on or off together and leaves every other window flag as it
     * was. "On" ORs the mask in and "off" ANDs with its complement, so a window holding
     * FLAG_FULLSCREEN keeps it after either call.
     */
    private void setWindowFlag(final boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        transparentStatusAndNavigation();
        setContentView(R.layout.activity_signup);
        // init fills the view fields that the listeners below read, so it has to run before them.
        init();
        iv_back.setOnClickListener(v -> finish());
        // Step one: the OTP request is sent only when validation passes and a network is
        // available. Otherwise a toast explains why.
        btn_continue.setOnClickListener(v -> {
            if (mobnoValidation()) {
                if (Utils.isNetworkAvailable(SignupActivity.this))
                    executeCheckOTP();
                else Toast.makeText(SignupActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
            }
        });
        edt_sponsorid.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires after every edit. The lookup runs whenever the trimmed text is exactly 10
                // characters, so editing back to 10 characters sends another request, while 9 or
                // 11 characters send none.
                if (edt_sponsorid.getText().toString().trim().length()==10){
                    executeSponsorIdvalue(edt_sponsorid.getText().toString().trim());
                }

            }
        });
        // Step two: registration runs only after the OTP and name checks pass and a network is
        // available.
        btn_verify.setOnClickListener(v -> {
            if (detailsValidation()) {
                if (Utils.isNetworkAvailable(SignupActivity.this))
                    executeSignup();
                else Toast.makeText(SignupActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows the remaining time as m:ss, ticking once per second. Seconds are zero-padded, so 90
     * 500 ms shows "1:30" and 65 000 ms shows "1:05". When the timer finishes, the label is hidden;
     * there is no resend path here.
     */
    private void counter(long typetime) {
        timer = new CountDownTimer(typetime, 1000) {
            @SuppressLint("DefaultLocale")
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: 119000 ms left gives 119 % 60 = 59 seconds and 119000 / 60000 = 1
                // minute, so the label reads "1:59".
                int seconds = (int) (millisUntilFinished / 1000) % 60;
                int minutes = (int) ((millisUntilFinished / (1000 * 60)) % 60);
                tv_timer.setText(String.format("%d:%02d", minutes, seconds));
            }

            @Override
            public void onFinish() {
                // Hiding the label is the only action at the end; the OTP and name fields stay
                // usable.
                tv_timer.setVisibility(View.GONE);
                timer.cancel();
            }
        }.start();

    }

    /**
     * Checks for the first step, in this order: mobile length, email, password, and repeat.
     * Because the length test comes first, an empty number gets the "10 Digit" message and the
     * empty-check branch below can never be reached. The repeat comparison is exact and trims only
     * the password side.
     */
    private boolean mobnoValidation() {
        if (edt_mobno.getText().toString().trim().length() != 10) {
            Toast.makeText(SignupActivity.this, "Enter 10 Digit Mobile Number", Toast.LENGTH_SHORT).show();
            return false;
        } else if (edt_mobno.getText().toString().trim().equalsIgnoreCase("")) {
            Toast.makeText(SignupActivity.this, "Enter Mobile Number", Toast.LENGTH_SHORT).show();
            return false;
        }
        else if (edt_email.getText().toString().trim().equalsIgnoreCase("")){
            Toast.makeText(SignupActivity.this, "Enter Your Email ID", Toast.LENGTH_SHORT).show();
            return false;
        }
        else if (!Utils.isEmailValid(SignupActivity.this,edt_email,"")){
            Toast.makeText(SignupActivity.this, "Enter Valid Email ID", Toast.LENGTH_SHORT).show();
            return false;
        }
        else if (edt_pwd.getText().toString().trim().equalsIgnoreCase("")){
            Toast.makeText(SignupActivity.this, "Enter Password", Toast.LENGTH_SHORT).show();
            return false;
        }
        else if (edt_repeatpwd.getText().toString().trim().equalsIgnoreCase("")){
            Toast.makeText(SignupActivity.this, "Enter Repeat Password", Toast.LENGTH_SHORT).show();
            return false;
        }
        else if (!edt_repeatpwd.getText().toString().equals(edt_pwd.getText().toString().trim())){
            Toast.makeText(SignupActivity.this, "Repeat Password should be the same as Password", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Looks up every view the screen uses. mTextWatcher is attached only to the first name, last
     * name, email and both password fields; the sponsor field gets its own watcher in onCreate.
     */
    private void init() {
        iv_back = findViewById(R.id.iv_back);
        edt_otp = findViewById(R.id.edt_otp);
        btn_continue = findViewById(R.id.btn_continue);
        edt_mobno = findViewById(R.id.edt_mobno);
        edt_first_name = findViewById(R.id.edt_first_name);
        edt_last_name = findViewById(R.id.edt_last_name);
        edt_email = findViewById(R.id.edt_email);
        edt_pwd = findViewById(R.id.edt_pwd);
        edt_repeatpwd = findViewById(R.id.edt_repeatpwd);
        lay_verification = findViewById(R.id.lay_verification);
        btn_verify = findViewById(R.id.btn_verify);
        show_username = findViewById(R.id.show_username);
        tv_timer = findViewById(R.id.tv_timer);
        edt_sponsorid = findViewById(R.id.edt_sponsorid);

        edt_first_name.addTextChangedListener(mTextWatcher);
        edt_last_name.addTextChangedListener(mTextWatcher);
        edt_email.addTextChangedListener(mTextWatcher);
        edt_pwd.addTextChangedListener(mTextWatcher);
        edt_repeatpwd.addTextChangedListener(mTextWatcher);

    }

    /**
     * Checks for step two, in the order OTP, first name, last name, stopping at the first field
     * that is empty after trimming. The sponsor id is not checked.
     */
    private boolean detailsValidation() {
        if (edt_otp.getText().toString().trim().equalsIgnoreCase("")){
            Toast.makeText(SignupActivity.this, "Enter OTP", Toast.LENGTH_SHORT).show();
            return false;
        }
        else if (edt_first_name.getText().toString().trim().equalsIgnoreCase("")) {
            Toast.makeText(SignupActivity.this, "Enter Your First Name", Toast.LENGTH_SHORT).show();
            return false;
        } else if (edt_last_name.getText().toString().trim().equalsIgnoreCase("")) {
            Toast.makeText(SignupActivity.this, "Enter Your Last Name", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void clearAllEdtText() {
        edt_mobno.setText("");
        edt_first_name.setText("");
        edt_last_name.setText("");
        edt_email.setText("");
        edt_pwd.setText("");
        edt_repeatpwd.setText("");
    }
    /**
     * Calls Utils.customProgress with a message, builds the request from the trimmed mobile
     * number, password and email, and POSTs it. On a reply whose Status reads "true" in any case,
     * the step-one fields are locked, the continue button is hidden and the countdown starts. Any
     * other Status leaves the screen unchanged and shows no message.
     */
    private void executeCheckOTP() {
        Utils.customProgress(context, "Verifying your mobile ...");
        JSONObject obDetail = new JSONObject();
        try {
            obDetail.put("mobileNo", edt_mobno.getText().toString().trim());
            obDetail.put("pswd", edt_pwd.getText().toString().trim());
            obDetail.put("EmailId", edt_email.getText().toString().trim());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // the request carries the password, so only the mobile number is logged
        Log.e(VolleyLog.TAG, "executeCheckOTP: " + obDetail.optString("mobileNo"));
        JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.POST, API_URL.MobileVerification, obDetail, response -> {
            // The progress call is stopped before parsing, so a parse failure does not depend on
            // the catch to end it.
            Utils.customProgressStop();
            Log.e(VolleyLog.TAG, "Responseeeee: " + response.toString());
            try {
                JSONObject obDataJSONObject = new JSONObject(response.toString());
                // getString also turns a JSON boolean true into "true", so either a boolean or a
                // string is accepted. A missing Status throws and goes to the catch.
                if (obDataJSONObject.getString("Status").equalsIgnoreCase("true")) {
                    lay_verification.setVisibility(View.VISIBLE);
                    // Locks the mobile field by removing clicks, focus and input type, and
                    // disables email and both passwords. As a result, executeSignup later sends
                    // the same mobile number and email that were verified.
                    edt_mobno.setClickable(false);
                    edt_email.setEnabled(false);
                    edt_pwd.setEnabled(false);
                    edt_repeatpwd.setEnabled(false);
                    edt_mobno.setLongClickable(false);
                    edt_mobno.setFocusable(false);
                    edt_mobno.setInputType(InputType.TYPE_NULL);
                    // 2 minutes becomes 2 * 60 * 1000 = 120000 ms for counter.
                    minute = 2;
                    min = minute * 60 * 1000;
                    btn_continue.setVisibility(View.GONE);
                    counter(min);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                Utils.customProgressStop();
            }
            Utils.customProgressStop();
        }, error -> {
            Utils.customProgressStop();

        }) {
            // Adds an Authorization header of "bearer " plus the value CustomPerference holds
            // under "token". Volley calls this when it sends the request, so the value is read
            // then.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", "bearer " + CustomPerference.getString(context, "token"));
                return headers;
            }
        };
        RequestQueue requestQueue = MyApplication.getRequestQueue(this);
        requestQueue.add(postRequest);

    }
    /**
     * Looks up a referral code. On a true Status the returned Name is shown in show_username;
     * otherwise the server's Message is toasted for a long duration, and any name shown earlier
     * stays visible.
     */
    private void executeSponsorIdvalue(String sponsorid) {
        Utils.customProgress(context, "Verifying sponsor id ...");
        JSONObject obDetail = new JSONObject();
        try {
            obDetail.put("ReferralCode", sponsorid);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.e(VolleyLog.TAG, "executeSponsorIdvalue: " + obDetail);
        JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.POST, API_URL.BindUserRefralDetail, obDetail, response -> {
            Utils.customProgressStop();
            Log.e(VolleyLog.TAG, "executeSponsorIdvalue: " + response.toString());
            try {
                JSONObject obDataJSONObject = new JSONObject(response.toString());
                if (obDataJSONObject.getString("Status").equalsIgnoreCase("true")) {
                    String name = obDataJSONObject.getString("Name");
                    show_username.setVisibility(View.VISIBLE);
                    show_username.setText(name);
                    }
                else{
                    Toast.makeText(getApplicationContext(),obDataJSONObject.getString("Message"),Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Utils.customProgressStop();
            }
            Utils.customProgressStop();
        }, error -> {
            Utils.customProgressStop();

        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", "bearer " + CustomPerference.getString(context, "token"));
                return headers;
            }
        };
        RequestQueue requestQueue = MyApplication.getRequestQueue(this);
        // Timeout of 2000 ms per attempt, shorter than the other requests, with Volley's default
        // retry count and backoff.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(2000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(postRequest);

    }
    /**
     * Posts the mobile number, OTP, email, names and sponsor id, with dob and gender sent as empty
     * strings; the password is sent only by executeCheckOTP. Objects.requireNonNull throws a
     * NullPointerException if a field's text is null, and the JSONException catch does not handle
     * it.
     */
    private void executeSignup() {
        Utils.customProgress(context, "Please Wait ...");
        JSONObject jsonObjReq = new JSONObject();
        try {
            jsonObjReq.put("mobileNo", Objects.requireNonNull(edt_mobno.getText()).toString().trim());
            jsonObjReq.put("otp", Objects.requireNonNull(edt_otp.getText()).toString().trim());
            jsonObjReq.put("email", Objects.requireNonNull(edt_email.getText()).toString().trim());
            jsonObjReq.put("fname", Objects.requireNonNull(edt_first_name.getText()).toString().trim());
            jsonObjReq.put("lname", Objects.requireNonNull(edt_last_name.getText()).toString().trim());
            jsonObjReq.put("dob", "");
            jsonObjReq.put("gender", "");
            jsonObjReq.put("SponcerId", Objects.requireNonNull(edt_sponsorid.getText()).toString().trim());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        System.out.println("API_URL===" + API_URL.USER_REGISTRATION);
        System.out.println("Request===" + jsonObjReq);
        Log.e(VolleyLog.TAG, "showdatafromserver: " + jsonObjReq);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                API_URL.USER_REGISTRATION, jsonObjReq, response -> {
            try {
                System.out.println("Response===" + (response)); //for response as object
                Utils.customProgressStop();

                // getBoolean needs a Status value it can read as a boolean; otherwise a
                // JSONException goes to the catch, which toasts the exception text. On success the
                // timer is cancelled before the screen moves to LoginActivity and finishes.
                if (response.getBoolean("Status")) {
                    btn_continue.setVisibility(View.VISIBLE);
                    if (timer != null) {
                        timer.cancel();
                    }
                    Toast.makeText(SignupActivity.this, response.getString("Message"), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(SignupActivity.this,LoginActivity.class));
                    finish();

                } else {
                    Toast.makeText(SignupActivity.this, response.getString("Message"), Toast.LENGTH_SHORT).show();

                }
            } catch (JSONException e) {
                Toast.makeText(SignupActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
                e.printStackTrace();
                Utils.customProgressStop();
            }
        }, error -> {
            // A Volley error toasts its message and ends the progress call; the form keeps its
            // entered values, so the user can press verify again.
            Toast.makeText(SignupActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
            Utils.customProgressStop();
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", "bearer " + CustomPerference.getString(context, "token"));
                return headers;
            }
        };
        RequestQueue mRequestQueue = MyApplication.getRequestQueue(this);
        // Timeout of 20000 ms per attempt, with Volley's default retry count and backoff
        // multiplier.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue.add(jsonObjectRequest);
    }

    /**
     * Requires 8 or more characters, all ASCII letters or digits, with at least one letter and one
     * digit. For example, "abc12345" matches, while "abcdefgh" (no digit) and "abc_1234"
     * (underscore) do not.
     */
    public boolean isValidPassword(final String password) {
        Pattern pattern;
        Matcher matcher;
        String PASSWORD_PATTERN = "^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{8,}$";
        pattern = Pattern.compile(PASSWORD_PATTERN);
        matcher = pattern.matcher(password);
        return matcher.matches();

    }
}
