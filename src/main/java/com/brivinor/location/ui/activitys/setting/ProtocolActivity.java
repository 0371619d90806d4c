/*
 * Shows a web page full screen, taking the title and address from the extras that goActProtocol
 * puts into the intent.
 */
package com.brivinor.location.ui.activitys.setting;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.brivinor.location.utils.Navigations;

public class ProtocolActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(Navigations.EXTRA_TITLE));
        // The WebView is built in code, so this screen needs no layout resource.
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(Navigations.EXTRA_URL));
    }
}
