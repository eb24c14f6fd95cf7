/*
 * Shows an agreement web page before a dress-rental order is placed, and submits that order when
 * the user taps to_pay. onCreate binds views, loads GlobalConsts.Full_Order into the WebView with
 * a JavaScript bridge named "Android", and hides the buzaitishi row. That row is revealed by a
 * Handler message after 60 seconds, by a page call to callAppFunction, or by a navigation whose
 * URL contains "bottom". Submitting posts the JSON from the "to_order" extra. A free order goes
 * straight to PaymentResultsActivity; otherwise the order is checked and PayActivity opened. If
 * the static isFinish flag is true at onResume, the screen closes itself.
 */
package com.solbevio.msparis.app.fulldress.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.CheckBean;
import com.solbevio.msparis.app.commom.bean.OderFulldressBean;
import com.solbevio.msparis.app.commom.selfview.ScrollWebView;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.GlobalConsts;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.NetworkDataHelp;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.mine.activity.NewBuyCardActivity;
import com.solbevio.msparis.app.wardrobe.activity.PayActivity;
import com.solbevio.msparis.app.wardrobe.activity.PaymentResultsActivity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 结算 -- 礼服 协议
 */

public class MakeOrderFulldressAgreementActivity extends BaseActivity {

	@BindView(R.id.back_btn)
	LinearLayout backBtn;

	@BindView(R.id.webview)
	ScrollWebView webview;

	@BindView(R.id.webview_title)
	TextView webviewTitle;
	private String url;
	/**
	 * Holds this activity so the anonymous callbacks below can use it as the Context for intents
	 * and toasts.
	 */
	private MakeOrderFulldressAgreementActivity INSTANCE;
	ImageView select;
	/**
	 * Created in onCreate on the main thread, so its callback runs on the main looper; message 1
	 * makes the buzaitishi row visible.
	 */
	Handler handler;

	/**
	 * Static, so it is shared by every instance of this screen; onCreate resets it to false and
	 * onResume reads it.
	 */
	public static boolean isFinish=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_make_order_fulldress_agreement);
		ButterKnife.bind(this);
		INSTANCE = this;
		isFinish=false;
		url = GlobalConsts.Full_Order;
		select= (ImageView) findViewById(R.id.select);

		findViewById(R.id.buzaitishi).setVisibility(View.GONE);
		setViews();
		setListeners();


		handler=new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				try {
					INSTANCE.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							findViewById(R.id.buzaitishi).setVisibility(View.VISIBLE);
						}
					});
					findViewById(R.id.buzaitishi).setVisibility(View.VISIBLE);
				}catch (NullPointerException e){

				}
				return false;
			}
		});

		// The row appears after 60000 ms (one minute) unless the page reveals it sooner; onDestroy
		// removes this message so it cannot fire later.
		handler.sendEmptyMessageDelayed(1,60000);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (isFinish){
            finish();
        }
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Removes every pending message 1, both the one-minute reveal and any still queued from
		// the JavaScript bridge.
		handler.removeMessages(1);
	}

	/**
	 * 到支付界面
	 */

	private void topay() {
		// The order request arrives as a ready JSON string; with a null or empty extra there is
		// nothing to submit, so the screen closes.
		final String map_string = getIntent().getStringExtra("to_order");
		if (map_string == null || "".equals(map_string)) {
			finish();
			return;
		}
		Eutil.show_base(dialog);
		RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), map_string);
		HttpServiceClient.getInstance().order_dress(body).enqueue(new Callback<OderFulldressBean>() {
			@Override
			public void onResponse(Call<OderFulldressBean> call, final Response<OderFulldressBean> response) {
				// A 2xx reply with status "ok" is a created order. A 2xx reply with another status
				// toasts the server's error message, and a non-2xx reply toasts a generic busy
				// message.
				if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
					Eutil.makeLog("创建订单成功");
					Eutil.refreshCart(2, 0);
					// Payment is skipped only when both conditions hold. With is_need_pay false
					// and pay_amount 0, the result screen opens with isSuccess true. With
					// is_need_pay false but pay_amount 5, the order goes through the check path
					// instead.
					if (!response.body().getData().isIs_need_pay() && response.body().getData().getPay_amount() <= 0) {
						Eutil.dismiss_base(dialog);
						Intent intent = new Intent(INSTANCE, PaymentResultsActivity.class);
						intent.putExtra("isSuccess", true);
						intent.putExtra("type", 3);
						intent.putExtra("order_id", response.body().getData().getOrder_id());
						intent.putExtra("order_no", response.body().getData().getOrder_no());
						intent.putExtra("pay_amount", Integer.valueOf(response.body().getData().getPay_amount()));
						intent.putExtra("name", "礼服美衣租赁");
						startActivity(intent);
						finish();
					} else {
						// The progress dialog stays up until the order check answers. PayActivity
						// opens only when the check passes, and this screen stays open, unlike the
						// free-order path, which finishes.
						NetworkDataHelp.getInstance().orderTesting(INSTANCE, response.body().getData().getOrder_id(), new NetworkDataHelp.OrderCheckListener() {
							@Override
							public void onCheck(boolean is, CheckBean checkBean) {
								Eutil.dismiss_base(dialog);
								if (is) {
									Intent intent = new Intent(INSTANCE, PayActivity.class);
									intent.putExtra("type", 3);
									intent.putExtra("order_id", response.body().getData().getOrder_id());
									intent.putExtra("order_no", response.body().getData().getOrder_no());
									intent.putExtra("pay_amount", Integer.valueOf(response.body().getData().getPay_amount()));
									intent.putExtra("name", "礼服美衣租赁");
									startActivity(intent);
								}
							}
						});
					}
				}else if (response.isSuccessful()){
					Eutil.dismiss_base(dialog);
					ContentUtil.makeToast(INSTANCE, "" + response.body().getError().getMessage());
				}else {
					Eutil.dismiss_base(dialog);
					ContentUtil.makeToast(INSTANCE, "系统太忙啦，等等再试哦");
				}
			}
			@Override
			public void onFailure(Call<OderFulldressBean> call, Throwable t) {
				Eutil.dismiss_base(dialog);
				// Only failures whose text contains "timeout" produce a toast; any other failure
				// just closes the dialog.
				if(t!=null&&t.toString().contains("timeout")){
					ContentUtil.makeToast(null,"系统太忙啦，等等再试哦");
				}
			}
		});
	}

	private void setViews() {
		// The dialog covers page loading and is dismissed in onProgressChanged once progress
		// reaches 100.
		dialog.show();
		WebSettings webSettings = webview.getSettings();
		webSettings.setDomStorageEnabled(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setDisplayZoomControls(false);
		webSettings.setBlockNetworkImage(false);
		// Exposes JSInterface to page scripts as the object "Android", so calling callAppFunction
		// from the page triggers the reveal.
		webview.addJavascriptInterface(new MakeOrderFulldressAgreementActivity.JSInterface(), "Android");
		webview.loadUrl(url);
		Log.i("dana",url);
	}

	private void setListeners() {
		findViewById(R.id.buzaitishi).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Toggles a per-user flag whose key is "buzaitishi" followed by the token, and
				// swaps the icon to match. The default is false, so the first tap stores true and
				// shows select_a1.
				if (TXShareFileUtil.getInstance().getBoolean("buzaitishi"+MyApplication.token,false)){
					select.setImageResource(R.mipmap.select_a0);

					TXShareFileUtil.getInstance().putBoolean("buzaitishi"+MyApplication.token,false);
				}else {
					select.setImageResource(R.mipmap.select_a1);

					TXShareFileUtil.getInstance().putBoolean("buzaitishi"+MyApplication.token,true);
				}

			}
		});

		findViewById(R.id.to_pay).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				topay();
			}
		});

		webview.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				if (newProgress == 100) {
					dialog.dismiss();
				}
				super.onProgressChanged(view, newProgress);
			}
		});

		webview.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				boolean flag = false;
				Eutil.makeLog("url:" + url);
				// Rules are tested in order and the first match wins; returning true stops the
				// WebView from loading the URL itself. For example, ".../product/detail/123" opens
				// details for "123". URLs matching no rule return false and load normally.
				if (url.contains("/product/detail/")) {
					Eutil.onEvent(INSTANCE, "BTN_SPECIAL_DETAIL_GO_DRESS_DETAIL");
					String id = url.substring(url.lastIndexOf("/") + 1);
					Rutil.getInstance().toDetails(id, 2,-1,-1,0);
					flag = true;
				} else if (url.contains("/card/purchase")) {
					Intent i = new Intent(INSTANCE, NewBuyCardActivity.class);
					startActivity(i);
					flag = true;
				}else if (url.contains("bottom")) {
					findViewById(R.id.buzaitishi).setVisibility(View.VISIBLE);
					flag = true;
				}


				return flag;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// Runs after every finished page, so the header follows the title of the page
				// currently shown.
				if (view.getTitle() != null) {
					webviewTitle.setText(view.getTitle());
				}
			}
		});

		backBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}



	private class JSInterface {

		@JavascriptInterface
		public void callAppFunction(String type) {

			// Bridge calls arrive off the main thread, so the message hands the reveal to the
			// main-thread handler after 100 ms; the type argument is not read.
			try {handler.sendEmptyMessageDelayed(1,100);


			}catch (NullPointerException e){

			}

		}

	}

}
