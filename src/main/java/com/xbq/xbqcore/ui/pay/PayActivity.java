/*
 * Builds its screen in code as a padded TextView with fixed text. It has no layout, view model or
 * buttons, so leaving the screen is the only action.
 */
package com.xbq.xbqcore.ui.pay;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/** Shows that the feature is not paid; it takes no payment. */
public class PayActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("开通会员");
        TextView text = new TextView(this);
        text.setPadding(48, 48, 48, 48);
        text.setText("查看好友位置和添加好友需开通会员。\n当前状态：未开通");
        setContentView(text);
    }
}
