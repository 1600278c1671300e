/*
 * Confirmation screen shown after an order is saved: it shows a thank-you message with the app
 * name and offers two exits. Each exit clears the task and starts MainActivity, and one of them
 * also asks MainActivity to open order history.
 */
package com.zensaren.marketplaceretail.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zensaren.marketplaceretail.R;

public class OrderSuccessActivity extends AppCompatActivity {
    TextView tvViewOrderDetails,tvOrderPlaced;
    Button btnHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_success);
        tvViewOrderDetails = findViewById(R.id.tvViewOrderDetails);
        tvOrderPlaced = findViewById(R.id.tvPaymentRecivedMsg);
        // %s is replaced by the app_name string resource.
        tvOrderPlaced.setText(String.format("Thank you for using %s powered by Stellar.\nThe outlet has been notified.",getResources().getString(R.string.app_name)));
        btnHome = findViewById(R.id.btnHome);
        handleEvents();
    }

    /**
     * The empty override consumes the back press, so the two buttons are the only way to leave
     * this screen.
     */
    @Override
    public void onBackPressed() {
    }

    private void handleEvents() {
        tvViewOrderDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finishAffinity closes this activity and the ones below it in the task before
                // MainActivity starts, so pressing back from MainActivity cannot return to the
                // checkout screens.
                finishAffinity();
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                // This extra tells MainActivity to open the history section; btnHome starts
                // MainActivity without it.
                intent.putExtra(MainActivity.EXTRA_NAVIGATE, MainActivity.NAVIGATE_HISTORY);
                startActivity(intent);
            }
        });
        btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAffinity();
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
            }
        });
    }
}
