/*
 * Shows a web page in a WebView with JavaScript enabled, taking the address from the "path" entry
 * of the bundle extra "url". If the bundle or the path is missing, nothing is loaded and the page
 * stays blank. The back button just finishes the activity.
 */
package com.zenrazo.smartcity.UI.ToolActivity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.UI.Base.BaseActivity;

public class Html5Activity extends BaseActivity {
    @BindView(R.id.btn_h5_back)
    Button btnH5Back;
    @BindView(R.id.title_html)
    RelativeLayout titleHtml;
    @BindView(R.id.web_view_html5)
    WebView webViewHtml5;
    @BindView(R.id.activity_html5)
    RelativeLayout activityHtml5;
    String path;
    @Override
    protected void InitialView() {
        Bundle bundle = getIntent().getBundleExtra("url");
        if (bundle != null) {
            path = bundle.getString("path");
            if(path!=null){
                webViewSetting();
                webViewHtml5.loadUrl(path);
                // Loading the URL into the same WebView and returning true keeps every link the
                // page follows inside this screen, instead of handing it to another app.
                webViewHtml5.setWebViewClient(new WebViewClient(){
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        webViewHtml5.loadUrl(url);
                        return true;
                    }
                });

            }

        }


    }

    @Override
    protected int setRootViewId() {
        return R.layout.activity_html5;
    }

    @Override
    protected boolean setIsFull() {
        return false;
    }

    private void webViewSetting(){
        webViewHtml5.getSettings().setJavaScriptEnabled(true);
    }
    @OnClick(R.id.btn_h5_back)
    public void onClick() {
        finish();
    }

}
