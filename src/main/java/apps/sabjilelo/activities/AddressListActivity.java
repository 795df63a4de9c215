/*
 * Lists the user's saved delivery addresses with one radio-selected row and stores that row's
 * details in the "DeliveryAddress" preferences. The "cartLay" extra decides whether the Proceed
 * button, which opens CheckOutActivity, is shown, and it is passed on to AddNewAddressActivity.
 * Addresses are requested by user id and parsed with Gson; the adapter writes the selected address
 * to preferences whenever that row is bound, so the first address is saved as soon as the list
 * appears.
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
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import apps.sabjilelo.MyApplication;
import apps.sabjilelo.R;
import apps.sabjilelo.constant.API_URL;
import apps.sabjilelo.pojo.AddressModel.AddressListItem;
import apps.sabjilelo.pojo.AddressModel.DataAddressResponse;
import apps.sabjilelo.utils.Check_Network;
import apps.sabjilelo.utils.CustomPerference;
import apps.sabjilelo.utils.Utils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressListActivity extends AppCompatActivity implements View.OnClickListener {

    private Context context = this;
    private RelativeLayout rel_addNewAddress;
    LinearLayout btn_proceed;
    AdaptorAddressList adaptorAddressList;
    private RecyclerView recycler_addressList;
    String token = "", userId = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The light-status-bar flag draws dark icons, which keeps them visible on the white status
        // bar set next.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        setContentView(R.layout.activity_address_list);
        userId = CustomPerference.getString(AddressListActivity.this, "user_id");
        Log.d("TAG", "tokenId: "+token + "," + userId);

        myToolBar();

        initializationValues();
    }

    private void initializationValues() {

        rel_addNewAddress = findViewById(R.id.rel_addNewAddress);
        btn_proceed = findViewById(R.id.btn_proceed);
        recycler_addressList = findViewById(R.id.recycler_addressList);
        recycler_addressList.setLayoutManager(new LinearLayoutManager(AddressListActivity.this));

        rel_addNewAddress.setOnClickListener(this);
        btn_proceed.setOnClickListener(this);

        // Proceed's visibility is set before the request; the reply sets it again, and a false
        // status hides it.
        if (getIntent().getBooleanExtra("cartLay", false)) {
            btn_proceed.setVisibility(View.VISIBLE);
        } else {
            btn_proceed.setVisibility(View.GONE);
        }

        // Without a network the list is never requested and stays empty.
        if (Check_Network.isNetworkAvailable(context)) {
            getAddressList();
        } else {
            Check_Network.customErrorToast(AddressListActivity.this, "No Internet Available!!");
        }
    }

    /**
     * Posts UserId to GetUserDeliveryAddress and maps the whole reply onto DataAddressResponse
     * with Gson. A true status attaches a new adapter; false shows "Record not Found" and hides
     * Proceed. Malformed JSON is only printed, and a network error just closes the progress
     * dialog.
     */
    private void getAddressList() {
        Utils.customProgress(AddressListActivity.this, "Please wait");
        JSONObject addressInput = new JSONObject();
        try {
            addressInput.put("UserId", userId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("TAG", "getAddressListReq: "+addressInput + API_URL.GetUserDeliveryAddress);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, API_URL.GetUserDeliveryAddress, addressInput, response -> {
            Gson gson = new Gson();
            Utils.customProgressStop();
            Log.d("TAG", "getAddressListResponse: " + response.toString());
            try {
                DataAddressResponse dataAddressResponse = gson.fromJson(response.toString(), DataAddressResponse.class);
                if (dataAddressResponse.isStatus()) {
                    // Proceed stays hidden unless the list was opened from the cart.
                    btn_proceed.setVisibility(getIntent().getBooleanExtra("cartLay", false) ? View.VISIBLE : View.GONE);

                    // The adapter gets the application context, which it uses only to inflate
                    // rows.
                    adaptorAddressList = new AdaptorAddressList(getApplicationContext(), dataAddressResponse.getAddressList());
                    recycler_addressList.setAdapter(adaptorAddressList);
                } else {
                    Check_Network.customToast(AddressListActivity.this, "Record not Found");
                    btn_proceed.setVisibility(View.GONE);
                }
            } catch (JsonSyntaxException e) {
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

    private void myToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("My Address");
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_addNewAddress:
                Intent intent_addAddress = new Intent(getApplicationContext(), AddNewAddressActivity.class);
                // The form hands this on to the list it opens once the address is saved.
                intent_addAddress.putExtra("cartLay", getIntent().getBooleanExtra("cartLay", false));
                startActivity(intent_addAddress);
                overridePendingTransition(R.anim.left_to_right, R.anim.no_animation);
                break;

            // The intent carries no address; the selection is kept in the "DeliveryAddress"
            // preferences written by the adapter.
            case R.id.btn_proceed:
                Intent intent_cart = new Intent(getApplicationContext(), CheckOutActivity.class);
                startActivity(intent_cart);
                overridePendingTransition(R.anim.left_to_right, R.anim.no_animation);
                break;


            default:
                break;


        }
    }

    /**
     * Shows name, first address line and mobile for each address with a radio button.
     * selectedPosition starts at 0, so the first row is checked by default, and only one row is
     * checked because every bind compares its position with selectedPosition.
     */
    public class AdaptorAddressList extends RecyclerView.Adapter<AdaptorAddressList.MyHolder> {

        List<AddressListItem> datalist;
        Context context;

        int selectedPosition = 0;

        public AdaptorAddressList(Context context, List<AddressListItem> datalist) {
            this.context = context;
            this.datalist = datalist;
        }

        @NonNull
        @Override
        public AdaptorAddressList.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.layout_address_data, parent, false);
            return new AdaptorAddressList.MyHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull AdaptorAddressList.MyHolder holder, final int position) {

            holder.tv_name.setText(datalist.get(position).getName());
            holder.AddressLineOne.setText(datalist.get(position).getAddressLineOne());
            holder.MobileNo.setText(datalist.get(position).getMobileNo());
            // Saving happens during binding: each time the checked row is bound, its name, second
            // address line, mobile, shipping id and pin code overwrite the "DeliveryAddress"
            // preferences. With an empty list nothing is bound and nothing is written; apply()
            // saves asynchronously.
            holder.radio_btn.setChecked(position == selectedPosition);
            boolean checked = holder.radio_btn.isChecked();
            if (checked) {
                SharedPreferences.Editor editor = getSharedPreferences("DeliveryAddress", MODE_PRIVATE).edit();
                editor.putString("userName", datalist.get(position).getName());
                editor.putString("addressLine2", datalist.get(position).getAddressLineTwo());
                editor.putString("mobileNo", datalist.get(position).getMobileNo());
                editor.putInt("shippingId", datalist.get(position).getShippingId());
                editor.putString("pincode", datalist.get(position).getPinCode());
                editor.apply();
            }
            // The position is kept in the tag so the listener knows which row was tapped; a tap
            // moves selectedPosition and notifyDataSetChanged rebinds the rows, which both moves
            // the check mark and rewrites the preferences for the new choice.
            holder.radio_btn.setTag(position);
            holder.radio_btn.setOnClickListener(view -> {
                selectedPosition = (int) view.getTag();
                notifyDataSetChanged();
            });

        }

        @Override
        public int getItemCount() {
            return datalist.size();
        }

        public class MyHolder extends RecyclerView.ViewHolder {
            TextView tv_name, AddressLineOne, MobileNo;
            RadioButton radio_btn;

            public MyHolder(@NonNull View itemView) {
                super(itemView);
                radio_btn = itemView.findViewById(R.id.radio_btn);
                tv_name = itemView.findViewById(R.id.tv_name);
                AddressLineOne = itemView.findViewById(R.id.AddressLineOne);
                MobileNo = itemView.findViewById(R.id.MobileNo);


            }

        }
    }
}
