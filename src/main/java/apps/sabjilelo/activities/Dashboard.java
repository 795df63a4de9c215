/*
 * Plain activity that only inflates the activity_dashboard layout; it holds no state and makes no
 * calls of its own.
 */
package apps.sabjilelo.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import apps.sabjilelo.R;

public class Dashboard extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
    }
}
