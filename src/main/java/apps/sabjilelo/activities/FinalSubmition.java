/*
 * Confirmation screen that CheckOutActivity opens after a successful order; after a pause it moves
 * on to HomeActivity.
 */
package apps.sabjilelo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import apps.sabjilelo.R;

public class FinalSubmition extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final_submition);

        // The callback runs on the main thread after 4500 ms, opens HomeActivity and finishes this
        // screen, so Back skips it.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            Log.e("TAG", "run: " );
            startActivity(new Intent(getApplicationContext(), HomeActivity.class));
            finish();
        }, 4500);
    }
}
