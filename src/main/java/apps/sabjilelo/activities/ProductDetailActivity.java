/*
 * Shows one product's details in an image slider and text fields, lets the user check delivery to
 * a pincode, and adds the product to the cart or goes straight to it. On creation it reads the
 * stored user id and, for a non-null id, fetches the cart count first and starts the product
 * detail request from that count's success or error callback; without an id it fetches the detail
 * directly. Typing a six-digit pincode triggers the shipping check, which enables or disables the
 * add-to-cart and buy-now buttons. Both cart buttons share addProductInCart, and the buyNow flag
 * set in onClick decides what its response does. Location lookup runs once during creation and
 * supplies a fallback postal code for the cart request.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import apps.sabjilelo.MyApplication;
import apps.sabjilelo.R;
import apps.sabjilelo.adapter.ProductSlideAdapter;
import apps.sabjilelo.constant.API_URL;
import apps.sabjilelo.helper.GPSTracker;
import apps.sabjilelo.helper.Network;
import apps.sabjilelo.helper.ProgressBarManager;
import apps.sabjilelo.helper.SavePref;
import apps.sabjilelo.pojo.productdetails.ProductDetail;
import apps.sabjilelo.pojo.productdetails.ProductImage;
import apps.sabjilelo.pojo.productdetails.ProductPostValue;
import apps.sabjilelo.utils.Check_Network;
import apps.sabjilelo.utils.CustomPerference;
import apps.sabjilelo.utils.Utils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.github.vivchar.viewpagerindicator.ViewPagerIndicator;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetailActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Backing list handed to the slider adapter; getProductDetailAPI clears it before each load so
     * that a repeated load does not stack duplicate slides.
     */
    private List<ProductImage> ImagesArray = new ArrayList<>();
    private ViewPager view_pager_slide;
    private ViewPagerIndicator view_pager_indicator;
    private ProductSlideAdapter productSlideAdapter;
    TextView tv_productName, tv_productCode, tv_price, tv_gram, tv_shortdesc, tv_fulldescription, tv_pincodeshow;
    LinearLayout linear_addToCart, linear_buyNow;
    TextView tv_cartText, cart_badge;
    FrameLayout framlayout_ll;
    ImageView img_bck, iv_show;
    TextInputEditText edt_pincode;
    CardView card_view_item_slide_one;
    /**
     * Product id from the launching intent's productId extra; it stays empty when there are no
     * extras, and it is sent as postId to the cart and as POSId to the shipping check.
     */
    String productId = "";
    public String token;
    LocationManager locationManager;
    private GPSTracker gpsTracker;
    /**
     * Filled from the first geocoded address in getLikelyLocation. They stay null when GPS is off,
     * no address comes back or the geocoder throws, and only postalCode is read elsewhere in this
     * class.
     */
    public String knownName, address, city, state, postalCode, country;
    /**
     * Same coordinates as lat and lang, kept as strings.
     */
    public String Lati, Lngi;
    /**
     * posid holds the product id echoed by the detail response and is sent as pid; it stays empty
     * until that response is parsed, so a cart tap before then sends an empty pid.
     */
    String posid = "", userId = "";
    Geocoder geocoder;
    List<Address> addresses;
    double lat, lang;
    /**
     * Set in onClick before addProductInCart runs; true makes a successful add open the cart,
     * false relabels the add button to GO TO CART.
     */
    private boolean buyNow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        // Only a non-null id leads to the cart count request; the same null test gates adding and
        // buying in onClick.
        userId = CustomPerference.getString(this, "user_id");
        view_pager_indicator = findViewById(R.id.view_pager_indicator);
        view_pager_slide = findViewById(R.id.view_pager_slide);
        tv_productName = findViewById(R.id.tv_productName);
        tv_price = findViewById(R.id.tv_price);
        tv_productCode = findViewById(R.id.tv_productCode);
        tv_shortdesc = findViewById(R.id.tv_shortdesc);
        tv_gram = findViewById(R.id.tv_gram);
        tv_fulldescription = findViewById(R.id.tv_fulldescription);
        img_bck = findViewById(R.id.img_bck);
        edt_pincode = findViewById(R.id.edt_pincode);
        tv_pincodeshow = findViewById(R.id.tv_pincodeshow);
        linear_addToCart = findViewById(R.id.linear_addToCart);
        linear_buyNow = findViewById(R.id.linear_buyNow);
        tv_cartText = findViewById(R.id.tv_cartText);
        cart_badge = findViewById(R.id.cart_badge);
        framlayout_ll = findViewById(R.id.framlayout_ll);
        card_view_item_slide_one = findViewById(R.id.card_view_item_slide_one);
        iv_show = findViewById(R.id.iv_show);

        img_bck.setOnClickListener(view -> {
            finish();
        });

        linear_addToCart.setOnClickListener(this);
        linear_buyNow.setOnClickListener(this);

        // Without extras, productId stays empty and the detail request is still sent with it.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            productId = bundle.getString("productId");
        }
        // Either branch requests the detail exactly once per creation: directly here, or from a
        // callback of the cart count request.
        if (userId != null) {
            getUserCartCountAPI();
        } else {
            getProductDetailAPI(productId);
        }

        // Only afterTextChanged does any work; the other two callbacks are required by the
        // interface.
        edt_pincode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A full six-digit pincode triggers the delivery check
                if (editable.length() == 6) {
                    ProgressBarManager.hideSoftKey(ProductDetailActivity.this);
                    // Each time the text reaches six characters, for example after deleting and
                    // retyping a digit, a new check is sent.
                    getShippingAvailableByPincode(edt_pincode.getText().toString());
                }
            }
        });

        framlayout_ll.setOnClickListener(view -> {
            // A badge of "0", the layout's text until a count arrives, blocks navigation to the
            // cart.
            if (cart_badge.getText().toString().equalsIgnoreCase("0")) {
                Toast.makeText(ProductDetailActivity.this, "Please add item in cart", Toast.LENGTH_LONG).show();
            } else {
                Intent intent = new Intent(getApplicationContext(), CartActivity.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
        });

        // GPS provider state decides which prompt appears. With GPS on, GPSTracker either supplies
        // a location for reverse geocoding or shows its own settings alert; with GPS off, the
        // local dialog offers the system settings. In every case the product screen keeps loading.
        locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            gpsTracker = new GPSTracker(ProductDetailActivity.this);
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
     * Only defers to the superclass. No other lifecycle method here reloads data, so returning
     * from the cart leaves the badge at its earlier count.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Builds a non-cancelable dialog whose Setting button opens the system location settings and
     * whose Cancel button only closes it; location is not looked up again when the user comes
     * back.
     */
    private void showGPSDisabledAlertToUser() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage("GPS is disabled in your device. Would you like to enable it?").setCancelable(false).setPositiveButton("Setting", new DialogInterface.OnClickListener() {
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
     * Reads the tracker's location into both the string and double fields, then asks the geocoder
     * for at most one address for those coordinates. The geocoder call blocks the calling thread,
     * here the main thread from onCreate. An IOException is only printed and leaves the address
     * fields unchanged.
     */
    private void getLikelyLocation() {
        Lati = String.valueOf(gpsTracker.getLocation().getLatitude());
        Lngi = String.valueOf(gpsTracker.getLocation().getLongitude());
        geocoder = new Geocoder(this, Locale.getDefault());
        lat = gpsTracker.getLocation().getLatitude();
        lang = gpsTracker.getLocation().getLongitude();
        Log.e("currentloc>>>", "currentloc>>> " + Lati + " , " + Lngi);
        try {
            addresses = geocoder.getFromLocation(gpsTracker.getLocation().getLatitude(), gpsTracker.getLocation().getLongitude(), 1);
            // An empty or null result leaves every address field as it was, so postalCode can stay
            // null.
            if (addresses != null && !addresses.isEmpty()) {
                address = addresses.get(0).getAddressLine(0);
                city = addresses.get(0).getLocality();
                state = addresses.get(0).getAdminArea();
                country = addresses.get(0).getCountryName();
                postalCode = addresses.get(0).getPostalCode();
                knownName = addresses.get(0).getFeatureName();
                Log.d("TAG", "attAddress: " + address);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the user id to the cart count endpoint and then, whatever the outcome, loads the
     * product detail, so the two requests never overlap. The progress dialog opened here is
     * stopped in each callback before the detail load starts.
     */
    private void getUserCartCountAPI() {
        Utils.customProgress(this, "Please wait");
        Map<String, String> params = new HashMap<>();
        params.put("UserId", userId);
        JSONObject parameters = new JSONObject(params);
        System.out.println("API_URL===" + API_URL.UserCartCountAPI);
        System.out.println("Request===" + parameters);
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, API_URL.UserCartCountAPI, parameters, response -> {
            try {
                System.out.println("Response===" + response);
                Utils.customProgressStop();
                JSONObject jsonObject = new JSONObject(response.toString());
                // getString throws JSONException when any of these keys is missing; that skips the
                // badge update but still falls through to the detail load below the catch.
                String cartCount = jsonObject.getString("CountCart");
                String message = jsonObject.getString("Message");
                String success = jsonObject.getString("Status");
                // Status is compared as text, so both a JSON boolean true and the string true
                // match.
                if (success.equalsIgnoreCase("true")) {
                    setupBadge(cartCount);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Utils.customProgressStop();
            }
            // The product detail is chained here, and loads whether or not the count came.
            getProductDetailAPI(productId);
        }, error -> {
            Utils.customProgressStop();
            getProductDetailAPI(productId);
        });
        RequestQueue requestQueue = MyApplication.getRequestQueue(ProductDetailActivity.this);
        // The timeout is 20 s per attempt, with Volley's default retries and backoff.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjReq);
    }

    /**
     * Requests the detail through Retrofit's asynchronous enqueue. The callbacks fill the slider
     * and the text fields from the first entry of the product view list only. No progress dialog
     * is shown for this request, and onFailure only logs.
     */
    public void getProductDetailAPI(String productId) {
        ImagesArray.clear();
        ProductPostValue productPostValue = new ProductPostValue();
        productPostValue.setProductId(productId);
        retrofit2.Call<ProductDetail> call = Network.getInstance().getApiServices().postproductdetails(productPostValue);
        call.enqueue(new retrofit2.Callback<ProductDetail>() {
            @Override
            public void onResponse(retrofit2.Call<ProductDetail> call, retrofit2.Response<ProductDetail> response) {
                if (response.isSuccessful()) {

                    ProductDetail productDetailAPIModel = response.body();
                    System.out.println("xyz" + response.body());
                    try {
                        if (productDetailAPIModel != null) {
                            // A missing link in this chain, such as an empty product view list,
                            // throws inside the try and is swallowed by the catch below, which
                            // leaves the text fields unfilled and posid empty.
                            if (productDetailAPIModel.getProductViewAPI().get(0).getProductDetailImages().size() > 0) {
                                List<ProductImage> productImageList = productDetailAPIModel.getProductViewAPI().get(0).getProductDetailImages().get(0).getProductImages();
                                // When the first image group exists but holds no images, neither
                                // branch runs, and the slider and placeholder keep the visibility
                                // the layout gave them.
                                if (productImageList.size() > 0) {
                                    card_view_item_slide_one.setVisibility(View.VISIBLE);
                                    iv_show.setVisibility(View.GONE);
                                    for (int i = 0; i < productImageList.size(); i++) {
                                        // Copies only imageUrl2 into fresh objects, so the adapter
                                        // sees no other image fields.
                                        ProductImage productImage = new ProductImage();
                                        productImage.setImageUrl2(productImageList.get(i).getImageUrl2());
                                        ImagesArray.add(productImage);
                                    }
                                    productSlideAdapter = new ProductSlideAdapter(ImagesArray, ProductDetailActivity.this);
                                    view_pager_slide.setAdapter(productSlideAdapter);
                                    view_pager_slide.setOffscreenPageLimit(0);
                                    view_pager_slide.setClipToPadding(false);
                                    view_pager_slide.setPageMargin(0);
                                    view_pager_indicator.setupWithViewPager(view_pager_slide);
                                    productSlideAdapter.notifyDataSetChanged();
                                }
                            } else {
                                card_view_item_slide_one.setVisibility(View.GONE);
                                iv_show.setVisibility(View.VISIBLE);
                                Log.e("TAG", "No data found: ");
                            }
                            tv_productName.setText(productDetailAPIModel.getProductViewAPI().get(0).getProduct());
                            // The price is shown with a currency symbol and a space in front.
                            tv_price.setText("\u20b9 " + productDetailAPIModel.getProductViewAPI().get(0).getPrice());
                            tv_productCode.setText("Product Code:" + productDetailAPIModel.getProductViewAPI().get(0).getProductCode());
                            tv_shortdesc.setText(productDetailAPIModel.getProductViewAPI().get(0).getShortDescription());
                            // The gram text comes from the first option of the first product set.
                            // A missing set or option throws here and skips the remaining setters,
                            // so the full description and posid stay unset.
                            tv_gram.setText("Gram: " + productDetailAPIModel.getProductViewAPI().get(0).getProductSetDetail().get(0).getOptions().get(0).getOptionName());
                            tv_fulldescription.setText(productDetailAPIModel.getProductViewAPI().get(0).getFullDescription());
                            // posid is assigned last, so it is only set when every earlier field
                            // was read without error.
                            posid = productDetailAPIModel.getProductViewAPI().get(0).getProductId().toString();
                        } else {
                            Log.e("TAG", "No data found: ");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // An unsuccessful HTTP status shows a toast with the error body object's
                    // string form and changes no fields.
                    System.out.println("erorr" + response.errorBody().toString());
                    Toast.makeText(getApplicationContext(), "response error" + response.errorBody().toString(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ProductDetail> call, Throwable t) {
                t.printStackTrace();
                System.out.println(t.getMessage() + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Posts productId as POSId together with the pincode; the reply sets the message under the
     * pincode field and enables or disables both cart buttons. A network error or a missing key
     * only stops the progress dialog and leaves the buttons and message as they were.
     */
    private void getShippingAvailableByPincode(String pincode) {
        Utils.customProgress(this, "Please wait");
        Map<String, String> params = new HashMap<>();
        params.put("POSId", productId);
        params.put("Pincode", pincode);
        JSONObject parameters = new JSONObject(params);
        System.out.println("API_URL===" + API_URL.GetShippingAvailableByPincode);
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, API_URL.GetShippingAvailableByPincode, parameters, response -> {
            try {
                System.out.println("Response===" + response);
                Utils.customProgressStop();
                JSONObject jsonObject = new JSONObject(response.toString());
                String isDelivered = jsonObject.getString("IsDelivered");
                String shippingCharges = jsonObject.getString("ShippingCharge");
                String message = jsonObject.getString("Message");
                String success = jsonObject.getString("Status");
                // Both Status and IsDelivered must read true. For example, Status true with
                // IsDelivered false still shows the unavailable message in purple_700 and disables
                // both buttons.
                if (success.equalsIgnoreCase("true") && isDelivered.equalsIgnoreCase("true")) {
                    tv_pincodeshow.setVisibility(View.VISIBLE);
                    // The pincode shown is read from the field when the response arrives, so it
                    // can differ from the one sent if the user edited the field meanwhile.
                    tv_pincodeshow.setText("Service available at Pin-code :" + edt_pincode.getText().toString());
                    tv_pincodeshow.setTextColor(getApplicationContext().getResources().getColor(R.color.green));
                    linear_addToCart.setEnabled(true);
                    linear_buyNow.setEnabled(true);
                } else {
                    tv_pincodeshow.setVisibility(View.VISIBLE);
                    tv_pincodeshow.setText("Service Unavailable at Pin-code :" + edt_pincode.getText().toString());
                    tv_pincodeshow.setTextColor(getApplicationContext().getResources().getColor(R.color.purple_700));
                    linear_addToCart.setEnabled(false);
                    linear_buyNow.setEnabled(false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Utils.customProgressStop();
            }
        }, error -> {
            Utils.customProgressStop();
        });
        RequestQueue requestQueue = MyApplication.getRequestQueue(ProductDetailActivity.this);
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjReq);
    }

    @Override
    public void onClick(View view) {
        // When userId is null, both cases show the same login or signup bottom sheet, and each
        // sheet button finishes this activity after starting its target.
        switch (view.getId()) {
            case R.id.linear_addToCart:
                // The cart response reads buyNow to decide between opening the cart and
                // relabelling the button. It must be set before addProductInCart is called.
                buyNow = false;
                if (Check_Network.isNetworkAvailable(this)) {
                    // The label only becomes GO TO CART after a successful add, so a second tap
                    // opens the cart instead of adding again.
                    if (tv_cartText.getText().toString().trim().equalsIgnoreCase("GO TO CART")) {
                        Intent intent = new Intent(getApplicationContext(), CartActivity.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                    } else {
                        if (userId != null) {
                            addProductInCart();
                        } else {
                            View view1 = getLayoutInflater().inflate(R.layout.bottomsheet_dialog, null);
                            BottomSheetDialog dialog = new BottomSheetDialog(ProductDetailActivity.this);
                            dialog.setContentView(view1);
                            Button btnLogin, btnSignUp;
                            btnLogin = dialog.findViewById(R.id.btn_login);
                            btnSignUp = dialog.findViewById(R.id.btn_signup);
                            btnLogin.setOnClickListener(v -> {
                                startActivity(new Intent(ProductDetailActivity.this, LoginActivity.class));
                                finish();
                            });
                            btnSignUp.setOnClickListener(v -> {
                                startActivity(new Intent(ProductDetailActivity.this, SignupActivity.class));
                                finish();
                            });
                            dialog.show();
                        }
                    }
                } else {
                    Toast.makeText(this, "Please Check Internet Connection!!", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.linear_buyNow:
                // Buy now checks the user id before the network, the reverse order of the add
                // case.
                if (userId != null) {
                    buyNow = true;
                    if (Check_Network.isNetworkAvailable(this)) {
                        addProductInCart();
                    } else {
                        Toast.makeText(this, "Please check your Internet Connection", Toast.LENGTH_LONG).show();
                    }
                } else {
                    View view1 = getLayoutInflater().inflate(R.layout.bottomsheet_dialog, null);
                    BottomSheetDialog dialog = new BottomSheetDialog(ProductDetailActivity.this);
                    dialog.setContentView(view1);
                    Button btnLogin, btnSignUp;
                    btnLogin = dialog.findViewById(R.id.btn_login);
                    btnSignUp = dialog.findViewById(R.id.btn_signup);
                    btnLogin.setOnClickListener(v -> {
                        startActivity(new Intent(ProductDetailActivity.this, LoginActivity.class));
                        finish();
                    });
                    btnSignUp.setOnClickListener(v -> {
                        startActivity(new Intent(ProductDetailActivity.this, SignupActivity.class));
                        finish();
                    });
                    dialog.show();
                }
                break;
        }
    }

    /**
     * Builds the cart request from userId, posid, productId and a pincode, then posts it. Both
     * callbacks stop the progress dialog first. A JSONException while building is only printed,
     * and the request is still sent with whichever keys were added.
     */
    private void addProductInCart() {
        Utils.customProgress(this, "Adding item to Cart..");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserId", userId);
            jsonObject.put("pid", posid);
            jsonObject.put("postId", productId);
            // The pincode typed into the field, or else the geocoded postal code. That is null
            // when location was never resolved, and org.json's put with a null value leaves the
            // key out.
            jsonObject.put("Pincode", edt_pincode.length() == 6 ? edt_pincode.getText().toString() : postalCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("AddToCartRequest" + jsonObject);
        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.POST, API_URL.AddProductToCart, jsonObject, response -> {
            Utils.customProgressStop();
            Log.e("TAG", "AddToCartResponse: " + response.toString());
            try {
                // Status is read as a boolean here, unlike the string comparison in the other
                // requests; getBoolean also accepts the strings true and false.
                if (response.getBoolean("Status")) {
                    // The returned count is saved under the cartSize preference key and shown on
                    // the badge, which also lifts the zero-count block on the badge's click.
                    SavePref.putString(this, "cartSize", response.getString("Count"));
                    cart_badge.setText(response.getString("Count"));
                    // Buy now opens the cart directly, while add to cart relabels the button; in
                    // both cases the server's message is toasted.
                    if (buyNow) {
                        Intent intent = new Intent(getApplicationContext(), CartActivity.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        Toast.makeText(ProductDetailActivity.this, "" + response.getString("Message"), Toast.LENGTH_SHORT).show();
                    } else {
                        tv_cartText.setText("GO TO CART");
                        Toast.makeText(ProductDetailActivity.this, "" + response.getString("Message"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A false Status leaves the label and badge unchanged, so the user can tap
                    // again.
                    Toast.makeText(ProductDetailActivity.this, response.getString("Message"), Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            // A network error only stops the progress dialog and logs; buyNow, the label and the
            // badge stay as they were.
            Utils.customProgressStop();
            Log.e("TAG", "onErrorResponseCat: " + error.getMessage());
        });
        RequestQueue queue = MyApplication.getRequestQueue(ProductDetailActivity.this);
        objectRequest.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(objectRequest);
    }

    /*Shows the cart count on the badge, or 0 when the count is empty*/
    private void setupBadge(String cartCount) {
        if (cartCount.equalsIgnoreCase("")) {
            cart_badge.setText("0");
        } else {
            cart_badge.setText(cartCount);
        }
    }
}
