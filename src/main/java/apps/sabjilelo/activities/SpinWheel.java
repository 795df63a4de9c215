/*
 * Sets up a twelve-segment prize wheel of vegetable quantities and rupee amounts, and spins it to
 * a random segment when the play button is tapped. onCreate builds the LuckyItem list in display
 * order, hands it to LuckyWheelView, and registers the play handler and the landing listener. The
 * data list is kept as a field so the listener can read the landed item's label by index. The
 * result panel show_pp is hidden when a spin starts and shown again on landing.
 */
package apps.sabjilelo.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import apps.sabjilelo.R;
import apps.sabjilelo.utils.Utils;
import apps.sabjilelo.wheel.LuckyItem;
import apps.sabjilelo.wheel.LuckyWheelView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SpinWheel extends AppCompatActivity {

  LuckyWheelView luckyWheelView;
  List<LuckyItem> data = new ArrayList<>();

  Button play;

  /**
   * Label for the first segment; it has a newline between the number and the unit, unlike the
   * single-line labels set inline for the other items.
   */
  String first_ = "1 \nKG";

  TextView txtCancel;
  LinearLayout show_pp;
  private Dialog dialog;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView( R.layout.spin_wheel_activity);
    txtCancel = findViewById(R.id.txtCancel);
    show_pp = findViewById(R.id.show_pp);
    luckyWheelView = findViewById(R.id.luckyWheel);

    txtCancel.setOnClickListener(view -> {
     finish();
    });

    // Items are added in wheel order, so each item's position in data is the index used by the
    // spin target and the landing listener: this one is index 0, luckyItem is index 1, and
    // luckyItem2 to luckyItem11 are indices 2 to 11.
    LuckyItem luckyItem1 = new LuckyItem();
    luckyItem1.icon = R.drawable.potato;
    luckyItem1.topText = first_;
    luckyItem1.secondaryText = "";
    luckyItem1.color = 0xFF9F75B5;
    data.add(luckyItem1);

    LuckyItem luckyItem = new LuckyItem();
    luckyItem.topText = "1 KG";
    luckyItem.icon = R.drawable.onion;
    luckyItem.color = 0xFFF48120;
    data.add(luckyItem);

    LuckyItem luckyItem2 = new LuckyItem();
    luckyItem2.topText = "1 KG";
    luckyItem2.icon = R.drawable.brinjal;
    luckyItem2.color = 0xFFCF78B2;
    data.add(luckyItem2);

    LuckyItem luckyItem3 = new LuckyItem();
    luckyItem3.topText = "1 KG";
    luckyItem3.icon = R.drawable.gajar;
    luckyItem3.color = 0xFFF7BFDB;
    data.add(luckyItem3);

    LuckyItem luckyItem4 = new LuckyItem();
    luckyItem4.topText = "2 KG";
    luckyItem4.icon = R.drawable.potato;
    luckyItem4.color = 0xFFFED09E;
    data.add(luckyItem4);

    LuckyItem luckyItem5 = new LuckyItem();
    luckyItem5.topText = "2 KG";
    luckyItem5.icon = R.drawable.onion;
    luckyItem5.color = 0xFFF8C800;
    data.add(luckyItem5);


    LuckyItem luckyItem6 = new LuckyItem();
    luckyItem6.topText = "5 KG";
    luckyItem6.icon = R.drawable.potato;
    luckyItem6.color = 0xFFFED09E;
    data.add(luckyItem6);

    LuckyItem luckyItem7 = new LuckyItem();
    luckyItem7.topText = "5 KG";
    luckyItem7.icon = R.drawable.onion;
    luckyItem7.color = 0xFFA3228E;
    data.add(luckyItem7);

    LuckyItem luckyItem8 = new LuckyItem();
    luckyItem8.topText = "₹ 100";
    luckyItem8.icon = R.drawable.vegetables;
    luckyItem8.color = 0xFF2B2E8D;
    data.add(luckyItem8);


    LuckyItem luckyItem9 = new LuckyItem();
    luckyItem9.topText = "₹ 500";
    luckyItem9.icon = R.drawable.vegetables;
    luckyItem9.color = 0xFF00ADEF;
    data.add(luckyItem9);


    LuckyItem luckyItem10 = new LuckyItem();
    luckyItem10.topText = "₹ 1000";
    luckyItem10.icon = R.drawable.vegetables;
    luckyItem10.color = 0xFF01A54F;
    data.add(luckyItem10);


    LuckyItem luckyItem11 = new LuckyItem();
    luckyItem11.topText = "₹ 2000";
    luckyItem11.icon = R.drawable.vegetables;
    luckyItem11.color = 0xFFED1B24;
    data.add(luckyItem11);

    // The listener reads the activity's own data list by index, so that list must keep this order
    // after it is handed to the wheel.
    luckyWheelView.setData(data);
    luckyWheelView.setRound(5);
    // With touch spinning off, the play button is the only way to start a spin.
    luckyWheelView.setTouchEnabled(false);

    play = findViewById(R.id.play);

    play.setOnClickListener(view -> {

      // The panel stays hidden while the wheel turns and reappears only in the landing listener
      // below.
      show_pp.setVisibility(View.GONE);
      int index = getRandomIndex();
      luckyWheelView.startLuckyWheelWithTargetIndex(index);

    });

    luckyWheelView.setLuckyRoundItemSelectedListener(index -> {

      // Without a connection, show_pp stays hidden after the spin and only a toast appears.
      if (Utils.isNetworkAvailable(this))
      {
      // index is the landed segment, used here to look up its label in data.
      Log.e("TAG", "onCreate: " + data.get(index).topText);
          show_pp.setVisibility(View.VISIBLE);
          play.setVisibility(View.VISIBLE);
      }
      else
      {
        Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
      }
    });
  }

  // The last wheel item is never picked as a target.
  private int getRandomIndex() {
    Random rand = new Random();
    Log.e("TAG", "getRandomIndex: " + rand.nextInt(data.size()));
    // With twelve items this is nextInt(11), which yields 0 to 10, so index 11, the ₹ 2000
    // segment, is excluded.
    return rand.nextInt(data.size()-1);
  }

  private int getRandomRound() {
    Random rand = new Random();
    // nextInt(10) gives 0 to 9, so the result falls between 15 and 24.
    return rand.nextInt(10) + 15;
  }


}
