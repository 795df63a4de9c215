/*
 * Shows the payment status layout and looks up its tv_Successfull view, but sets no text and adds
 * no behaviour after onCreate.
 */
package apps.sabjilelo.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import apps.sabjilelo.R;

public class PayMentStatusActivity extends AppCompatActivity {

    TextView tv_Successfull;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_ment_status);
        tv_Successfull=findViewById(R.id.tv_Successfull);
    }
}
