/*
 * Shows a checkout summary for the cart lines passed in the launching intent, and places the
 * order. initView reads the product list and binds the views, and initData posts a first
 * non-committing settlement request. requestDataOk fills the address, product and price views from
 * each preview reply and sets isVaild when totals come back. Choosing an address, applying a
 * coupon or submitting all rebuild the same JSON body through settlement and post it to one
 * checkout URL. A successful committed reply opens the order details page and closes this screen,
 * so isVaild is the shared gate between preview replies and the submit button.
 */
package com.solbevio.msparis.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solbevio.msparis.Constants;
import com.solbevio.msparis.ProductCar;
import com.solbevio.msparis.R;
import com.solbevio.msparis.bean.AddressBean;
import com.solbevio.msparis.bean.AddressRegionBean;
import com.solbevio.msparis.bean.PostProdBean;
import com.solbevio.msparis.bean.SettlenmentBean;
import com.solbevio.msparis.event.HttpResponseEvent;
import com.solbevio.msparis.factory.SettlementFactory;
import com.solbevio.msparis.handler.SettlementHandler;
import com.solbevio.msparis.manager.RestManager;
import com.solbevio.msparis.utils.ToastUtil;
import com.mireno.frame.util.TXStringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class CardSettlementActivity extends BaseActivity
{

	/**
	 * Request code for the address picker; onActivityResult matches on it to read the chosen
	 * address.
	 */
	public static final int GAIN_ADDRESS = 1001;

	private FrameLayout btnBack;
	private Button btnApplyConpun;
	private Button btnSubmitOrder;
	private TextView tvTitle;
	private TextView txtAddAddress;
	private TextView txtLinkmen;
	private TextView txtLinkPhone;
	private TextView txtAddressInfo;
	private TextView txtEmail;
	private TextView txtProductRent;
	private TextView txtProductPledge;
	private TextView txtPriceAdjustment;
	private TextView txtProductTotalPrice;
	private TextView txtTotalPrice;
	private TextView txtDiscountRent;
	private TextView txtDiscountPledge;
	private EditText editConpun;
	private RelativeLayout rlAddress;
	private LinearLayout lyPriceAdjust;

	private ImageView imageoProduct;
	private TextView txtProductName;
	private TextView txtProductSize;
	private TextView txtProductRent_;
	private TextView txtProductPledge_;

	/**
	 * Cart lines from the "prd_list" extra; postPrdListFactory turns each one into a posted item
	 * on every settlement request.
	 */
	private ArrayList<ProductCar> productCheckList;
	/**
	 * Set by a preview reply that carries totals, or by choosing an address; cleared by failed
	 * replies and by applying a coupon. Submit is refused while it is false, and settlement sends
	 * a committing request only when it is true.
	 */
	private boolean isVaild = false;
	/**
	 * Address returned by ConsAddressListActivity; null until one is chosen, and posted as
	 * shipping_address with each request.
	 */
	private AddressBean myAddress;

	@Override
	public void onClick(View v)
	{
		Intent intent;
		switch (v.getId())
		{
			case R.id.btnSubmitOrder:
				// Submit only after a preview has validated the order; otherwise show a toast and
				// send nothing.
				if (isVaild)
				{
					MobclickAgent.onEvent(mContext, "userCheckOut");
					showLoading();
					// Passing true still falls back to a preview inside settlement if isVaild has
					// been cleared in the meantime.
					settlement(true);
				} else
				{
					ToastUtil.showMessage("请检查订单各项信息是否有效");
				}
				break;

			case R.id.txtAddAddress:
			case R.id.rlAddress:
				intent = new Intent(this, ConsAddressListActivity.class);
				// The address list checks only that the "getAddress" extra is present, not its
				// value, before it returns a picked row.
				intent.putExtra("getAddress", 0);
				startActivityForResult(intent, GAIN_ADDRESS);
				break;

			case R.id.btnApplyConpun:
				// Clear validity before re-pricing with the typed coupon, so the order can't be
				// submitted until the new reply confirms the totals.
				isVaild = false;
				showLoading();
				settlement(false);
				break;

			case R.id.btnBack:
				backPage();
				break;

			default:
				break;
		}

	}

	@Override
	public boolean handleMessage(Message msg)
	{
		return false;
	}

	@Override
	public void requestDataOk(HttpResponseEvent httpResponseEvent, Object evt)
	{
		hideLoading();
		// Type 19 matches the preview requests built in settlement, and 20 the committing one.
		if (httpResponseEvent.requestType == 19)
		{
			SettlenmentBean settlenmentBean = (SettlenmentBean) evt;
			if (settlenmentBean.success == 1)
			{
				if (settlenmentBean.data.shipping_address != null)
				{
					rlAddress.setVisibility(View.VISIBLE);
					txtAddAddress.setVisibility(View.GONE);
					txtLinkmen.setText(settlenmentBean.data.shipping_address.name);
					txtLinkPhone.setText(settlenmentBean.data.shipping_address.mobile);

					// Keeps the region from showing twice. If the street address already contains
					// the region name, every occurrence is stripped and the name is prepended
					// once. For example, region "Paris" with address "Paris 5 Rue" gives "Paris" +
					// " 5 Rue", while address "5 Rue" gives "Paris5 Rue".
					if (settlenmentBean.data.shipping_address.address.contains(showRegionName(settlenmentBean.data.shipping_address.region)))
					{
						String address = settlenmentBean.data.shipping_address.address.replace(showRegionName(settlenmentBean.data.shipping_address.region), "");
						txtAddressInfo.setText(showRegionName(settlenmentBean.data.shipping_address.region) + address);
					} else
					{
						txtAddressInfo.setText(showRegionName(settlenmentBean.data.shipping_address.region) + settlenmentBean.data.shipping_address.address);
					}

					txtEmail.setText(settlenmentBean.data.shipping_address.email);
				}
				// Only the first item's name and image are shown, however many lines the cart
				// holds.
				txtProductName.setText(settlenmentBean.data.items.get(0).product.name);
				ImageLoader.getInstance().displayImage(settlenmentBean.data.items.get(0).product.image_src2x, imageoProduct);

				// Validity depends on totals being present; a reply without them leaves the order
				// unsubmittable.
				if (settlenmentBean.data.total != null)
				{
					isVaild = true;
					txtProductRent_.setText("￥" + settlenmentBean.data.total.amount_price);
					txtProductPledge_.setText("￥" + settlenmentBean.data.total.amount_deposit);
					txtProductRent.setText("价格:  ￥" + settlenmentBean.data.total.amount_price);
					txtProductPledge.setText("押金:  ￥" + settlenmentBean.data.total.amount_deposit);
					// A zero adjustment or a zero discount hides its row instead of showing a zero
					// amount.
					if (settlenmentBean.data.total.amount_adjust == 0)
					{
						lyPriceAdjust.setVisibility(View.GONE);
					} else
					{
						lyPriceAdjust.setVisibility(View.VISIBLE);
						txtPriceAdjustment.setText("￥" + settlenmentBean.data.total.amount_adjust);
					}
					if (settlenmentBean.data.total.discount_price == 0)
					{
						txtDiscountRent.setVisibility(View.GONE);
					} else
					{
						txtDiscountRent.setVisibility(View.VISIBLE);
						txtDiscountRent.setText("已优惠" + settlenmentBean.data.total.discount_price + "元");
					}
					if (settlenmentBean.data.total.discount_deposit == 0)
					{
						txtDiscountPledge.setVisibility(View.GONE);
					} else
					{
						txtDiscountPledge.setVisibility(View.VISIBLE);
						txtDiscountPledge.setText("已优惠" + settlenmentBean.data.total.discount_deposit + "元");
					}
					// Grand total is price + deposit + shipping + adjustment − deposit discount −
					// price discount − shipping discount. For example, 100 + 50 + 10 + 0 − 5 − 20
					// − 10 = 125, which is then passed to numberFormat with 2.
					double totalPrice = settlenmentBean.data.total.amount_price + settlenmentBean.data.total.amount_deposit + settlenmentBean.data.total.amount_shipping
								+ settlenmentBean.data.total.amount_adjust - settlenmentBean.data.total.discount_deposit - settlenmentBean.data.total.discount_price
								- settlenmentBean.data.total.discount_shipping;
					txtProductTotalPrice.setText("￥" + TXStringUtils.numberFormat(totalPrice, 2));
					txtTotalPrice.setText("   ￥" + TXStringUtils.numberFormat(totalPrice, 2));
				} else
				{
					isVaild = false;
				}

			} else
			{
				isVaild = false;
				// On failure the server's error_message is shown and submit stays blocked.
				ToastUtil.showMessage(settlenmentBean.meta.error_message);
			}
		} else if (httpResponseEvent.requestType == 20)
		{
			SettlenmentBean settlenmentBean = (SettlenmentBean) evt;
			if (settlenmentBean.success == 1)
			{
				Intent intent = new Intent();
				intent.setClass(mContext, CardOrderDetailsActivity.class);
				// Passes the new order id to the details page together with paydialog "1";
				// backPage then leaves the checkout screen.
				intent.putExtra("canonical_id", settlenmentBean.data.order_canonical_id);
				intent.putExtra("paydialog","1");
				startActivity(intent);
				backPage();
			} else
			{
				ToastUtil.showMessage(settlenmentBean.meta.error_message);
			}
		}

	}

	@Override
	public void setContentView()
	{
		setContentView(R.layout.activity_card_settlement);
	}

	@Override
	public void initData()
	{
		showLoading();
		settlement(false);

	}

	/**
	 * Builds one PostProdBean per cart line, copying sku, delivery date, size and rental days. It
	 * relies on a new PostProdBean already holding a fields object.
	 */
	private ArrayList<PostProdBean> postPrdListFactory()
	{
		ArrayList<PostProdBean> arrayList = new ArrayList<PostProdBean>();
		for (ProductCar productCar : productCheckList)
		{
			PostProdBean postProdBean = new PostProdBean();
			postProdBean.product_sku = productCar.getSku();
			postProdBean.fields.delivery_date = productCar.getDelivery_date();
			postProdBean.fields.size = productCar.getSize();
			postProdBean.fields.rental_days = productCar.getRental_days();
			arrayList.add(postProdBean);
		}
		return arrayList;
	}

	/**
	 * Request body serialized by Gson in settlement. The field names become the JSON keys, so
	 * renaming them changes what the server receives.
	 */
	class PostData
	{
		public int _checkout; // 是否结算
		public String coupon_code;
		public AddressBean shipping_address;
		public ArrayList<PostProdBean> items;

	}

	/**
	 * Commits (_checkout 1, type 20) only when checkout is asked for and isVaild is true; every
	 * other call is a preview (_checkout 0, type 19). Each call sends the coupon text, all cart
	 * lines and the chosen address, so a preview always reflects what is on screen.
	 */
	private void settlement(boolean checkout)
	{
		String url = null;
		SettlementFactory requestFactory = new SettlementFactory();
		PostData postData = new PostData();
		int requst_type;
		if (isVaild && checkout)
		{
			postData._checkout = 1;
			requst_type = 20;
		} else
		{
			requst_type = 19;
			postData._checkout = 0;
		}

		postData.coupon_code = editConpun.getText().toString();
		postData.items = postPrdListFactory();
		postData.shipping_address = myAddress;

		Gson gson = new Gson();
		String paramJson = gson.toJson(postData);

		// Previews and commits share one URL; only _checkout and the handler's request type tell
		// them apart.
		url = requestFactory.getUrlWithQueryString(Constants.URL_CAR_CHECKOUT);
		RestManager.requestRemoteData(mContext, url, paramJson, new SettlementHandler(requst_type));

	}

	@Override
	public void initView()
	{
		// Must be read before any settlement call, which iterates this list; the extra is cast to
		// an ArrayList of ProductCar.
		productCheckList = (ArrayList<ProductCar>) getIntent().getSerializableExtra("prd_list");
		btnBack = (FrameLayout) findViewById(R.id.btnBack);
		btnApplyConpun = (Button) findViewById(R.id.btnApplyConpun);
		btnSubmitOrder = (Button) findViewById(R.id.btnSubmitOrder);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		txtAddAddress = (TextView) findViewById(R.id.txtAddAddress);
		txtLinkmen = (TextView) findViewById(R.id.txtLinkmen);
		txtLinkPhone = (TextView) findViewById(R.id.txtLinkPhone);
		txtAddressInfo = (TextView) findViewById(R.id.txtAddressInfo);
		txtEmail = (TextView) findViewById(R.id.txtEmail);
		txtProductRent = (TextView) findViewById(R.id.txtProductRent);
		txtProductPledge = (TextView) findViewById(R.id.txtProductPledge);
		txtPriceAdjustment = (TextView) findViewById(R.id.txtPriceAdjustment);
		txtProductTotalPrice = (TextView) findViewById(R.id.txtProductTotalPrice);
		txtTotalPrice = (TextView) findViewById(R.id.txtTotalPrice);
		txtDiscountRent = (TextView) findViewById(R.id.txtDiscountRent);
		txtDiscountPledge = (TextView) findViewById(R.id.txtDiscountPledge);
		editConpun = (EditText) findViewById(R.id.editConpun);
		rlAddress = (RelativeLayout) findViewById(R.id.rlAddress);
		lyPriceAdjust = (LinearLayout) findViewById(R.id.lyPriceAdjust);

		imageoProduct = (ImageView) findViewById(R.id.imageoProduct);
		txtProductName = (TextView) findViewById(R.id.txtProductName);
		txtProductSize = (TextView) findViewById(R.id.txtProductSize);
		txtProductRent_ = (TextView) findViewById(R.id.txtProductRent_);
		txtProductPledge_ = (TextView) findViewById(R.id.txtProductPledge_);

		tvTitle.setText("结算");
		// Placeholder amounts until the first preview reply arrives.
		txtProductRent.setText("￥0");
		txtProductPledge.setText("￥0");
		txtPriceAdjustment.setText("￥0");
		txtProductTotalPrice.setText("￥0");
		txtTotalPrice.setText("  ￥0");

		btnBack.setVisibility(View.VISIBLE);
		btnBack.setOnClickListener(this);

		txtAddAddress.setOnClickListener(this);
		rlAddress.setOnClickListener(this);
		btnApplyConpun.setOnClickListener(this);
		btnSubmitOrder.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch (requestCode)
		{
			case GAIN_ADDRESS:
				if (resultCode == RESULT_OK)
				{
					// A non-null address enables submit at once and triggers a fresh preview so
					// the totals take it into account; a null result blocks submit.
					myAddress = (AddressBean) data.getSerializableExtra("address");
					if (myAddress != null)
					{
						rlAddress.setVisibility(View.VISIBLE);
						txtAddAddress.setVisibility(View.GONE);
						txtLinkmen.setText("收货人:" + myAddress.name);
						txtLinkPhone.setText(myAddress.mobile);
						txtAddressInfo.setText(myAddress.address);
						txtEmail.setText(myAddress.email);
						isVaild = true;
						showLoading();
						settlement(false);
					} else
					{
						isVaild = false;
					}
				}
				break;

			default:
				break;
		}
	}

	@Override
	public void updateView()
	{
	}

	@Override
	public boolean handleAsynMsg(Message msg)
	{
		return false;
	}

	/**
	 * Maps a region code to its display name using the string arrays address_region and
	 * address_code, paired by index. Returns "" when no code matches, and the last match wins if
	 * codes repeat. address_code must be at least as long as address_region.
	 */
	private String showRegionName(String region)
	{
		String regionName = "";
		String[] address_region = getResources().getStringArray(R.array.address_region);
		String[] address_code = getResources().getStringArray(R.array.address_code);
		ArrayList<AddressRegionBean> regionList = new ArrayList<AddressRegionBean>();
		for (int i = 0; i < address_region.length; i++)
		{
			AddressRegionBean abBean = new AddressRegionBean();
			abBean.name = address_region[i];
			abBean.code = address_code[i];
			regionList.add(abBean);
		}
		for (int i = 0; i < regionList.size(); i++)
		{
			if (region.equals(regionList.get(i).code))
			{
				regionName = regionList.get(i).name;
			}
		}
		return regionName;
	}

}
