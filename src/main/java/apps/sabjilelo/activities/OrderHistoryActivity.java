/*
 * Lists the user's past orders. onCreate builds the toolbar, reads the stored user id and attaches
 * a vertical LinearLayoutManager to the RecyclerView. Then, if a network check passes, it posts
 * the id to the user-wise order endpoint. Gson parses the JSON reply into OrderHistroyDTO, and a
 * successful status with non-null data is bound through a new AdaptorOrderHistoryList; the other
 * outcomes show a toast. initViews has to run before the request, since the callback sets the
 * adapter on the RecyclerView it finds.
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
import apps.sabjilelo.adapter.AdaptorOrderHistoryList;
import apps.sabjilelo.constant.API_URL;
import apps.sabjilelo.pojo.orderhistory.OrderHistroyDTO;
import apps.sabjilelo.utils.CustomPerference;
import apps.sabjilelo.utils.Utils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderHistoryActivity extends AppCompatActivity {

    AdaptorOrderHistoryList adaptorOrderHistoryList;
    /**
     * Starts empty and is replaced in onCreate by the value stored under "user_id".
     */
    String userId = "";
    RecyclerView recyclerorderhistorylist;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history);
        myToolBar();
        userId = CustomPerference.getString(this, "user_id");

        initViews();
        if (Utils.isNetworkAvailable(this)) {
            getOrderHistroyList();
        } else {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    private void myToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Order History");
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(view -> finish());
    }
    private void initViews() {
        recyclerorderhistorylist=findViewById(R.id.recyclerorderhistorylist);
        // The RecyclerView needs a layout manager before it can lay out rows from the adapter set
        // later.
        recyclerorderhistorylist.setLayoutManager(new LinearLayoutManager(this));
    }

    private void getOrderHistroyList() {
        Utils.customProgress(this, "Please wait");
        JSONObject dataparms = new JSONObject();
        try {
            dataparms.put("UserId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("API_URL===" + API_URL.ShoppingOrderDetailUserWiseApi);
        System.out.println("Request===" + dataparms);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, API_URL.ShoppingOrderDetailUserWiseApi, dataparms,
                response -> {
                    try {
                        System.out.println("Response===" + response);
                        // The progress is stopped before parsing, so a parse failure still leaves
                        // no indicator on screen.
                        Utils.customProgressStop();
                        Gson gson = new Gson();
                        try {
                            // A malformed reply raises JsonSyntaxException, which is only printed,
                            // so the list stays empty with no message.
                            OrderHistroyDTO orderHistroyDTO = gson.fromJson(response.toString(), OrderHistroyDTO.class);
                            // A false status shows "Record not found"; a true status with null
                            // data shows the server's own message instead.
                            if (orderHistroyDTO.getStatus()){
                                if (orderHistroyDTO.getData()!=null){
                                    adaptorOrderHistoryList = new AdaptorOrderHistoryList(this, orderHistroyDTO.getData());
                                    recyclerorderhistorylist.setAdapter(adaptorOrderHistoryList);
                                }else {
                                    Toast.makeText(this, orderHistroyDTO.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }else {
                                Toast.makeText(this, "Record not found", Toast.LENGTH_SHORT).show();
                            }
                        }catch (JsonSyntaxException e){
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Other exceptions in the callback land here and stop the progress again.
                        Utils.customProgressStop();
                    }
                }, error -> {
            // On a network or server error only the progress is stopped, with no toast, so the
            // screen shows an empty list.
            Utils.customProgressStop();
        });
        RequestQueue requestQueue = MyApplication.getRequestQueue(this);
        // Allows 20000 ms per attempt with Volley's default retries and backoff.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }
}
