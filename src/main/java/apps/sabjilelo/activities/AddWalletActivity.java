/*
 * Lets the user top up a wallet through the PhonePe payment app. Plans come from the slider
 * endpoint and fill a three-column grid; tapping one locks its amount into the input and records
 * its plan id. Pressing Add posts the amount to the server, keeps the merchantTransactionId it
 * returns, then builds a signed Base64 payment payload and starts the PhonePe app for a result.
 * The returned string is parsed only to pick a toast; every outcome then posts the kept id to the
 * SuccessPhonePay endpoint, whose Status decides whether the screen goes home.
 */
package apps.sabjilelo.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import apps.sabjilelo.MyApplication;
import apps.sabjilelo.R;
import apps.sabjilelo.constant.API_URL;
import apps.sabjilelo.helper.Network;
import apps.sabjilelo.pojo.slider.DataItem;
import apps.sabjilelo.pojo.slider.Sliderpojo;
import apps.sabjilelo.utils.Check_Network;
import apps.sabjilelo.utils.CustomPerference;
import apps.sabjilelo.utils.Utils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.phonepe.intent.sdk.api.B2BPGRequest;
import com.phonepe.intent.sdk.api.B2BPGRequestBuilder;
import com.phonepe.intent.sdk.api.PhonePe;
import com.phonepe.intent.sdk.api.PhonePeInitException;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddWalletActivity extends AppCompatActivity {

    private RecyclerView recyclerpackagelist;
    private List<DataItem> ImagesArray = new ArrayList<>();
    AdaptorPackageList adaptorPackageList;
    EditText edt_amount;
    /**
     * saltindex is appended after "###" in the X-VERIFY value. planIdstr stays empty until a plan
     * card is tapped, so an amount typed by hand is sent with an empty PlanId.
     */
    String userId = "", mobileshow = "", saltindex = "1", planIdstr = "";
    // The top-up that the payment app was last sent to pay; the server checks this one.
    String merchantTransactionIdstr = "";
    Button btn_addamount;
    LinearLayout show_ll;
    HashMap<String, String> data;
    /**
     * Request code handed to startActivityForResult for the PhonePe launch; onActivityResult
     * branches on resultCode alone.
     */
    private static int B2B_PG_REQUEST_CODE = 777;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_wallet);
        // The SDK is set up here, before getPackageSignature and getImplicitIntent run in
        // getAddMoneyRequest; getImplicitIntent can throw PhonePeInitException, which is caught
        // there.
        PhonePe.init(this);
        myToolBar();

        userId = CustomPerference.getString(AddWalletActivity.this, "user_id");
        mobileshow = CustomPerference.getString(AddWalletActivity.this, "user_mobile");

        recyclerpackagelist = findViewById(R.id.recyclerpackagelist);
        edt_amount = findViewById(R.id.edt_amount);
        show_ll = findViewById(R.id.show_ll);
        btn_addamount = findViewById(R.id.btn_addamount);

        recyclerpackagelist.setLayoutManager(new GridLayoutManager(AddWalletActivity.this,
                3));
        // The plan grid loads as soon as the screen opens; the Add button below works with or
        // without it.
        callPackageApi();

        btn_addamount.setOnClickListener(view -> {
            // Only an empty field is rejected here; any other text, including a non-number, goes
            // on to the server request.
            if(!edt_amount.getText().toString().equalsIgnoreCase("")){
                getAddMoneyRequest();
            }else {
                Toast.makeText(AddWalletActivity.this, "Please enter amount or select from above mentioned Plans",
                        Toast.LENGTH_LONG).show();
            }
        });

    }

    private void myToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Add Money in Wallet");
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    /**
     * Clears the list first so a repeat call replaces rather than appends, then fetches the plans
     * asynchronously through Retrofit; the progress dialog is stopped in both callbacks. When the
     * status is true, each item is copied field by field into a new DataItem and a fresh adapter
     * is attached. A false status shows the HTTP message, an HTTP error shows the error body's
     * text, and a network failure is only logged.
     */
    public void callPackageApi() {
        Utils.customProgress(AddWalletActivity.this, "Please wait");

        ImagesArray.clear();
        Network.getInstance().getApiServices()
                .GETSLIDER()
                .enqueue(new Callback<Sliderpojo>() {
                    @Override
                    public void onResponse(Call<Sliderpojo> call, Response<Sliderpojo> response) {
                        Utils.customProgressStop();
                        if (response.isSuccessful()) {
                            Sliderpojo pr = response.body();
                            System.out.println("xyz" + response.body());

                            if (pr.isStatus()) {

                                List<DataItem> dataItems = pr.getData();
                                for (int i = 0; i < dataItems.size(); i++) {
                                    DataItem dataItem1= new DataItem();
                                    dataItem1.setPackageName(dataItems.get(i).getPackageName());
                                    dataItem1.setDescription(dataItems.get(i).getDescription());
                                    dataItem1.setImageUrl(dataItems.get(i).getImageUrl());
                                    dataItem1.setImageUrlMobileView(dataItems.get(i).getImageUrlMobileView());
                                    dataItem1.setPlanID(dataItems.get(i).getPlanID());
                                    dataItem1.setAmount(dataItems.get(i).getAmount());

                                    ImagesArray.add(dataItem1);
                                }
                                adaptorPackageList = new AdaptorPackageList(AddWalletActivity.this, ImagesArray);
                                recyclerpackagelist.setAdapter(adaptorPackageList);

                            } else {
                                Toast.makeText(AddWalletActivity.this, response.message(), Toast.LENGTH_SHORT).show();

                            }
                        } else {
                            System.out.println("erorr" + response.errorBody().toString());
                            Toast.makeText(AddWalletActivity.this, "response error" + response.errorBody().toString(), Toast.LENGTH_SHORT).show();

                        }
                    }

                    @Override
                    public void onFailure(Call<Sliderpojo> call, Throwable t) {
                        Utils.customProgressStop();
                        t.printStackTrace();
                        System.out.println(t.getMessage() + t.getLocalizedMessage());

                    }
                });

    }

    /**
     * Binds each plan's mobile-view image into a grid card. Tapping a card reveals show_ll, writes
     * the plan amount into edt_amount, disables the field so that amount cannot be edited, and
     * stores the plan id for the add-money request. It holds the activity's own ImagesArray list
     * rather than a copy.
     */
    public class AdaptorPackageList extends RecyclerView.Adapter<AdaptorPackageList.MyHolder> {

        List<DataItem> packageList;
        Context context;

        public AdaptorPackageList(Context context, List<DataItem> packageList) {
            this.context = context;
            this.packageList = packageList;
        }

        @NonNull
        @Override
        public AdaptorPackageList.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.package_item_layout, parent, false);
            return new AdaptorPackageList.MyHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull AdaptorPackageList.MyHolder holder, final int position) {

            Check_Network.Picasso(packageList.get(position).getImageUrlMobileView(), holder.product_image);

            // The bind-time position is captured, so each tap reads the plan at that index.
            holder.cv_select.setOnClickListener(view -> {
                show_ll.setVisibility(View.VISIBLE);
                edt_amount.setText(packageList.get(position).getAmount().toString());
                edt_amount.setEnabled(false);
                planIdstr = String.valueOf(packageList.get(position).getPlanID());
                Log.e("TAG", "onBindViewHolder: "+planIdstr );
            });

        }

        @Override
        public int getItemCount() {
            return packageList.size();
        }

        public class MyHolder extends RecyclerView.ViewHolder {
            CardView cv_select;
            ImageView product_image;

            public MyHolder(@NonNull View itemView) {
                super(itemView);
                product_image = itemView.findViewById(R.id.product_image);
                cv_select = itemView.findViewById(R.id.cv_select);
            }


        }
    }


    /**
     * Any OK result, whatever its request code, feeds the parser. The payment app's outcome is
     * read from the "key_txn_result" extra; with no Intent at all the text "nothing" is passed
     * instead, which has no '=' and so lands in the cancelled branch. A non-OK result does nothing
     * here, so SuccessPhonePay is not called.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.e("UPI RESULT REQUEST CODE", "" + requestCode);
        Log.e("UPI RESULT RESULT CODE", "" + resultCode);
        Log.e("UPI RESULT DATA-->", "" + (data != null ? data.getStringExtra("key_txn_result") : null));

        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                ArrayList<String> upiResponseArrayList = new ArrayList<>();
                String trxt = data.getStringExtra("key_txn_result");
                upiResponseArrayList.add(trxt);

                upiPaymentDataOperation(upiResponseArrayList);

            } else {
                ArrayList<String> upiResponseArrayList = new ArrayList<>();
                String trxt = "nothing";
                upiResponseArrayList.add(trxt);

                upiPaymentDataOperation(upiResponseArrayList);
            }
        }
    }

    /**
     * Parses an ampersand-separated key=value string, comparing keys without case. For example
     * "Status=SUCCESS&txnId=T1" gives status "success" and reference "T1"; ApprovalRefNo, txnRef
     * and txnId all fill the same two locals, the last one read winning. Any piece without '='
     * marks the payment as cancelled, and a null result becomes "discard", which does the same.
     * Each branch shows its own toast but all three send merchantTransactionIdstr to
     * getSuccessPhonePay, so the server's check settles the top-up. Offline, only a toast is
     * shown.
     */
    private void upiPaymentDataOperation(ArrayList<String> data) {

        if (isConnectionAvailable(AddWalletActivity.this)) {
            String str = data.get(0);
            String cancelMessage = "";
            if (str == null) {
                str = "discard";
            }

            String status = "";
            String approvalRefNo = "";
            String response[] = str.split("&");
            String transactionId = "";
            for (int i = 0; i < response.length; i++) {
                // A piece such as "txnId=a=b" splits into three parts and only "a" is kept.
                String equalStr[] = response[i].split("=");
                if (equalStr.length >= 2) {
                    if (equalStr[0].toLowerCase().equals("Status".toLowerCase())) {
                        status = equalStr[1].toLowerCase();
                    } else if (equalStr[0].toLowerCase().equals("ApprovalRefNo".toLowerCase()) || equalStr[0].toLowerCase().equals("txnRef".toLowerCase()) || equalStr[0].toLowerCase().equals("txnId".toLowerCase())) {
                        approvalRefNo = equalStr[1];
                        transactionId = equalStr[1];
                    }
                } else {
                    cancelMessage = "Payment cancelled by user.";
                }
            }

            // The status was lowercased while parsing, so "SUCCESS" and "Success" both match here.
            if (status.equals("success")) {
                Toast.makeText(AddWalletActivity.this, "Transaction successful.", Toast.LENGTH_SHORT).show();
                Log.e("UPI", "responseStr: " + approvalRefNo);

                Log.e("UPI", "transcationId: " + transactionId);
                getSuccessPhonePay(merchantTransactionIdstr);
            } else if ("Payment cancelled by user.".equals(cancelMessage)) {
                Toast.makeText(AddWalletActivity.this, "Payment cancelled by user.", Toast.LENGTH_SHORT).show();

                getSuccessPhonePay(merchantTransactionIdstr);
            } else {
                Toast.makeText(AddWalletActivity.this, "Transaction failed.Please try again", Toast.LENGTH_SHORT).show();
                getSuccessPhonePay(merchantTransactionIdstr);
            }
        } else {
            Toast.makeText(AddWalletActivity.this, "Internet connection is not available. Please check and try again", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Returns the lowercase hex SHA-256 of the text's bytes in the platform default charset,
     * always 64 characters when it succeeds. Any exception, including a null digest when SHA-256
     * is unavailable, is swallowed and null is returned.
     */
    public static String getSha256Hash(String text) {
        String hash = null;
        try {
            MessageDigest digest = null;
            try {
                digest = MessageDigest.getInstance("SHA-256");
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            digest.reset();
            hash = bin2hex(digest.digest(text.getBytes()));
        } catch (Exception ignored) {
        }
        return hash;
    }

    /**
     * Masking with 0xFF keeps negative bytes from sign-extending, so byte -1 prints as "ff"; the
     * builder is sized at two characters per byte, 64 for a SHA-256 digest.
     */
    private static String bin2hex(byte[] data) {
        StringBuilder hex = new StringBuilder(data.length * 2);
        for (byte b : data)
            hex.append(String.format("%02x", b & 0xFF));
        return hex.toString();
    }

    /**
     * Posts the amount, payment mode, plan id and user id to MakePaymentAddMoney through Volley.
     * The reply must carry Status, Message and merchantTransactionId; a missing key throws into
     * the catch-all and nothing is launched. The id is stored before Status is checked, so a
     * rejected request still replaces the kept id. Only when Status is "true" is the PhonePe
     * payment built and started.
     */
    private void getAddMoneyRequest() {
        Utils.customProgress(AddWalletActivity.this, "Please wait");
        JSONObject addInput = new JSONObject();
        try {
            // Drops a decimal part of zeros only: "1000.0" and "50.00" are sent as whole rupees.
            String amt = edt_amount.getText().toString().replaceAll("\\.0+$", "");
            addInput.put("Amt", amt);
            addInput.put("PaymentMode", "Online");
            addInput.put("PlanId", planIdstr);
            addInput.put("UserId", userId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("cartListRequest" + addInput);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, API_URL.MakePaymentAddMoney, addInput, response -> {
            Utils.customProgressStop();
            Log.e("TAG", "CartListResponse: " + response.toString());
            try {
                JSONObject jsonObject = new JSONObject(response.toString());
                String status = jsonObject.getString("Status");
                String msg = jsonObject.getString("Message");
                String merchantTransactionId = jsonObject.getString("merchantTransactionId");
                merchantTransactionIdstr = merchantTransactionId;

                if (status.equalsIgnoreCase("true")) {

                    String show = edt_amount.getText().toString().replaceAll("\\.0+$", "");
                    Log.e("TAG", "show: "+show);
                    // The amount is sent in hundredths: "500" becomes 50000. A value with a
                    // nonzero fraction such as "12.5" makes parseInt throw, the outer catch
                    // swallows it and no payment starts; amounts above 21474836 overflow the int
                    // product.
                    int intValue = Integer.parseInt(show) * 100;
                    Log.e("TAG", "show1: "+intValue);

                    String string_signature = PhonePe.getPackageSignature();
                    Log.e("TAG", "string_signature: "+string_signature);


                    // The payload nests deviceContext, paymentInstrument and sdkContext objects
                    // inside the main object; paymentInstrument asks for a UPI intent aimed at the
                    // PhonePe app package.
                    JSONObject stringJSONObject_main = new JSONObject();
                    JSONObject stringJSONObject_deviceContext = new JSONObject();
                    JSONObject stringJSONObject_paymentInstrument = new JSONObject();
                    JSONObject stringJSONObject_sdkContext = new JSONObject();
                    try {
                        stringJSONObject_main.put("merchantId", "YOUR_MERCHANT_ID");
                        stringJSONObject_main.put("merchantTransactionId", merchantTransactionId);
                        stringJSONObject_main.put("merchantUserId", userId);
                        stringJSONObject_main.put("amount", String.valueOf(intValue));
                        stringJSONObject_main.put("callbackUrl", "https://store.example/WebAPI/SuccessPhonePay");
                        stringJSONObject_main.put("mobileNumber", mobileshow);
                        stringJSONObject_deviceContext.put("deviceOS", "ANDROID");
                        stringJSONObject_paymentInstrument.put("type", "UPI_INTENT");
                        stringJSONObject_sdkContext.put("deviceNetworkType", "WIFI");
                        stringJSONObject_paymentInstrument.put("targetApp", "com.phonepe.app");
                        stringJSONObject_main.put("deviceContext", stringJSONObject_deviceContext);
                        stringJSONObject_main.put("paymentInstrument", stringJSONObject_paymentInstrument);
                        stringJSONObject_main.put("sdkContext", stringJSONObject_sdkContext);
                        Log.e("TAG", "payload: "+stringJSONObject_main);

                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }

                    String string_payload = stringJSONObject_main.toString();

                    // Android's Base64.DEFAULT wraps lines and ends with a newline; that same
                    // string goes to both setData and the checksum, so the two stay consistent.
                    String base64 = Base64.encodeToString(string_payload.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);

                    Log.e("TAG", "onCreate: "+base64);
                    // endpoint path followed by the salt key
                    String payUrl = "/pg/v1/payYOUR_SALT_KEY";
                    // base64 payload + path + salt key
                    String baseshow = base64 +payUrl;
                    // The hash covers the Base64 text, then the path, then the salt key,
                    // concatenated in that order, so changing the order or any byte of the payload
                    // changes the checksum.
                    String checksum = getSha256Hash(baseshow);


                    Log.e("TAG", "checksum: "+checksum);
                    // X-VERIFY format: 64 hex characters, then "###", then the salt index, giving
                    // "<hash>###1" with the current index.
                    String xVerify = checksum + "###" + saltindex;

                    // setUrl gets the bare path, without the salt key that was hashed together
                    // with it.
                    B2BPGRequest b2BPGRequest = new B2BPGRequestBuilder()
                            .setData(base64)
                            .setChecksum(xVerify)
                            .setUrl("/pg/v1/pay")
                            .build();

                    try {
                        // The result comes back through onActivityResult; if the SDK was not
                        // initialised the exception is only printed, and the progress dialog has
                        // already been closed.
                        startActivityForResult(PhonePe.getImplicitIntent(AddWalletActivity.this, b2BPGRequest, "com.phonepe.app"), B2B_PG_REQUEST_CODE);
                    } catch (PhonePeInitException e) {
                        e.printStackTrace();
                    }


                } else {
                    Toast.makeText(AddWalletActivity.this, msg, Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }, error -> {
            Utils.customProgressStop();
            Log.e("TAG", "onErrorResponseCat: " + error.getMessage());
        });

        RequestQueue requestQueue = MyApplication.getRequestQueue(this);
        // Each attempt waits up to 20 seconds, with Volley's default retry count and backoff
        // multiplier.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);

    }

    /**
     * True only when an active network exists and reports connected, connected-or-connecting and
     * available; a null ConnectivityManager or no active network gives false. The lint check for
     * the network-state permission is suppressed on the call.
     */
    public static boolean isConnectionAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            @SuppressLint("MissingPermission") NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnected()
                    && netInfo.isConnectedOrConnecting()
                    && netInfo.isAvailable()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends only the merchantTransactionId to SuccessPhonePay. On Status "true" it toasts the
     * server message, opens HomeActivity and finishes this screen; otherwise it toasts the message
     * and the user stays here. If no add-money reply has arrived yet, the empty initial id is
     * still sent.
     */
    private void getSuccessPhonePay(String  merchantTransactionId) {
        Utils.customProgress(AddWalletActivity.this, "Please wait");
        JSONObject addInput = new JSONObject();
        try {
            addInput.put("merchantTransactionId", merchantTransactionId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("cartListRequest" + addInput);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, API_URL.SuccessPhonePay, addInput, response -> {
            Utils.customProgressStop();
            Log.e("TAG", "CartListResponse: " + response.toString());
            try {
                JSONObject jsonObject = new JSONObject(response.toString());
                String status = jsonObject.getString("Status");
                String msg = jsonObject.getString("Message");

                if (status.equalsIgnoreCase("true")) {

                    Toast.makeText(AddWalletActivity.this, msg, Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(AddWalletActivity.this, HomeActivity.class);
                    startActivity(intent);
                    finish();

                } else {
                    Toast.makeText(AddWalletActivity.this, msg, Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }, error -> {
            Utils.customProgressStop();
            Log.e("TAG", "onErrorResponseCat: " + error.getMessage());
        });

        RequestQueue requestQueue = MyApplication.getRequestQueue(this);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);

    }

}
