/*
 * Shows a web page from the intent's URL and title, with an optional monitor-agreement panel.
 * handleIntent reads the extras, and onLoadStart sets the title, shows or hides the panel and
 * loads the URL. onLoadFinish configures the WebView and wires the panel's buttons. In monitor
 * mode the tick starts selected and the title stays blank until the page scrolls 100dp. Accept
 * stores the tick and opens the desktop monitor screen, and both accept and refuse finish this
 * activity.
 */
package com.dalritra.ultramobileclient.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.session.SessionStore;

import com.fendadex.common.utils.DisplayUtils;
import com.fendadex.common.utils.LogUtils;
import com.dalritra.ultramobileclient.R;
import com.dalritra.ultramobileclient.base.BaseActivity;
import com.dalritra.ultramobileclient.databinding.WebActivityBinding;
import com.dalritra.ultramobileclient.ui.device.DesktopMonitorActivity;

public class WebActivity extends BaseActivity<WebActivityBinding> {

    private String url;
    private String title;
    private boolean monitor;
    /**
     * Starts false; monitor mode flips it once in onLoadStart, so the tick appears selected when
     * the page opens.
     */
    private boolean agreed;

    /**
     * Opened for a result with request code 1001. The plain start method omits isMonitor, which
     * handleIntent then reads as false.
     */
    public static void startMonitor(Activity activity,String title, String url,boolean isMonitor) {
        Intent starter = new Intent(activity, WebActivity.class);
        starter.putExtra("web_title", title);
        starter.putExtra("web_url", url);
        starter.putExtra("isMonitor", isMonitor);
        activity.startActivityForResult(starter,1001);
    }

    public static void start(Context context, String title, String url) {
        Intent starter = new Intent(context, WebActivity.class);
        starter.putExtra("web_title", title);
        starter.putExtra("web_url", url);
        context.startActivity(starter);
    }

    /**
     * t is the vertical scroll offset in pixels. For example, with a 300px threshold, t = 120
     * shows a blank title and t = 300 shows the real one.
     */
    private void onScrollChanged(int compareHeight, View scrollView, int l, int t, int oldl, int oldt) {
        LogUtils.logErrorInt("网页",t);
        if (t < compareHeight){
            binding.tvTitleBar.setText(" ");
        }else{
            binding.tvTitleBar.setText(title);
        }
    }

    @Override
    protected WebActivityBinding createBinding() {
        return WebActivityBinding.inflate(getLayoutInflater());
    }

    public void toggleAgreed(){
        agreed = !agreed;
        binding.ivAgreementRemind.setSelected(agreed);
    }

    public void setScrollListener(){
        // Converted to pixels once, so the comparison in onScrollChanged uses the same units as
        // the scroll offset.
        int compareHeight = DisplayUtils.dpToPx(activity, 100);
        binding.wbHtml.setOnScrollChangeListener((scrollView, l, t, oldl, oldt) -> {
            onScrollChanged(compareHeight, scrollView, l, t, oldl, oldt);
        });
    }

    @Override
    public void onLoadStart() {
        if(monitor){
            binding.clMonitor.setVisibility(View.VISIBLE);
            binding.tvTitleBar.setText(title);
            toggleAgreed();
            setScrollListener();
        }else{
            binding.clMonitor.setVisibility(View.GONE);
            binding.tvTitleBar.setText(title);
        }

        // url, title and monitor are set only in handleIntent, so this step depends on that method
        // having run first.
        binding.wbHtml.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_agreement_remind:
            case R.id.tv_agreement_remind:
                toggleAgreed();
                break;
            case R.id.tv_agreement_accept:
                // Saves the current tick state, then opens the monitor screen and closes this
                // page.
                SessionStore.setMonitorAgreementRemind(agreed);
                DesktopMonitorActivity.start(activity);
                finish();
                break;
            case R.id.tv_agreement_refuse:
                finish();
                break;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onLoadFinish() {
        binding.wbHtml.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load every clicked link itself instead of
                // handing it to another app.
                return false;
            }

            // 加载页面出错时不做处理
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }

            //处理https请求
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();//证书错误时取消加载
            }
        });
        binding.wbHtml.getSettings().setJavaScriptEnabled(true);//支持js
        binding.wbHtml.getSettings().setBlockNetworkImage(false);// 不阻止网络图片加载
        // Blocks http resources requested from an https page.
        binding.wbHtml.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        binding.wbHtml.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        binding.wbHtml.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕大小
        binding.wbHtml.getSettings().setSupportZoom(false);// 不支持缩放
        binding.wbHtml.getSettings().setUseWideViewPort(false); // 不使用宽视口
        binding.wbHtml.getSettings().setBuiltInZoomControls(false); // 关闭内置缩放控件
        binding.wbHtml.getSettings().setDomStorageEnabled(true);// 开启本地DOM存储

        binding.tvAgreementRefuse.setOnClickListener(this);
        binding.tvAgreementAccept.setOnClickListener(this);
        binding.tvAgreementRemind.setOnClickListener(this);
        binding.ivAgreementRemind.setOnClickListener(this);
    }

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Reads from getIntent() rather than from the passed intent, which is only forwarded to
        // super.
        url = getIntent().getStringExtra("web_url");
        title = getIntent().getStringExtra("web_title");
        monitor = getIntent().getBooleanExtra("isMonitor",false);
        LogUtils.logInfoLong("H5接收参数", "访问连接-->" + url + "  访问标题-->" + title);
    }
}
