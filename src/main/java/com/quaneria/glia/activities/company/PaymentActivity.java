/*
 * Shows a web payment page inside a WebView when a connection exists, and a no-connection layout
 * otherwise. MyBrowser decides what happens with each link. URLs containing a fixed keyword are
 * passed to one external app, others load in place, and each finished page hides the spinner. The
 * hardware back key walks back through the WebView's history before it leaves the screen.
 */
package com.quaneria.glia.activities.company;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.quaneria.glia.R;
import com.quaneria.glia.databinding.ActivityPaymentBinding;
import com.quaneria.glia.utils.GeneralUtils;

import java.net.URLEncoder;

public class PaymentActivity extends AppCompatActivity {

    ActivityPaymentBinding paymentBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        paymentBinding = DataBindingUtil.setContentView(this, R.layout.activity_payment);
        setContentView(paymentBinding.getRoot());

        // Set before loadUrl so the first page's link handling and onPageFinished already go
        // through MyBrowser.
        paymentBinding.textWebView.setWebViewClient(new MyBrowser());

        if (GeneralUtils.isNetworkAvailable(this)) {
            paymentBinding.layoutNoNet.setVisibility(View.GONE);
            paymentBinding.textWebView.setVisibility(View.VISIBLE);
            paymentBinding.textWebView.getSettings().setLoadsImagesAutomatically(true);
            // Lets the page run scripts, and with JavaScriptCanOpenWindowsAutomatically they may
            // also call window.open.
            paymentBinding.textWebView.getSettings().setJavaScriptEnabled(true);
            // Overview mode plus the wide viewport lay the page out at its declared width and zoom
            // it out to fit the screen.
            paymentBinding.textWebView.getSettings().setLoadWithOverviewMode(true);
            paymentBinding.textWebView.getSettings().setUseWideViewPort(true);
            paymentBinding.textWebView.getSettings().setBuiltInZoomControls(true);
            paymentBinding.textWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            paymentBinding.textWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
            paymentBinding.textWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
            paymentBinding.textWebView.loadUrl("https://payment.example/");

        } else {
            // The connection is checked only here, so leaving and reopening the screen is the way
            // to retry.
            paymentBinding.layoutNoNet.setVisibility(View.VISIBLE);
            paymentBinding.textWebView.setVisibility(View.GONE);
        }


        paymentBinding.imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow calls onBackPressed directly, so it closes the screen without walking
                // the web history that the back key uses.
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //Check if the key event was the Back button and if there's history
        if ((keyCode == KeyEvent.KEYCODE_BACK) && paymentBinding.textWebView.canGoBack()) {
            paymentBinding.textWebView.goBack();
            // Returning true consumes the key, so the activity stays open while earlier pages
            // remain.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private class MyBrowser extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {   //Whatsapp integration


            // A substring test on the whole URL, so the keyword anywhere matches; returning true
            // stops the WebView from loading it whether or not an app opened.
            if (url != null && url.contains("whatsapp")) {

                try {
                    final PackageManager packageManager = getPackageManager();
                    final Intent intent = new Intent(Intent.ACTION_VIEW);
                    try {
                        String url1 = url + URLEncoder.encode("", "UTF-8");
                        // setPackage limits the intent to that one app; when no activity resolves,
                        // nothing is started.
                        intent.setPackage("com.whatsapp");                       //package name of whatsapp
                        intent.setData(Uri.parse(url1));
                        if (intent.resolveActivity(packageManager) != null) {
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Whatsapp not installed...", Toast.LENGTH_SHORT).show();
                }

                return true;
            }
            // Returning false lets the WebView load every other URL itself.
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            paymentBinding.progressCircular.setVisibility(View.GONE);
        }
    }
}
