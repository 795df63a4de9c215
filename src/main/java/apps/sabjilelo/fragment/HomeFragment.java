/*
 * Builds the home screen: it reads the device position, shows a banner slider and fills a
 * two-column product grid by category. onCreateView first resolves location through GPSTracker and
 * reverse-geocodes it into city, state and postal code. It then wires the category tabs and starts
 * the slider load. When the slider load succeeds it requests the default category. Each category
 * request sends those three geocoded fields, so they are shared state that must be filled before
 * any request. They stay null when GPS is off or no address is found.
 */
package apps.sabjilelo.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import apps.sabjilelo.MyApplication;
import apps.sabjilelo.R;
import apps.sabjilelo.adapter.AdaptorDirectDownlineList;
import apps.sabjilelo.adapter.SlideAdapter;
import apps.sabjilelo.constant.API_URL;
import apps.sabjilelo.helper.GPSTracker;
import apps.sabjilelo.helper.Network;
import apps.sabjilelo.pojo.productcategorylist.DirectDownlineDTO;
import apps.sabjilelo.pojo.slider.DataItem;
import apps.sabjilelo.pojo.slider.Sliderpojo;
import apps.sabjilelo.utils.Utils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.github.vivchar.viewpagerindicator.ViewPagerIndicator;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment {
    /**
     * Banner items for the slider. SliderApi clears this list on each call and refills it with
     * copies, and the pager adapter is built over it.
     */
    private List<DataItem> ImagesArray = new ArrayList<>();
    AdaptorDirectDownlineList adaptorDirectDownlineList;
    ImageView img_norecord;
    /**
     * Holds at most one result, because the geocoder is asked for a single match.
     */
    List<Address> addresses;
    Geocoder geocoder;
    /**
     * Numeric form of the same fix that Lati and Lngi hold as text.
     */
    double lat;
    double lang;
    TextView tv_exoticfruits;
    TextView tv_herbs;
    TextView tv_vegetable;
    TextView tv_fresh;
    TextView tv_all;
    TextView show_tv;
    LocationManager locationManager;

    private View view;
    private ViewPagerIndicator view_pager_indicator;
    private ViewPager view_pager_slide;

    RecyclerView recycler_productview;
    private SlideAdapter slide_adapter;
    private GPSTracker gpsTracker;


    /**
     * city, state and postalCode are written only by getLikelyLocation. They keep their last
     * values, or null, when geocoding returns nothing or throws.
     */
    public String address, city, state, token, country, postalCode, Lati, Lngi, knownName, userId;


    public HomeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home, container, false);

        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

        // The tracker is created only when the GPS provider is on; otherwise the user is prompted
        // to open settings. Location is looked up only here, so coming back from settings does not
        // fill the fields for this view.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            gpsTracker = new GPSTracker(getActivity());

            if (gpsTracker.canGetLocation()) {
                getLikelyLocation();

            } else {

                // The provider is on but the tracker reports no usable location, so location
                // fields stay unset.
                gpsTracker.showSettingsAlert();
            }
        } else {
            showGPSDisabledAlertToUser();
        }
        // Runs after the location lookup, which is synchronous. The geocoded fields are therefore
        // already set when SliderApi leads to the first category request.
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        recycler_productview = view.findViewById(R.id.recycler_productview);
        view_pager_indicator = view.findViewById(R.id.view_pager_indicator);
        view_pager_slide = view.findViewById(R.id.view_pager_slide);
        tv_fresh = view.findViewById(R.id.tv_fresh);
        tv_vegetable = view.findViewById(R.id.tv_vegetable);
        tv_all = view.findViewById(R.id.tv_all);
        show_tv = view.findViewById(R.id.show_tv);

        tv_herbs = view.findViewById(R.id.tv_herbs);
        tv_exoticfruits = view.findViewById(R.id.tv_exoticfruits);
        img_norecord = view.findViewById(R.id.img_norecord);
        show_tv.setSelected(true);

        // Two products per row.
        recycler_productview.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        // Each tab posts a fixed category id to the same endpoint. "115" is also the id loaded
        // automatically after the slider succeeds.
        tv_fresh.setOnClickListener(v -> {
            getProductCategoryList("90");
        });
        tv_vegetable.setOnClickListener(v -> {
            getProductCategoryList("91");
        });
        tv_all.setOnClickListener(v -> {
            getProductCategoryList("115");
        });
        tv_herbs.setOnClickListener(v -> {
            getProductCategoryList("92");
        });
        tv_exoticfruits.setOnClickListener(v -> {
            getProductCategoryList("93");
        });

        SliderApi();

    }


    /**
     * Asks the tracker for its location once per coordinate read, then reverse-geocodes the fix.
     * Geocoder.getFromLocation blocks the calling thread, here the main thread from onCreateView,
     * until it answers.
     */
    private void getLikelyLocation() {

        Lati = String.valueOf(gpsTracker.getLocation().getLatitude());
        Lngi = String.valueOf(gpsTracker.getLocation().getLongitude());
        geocoder = new Geocoder(getActivity(), Locale.getDefault());

        lat = gpsTracker.getLocation().getLatitude();
        lang = gpsTracker.getLocation().getLongitude();

        Log.e("currentpos>>>", "currentpos>>> " + Lati + " , " + Lngi);
        try {
            // On IOException, for example when the geocoding service cannot be reached, the fields
            // keep their previous values and only a stack trace is printed.
            addresses = geocoder.getFromLocation(gpsTracker.getLocation().getLatitude(), gpsTracker.getLocation().getLongitude(), 1);
            // A null or empty result leaves every address field untouched.
            if (addresses != null && !addresses.isEmpty()) {
                address = addresses.get(0).getAddressLine(0);
                city = addresses.get(0).getLocality();
                state = addresses.get(0).getAdminArea();
                country = addresses.get(0).getCountryName();
                postalCode = addresses.get(0).getPostalCode();
                knownName = addresses.get(0).getFeatureName();
                Log.e("TAG", "attAddress: " + address);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * The dialog cannot be dismissed by back or outside touch, so the user must choose Setting or
     * Cancel. It is made non-cancellable on both the builder and the shown dialog.
     */
    private void showGPSDisabledAlertToUser() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setMessage("GPS is disabled in your device. Would you like to enable it?").setCancelable(false).setPositiveButton("Setting", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {

                // Opens the system location settings screen; nothing in this fragment re-reads the
                // location when the user returns.
                startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });
        alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.cancel();
            }
        });
        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
        alert.setCancelable(false);
    }

    /**
     * Shows a progress dialog, clears the banner list and enqueues an asynchronous Retrofit call.
     * Retrofit delivers both callbacks on the main thread, so views can be touched there directly.
     */
    public void SliderApi() {
        Utils.customProgress(getActivity(), "Please wait");
        ImagesArray.clear();
        Call<Sliderpojo> call = Network.getInstance().getApiServices().GETSLIDER();
        call.enqueue(new Callback<Sliderpojo>() {
            @Override
            public void onResponse(Call<Sliderpojo> call, Response<Sliderpojo> response) {
                Utils.customProgressStop();
                // The user may have left the screen before the answer came.
                if (getActivity() == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    Sliderpojo sliderpojo = response.body();
                    System.out.println("xyz" + response.body());
                    // A successful response with an empty body throws a NullPointerException here,
                    // inside the callback.
                    Objects.requireNonNull(sliderpojo);

                    if (sliderpojo.isStatus()) {
                        List<DataItem> data = sliderpojo.getData();
                        // Copies package name, description and image URL into fresh items rather
                        // than keeping the received objects.
                        for (int i = 0; i < data.size(); i++) {
                            DataItem dataItem2 = new DataItem();

                            dataItem2.setPackageName(data.get(i).getPackageName());
                            dataItem2.setDescription(data.get(i).getDescription());
                            dataItem2.setImageUrl(data.get(i).getImageUrl());
                            ImagesArray.add(dataItem2);
                        }
                        slide_adapter = new SlideAdapter(ImagesArray, getActivity());
                        view_pager_slide.setAdapter(slide_adapter);
                        // ViewPager raises a limit below 1 to its default of 1, so one page on
                        // each side is still kept.
                        view_pager_slide.setOffscreenPageLimit(0);
                        view_pager_slide.setClipToPadding(false);
                        view_pager_slide.setPageMargin(0);
                        view_pager_indicator.setupWithViewPager(view_pager_slide);
                        slide_adapter.notifyDataSetChanged();

                        // The grid fills on its own only along this path, when the slider call
                        // succeeds with status true.
                        getProductCategoryList("115");

                    } else {
                        // response.message() is the HTTP reason phrase, not a message taken from
                        // the response body.
                        Toast.makeText(getActivity(), response.message(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    System.out.println("erorr" + response.errorBody().toString());
                    Toast.makeText(getActivity(), "response error" + response.errorBody().toString(), Toast.LENGTH_SHORT).show();

                }
            }

            // Network failure only stops the progress dialog and logs; the user sees no message
            // and the grid is not loaded.
            @Override
            public void onFailure(Call<Sliderpojo> call, Throwable t) {
                Utils.customProgressStop();
                t.printStackTrace();
                System.out.println(t.getMessage() + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Posts the category id together with the geocoded location, then parses the reply with Gson.
     * Status true with a non-empty list shows a new adapter in the grid. Status true with no items
     * shows the empty-state image. Status false shows a toast.
     */
    private void getProductCategoryList(String type) {
        Utils.customProgress(getActivity(), "Please wait");
        Map<String, String> params = new HashMap<>();
        params.put("id", type);
        params.put("isFilter", "N");
        params.put("txtSearch", "");
        params.put("DistrictName", city);
        params.put("StateName", state);
        params.put("Pincode", postalCode);
        // Example: tapping tv_vegetable sends id "91", isFilter "N", an empty txtSearch, and the
        // current city, state and postal code under DistrictName, StateName and Pincode.
        JSONObject parameters = new JSONObject(params);

        System.out.println("API_URL===" + API_URL.GetProductCategoryList);
        System.out.println("Request===" + parameters);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, API_URL.GetProductCategoryList, parameters, response -> {
            try {
                System.out.println("Response===" + response);
                Gson gson = new Gson();
                try {
                    DirectDownlineDTO ddto = gson.fromJson(response.toString(), DirectDownlineDTO.class);

                    if (ddto.getStatus()) {

                        // The progress dialog is stopped here and in the error listener; the
                        // status-false path leaves it to the stop at the end of the method.
                        Utils.customProgressStop();
                        if (ddto.getData() != null && !ddto.getData().isEmpty()) {
                            img_norecord.setVisibility(View.GONE);
                            recycler_productview.setVisibility(View.VISIBLE);
                            adaptorDirectDownlineList = new AdaptorDirectDownlineList(getActivity(), ddto.getData());
                            recycler_productview.setAdapter(adaptorDirectDownlineList);
                        } else {
                            img_norecord.setVisibility(View.VISIBLE);
                            recycler_productview.setVisibility(View.GONE);
                        }

                    } else {
                        Toast.makeText(getActivity(), "Record not found", Toast.LENGTH_SHORT).show();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }, error -> {
            // A Volley error, including a timeout after the retry, only closes the progress
            // dialog; no message is shown.
            Utils.customProgressStop();

        });

        // The app's one request queue serves every call. requireActivity() throws if the fragment
        // is not attached.
        RequestQueue queue = MyApplication.getRequestQueue(requireActivity());
        // Volley's defaults give 1 retry with multiplier 1, so the first attempt waits 20000 ms
        // and the retry waits 20000 + 20000 × 1 = 40000 ms.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(jsonObjectRequest);
        // Runs right after queueing, so the dialog opened at the start of this method closes
        // before the response arrives.
        Utils.customProgressStop();
    }


}
