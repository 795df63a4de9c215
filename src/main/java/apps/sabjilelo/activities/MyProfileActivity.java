/*
 * Shows the signed-in user's profile in five read-only-looking text fields. onCreate reads the
 * stored user id, sets up the toolbar and finds the fields, then, if the network check passes,
 * posts the id to the profile endpoint through the app's shared Volley queue. The success callback
 * copies values from the JSON reply into the fields. A progress indicator started before the
 * request is stopped in both the success and the error callbacks. The fields must be found before
 * getProfileData runs, because the callback writes straight into them.
 */
package apps.sabjilelo.activities;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import apps.sabjilelo.MyApplication;
import apps.sabjilelo.R;
import apps.sabjilelo.constant.API_URL;
import apps.sabjilelo.utils.Check_Network;
import apps.sabjilelo.utils.CustomPerference;
import apps.sabjilelo.utils.Utils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class MyProfileActivity extends AppCompatActivity {

    String token, userId;
    TextInputEditText edt_name, edt_mobno, edt_email, edt_dob, edt_referral;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
        // The id saved in preferences under "user_id" becomes the UserId value of the request
        // body.
        userId = CustomPerference.getString(this, "user_id");
        Log.d("TAG", "tokenId: " + token + "," + userId);
        myToolBar();

        edt_name = findViewById(R.id.edt_name);
        edt_mobno = findViewById(R.id.edt_mobno);
        edt_email = findViewById(R.id.edt_email);
        edt_dob = findViewById(R.id.edt_dob);
        edt_referral = findViewById(R.id.edt_referral);
        // Without a connection no request is made, so the fields stay empty and only a toast
        // appears.
        if (Check_Network.isNetworkAvailable(this)) {
            getProfileData();
        } else {
            Toast.makeText(this, "Please Check Internet Connection!!", Toast.LENGTH_LONG).show();
        }

    }

    private void myToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setTitle("My Profile");
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        // The back icon closes this screen rather than navigating up.
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    private void getProfileData() {
        Utils.customProgress(this, "Please wait");
        JSONObject profileRequest = new JSONObject();
        try {
            // If put fails, the exception is only printed and the request is still sent with an
            // empty body.
            profileRequest.put("UserId", userId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("cartListRequest" + profileRequest);

        JsonObjectRequest jsonObjectRequest;
        RequestQueue rQueue;
        jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, API_URL.ViewUserProfile, profileRequest,
                response -> {
                    Utils.customProgressStop();
                    Log.e("TAG", "CartListResponse: " + response.toString());
                    try {
                        // getting request response here

                        JSONObject jobj = new JSONObject(response.toString());
                        // The name is joined with one space, so a FirstName of "A" and a LastName
                        // of "B" shows "A B". getString throws on a missing key, and the catch
                        // then skips every later field: a reply without "EmailId" fills name and
                        // mobile but leaves email, DOB and referral blank.
                        edt_name.setText(jobj.getString("FirstName")+" "+jobj.getString("LastName"));
                        edt_mobno.setText(jobj.getString("MobileNo"));
                        edt_email.setText(jobj.getString("EmailId"));
                        edt_dob.setText(jobj.getString("DOB"));
                        edt_referral.setText(jobj.getString("ReferralCode"));


                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }, error -> {
            // Stopping the progress here too keeps the indicator from staying up after a timeout
            // or server error.
            Utils.customProgressStop();
            Log.e("TAG", "onErrorResponseCat: " + error.getMessage());
        });

        // Adding JsonObject request to request queue

        rQueue = MyApplication.getRequestQueue(this);
        // Each attempt waits up to 20000 ms, with Volley's default retry count and backoff
        // multiplier.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        rQueue.add(jsonObjectRequest);


    }
}
