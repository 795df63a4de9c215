/*
 * Loads the product list for the device's location and filters it on the device as the user types.
 * onCreate checks that the GPS provider is on. If GPSTracker also reports it can get a location,
 * getLikelyLocation reverse-geocodes the position and then calls getProductCategoryList, which
 * POSTs the postal code and, on a successful reply, builds the adapter. onQueryTextChange filters
 * only once productListData and adaptorSearchList are both set, so typing before the list arrives
 * shows "Data not found". With GPS off or no location available, this screen makes no list
 * request.
 */
package apps.sabjilelo.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import apps.sabjilelo.MyApplication;
import apps.sabjilelo.R;
import apps.sabjilelo.adapter.AdaptorSearchList;
import apps.sabjilelo.constant.API_URL;
import apps.sabjilelo.helper.GPSTracker;
import apps.sabjilelo.helper.UtilsManager;
import apps.sabjilelo.pojo.productcategorylist.DirectDownlineDTO;
import apps.sabjilelo.utils.Utils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class SearchActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

    SearchView search;

    List<Address> addresses;
    Geocoder geocoder;
    RecyclerView rv_show;
    AdaptorSearchList adaptorSearchList;
    /**
     * Parsed reply of the last list request. It is assigned even when Status is false, so
     * onQueryTextChange also checks adaptorSearchList before filtering.
     */
    DirectDownlineDTO productListData;
    private GPSTracker gpsTracker;
    LocationManager locationManager;
    ImageView img_bck;
    double lat, lang;
    /**
     * getLikelyLocation sets Lati/Lngi as strings and lat/lang as doubles. The address fields stay
     * null unless the geocoder returns a match.
     */
    public String address, token ,userId, city, state, country, postalCode, knownName, Lati, Lngi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        search = findViewById(R.id.search);

        rv_show = findViewById(R.id.rv_show);
        search.setFocusable(true);
        // Opens the search field expanded and focused so the user can type at once;
        // setIconified(false) expands the collapsed icon form.
        search.setIconified(false);
        search.setQueryHint("Search Product");
        search.requestFocusFromTouch();
        search.setOnQueryTextListener(this);
        rv_show.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.img_bck).setOnClickListener(view -> finish());

        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // Only the GPS provider is checked. In the else branch a dialog is shown, and onCreate is
        // the only shown caller of this check, so no list is requested until the activity is
        // created again.
        boolean GpsStatus = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (GpsStatus) {
            gpsTracker = new GPSTracker(SearchActivity.this);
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
     * Shows a dialog that the back key and outside taps cannot close. Its positive button opens
     * the system location settings and its negative button dismisses it.
     */
    private void showGPSDisabledAlertToUser() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage("GPS is disabled in your device. Would you like to enable it?")
                .setCancelable(false)
                .setPositiveButton("Setting", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent callGPSSettingIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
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

    /**
     * Reads the current location into both string and double fields. It then asks the platform
     * Geocoder, in the default locale, for at most one address and copies that address's parts
     * into the address fields.
     */
    private void getLikelyLocation() {

        Lati = String.valueOf(gpsTracker.getLocation().getLatitude());
        Lngi = String.valueOf(gpsTracker.getLocation().getLongitude());

        geocoder = new Geocoder(this, Locale.getDefault());
        lat = gpsTracker.getLocation().getLatitude();
        lang = gpsTracker.getLocation().getLongitude();

        Log.e("currentamar>>>", "currentamar>>> " + Lati + " , " + Lngi);


        try {
            // Geocoder may return an empty list when no address matches, or throw IOException on a
            // network or geocoder failure; the address fields then stay null and the list is
            // still requested.
            addresses = geocoder.getFromLocation(gpsTracker.getLocation().getLatitude(), gpsTracker.getLocation().getLongitude(), 1); // 1 num of possible location returned
            // Only the first, single requested result is used. postalCode from here becomes the
            // Pincode sent with the list request.
            if (addresses != null && !addresses.isEmpty()) {
                address = addresses.get(0).getAddressLine(0);
                city = addresses.get(0).getLocality();
                state = addresses.get(0).getAdminArea();
                country = addresses.get(0).getCountryName();
                postalCode = addresses.get(0).getPostalCode();
                knownName = addresses.get(0).getFeatureName();
            }
            Log.d("TAG", "attAddress: " + address);
            getProductCategoryList();

        } catch (IOException e) {
            e.printStackTrace();
            getProductCategoryList();
        }
    }

    /**
     * Sends a POST with a fixed id, isFilter "N" and an empty txtSearch, so the search text is
     * never sent and all text filtering happens in the adapter. Pincode is the geocoded postal
     * code, or null when geocoding found nothing. Volley delivers the reply to the listener on the
     * main thread.
     */
    private void getProductCategoryList() {
        Map<String, String> postParam = new HashMap<>();
        postParam.put("id", "115");
        postParam.put("isFilter", "N");
        postParam.put("txtSearch", "");
        postParam.put("Pincode", postalCode);


        JSONObject jsonObjReq = new JSONObject(postParam);
        System.out.println("API_URL===" + API_URL.GetProductCategoryList);
        System.out.println("Request===" + jsonObjReq);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                API_URL.GetProductCategoryList, jsonObjReq, response -> {
            try {
                System.out.println("Response===" + (response)); //for response as object
                Gson gson = new Gson();
                try {
                    productListData = gson.fromJson(response.toString(), DirectDownlineDTO.class);
                    // Three outcomes: Status true with data builds and attaches the adapter;
                    // Status true with null data toasts the server's Message; Status false toasts
                    // "Record not found".
                    if (productListData.getStatus()) {
                        if (productListData.getData() != null) {
                            adaptorSearchList = new AdaptorSearchList(SearchActivity.this, productListData.getData());
                            rv_show.setAdapter(adaptorSearchList);

                        } else {
                            Toast.makeText(SearchActivity.this, productListData.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(SearchActivity.this, "Record not found", Toast.LENGTH_SHORT).show();

                    }

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
                Utils.customProgressStop();
            }
        }, error -> Utils.customProgressStop());
        RequestQueue mRequestQueue = MyApplication.getRequestQueue(this);
        // Timeout of 20000 ms per attempt, with Volley's default retry count and backoff
        // multiplier.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue.add(jsonObjectRequest);


    }


    /**
     * Runs on every edit of the query. A non-empty query filters the already loaded adapter and
     * shows the list; an empty query hides the keyboard and the list. Returning false leaves the
     * SearchView's default handling, such as suggestions, in place.
     */
    @Override
    public boolean onQueryTextChange(String query) {
        if (query.length() > 0) {
            if (productListData != null && adaptorSearchList != null){
                adaptorSearchList.filter(query);
                rv_show.setVisibility(View.VISIBLE);
            } else {
                UtilsManager.hideKeyboard(this);
                Toast.makeText(this, "Data not found", Toast.LENGTH_SHORT).show();
            }
        } else {
            UtilsManager.hideKeyboard(this);
            rv_show.setVisibility(View.GONE);
        }
        return false;
    }

    /**
     * Submitting adds nothing, since filtering already ran on each change; false lets the
     * SearchView run its default submit action.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }
}
