/*
 * Hosts CartFragment inside view_container, under this activity's own back button. It extends
 * AppCompatActivity directly, so it doesn't get the locale wrapping that BaseActivity applies.
 */
package com.zensaren.marketplaceretail.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.zensaren.marketplaceretail.R;
import com.zensaren.marketplaceretail.main.cart.CartFragment;

public class CartActivity extends AppCompatActivity {
    private ImageView imageViewBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        imageViewBack = findViewById(R.id.ivBack);
        CartFragment cartFragment = new CartFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.view_container, cartFragment).commit();
        // The same instance that was just added is told to drop its own toolbar, since this layout
        // provides the back control.
        cartFragment.removeToolbar();
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
