/*
 * Shows a file bundled in the app's assets folder in a WebView. Callers use open, which puts the
 * file name in the file extra, and onCreate reads that extra and loads it.
 */
package cn.fentevel.ble_boardcast_light.modules;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import cn.fentevel.ble_boardcast_light.R;
import cn.fentevel.ble_boardcast_light.base.activity.AbsBaseActivity;

public class WebViewActivity extends AbsBaseActivity<WebViewActivityPresenter> implements WebViewActivityContract.View{

    @BindView(R.id.webView)
    WebView webView;

    public static void open(Context context, String fileName){
        Intent intent = new Intent(context,WebViewActivity.class);
        intent.putExtra("file",fileName);
        context.startActivity(intent);
    }

    @Override
    protected boolean isDarkMode() {
        return false;
    }

    @Override
    protected WebViewActivityPresenter createPresenter() {
        return new WebViewActivityPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because webView is read here and must already be bound.
        webView.loadUrl("file:////android_asset/"+getIntent().getStringExtra("file"));
    }
}
