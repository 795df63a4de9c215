/*
 * Shows the signed-in user's cart. On creation it reads the stored user id and, if the network is
 * up, posts that id to the cart endpoint. Gson parses the JSON reply, which then either fills a
 * RecyclerView with one row per item plus the sub total, shipping and total views, or switches to
 * the empty-cart layout. Each row's plus, minus and remove controls post an update or delete for
 * that row's cart id, and a true "Status" reply reloads the whole cart through the same fetch, so
 * the values on screen always come from the server. A shared progress dialog opens before each
 * request and closes in both its success and error callbacks.
 */
package apps.sabjilelo.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import apps.sabjilelo.MyApplication;
import apps.sabjilelo.R;
import apps.sabjilelo.constant.API_URL;
import apps.sabjilelo.helper.SavePref;
import apps.sabjilelo.pojo.CartModel.CartDetailItem;
import apps.sabjilelo.pojo.CartModel.DataCartResponse;
import apps.sabjilelo.utils.Check_Network;
import apps.sabjilelo.utils.CustomPerference;
import apps.sabjilelo.utils.Utils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the views that the fetch callback switches between the filled-cart and empty-cart states,
 * and the adapter that is rebuilt on every reload.
 */
public class CartActivity extends AppCompatActivity {
    /**
     * Set to the activity itself and used for toasts, the progress dialog and the layout manager,
     * while the adapter is given the application context instead.
     */
    private Context context = this;
    private NestedScrollView nestedView;
    private AppCompatButton btnStartShopping;
    private TextView tv_subTotalAmt, tv_shippingAmt, tv_totalAmt;
    private RelativeLayout rel_emptyCart;

    /**
     * userId starts empty and is replaced in onCreate from CustomPerference; it is the only user
     * key sent with the fetch and delete requests.
     */
    String token, userId = "";
    RecyclerView recyclerCartList;
    AdaptorCartList adaptorCartList;
    /**
     * Kept in a field so the dialog's own button callbacks can dismiss it; each tap on remove
     * replaces it with a new dialog.
     */
    AlertDialog alertDialog;
    LinearLayout btn_selectAddress, layout1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //make status bar white
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        // The layout must be set before myToolBar and the findViewById calls below, because both
        // look up views inside it.
        setContentView(R.layout.activity_cart);
        myToolBar();
        // Read before the fetch below, because the fetch puts it into the request body.
        userId = CustomPerference.getString(this,"user_id");
        Log.d("TAG", "tokenId: " + token + "," + userId);

        nestedView = findViewById(R.id.nestedView);
        recyclerCartList = findViewById(R.id.recyclerCartList);
        tv_subTotalAmt = findViewById(R.id.tv_subTotalAmt);
        tv_shippingAmt = findViewById(R.id.tv_shippingAmt);
        tv_totalAmt = findViewById(R.id.tv_totalAmt);
        rel_emptyCart = findViewById(R.id.rel_emptyCart);
        btn_selectAddress = findViewById(R.id.btn_selectAddress);
        btnStartShopping = findViewById(R.id.btnStartShopping);
        layout1 = findViewById(R.id.layout1);

        // The layout manager is set here, once, and the adapter is attached later in the fetch
        // callback.
        recyclerCartList.setLayoutManager(new LinearLayoutManager(context));

        // Without a network no request is made, and the screen stays as the layout was inflated.
        if (Check_Network.isNetworkAvailable(context)) {
            getCartListData();
        } else {
            Toast.makeText(context, "Please Check Internet Connection!!", Toast.LENGTH_LONG).show();
        }

        //select
        btn_selectAddress.setOnClickListener(v -> {
            // Passes a boolean extra "cartLay" set to true to the address list; the zero
            // transition calls remove the open animation.
            startActivity(new Intent(getApplicationContext(),AddressListActivity.class)
                    .putExtra("cartLay", true));
            overridePendingTransition(0,0);
        });

        //shopping
        btnStartShopping.setOnClickListener(v -> {
            startActivity(new Intent(getApplicationContext(), HomeActivity.class));
            // finishAffinity closes this activity and the ones below it in the task, so going back
            // from the new Home screen does not return to the cart.
            finishAffinity();
            overridePendingTransition(0,0);
        });
    }

    //get cart list
    private void getCartListData() {
        // The progress dialog opened here is closed at the start of both the success and the error
        // callback.
        Utils.customProgress(context,"Please wait");
        JSONObject jsonRequest = new JSONObject();
        try {
            // If put throws, the exception is only printed and the request is still sent with
            // whatever the object holds.
            jsonRequest.put("UserId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("cartListRequest" + jsonRequest);
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST, API_URL.GetUserCartFullData, jsonRequest,
                response -> {
                    Gson gson = new Gson();
                    // The progress dialog is stopped before parsing, so a parse failure still
                    // closes it.
                    Utils.customProgressStop();
                    Log.e("TAG", "CartListResponse: " + response.toString());
                    try {
                        DataCartResponse cartResponse = gson.fromJson(response.toString(), DataCartResponse.class);
                        // Only a null detail list selects the empty layout; an empty but non-null
                        // list takes this branch and shows no rows with the totals.
                        if (cartResponse.getCartDetail() != null) {
                            nestedView.setVisibility(View.VISIBLE);
                            rel_emptyCart.setVisibility(View.GONE);
                            layout1.setVisibility(View.VISIBLE);
                            btn_selectAddress.setVisibility(View.VISIBLE);
                            // A new adapter is made on every reload, so the rows and their click
                            // handlers always reflect the latest server list.
                            adaptorCartList = new AdaptorCartList(getApplicationContext(), cartResponse.getCartDetail());
                            recyclerCartList.setAdapter(adaptorCartList);
                            tv_subTotalAmt.setText("\u20b9 "+cartResponse.getSubTotal());
                            tv_shippingAmt.setText("\u20b9 "+cartResponse.getSubShippingCharge());
                            tv_totalAmt.setText("\u20b9 "+cartResponse.getTotalWithShipping());
                        } else {
                            nestedView.setVisibility(View.GONE);
                            rel_emptyCart.setVisibility(View.VISIBLE);
                            btn_selectAddress.setVisibility(View.GONE);
                            layout1.setVisibility(View.GONE);
                            Toast.makeText(context, "Cart is EMPTY!!", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, error -> {
            // A network or server error is shown the same way as an empty cart: the list and the
            // address button are hidden and the empty view appears.
            nestedView.setVisibility(View.GONE);
            rel_emptyCart.setVisibility(View.VISIBLE);
            btn_selectAddress.setVisibility(View.GONE);
            Utils.customProgressStop();
            Log.e("TAG", "onErrorResponseCat: " + error.getMessage());
        });
        RequestQueue requestQueue = MyApplication.getRequestQueue(this);
        // A 20-second timeout with Volley's default retry count and backoff. An add or subtract is
        // sent without retries, so it never reaches the server twice.
        req.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(req);
    }

    /**
     * Makes the layout's toolbar the action bar; its navigation icon simply finishes the activity
     * and returns to the previous screen.
     */
    private void myToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Cart Details");
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    //adaptor
    public class AdaptorCartList extends RecyclerView.Adapter<AdaptorCartList.MyHolder> {
        Context context;
        List<CartDetailItem> cartList;

        public AdaptorCartList(Context context, List<CartDetailItem> cartList) {
            this.context = context;
            this.cartList = cartList;
        }

        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.cart_item_layout, parent, false);
            return new MyHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, int position) {
            // The item's image path is appended to a fixed base address and loaded into the row
            // through the Check_Network helper.
            Check_Network.Picasso("https://greengrocer.example/"+cartList.get(position).getProductImageUrl(), holder.product_image);
            holder.pro_name.setText(cartList.get(position).getProductName());
            // The discount text is shown as given unless it is the literal string "null" or empty,
            // so "10 %" appears unchanged while "" shows "0 %".
            if ((!cartList.get(position).getDiscount().equalsIgnoreCase("null")) && (!cartList.get(position).getDiscount().equalsIgnoreCase(""))) {
                holder.Discount.setText(cartList.get(position).getDiscount());
            }
            else {
                holder.Discount.setText("0 %");
            }
            holder.item_count.setText(String.valueOf(cartList.get(position).getQnty()));
            holder.ProductPrice.setText("\u20b9"+cartList.get(position).getSinglePrice());
            holder.ShippingCharge.setText("\u20b9"+cartList.get(position).getShippingCharge());
            // setFlags replaces the paint flags with strike-through plus anti-alias, so the single
            // price is drawn crossed out on every row.
            holder.ProductPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            // An after-discount amount of exactly 0 means no discount, so the single price is
            // shown and the sub total is that price times the quantity. A null amount takes the
            // else branch and prints the text "null".
            if (cartList.get(position).getAfterDiscountAmount()!=null && cartList.get(position).getAfterDiscountAmount().equals(0)) {
                //no-discount
                holder.showoriginalamount.setText("\u20b9"+cartList.get(position).getSinglePrice());
                // With a single price of 40 and a quantity of 3, the row total shows the product
                // of the two, 120.
                holder.sub_totalAmount.setText("\u20b9"+cartList.get(position).getSinglePrice() * cartList.get(position).getQnty());
            } else {
                //discount
                holder.showoriginalamount.setText("\u20b9"+cartList.get(position).getAfterDiscountAmount());
                holder.sub_totalAmount.setText("\u20b9"+cartList.get(position).getAfterDiscountAmount());
            }

            // A tap on remove only opens a confirmation; the delete is sent from the Yes button
            // alone.
            holder.tv_remove.setOnClickListener(v -> {
                // dialog
                alertDialog = new AlertDialog.Builder(CartActivity.this).
                        setIcon(android.R.drawable.ic_menu_delete).
                        setTitle("Delete Cart").
                        setMessage("Are you sure you want to delete this product?").
                        setPositiveButton("Yes", (dialog, which) -> {
                            // Uses the position captured when the row was bound; a successful
                            // delete reloads the list, which rebinds every row.
                            deleteCart(cartList.get(position).getCartId());
                            alertDialog.dismiss();

                        }).
                        setNegativeButton("No", (dialog, which) -> {
                            alertDialog.dismiss();
                        }).show();
            });

            //decrease
            holder.minus.setOnClickListener(v -> {
                // The count is read from the displayed text, so a row showing 2 sends "Sub" while
                // a row showing 1 sends nothing; lowering to zero is left to the remove control.
                if (Integer.parseInt(holder.item_count.getText().toString()) > 1) {
                    updateCartValues(cartList.get(position).getCartId(), "Sub");
                }
            });

            //increase
            holder.add.setOnClickListener(v -> {
                // No upper limit is checked here; each tap sends one "Add" and the shown count
                // changes only after the reload.
                updateCartValues(cartList.get(position).getCartId(), "Add");
            });
        }

        @Override
        public int getItemCount() {
            // cartList is non-null here, because the adapter is only built when the response's
            // detail list is non-null.
            return cartList.size();
        }

        /**
         * Looks up each row view once per inflated row, so rebinding a recycled row reuses these
         * references.
         */
        public class MyHolder extends RecyclerView.ViewHolder {
            ImageView product_image;
            TextView pro_name, Discount, ProductPrice, item_count, ShippingCharge, sub_totalAmount,showoriginalamount;
            TextView tv_remove;
            AppCompatImageView minus, add;

            public MyHolder(@NonNull View itemView) {
                super(itemView);
                showoriginalamount=itemView.findViewById(R.id.showoriginalamount);
                product_image = itemView.findViewById(R.id.product_image);
                pro_name = itemView.findViewById(R.id.pro_name);
                Discount = itemView.findViewById(R.id.Discount);
                ProductPrice = itemView.findViewById(R.id.ProductPrice);
                item_count = itemView.findViewById(R.id.item_count);
                ShippingCharge = itemView.findViewById(R.id.ShippingCharge);
                sub_totalAmount = itemView.findViewById(R.id.sub_totalAmount);
                minus = itemView.findViewById(R.id.minus);
                add = itemView.findViewById(R.id.add);
                tv_remove = itemView.findViewById(R.id.tv_remove);
            }
        }
    }

    //update cart values
    private void updateCartValues(int cartID, String type) {
        Utils.customProgress(context,"Please wait");
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("Cartid", cartID);
            jsonRequest.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("TAG", "updateCartRequest: " + jsonRequest);
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST, API_URL.UpdateUserCartAPI, jsonRequest,
                response -> {
                    Utils.customProgressStop();
                    Log.e("TAG", "updateCartResponse: " + response.toString());
                    try {
                        // getBoolean throws JSONException when "Status" is missing or not a
                        // boolean; that case is printed and the cart is not reloaded.
                        if (response.getBoolean("Status")) {
                            // A success triggers a full refetch, which opens its own progress
                            // dialog after this one has closed.
                            getCartListData();
                        }
                        else {
                            // Inside the lambda, this is still the activity, because lambdas do
                            // not rebind this.
                            Check_Network.customErrorToast(this,"Something went wrong.");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> {
            Utils.customProgressStop();
            Log.e("TAG", "onErrorResponseCat: " + error.getMessage());
        });
        RequestQueue requestQueue = MyApplication.getRequestQueue(this);
        req.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(req);
    }

    //remove cart/item
    private void deleteCart(int cartID) {
        Utils.customProgress(context,"Please wait");
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("UserId", userId);
            jsonRequest.put("CartId", cartID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("TAG", "deleteCartRequest: " + jsonRequest);
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST, API_URL.RemoveCartProductAPI, jsonRequest,
                response -> {
                    Utils.customProgressStop();
                    Log.e("TAG", "deleteCartResponse: " + response.toString());
                    try {
                        if (response.getBoolean("Status")) {
                            getCartListData();
                            // The stored "cartSize" preference is cleared to an empty string; the
                            // fetch above is only queued, so this runs before the reload's reply
                            // arrives.
                            SavePref.putString(this,"cartSize","");
                        }
                        else {
                            Check_Network.customErrorToast(this,"Something went wrong.");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> {
            Utils.customProgressStop();
            Log.e("TAG", "onErrorResponseCat: " + error.getMessage());
        });
        RequestQueue requestQueue = MyApplication.getRequestQueue(this);
        // The delete keeps Volley's default retry count, unlike the add and subtract request.
        req.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(req);
    }

}
