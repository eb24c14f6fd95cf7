/*
 * Lists shipping addresses for viewing, or for picking one when the screen is started with a
 * "getAddress" extra. initData builds a single entry from values stored through TXShareFileUtil
 * and binds it to AddressListAdapter. Tapping a row returns it as the "address" result unless both
 * its name and address are empty. Edit and delete buttons record their row in
 * currentCheckPosition, and both the edit result and event 40 rewrite that entry in place and
 * refresh the adapter.
 */
package com.solbevio.msparis.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.adapter.AddressListAdapter;
import com.solbevio.msparis.bean.AddressBean;
import com.solbevio.msparis.bean.AddressRegionBean;
import com.solbevio.msparis.customer.AlertDialog;
import com.solbevio.msparis.event.HttpResponseEvent;
import com.solbevio.msparis.utils.ToastUtil;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;

import java.util.ArrayList;

public class ConsAddressListActivity extends BaseActivity implements AdapterView.OnItemClickListener
{
	/**
	 * Request code for the edit screen; only results carrying this code update the list.
	 */
	private static final int UPDATED_AARESS = 1001;

	private FrameLayout btnBack;
	private TextView tvTitle;
	private ListView listviewAddress;
	private Button btnAddAddress;

	/**
	 * Row index of the last edit or delete button pressed. It defaults to 0, the only row initData
	 * adds, and the edit result and event 40 both write to this row.
	 */
	private int currentCheckPosition;
	private AddressListAdapter addressAdapter;
	private ArrayList<AddressBean> addressList = new ArrayList<AddressBean>();

	@Override
	public void onClick(View v)
	{
		Intent intent;
		switch (v.getId())
		{
			case R.id.btnAddAddress:
				intent = new Intent(this, EditAddressActivity.class);
				startActivity(intent);
				break;

			case R.id.btnUpdateAddress:
				// The row position comes from the button's Integer tag.
				currentCheckPosition = (Integer) v.getTag();
				intent = new Intent(this, UpdateUserInfoActivity.class);
				intent.putExtra("addressInfo", addressList.get(currentCheckPosition));
				startActivityForResult(intent, UPDATED_AARESS);
				break;

			case R.id.btnDeleteAddress:
				currentCheckPosition = (Integer) v.getTag();
				final AlertDialog deleteDialog = new AlertDialog(this, R.style.alert_dialog);
				deleteDialog.setMode(0);
				deleteDialog.show();
				deleteDialog.setMessage("确定删除该地址信息？");
				deleteDialog.setTitle("温馨提示");
				// Negative label first, then positive; only the positive button goes on to delete.
				deleteDialog.setAlertDialogListener("取消", "确定", new AlertDialog.DialogInterface()
				{

					@Override
					public void OnOkClickListener()
					{
						deleteDialog.dismiss();
						showLoading();
						deleteAddress();
					}

					@Override
					public void OnCancelClickListener()
					{
						deleteDialog.dismiss();
					}
				});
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
	}

	@Override
	public void setContentView()
	{
		setContentView(R.layout.activity_consaddress);
	}

	@Override
	public void initData()
	{
		AddressBean addressBean = new AddressBean();
		// The shown address is the region name prefixed to the stored street address, while region
		// keeps the raw code.
		addressBean.address = showRegionName(TXShareFileUtil.getInstance().getString("shipping_region_code", ""))+ TXShareFileUtil.getInstance().getString("shipping_address", "");
		addressBean.name = TXShareFileUtil.getInstance().getString("shopping_name", "");
		addressBean.mobile = TXShareFileUtil.getInstance().getString("mobile", "");
		addressBean.email = TXShareFileUtil.getInstance().getString("email", "");
		addressBean.region = TXShareFileUtil.getInstance().getString("shipping_region_code", "");
		addressList.add(addressBean);
		
		
		addressAdapter = new AddressListAdapter(this, addressList);
		listviewAddress.setAdapter(addressAdapter);

		// Row taps return a result only when the caller asked for one with this extra.
		if (getIntent().hasExtra("getAddress"))
		{
			listviewAddress.setOnItemClickListener(this);
		}

	}

	private void deleteAddress()
	{
	}

	@Override
	public void initView()
	{
		btnBack = (FrameLayout) findViewById(R.id.btnBack);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		listviewAddress = (ListView) findViewById(R.id.listviewAddress);
		btnAddAddress = (Button) findViewById(R.id.btnAddAddress);

		tvTitle.setText("收货地址");
		btnBack.setVisibility(View.VISIBLE);

		btnBack.setOnClickListener(this);
		btnAddAddress.setOnClickListener(this);
		btnAddAddress.setVisibility(View.GONE);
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

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		AddressBean bean = (AddressBean) addressAdapter.getItem(position);
		Intent intent = new Intent();
		// A row is refused only when both name and address are empty; either one filled is enough
		// to return it.
		if (TextUtils.isEmpty(bean.name) && TextUtils.isEmpty(bean.address))
		{
			ToastUtil.showMessage("请先编辑地址信息！");
		} else
		{
			intent.putExtra("address", bean);
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		super.onActivityResult(requestCode, resultCode, intent);
		// Copies the edited fields into the tracked row. mobile is not read from the result and is
		// re-read from storage instead.
		if (resultCode == RESULT_OK && requestCode == UPDATED_AARESS)
		{
			String shipping_name = intent.getStringExtra("shipping_name");
			String shipping_address = intent.getStringExtra("shipping_address");
			String shipping_email = intent.getStringExtra("shipping_email");
			String shipping_region = intent.getStringExtra("shipping_region");
			addressList.get(currentCheckPosition).address = shipping_address;
			addressList.get(currentCheckPosition).name = shipping_name;
			addressList.get(currentCheckPosition).mobile = TXShareFileUtil.getInstance().getString("mobile","");
			addressList.get(currentCheckPosition).email = shipping_email;
			addressList.get(currentCheckPosition).region = shipping_region;
			if (addressAdapter != null)
			{
				addressAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	@SuppressLint("NewApi")
	public void onEventMainThread(Object event)
	{
		super.onEventMainThread(event);
		
		// Event 40 reloads the tracked row from storage. Here the address prefix is the stored
		// shipping_region value, not a name looked up from the code.
		if (event instanceof Integer && (Integer) event == 40)
		{
			addressList.get(currentCheckPosition).address = TXShareFileUtil.getInstance().getString("shipping_region", "")+ TXShareFileUtil.getInstance().getString("shipping_address", "");
			addressList.get(currentCheckPosition).name = TXShareFileUtil.getInstance().getString("shopping_name", "");
			addressList.get(currentCheckPosition).mobile = TXShareFileUtil.getInstance().getString("mobile","");
			addressList.get(currentCheckPosition).email = TXShareFileUtil.getInstance().getString("email","");
			addressList.get(currentCheckPosition).region = TXShareFileUtil.getInstance().getString("shipping_region_code","");
			if (addressAdapter != null)
			{
				addressAdapter.notifyDataSetChanged();
			}
		}
	};
	
	/**
	 * Same lookup as in the checkout screen: arrays paired by index, last match wins, and "" when
	 * nothing matches.
	 */
	private String showRegionName(String region)
	{
		String regionName = "";
		String[] address_region = getResources().getStringArray(R.array.address_region);
		String [] address_code=getResources().getStringArray(R.array.address_code);
		ArrayList<AddressRegionBean> regionList=new ArrayList<AddressRegionBean>();
		for (int i = 0; i < address_region.length; i++) {
			AddressRegionBean abBean=new AddressRegionBean();
			abBean.name=address_region[i];
			abBean.code=address_code[i];
			regionList.add(abBean);
		}
		for (int i = 0; i < regionList.size(); i++) {
			if (region.equals(regionList.get(i).code)) {
				regionName=regionList.get(i).name;
			}
		}
		return regionName;
	}
}
