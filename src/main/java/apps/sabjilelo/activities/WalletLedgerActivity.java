/*
 * Loads the signed-in user's shopping wallet ledger from the server and lists its entries.
 * onCreate sets up the toolbar, reads the user id and token from CustomPerference, prepares the
 * RecyclerView, and then posts the id and token as JSON through Volley. Gson parses the response
 * into ShoppingWalletDTO, and its wallet details become the adapter's rows. A progress dialog from
 * Utils covers the request and is stopped on the success, exception and error paths. A false
 * status or an empty detail list shows a "Record not found" toast instead of a list.
 */
package apps.sabjilelo.activities;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import apps.sabjilelo.MyApplication;
import apps.sabjilelo.R;
import apps.sabjilelo.adapter.AdaptorShoppingWalletList;
import apps.sabjilelo.constant.API_URL;
import apps.sabjilelo.pojo.shoppingledger.ShoppingWalletDTO;
import apps.sabjilelo.utils.CustomPerference;
import apps.sabjilelo.utils.Utils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletLedgerActivity extends AppCompatActivity {
    /**
     * These start empty and are filled in onCreate before the request body is built, where they
     * are sent as UserId and TokenId.
     */
    String userId = "", usertoken = "";
    RecyclerView recyclerorderhistorylist;
    AdaptorShoppingWalletList adaptorShoppingWalletList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_walletledger);
        myToolBar();
        // Both values must be read before getShoppingLedgershow runs, because the request body is
        // built from these fields.
        userId = CustomPerference.getString(WalletLedgerActivity.this, "user_id");
        usertoken = CustomPerference.getString(WalletLedgerActivity.this, "user_token");
        initViews();
        getShoppingLedgershow();
    }


    private void myToolBar()
    {
        Toolbar toolbar = findViewById( R.id.toolbar );
        setSupportActionBar( toolbar );
        getSupportActionBar().setTitle( "Shopping Wallet Ledger" );
        // Up mode is turned off, but the custom navigation icon set below still appears, and its
        // click finishes the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled( false );
        getSupportActionBar().setDisplayShowHomeEnabled( true );
        toolbar.setNavigationIcon( R.drawable.ic_back );
        toolbar.setNavigationOnClickListener(v -> finish());

    }

    private void initViews()
    {
        recyclerorderhistorylist = findViewById( R.id.recyclerorderhistorylist );
        // The layout manager is attached here, before any response arrives; the success handler
        // later only sets the adapter.
        recyclerorderhistorylist.setLayoutManager( new LinearLayoutManager( this ) );
    }

    private void getShoppingLedgershow() {

        // The progress shown here has to be dismissed on every outcome, so every listener path
        // below calls customProgressStop.
        Utils.customProgress(WalletLedgerActivity.this, "Please wait");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserId", userId);
            jsonObject.put("TokenId", usertoken);

        } catch (JSONException e) {
            // A failed put is only logged, and the request is still sent with whatever fields were
            // set.
            e.printStackTrace();
        }
        System.out.println("API_URL===" + API_URL.MyWalletShopping);
        System.out.println("Request===" + jsonObject);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, API_URL.MyWalletShopping, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {
                    System.out.println("Response===" + response);
                    // Progress is stopped before parsing, so a JsonSyntaxException caught by the
                    // inner handler leaves no dialog showing.
                    Utils.customProgressStop();
                    Gson gson = new Gson();
                    try {
                        ShoppingWalletDTO getwalletledger = gson.fromJson(response.toString(), ShoppingWalletDTO.class);
                        if (getwalletledger.getStatus()) {

                            // If the status is true but the detail list is null, size() throws
                            // here and the outer catch logs it without a toast.
                            if (getwalletledger.getWalletDetail().size() > 0) {
                                adaptorShoppingWalletList = new AdaptorShoppingWalletList( WalletLedgerActivity.this, getwalletledger.getWalletDetail());
                                recyclerorderhistorylist.setAdapter(adaptorShoppingWalletList);
                            } else {
                                Toast.makeText(WalletLedgerActivity.this, "Record not found", Toast.LENGTH_SHORT).show();

                            }
                        } else {
                            // A false status shows the same toast as an empty list.
                            Toast.makeText(WalletLedgerActivity.this, "Record not found", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.customProgressStop();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Utils.customProgressStop();

            }
        });
        RequestQueue requestQueue = MyApplication.getRequestQueue(WalletLedgerActivity.this);
        // Each attempt times out after 20000 ms, with Volley's default retry count and backoff
        // multiplier.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

}
