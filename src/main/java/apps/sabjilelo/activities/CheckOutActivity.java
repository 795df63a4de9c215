/*
 * Checkout screen that lists the cart, shows its totals, takes a payment mode and submits the
 * order. intializeValues reads the saved delivery address and, if online, calls getCartListData,
 * which fills the item list and totals and caches totalamount. The four payment views act as one
 * radio group: each tap in onClick stores a code from "1" to "4" in Payments and redraws the check
 * marks. Place order then runs a wallet balance check or calls placeOrder directly. On success
 * placeOrder opens FinalSubmition and closes this screen.
 */
package apps.sabjilelo.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import apps.sabjilelo.MyApplication;
import apps.sabjilelo.R;
import apps.sabjilelo.constant.API_URL;
import apps.sabjilelo.helper.ProgressBarManager;
import apps.sabjilelo.helper.SavePref;
import apps.sabjilelo.pojo.CartModel.CartDetailItem;
import apps.sabjilelo.pojo.CartModel.DataCartResponse;
import apps.sabjilelo.pojo.ShippingOrder.OrderNumberDataResponse;
import apps.sabjilelo.utils.Check_Network;
import apps.sabjilelo.utils.CustomPerference;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckOutActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Same object as this activity; used as the Context for preferences, progress dialogs and
     * toasts.
     */
    private Context context = CheckOutActivity.this;
    private RecyclerView recycler_orderItems;
    AdaptorBillingList adaptorBillingList;
    private TextView address, tv_name, tv_walletMode, from_vendor;
    private TextView sub_total, ship_cost, total, tv_balance;
    private TextView online, cod, fmpoint, bussinessvalue;
    private LinearLayout btn_placeOrder;
    /**
     * Payments holds the chosen mode code sent as PaymentBy: "1" wallet (the default, matching
     * tv_walletMode), "2" cod, "3" online, "4" from_vendor.
     */
    String Payments = "1", pincodestr = "";
    int walletbalance = 0, productbalance = 0;
    double totalamount = 0;
    /**
     * shippingId is the text form of the saved int, so an unsaved address is sent as "0"; the
     * order fields from orderID onward are filled only by createOrderNumber.
     */
    String userId, shippingId = "", token, orderID = "", orderNumber, orderAmount, businessValues, redeemPoint, amount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The light status bar flag draws dark icons, which keeps them visible on the white bar
        // colour set next.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        setContentView(R.layout.activity_check_out);
        myToolBar();

        // userId must be read before intializeValues, because that method may start the cart
        // request that sends it.
        userId = CustomPerference.getString(context, "user_id");
        token = SavePref.getString(context, "TokenId");
        Log.d("TAG", "userId: " + userId);

        Log.d("TAG", "ShoppingWalletBalance: " + CustomPerference.getString(getApplicationContext(), "ShoppingWalletBalance"));
        intializeValues();
    }

    private void intializeValues() {
        tv_name = findViewById(R.id.tv_name);
        address = findViewById(R.id.address);
        sub_total = findViewById(R.id.sub_total);
        fmpoint = findViewById(R.id.fmpoint);
        bussinessvalue = findViewById(R.id.bussinessvalue);
        ship_cost = findViewById(R.id.ship_cost);
        total = findViewById(R.id.total);
        tv_walletMode = findViewById(R.id.tv_walletMode);
        online = findViewById(R.id.online);
        btn_placeOrder = findViewById(R.id.btn_placeOrder);
        tv_balance = findViewById(R.id.tv_balance);
        cod = findViewById(R.id.cod);
        from_vendor = findViewById(R.id.from_vendor);

        // Every payment view and the place order button share the single onClick switch below.
        cod.setOnClickListener(this);
        from_vendor.setOnClickListener(this);
        tv_walletMode.setOnClickListener(this);
        online.setOnClickListener(this);
        btn_placeOrder.setOnClickListener(this);
        recycler_orderItems = findViewById(R.id.recycler_orderItems);

        recycler_orderItems.setLayoutManager(new LinearLayoutManager(this));
        // The list's own size does not change with its content, so RecyclerView can skip
        // re-measuring it on adapter updates.
        recycler_orderItems.setHasFixedSize(true);

        // Missing keys fall back to empty text, or to 0 for shippingId, so the screen still loads
        // with a blank address.
        SharedPreferences sp = getSharedPreferences("DeliveryAddress", Context.MODE_PRIVATE);
        tv_name.setText(sp.getString("userName", ""));

        address.setText(sp.getString("addressLine2", "") + "\n" + sp.getString("mobileNo", ""));
        shippingId = String.valueOf(sp.getInt("shippingId", 0));
        pincodestr = String.valueOf(sp.getString("pincode", ""));
        Log.e("TAG", "pincodeshowbaby: " + sp.getString("pincode", ""));

        // Without a network the cart is never requested, so the totals stay blank and totalamount
        // stays 0.
        if (Check_Network.isNetworkAvailable(CheckOutActivity.this)) {
            getCartListData();
        } else {
            Check_Network.customErrorToast(this, "Please Check Internet Connection!!");
        }
    }

    /**
     * For show get cart List item
     * using simple volley Object request
     **/
    private void getCartListData() {

        // The progress dialog opened here is closed in both the response and the error listener.
        ProgressBarManager.customProgress(CheckOutActivity.this, "Please wait..");
        JSONObject cartListRequest = new JSONObject();
        // If a put fails, the request still goes out with only the keys added before it.
        try {
            cartListRequest.put("UserId", userId);
            cartListRequest.put("Pincode", pincodestr);
            cartListRequest.put("ShippingId", shippingId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        System.out.println("cartListRequest" + cartListRequest);

        // Volley sends cartListRequest as the JSON body and calls one of the two listeners on the
        // main thread.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, API_URL.GetUserCartFullData2,
                cartListRequest, response -> {

            Gson gson = new Gson();
            // The dialog is closed before parsing, so a malformed reply cannot leave it on screen.
            ProgressBarManager.customProgressStop();

            Log.e("TAG", "CartListResponse: " + response.toString());

            try {
                DataCartResponse cartListResponse = gson.fromJson(response.toString(), DataCartResponse.class);

                if (cartListResponse.isStatus()) {
                    /** Adapter  Submit**/
                    adaptorBillingList = new AdaptorBillingList(getApplicationContext(), cartListResponse.getCartDetail());
                    recycler_orderItems.setAdapter(adaptorBillingList);

                    // Amounts are shown exactly as the server returns them, with only a rupee sign
                    // in front, e.g. "₹ 120.50".
                    sub_total.setText("₹ " + cartListResponse.getSubTotal());
                    ship_cost.setText("₹ " + cartListResponse.getSubShippingCharge());
                    total.setText("₹ " + cartListResponse.getTotalWithShipping());

                    // Cached for the wallet check on place order; it stays 0 if the cart call
                    // fails or reports an empty cart. A decimal total such as "120.50" is kept
                    // as it is.
                    totalamount = Double.parseDouble(cartListResponse.getTotalWithShipping());

                } else {
                    Toast.makeText(context, "Cart is EMPTY!!", Toast.LENGTH_SHORT).show();
                }

            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        },
                error -> {
                    ProgressBarManager.customProgressStop();
                    Log.e("TAG", "onErrorResponseCat: " + error.getMessage());
                });

        // The queue comes from MyApplication and is shared, not built per request.
        RequestQueue requestQueue = MyApplication.getRequestQueue(this);
        // Timeout of 20 s with one retry and no backoff growth.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Create Order Number
     * using simple Volley Object request
     */
    private void createOrderNumber() {
        // Asks the server for a new order number using the saved token, then copies six fields of
        // the reply into this activity's order fields.
        ProgressBarManager.customProgress(context, "Please wait..");

        JSONObject createOrderRequest = new JSONObject();
        try {
            createOrderRequest.put("UserId", userId);
            createOrderRequest.put("TokenId", token);
            createOrderRequest.put("ShippingId", shippingId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.e("TAG", "createOrderRequest: UserId=" + userId + ", ShippingId=" + shippingId);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, API_URL.CreateShoppingOrder,
                createOrderRequest, response -> {
            ProgressBarManager.customProgressStop();
            Log.d("TAG", "createOrderResponse: " + response.toString());
            Gson gson = new Gson();
            // Gson maps the reply onto OrderNumberDataResponse; when its status is false, only a
            // toast is shown and the order fields keep their old values.
            OrderNumberDataResponse orderNumberDataResponse = gson.fromJson(response.toString(), OrderNumberDataResponse.class);

            if (orderNumberDataResponse.isStatus()) {
                orderID = String.valueOf(orderNumberDataResponse.getData().getOrderId());
                orderNumber = orderNumberDataResponse.getData().getOrderNumber();
                orderAmount = String.valueOf(orderNumberDataResponse.getData().getOrderAmount());
                businessValues = String.valueOf(orderNumberDataResponse.getData().getBusinessValue());
                redeemPoint = String.valueOf(orderNumberDataResponse.getData().getRedeemPoint());
                amount = String.valueOf(orderNumberDataResponse.getData().getAmount());
            } else {
                Check_Network.customErrorToast(this, "Order Number not Generated!");
            }
        }, error -> {
            ProgressBarManager.customProgressStop();
            Log.e("TAG", "errorMessage: " + error.getMessage());

        });

        RequestQueue requestQueue = MyApplication.getRequestQueue(this);
        // Same policy as the cart request: 20 s timeout, one retry.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Home-as-up is turned off but a custom back icon is set; tapping it just finishes this
     * activity.
     */
    private void myToolBar() {
        /** Toolbar */
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Billing Details");
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    public void onClick(View view) {
        // Each payment case sets Payments and redraws all four views, so exactly one shows the
        // checked radio drawable.
        switch (view.getId()) {
            case R.id.from_vendor:
                Payments = "4";
                cod.setCompoundDrawablesWithIntrinsicBounds(cod.getContext().getResources().getDrawable(R.drawable.ic_radio_button_unchecked_black_24dp), null, null, null);

                online.setCompoundDrawablesWithIntrinsicBounds(online.getContext().getResources().getDrawable(R.drawable.ic_radio_button_unchecked_black_24dp), null, null, null);

                tv_walletMode.setCompoundDrawablesWithIntrinsicBounds(tv_walletMode.getContext().getResources().getDrawable(R.drawable.ic_radio_button_unchecked_black_24dp), null, null, null);

                from_vendor.setCompoundDrawablesWithIntrinsicBounds(from_vendor.getContext().getResources().getDrawable(R.drawable.ic_radio_button_checked_black_24dp), null, null, null);

                Log.e("TAG", "from_vendor: " + Payments);
                break;
            case R.id.cod:
                Payments = "2";
                cod.setCompoundDrawablesWithIntrinsicBounds(cod.getContext().getResources().getDrawable(R.drawable.ic_radio_button_checked_black_24dp), null, null, null);

                online.setCompoundDrawablesWithIntrinsicBounds(online.getContext().getResources().getDrawable(R.drawable.ic_radio_button_unchecked_black_24dp), null, null, null);

                tv_walletMode.setCompoundDrawablesWithIntrinsicBounds(tv_walletMode.getContext().getResources().getDrawable(R.drawable.ic_radio_button_unchecked_black_24dp), null, null, null);

                from_vendor.setCompoundDrawablesWithIntrinsicBounds(from_vendor.getContext().getResources().getDrawable(R.drawable.ic_radio_button_unchecked_black_24dp), null, null, null);

                Log.e("TAG", "cod: " + Payments);
                break;
            case R.id.online:
                Payments = "3";
                cod.setCompoundDrawablesWithIntrinsicBounds(cod.getContext().getResources().getDrawable(R.drawable.ic_radio_button_unchecked_black_24dp), null, null, null);

                online.setCompoundDrawablesWithIntrinsicBounds(online.getContext().getResources().getDrawable(R.drawable.ic_radio_button_checked_black_24dp), null, null, null);

                tv_walletMode.setCompoundDrawablesWithIntrinsicBounds(tv_walletMode.getContext().getResources().getDrawable(R.drawable.ic_radio_button_unchecked_black_24dp), null, null, null);

                from_vendor.setCompoundDrawablesWithIntrinsicBounds(from_vendor.getContext().getResources().getDrawable(R.drawable.ic_radio_button_unchecked_black_24dp), null, null, null);

                Log.e("TAG", "online: " + Payments);
                break;
            case R.id.tv_walletMode:
                Payments = "1";
                cod.setCompoundDrawablesWithIntrinsicBounds(cod.getContext().getResources().getDrawable(R.drawable.ic_radio_button_unchecked_black_24dp), null, null, null);

                online.setCompoundDrawablesWithIntrinsicBounds(online.getContext().getResources().getDrawable(R.drawable.ic_radio_button_unchecked_black_24dp), null, null, null);

                tv_walletMode.setCompoundDrawablesWithIntrinsicBounds(tv_walletMode.getContext().getResources().getDrawable(R.drawable.ic_radio_button_checked_black_24dp), null, null, null);

                from_vendor.setCompoundDrawablesWithIntrinsicBounds(from_vendor.getContext().getResources().getDrawable(R.drawable.ic_radio_button_unchecked_black_24dp), null, null, null);

                Log.e("TAG", "tv_walletMode: " + Payments);
                break;
            case R.id.btn_placeOrder:
                // Codes map to actions: "1" checks the wallet first, "2" and "4" place the order
                // at once, and "3" only shows a message.
                if (Payments.equalsIgnoreCase("")) {
                    Check_Network.customErrorToast(this, "Please Select Payment Mode");
                } else if (Payments.equalsIgnoreCase("1")) {
                    // Only the wallet mode checks funds against the stored "ShoppingWalletBalance",
                    // which may have decimals; a balance that Home never loaded counts as short.
                    // totalamount stays 0 until the cart loads, so a click before then passes any
                    // non-negative balance.
                    String balance = CustomPerference.getString(getApplicationContext(), "ShoppingWalletBalance");
                    // Example: balance "150.00" against a total of 120.5 places the order; balance
                    // "100" against 120.5 shows the toast.
                    if (balance != null && Double.parseDouble(balance) >= totalamount) {
                        placeOrder(shippingId, true);
                    } else {
                        Check_Network.customErrorToast(this, "You have InSufficient Balance to purchase this item, please");
                    }
                } else if (Payments.equalsIgnoreCase("3")) {
                    // Online mode never reaches placeOrder, so the button stays enabled.
                    Check_Network.customErrorToast(this, "Online Payment Under Process");
                } else if (Payments.equalsIgnoreCase("4")) {
                    placeOrder(shippingId, false);
                } else if (Payments.equalsIgnoreCase("2")) {
                    placeOrder(shippingId, false);
                }
                break;
        }
    }

    /**
     * Here we use simple volley Object request
     * for submit data on server
     **/
    private void placeOrder(String shippingid, boolean order) {
        // Sends the saved user id, the address id and the current Payments code; the reply's
        // "Status" and "Message" decide what the user sees.
        ProgressBarManager.customProgress(this, "Please wait..");
        // No second order can be placed while this one is under way; a refusal gives the button
        // back.
        btn_placeOrder.setEnabled(false);
        JSONObject RequestShippingOrder = new JSONObject();
        try {
            RequestShippingOrder.put("UserId", userId);
            RequestShippingOrder.put("AddressID", shippingid);
            RequestShippingOrder.put("PaymentBy", Payments);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("RequestShippingOrder" + RequestShippingOrder + API_URL.MakePaymentAPI);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, API_URL.MakePaymentAPI,
                RequestShippingOrder, response -> {
            ProgressBarManager.customProgressStop();
            Log.d("TAG", "ShippingOrderResponse: " + response.toString());
            try {
                // The reply is rebuilt from its string form and read with org.json rather than
                // Gson.
                JSONObject jsonObject = new JSONObject(response.toString());
                // getString also turns a boolean true into "true", so either form passes the check
                // below; a missing key throws and lands in the catch.
                String status = jsonObject.getString("Status");
                String message = jsonObject.getString("Message");

                if (status.equalsIgnoreCase("true")) {
                    Check_Network.customToast(this, message);
                    // This screen finishes after the success screen starts, so Back cannot return
                    // to the cart that was just ordered.
                    startActivity(new Intent(this, FinalSubmition.class));
                    finish();
                } else {
                    Check_Network.customErrorToast(this, message);
                    btn_placeOrder.setEnabled(true);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                // A reply missing Status or Message shows no toast; only the button is enabled
                // again.
                btn_placeOrder.setEnabled(true);
            }
        },
                error -> {
                    ProgressBarManager.customProgressStop();
                    Log.e("TAG", "errorMessage: " + error.getMessage());
                    btn_placeOrder.setEnabled(true);
                });

        RequestQueue requestQueue = MyApplication.getRequestQueue(this);
        // Never retried: a retried order POST could reach the server twice and place two orders.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 0, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /*****************************  Adaptor  *********************************/

    public class AdaptorBillingList extends RecyclerView.Adapter<AdaptorBillingList.MyHolder> {

        /**
         * Used only to inflate rows; the activity passes the application context.
         */
        Context context;
        /**
         * The list is held as passed in, and getItemCount reads its size, so it must not be null.
         */
        List<CartDetailItem> detailItems;

        public AdaptorBillingList(Context context, List<CartDetailItem> detailItems) {
            this.context = context;
            this.detailItems = detailItems;
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_billing_item, viewGroup, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(MyHolder myHolder, int i) {
            // Each row reads "name X qty", e.g. "Tomato X 2", and the price is the single-unit
            // price, not the line total.
            myHolder.tv_proName.setText(detailItems.get(i).getProductName() + " X " + detailItems.get(i).getQnty());
            myHolder.tvProPrice.setText("₹ " + detailItems.get(i).getSinglePrice());
        }

        @Override
        public int getItemCount() {
            return detailItems.size();
        }

        /**
         * Looks up the two row text views once per inflated row, so binding only sets their text.
         */
        public class MyHolder extends RecyclerView.ViewHolder {
            TextView tv_proName, tvProPrice;

            public MyHolder(View itemView) {
                super(itemView);
                tv_proName = itemView.findViewById(R.id.tv_proName);
                tvProPrice = itemView.findViewById(R.id.tvProPrice);
            }
        }
    }
}
