package com.solbevio.msparis.app.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.selfview.ETitleBar;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.iosdialog.widget.AlertDialog;
import com.solbevio.msparis.app.homepage.util.Eutil;

/**
 * 扫描上传或更改运单号
 */
public class EditWaybillNumberActivity extends EScanActiviy {

    /**
     * type selects the mode, where 1 means upload and any other value means change; id and
     * express_id are passed on to manual entry and to the server update.
     */
    int type = 0, id, express_id;

	@Override
	public void init_layout() {
		setContentView(R.layout.activity_editwaybillnumber);
	}

    /**
     * Handles only the timeout message (what 0) and ignores its contents, always showing the same
     * toast.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {

            ContentUtil.makeToast(EditWaybillNumberActivity.this, "无法识别，请手动输入运单号");

            return false;
        }
    });

	@Override
	public void init() {
        // Missing extras default to 0, so a caller that omits "type" gets change mode.
        type = getIntent().getIntExtra("type", 0);
        id = getIntent().getIntExtra("id", 0);
        express_id = getIntent().getIntExtra("express_id", 0);
        // Clearing the latch lets the first scan after the screen opens be accepted.
        cotent1 = "";

        //设置定时器，10秒后询问用户手动输入
        handler.sendEmptyMessageDelayed(0, 10 * 1000);

        setTitleBar();

		findViewById(R.id.to_write).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

                // Cancels the pending timeout so its toast does not appear while the manual entry
                // screen is open.
                handler.removeMessages(0);

				Intent intent = new Intent(EditWaybillNumberActivity.this, ManualInputActivity.class);
				intent.putExtra("id", id);
				intent.putExtra("express_id", express_id);
				intent.putExtra("type", type);
				// onActivityResult checks only the result code, not this request code 12.
				startActivityForResult(intent, 12);
			}
		});

		// In upload mode the manual entry button is hidden, so scanning is the only way to enter a
		// number.
		if (type == 1) {

			findViewById(R.id.to_write).setVisibility(View.GONE);
		}
		else {

			findViewById(R.id.to_write).setVisibility(View.VISIBLE);
		}
	}

    /**
     * Empty means no scan is being handled; otherwise it holds the accepted scan while its dialog
     * or server call is pending.
     */
    String cotent1 = "";

    @Override
    public void todo(final String cotent) {

        // A scan is accepted only if none is pending and it does not contain "http", so a scanned
        // web address is dropped silently and repeat callbacks are ignored while a dialog is open.
        if ("".equals(cotent1) && !cotent.contains("http")) {

            cotent1 = cotent;
            handler.removeMessages(0);

            if (type == 1) {

                new AlertDialog(this).builder().setTitle("").setMsg("" + cotent).setMsgValue("您确认上传当前的运单号？")
                        .setNegativeButton("取消", new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                // Clearing the latch re-enables scanning after the user cancels.
                                cotent1 = "";
                            }
                        }).setPositiveButton("确认", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // The number is added under "express_no" to the launching intent and
                        // returned with code 12.
                        setResult(12, getIntent().putExtra("express_no", "" + cotent));
                        finish();
                    }
                }).show();


            } else {

                new AlertDialog(this).builder().setTitle("").setMsg("" + cotent).setMsgValue("您确认把当前运单号更改为新运单号？")
                        .setNegativeButton("取消", new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                cotent1 = "";
                            }
                        }).setPositiveButton("确认", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Shows the progress indicator, which the callback dismisses first however
                        // the call ends.
                        Eutil.show_base(dialog);
                        Eutil.editNumber("" + id, cotent, express_id, new Handler(new Handler.Callback
                                () {
                            @Override
                            public boolean handleMessage(Message message) {

                                Eutil.dismiss_base(dialog);

                                // Only what 1 counts as success; any other value clears the latch
                                // so the user can scan again.
                                if (1 == message.what) {

                                    new AlertDialog(EditWaybillNumberActivity.this).builder().setTitle("")

                                            .setCancelable(false).setMsg("更改运单号成功！")
                                            .setMsgValue("由于同步新运单号物流信息需要一定时间，\n如未能及时查询到，请至相应快递公司官网查询").setCancelable
                                            (false).setPositiveButton("我知道了",
                                            new View.OnClickListener() {

                                                @Override
                                                public void onClick(
                                                        View v) {

                                                    // The result is sent only after the user taps the
                                                    // button on the non-cancelable success dialog.
                                                    setResult(12, getIntent().putExtra
                                                            ("express_no",
                                                                    "" + cotent));
                                                    finish();
                                                }
                                            }).show();
                                }
                                else {

                                    cotent1 = "";
                                }

                                return false;
                            }
                        }));
                    }
                }).show();
            }
        }
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// Any result with code 12, such as one from manual entry, is passed on unchanged to this
		// screen's caller, and the screen closes.
		if (resultCode == 12) {

			setResult(12, data);
			finish();
		}
	}

    private void setTitleBar() {

        ETitleBar titleBar = (ETitleBar) findViewById(R.id.title_bar);
        if (type == 1) {

            titleBar.setTitle("上传运单号");
        }
        else {

            titleBar.setTitle("更改运单号");
        }
        titleBar.setTitleColor(getResources().getColor(R.color.white));
        titleBar.setLeftImageResource(R.mipmap.back_white);
        // The alpha byte 0x80 makes the dark title bar half-transparent.
        titleBar.setBackgroundColor(Color.parseColor("#80252528"));
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                handler.removeMessages(0);
                finish();
            }
        });
        // The right side of the title bar does nothing when tapped.
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

            }
        });
    }


	/******************* 监听实体案件返回键被按下 *******************/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The back key removes the pending timeout before finishing, and the event is still passed
		// on to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

            handler.removeMessages(0);
			finish();
		}

		return super.onKeyDown(keyCode, event);
	}
	/******************* 监听实体案件返回键被按下 *******************/
}
