/*
 * A plain Activity, not an MvpActivity, that loads the privacy policy page from a fixed HTTPS
 * address into the layout's WebView.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.me.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.example.lebaobeiteacher.R;

public class PolicyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        WebView webView = findViewById(R.id.web_view);
        // The address is fixed, so changing the policy page means changing this line.
        webView.loadUrl("https://oa.kindergarten-portal.example/privacy");
    }
}
