/*
 * Signs a user in. A tap runs the local checks first, then the connectivity check, then
 * executeLogin. The request is posted through the app-wide Volley queue. A progress dialog opens
 * before the request, and both the success listener and the error listener close it. On success,
 * finishAffinity removes this screen and any below it in the task, so Back from home does not come
 * back here.
 */
package apps.sabjilelo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import apps.sabjilelo.MyApplication;
import apps.sabjilelo.R;
import apps.sabjilelo.constant.API_URL;
import apps.sabjilelo.helper.SavePref;
import apps.sabjilelo.utils.CustomPerference;
import apps.sabjilelo.utils.Utils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.textfield.TextInputEditText;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sign-in with mobile number and password. A good reply stores the session (user_id, user_mobile
 * and user_token in CustomPerference, TokenId in SavePref) and opens the home screen.
 */
public class LoginActivity extends AppCompatActivity {

    /**
     * Both fields are read trimmed, both in loginValidation and when the request body is built.
     */
    TextInputEditText edt_mobno, edt_pwd;
    Button btn_login;
    TextView tv_signup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        edt_mobno = findViewById(R.id.edt_mobno);
        edt_pwd = findViewById(R.id.edt_pwd);
        btn_login = findViewById(R.id.btn_login);
        tv_signup = findViewById(R.id.tv_signup);

        // Validation runs first, so bad input never triggers a connectivity check or a request.
        btn_login.setOnClickListener(v -> {
            if (loginValidation()) {
                // When offline, only a toast is shown and no request is made.
                if (Utils.isNetworkAvailable(LoginActivity.this))
                    executeLogin();
                else Toast.makeText(LoginActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
            }
        });
        // Signup opens a fresh login screen when it succeeds, so this one is not kept beneath it.
        tv_signup.setOnClickListener(v -> {
            startActivity(new Intent(LoginActivity.this, SignupActivity.class));
            finish();
        });
    }

    /**
     * Stops at the first failing check, so only one toast appears. For example, "98765" has length
     * 5, not 10, so the mobile toast shows and the password is never checked.
     */
    private boolean loginValidation() {
        if (edt_mobno.getText().toString().trim().length() != 10) {
            Toast.makeText(LoginActivity.this, "Enter 10 Digit Mobile Number", Toast.LENGTH_SHORT).show();
            return false;
        } else if (edt_pwd.getText().toString().trim().equalsIgnoreCase("")) {
            Toast.makeText(LoginActivity.this, "Enter Password", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void executeLogin() {
        // Only one dialog exists in Utils, so each call to customProgressStop in the listeners
        // closes this one.
        Utils.customProgress(LoginActivity.this, "Please wait");
        JSONObject loginRequest = new JSONObject();
        try {
            // The same trimmed text that passed validation is what gets sent.
            loginRequest.put("mobileNo", edt_mobno.getText().toString().trim());
            loginRequest.put("pswd", edt_pwd.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // the request carries the password, so only the mobile number is logged
        Log.e("TAG", "loginRequest: " + loginRequest.optString("mobileNo"));
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, API_URL.MobileSignIn, loginRequest, response -> {
            // The dialog is closed before parsing, so a JSONException thrown later still leaves it
            // closed.
            Utils.customProgressStop();
            try {
                // Status is compared as text, so both true and "true" count as success.
                if (response.getString("Status").equalsIgnoreCase("true")) {
                    // Token is read first. If it or UserId is missing, nothing is stored and the
                    // screen stays open. If only MobileNo is missing, user_id is already saved but
                    // the rest is not.
                    String token = response.getString("Token");
                    CustomPerference.putString(LoginActivity.this, "user_id", response.getString("UserId"));
                    CustomPerference.putString(LoginActivity.this, "user_mobile", response.getString("MobileNo"));
                    CustomPerference.putString(LoginActivity.this, "user_token", token);
                    SavePref.putString(LoginActivity.this, "TokenId", token);
                    Toast.makeText(LoginActivity.this, response.getString("Message"), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(LoginActivity.this, HomeActivity.class));
                    // The home screen's onCreate then reads the new user_id and shows the
                    // signed-in drawer.
                    finishAffinity();
                } else {
                    // A false status keeps this screen open with the fields filled, so the user
                    // can try again.
                    Toast.makeText(LoginActivity.this, response.getString("Message"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            // On a network error, no toast appears. The dialog is closed and the message only goes
            // to the log.
            Utils.customProgressStop();
            Log.e("TAG", "onErrorResponseLogin: " + error.getMessage());
        });

        RequestQueue requestQueue = MyApplication.getRequestQueue(this);
        // The first timeout is 20000 ms, with Volley's default retry count and backoff.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }
}
