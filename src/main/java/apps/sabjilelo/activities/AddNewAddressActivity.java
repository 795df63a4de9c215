/*
 * Collects a delivery address and posts it to the server. On start, if GPS is on, the current
 * position is reverse geocoded and shown in a confirm dialog whose Confirm button copies pin code,
 * state, city and address line into the form. Typing or filling a pin code of length 6 asks the
 * server for city and state. Save runs the validation chain, checks the network, then posts every
 * field plus the stored latitude and longitude. On success it opens the address list in a cleared
 * task. The geocoder results and lat/lang are fields shared by getLikelyLocation,
 * openAddressDialog and saveAddressData.
 */
package apps.sabjilelo.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import apps.sabjilelo.MyApplication;
import apps.sabjilelo.R;
import apps.sabjilelo.constant.API_URL;
import apps.sabjilelo.helper.GPSTracker;
import apps.sabjilelo.helper.ProgressBarManager;
import apps.sabjilelo.utils.Check_Network;
import apps.sabjilelo.utils.CustomPerference;
import apps.sabjilelo.utils.Utils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.textfield.TextInputEditText;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddNewAddressActivity extends AppCompatActivity implements View.OnClickListener {
    private TextInputEditText et_fullName, et_phoneNumber,et_houseNo_buildingName, et_pinCode, et_state, et_city,
            et_emailaddress,et_roadName_area_colony, et_landmark;
    private ImageView imgHome, imgOffice;
    private TextView tv_home, tv_office;
    private RelativeLayout rel_myLocation, rel_home_lay, rel_office_lay;
    private Button btn_SaveAddress;

    /**
     * userId is read from preferences in onCreate and sent with the save request.
     */
    public String userId, token;
    LocationManager locationManager;
    Geocoder geocoder;
    /**
     * Holds at most one result, because getFromLocation is asked for a single address.
     */
    List<Address> addresses;
    /**
     * address, city, state and postalCode are written by getLikelyLocation and read later by the
     * dialog's Confirm button, so they stay null until a geocode succeeds.
     */
    public String address;
    public String city;
    public String state;
    public String country;
    public String postalCode;
    public String knownName;
    private GPSTracker gpsTracker;
    public String Lati;
    public String Lngi;
    /**
     * lat and lang stay 0.0 unless getLikelyLocation ran, and saveAddressData sends whatever they
     * hold.
     */
    double lat;
    double lang;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The light status bar flag draws dark status icons, which keeps them visible on the white
        // bar colour set next.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(ContextCompat.getColor(AddNewAddressActivity.this, R.color.white));

        // The layout must be set before initializationValues, whose findViewById calls would
        // otherwise return null.
        setContentView(R.layout.activity_add_new_address);
        userId = CustomPerference.getString(AddNewAddressActivity.this, "user_id");

        myToolBar();
        initializationValues();

        // The location lookup runs only here, so coming back from the settings screen does not
        // retry it for this instance.
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            gpsTracker = new GPSTracker(AddNewAddressActivity.this);
            // GPS on but no usable location shows the tracker's own settings prompt instead of the
            // address dialog.
            if (gpsTracker.canGetLocation()) {
                getLikelyLocation();
            } else {
                gpsTracker.showSettingsAlert();
            }

        } else {
            showGPSDisabledAlertToUser();
        }


    }

    /**
     * Binds the form views and registers this activity as the single click handler, which the
     * switch in onClick dispatches by view id.
     */
    private void initializationValues() {
        et_fullName =findViewById(R.id.et_fullName);
        et_phoneNumber = findViewById(R.id.et_phoneNumber);
        et_houseNo_buildingName = findViewById(R.id.et_houseNo_buildingName);
        et_pinCode = findViewById(R.id.et_pinCode);
        et_state = findViewById(R.id.et_state);
        et_city = findViewById(R.id.et_city);
        et_emailaddress=findViewById(R.id.et_emailaddress);
        et_roadName_area_colony = findViewById(R.id.et_roadName_area_colony);
        et_landmark = findViewById(R.id.et_landmark);
        rel_myLocation = findViewById(R.id.rel_myLocation);
        rel_home_lay = findViewById(R.id.rel_home_lay);
        rel_office_lay = findViewById(R.id.rel_office_lay);
        imgHome = findViewById(R.id.imgHome);
        imgOffice = findViewById(R.id.imgOffice);
        tv_home = findViewById(R.id.tv_home);
        tv_office = findViewById(R.id.tv_office);
        btn_SaveAddress = findViewById(R.id.btn_SaveAddress);

        rel_myLocation.setOnClickListener(this);
        rel_home_lay.setOnClickListener(this);
        rel_office_lay.setOnClickListener(this);
        btn_SaveAddress.setOnClickListener(this);
        // The watcher fires on every edit, including setText from the confirm dialog, so a
        // geocoded postal code of length 6 also triggers the server lookup.
        et_pinCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A full 6-digit pin code looks up city and state
                if (s.length() == 6) {
                    callpincodeapi();
                }
            }
        });
    }

    /**
     * The dialog cannot be dismissed by tapping outside or pressing back, so the user must pick
     * Setting or Cancel. Cancel leaves the form empty for manual entry.
     */
    private void showGPSDisabledAlertToUser() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(AddNewAddressActivity.this);
        alertDialogBuilder.setMessage("GPS is disabled in your device. Would you like to enable it?").setCancelable(false).setPositiveButton("Setting", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                Intent callGPSSettingIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(callGPSSettingIntent);
            }
        });
        alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
        alert.setCancelable(false);
    }

    private void getLikelyLocation() {

        // Lati and Lngi are kept as strings only for the log line below; lat and lang hold the
        // numeric values sent on save.
        Lati = String.valueOf(gpsTracker.getLocation().getLatitude());
        Lngi = String.valueOf(gpsTracker.getLocation().getLongitude());

        geocoder = new Geocoder(this, Locale.getDefault());
        lat = gpsTracker.getLocation().getLatitude();
        lang = gpsTracker.getLocation().getLongitude();
        Log.e("currentamar>>>", "currentamar>>> " + Lati + " , " + Lngi);
        try {
            // Requests a single result. If the geocoder returns an empty list, the address fields
            // stay null and the dialog still opens.
            addresses = geocoder.getFromLocation(gpsTracker.getLocation().getLatitude(), gpsTracker.getLocation().getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                address = addresses.get(0).getAddressLine(0);
                city = addresses.get(0).getLocality();
                state = addresses.get(0).getAdminArea();
                country = addresses.get(0).getCountryName();
                postalCode = addresses.get(0).getPostalCode();
                knownName = addresses.get(0).getFeatureName();
            }


            Log.d("TAG", "attAddress: " + address);
            // The dialog opens after a geocoder call that returns normally, even with no match. An
            // IOException skips it, and the user can still open it later from the my-location row.
            openAddressDialog();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh dialog on each call, so tapping the my-location row again shows the last
     * geocoded address rather than a new fix.
     */
    private void openAddressDialog() {
        Dialog dialog = new Dialog(AddNewAddressActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.location_address_dialog);

        dialog.show();


        Window window = dialog.getWindow();
        // Setting the window after show lets the dialog span the full width while its height
        // follows the content. The transparent background lets the layout's own shape show.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView tv_locaAddress = dialog.findViewById(R.id.tv_location_address);
        RelativeLayout rel_cancel = dialog.findViewById(R.id.rel_cancel);
        RelativeLayout rel_confirm = dialog.findViewById(R.id.rel_confirm);


        tv_locaAddress.setText(address);


        // Confirm fills only pin code, state, city and the area field with the full address line.
        // House number, landmark and contact fields stay as the user typed them.
        rel_confirm.setOnClickListener(view -> {
            et_pinCode.setText(postalCode);
            et_state.setText(state);
            et_city.setText(city);
            et_roadName_area_colony.setText(address);
            dialog.dismiss();
        });

        rel_cancel.setOnClickListener(view -> {
            dialog.dismiss();
        });

    }

    /**
     * The back arrow in the toolbar finishes this screen the same way the system back button does.
     */
    private void myToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("Add delivery address");
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(view -> {
            finish();
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_myLocation:
                openAddressDialog();
                break;
            // Home and Office swap highlight styles so exactly one looks selected. The choice
            // lives only in the view styling; no field records it and saveAddressData sends
            // nothing for it.
            case R.id.rel_home_lay:
                rel_home_lay.setBackgroundResource(R.drawable.back_selected_cyan);
                imgHome.setImageResource(R.drawable.ic_cyan_home);
                tv_home.setTextColor(getResources().getColor(R.color.purple_700));
                rel_office_lay.setBackgroundResource(R.drawable.back_round_gray);
                imgOffice.setImageResource(R.drawable.ic_baseline_apartment_24);
                tv_office.setTextColor(getResources().getColor(R.color.gray));
                break;
            case R.id.rel_office_lay:
                rel_office_lay.setBackgroundResource(R.drawable.back_selected_cyan);
                imgOffice.setImageResource(R.drawable.ic_cyan_appartment);
                tv_office.setTextColor(getResources().getColor(R.color.purple_700));
                rel_home_lay.setBackgroundResource(R.drawable.back_round_gray);
                imgHome.setImageResource(R.drawable.ic_outline_home_24);
                tv_home.setTextColor(getResources().getColor(R.color.gray));
                break;
            // Validation runs first, and its toast explains any failure. The network check runs
            // only after every field passes.
            case R.id.btn_SaveAddress:
                if (!addressFormValidation()) {
                    return;
                } else {
                    if (Check_Network.isNetworkAvailable(AddNewAddressActivity.this)) {
                        saveAddressData();
                    } else {
                        Check_Network.customErrorToast(AddNewAddressActivity.this, "Please Check Internet Connection!!");
                    }
                }

                break;

        }
    }

    /**
     * Shows a progress dialog that both the success and error callbacks stop. Each call queues a
     * new request, so fast edits can have several in flight.
     */
    private void callpincodeapi() {
        Utils.customProgress(AddNewAddressActivity.this, "Please wait");
        JSONObject object = new JSONObject();
        try {
            object.put("PinCode", et_pinCode.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("TAG", "saveAddressDataReq: " + object);


        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST,
                API_URL.GetCityStateByPincodeAPI, object,
                response -> {
                    Utils.customProgressStop();
                    Log.e("TAG", "saveAddressDataResponse: " + response.toString());
                    try {
                        // Only the first element of Data is read. An empty array makes
                        // getJSONObject throw, and the catch leaves city and state unchanged.
                        if (response.getBoolean("Status")) {
                            JSONArray result = response.getJSONArray("Data");
                            JSONObject objResult = result.getJSONObject(0);
                            String citName = objResult.getString("CityName");
                            String stName = objResult.getString("StateName");
                            et_state.setText(stName);
                            et_city.setText(citName);
                        } else {
                            // On a false Status the server's Message is shown as is. The prefixed
                            // empty string turns a missing value into text rather than failing on
                            // null.
                            Toast.makeText(AddNewAddressActivity.this, "" + response.getString("Message"), Toast.LENGTH_SHORT).show();

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> {
            Utils.customProgressStop();
            Log.e("TAG", "onErrorResponseCat: " + error.getMessage());
        });

        RequestQueue queue = MyApplication.getRequestQueue(AddNewAddressActivity.this);
        // Each attempt waits 20000 ms before timing out, with Volley's default retry count and
        // backoff multiplier.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(jsonObjectRequest);

    }

    /**
     * Sends each form field trimmed, plus the stored coordinates, which are 0.0 if no location was
     * read.
     */
    private void saveAddressData() {
        Utils.customProgress(AddNewAddressActivity.this, "Please wait");
        JSONObject object = new JSONObject();
        try {
            object.put("userId", userId);
            object.put("TokenId", token);
            object.put("AddressLineOne", et_houseNo_buildingName.getText().toString().trim());
            object.put("AddressLineTwo", et_roadName_area_colony.getText().toString().trim());
            object.put("CityName", et_city.getText().toString().trim());
            object.put("MobileNumber", et_phoneNumber.getText().toString().trim());
            object.put("FullName", et_fullName.getText().toString().trim());
            object.put("PinCode", et_pinCode.getText().toString().trim());
            object.put("StateName", et_state.getText().toString().trim());
            object.put("Email", et_emailaddress.getText().toString().trim());
            object.put("LandMark", et_landmark.getText().toString().trim());
            object.put("lat", lat);
            object.put("lang", lang);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("TAG", "saveAddressDataReq: " + object);


        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST,
                API_URL.AddShippingAddress, object,
                response -> {
                    Utils.customProgressStop();
                    Log.e("TAG", "saveAddressDataResponse: " + response.toString());
                    try {
                        if (response.getBoolean("Status")) {
                            Toast.makeText(AddNewAddressActivity.this, "" + response.getString("Message"), Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(getApplicationContext(), AddressListActivity.class);
                            // The cartLay flag from the incoming intent is passed on, defaulting
                            // to false, so the address list knows which flow it was opened from.
                            intent.putExtra("cartLay", getIntent().getBooleanExtra("cartLay", false));
                            // NEW_TASK with CLEAR_TASK removes this screen and everything below
                            // it, so back from the address list does not return to the filled
                            // form.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            Toast.makeText(AddNewAddressActivity.this, "" + response.getString("Message"), Toast.LENGTH_SHORT).show();

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> {
            Utils.customProgressStop();
            Log.e("TAG", "onErrorResponseCat: " + error.getMessage());
        });

        RequestQueue queue = MyApplication.getRequestQueue(AddNewAddressActivity.this);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(jsonObjectRequest);


    }



    //Address form Validation
    private boolean addressFormValidation() {
        // Fields are checked in a fixed order and only the first empty one is reported. Trimming
        // means text that is only spaces counts as empty. Only emptiness is tested, not phone,
        // email or pin code format.
        if (et_fullName.getText().toString().trim().isEmpty()) {
            Check_Network.customErrorToast(AddNewAddressActivity.this, "Please Enter Full Name");
            return false;
        } else if (et_phoneNumber.getText().toString().trim().isEmpty()) {
            Check_Network.customErrorToast(AddNewAddressActivity.this, "Please Enter Phone Number");
            return false;
        } else if (et_emailaddress.getText().toString().trim().isEmpty()) {
            Check_Network.customErrorToast(AddNewAddressActivity.this, "Please Enter Email Address");
            return false;
        } else if (et_pinCode.getText().toString().trim().isEmpty()) {
            Check_Network.customErrorToast(AddNewAddressActivity.this, "Please Enter Pin Code");
            return false;
        } else if (et_state.getText().toString().trim().isEmpty()) {
            Check_Network.customErrorToast(AddNewAddressActivity.this, "Please Enter State Name");
            return false;
        } else if (et_city.getText().toString().trim().isEmpty()) {
            Check_Network.customErrorToast(AddNewAddressActivity.this, "Please Enter City Name");
            return false;
        } else if (et_houseNo_buildingName.getText().toString().trim().isEmpty()) {
            Check_Network.customErrorToast(AddNewAddressActivity.this, "Please Enter House No, Building Name");
            return false;
        } else if (et_roadName_area_colony.getText().toString().trim().isEmpty()) {
            Check_Network.customErrorToast(AddNewAddressActivity.this, "Please Enter Area Address");
            return false;
        } else if (et_landmark.getText().toString().trim().isEmpty()) {
            Check_Network.customErrorToast(AddNewAddressActivity.this, "Please Enter Land Mark Address");
            return false;
        }


        // The keyboard is hidden only when every check passes, just before the save request
        // starts.
        ProgressBarManager.hideSoftKey(AddNewAddressActivity.this);
        return true;

    }





}
