/*
 * Shows one URL in a WebView with JavaScript enabled, inside a full-screen, translucent dialog
 * with no title bar.
 */
package net.solbeno.say.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.solbeno.say.R;

public class WebViewDialog extends Dialog {

	
	private String mUrlToShow; 
	private WebView mWebView; 
	
	public WebViewDialog(Context context, String urlToShow ) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		
		this.mUrlToShow=urlToShow;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.webview_dialog_layout);
		
		mWebView = (WebView) findViewById(R.id.webview_dialog_content);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setWebViewClient(new MyWebViewClient());
		mWebView.loadUrl(mUrlToShow);
	}
	
	private class MyWebViewClient extends WebViewClient {
	    @SuppressWarnings("deprecation")
		@Override
	    public boolean shouldOverrideUrlLoading(WebView view, String url) {
	        return false;
	    }
	}
}
