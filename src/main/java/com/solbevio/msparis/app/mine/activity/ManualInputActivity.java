/*
 * Lets the user type a waybill number and, after a confirmation dialog, hands it back to the
 * calling screen as the "express_no" extra with result code 12. The intent's "type" extra picks
 * the path. With 1, the number is returned as soon as it is confirmed. With any other value, it is
 * first sent through Eutil.editNumber together with the intent's "id" and "express_id". It is then
 * returned only after the handler gets a message whose what is 1. The ok listener reads type, id
 * and express_id when it is clicked, after onCreate has filled them.
 */
package com.solbevio.msparis.app.mine.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.selfview.ETitleBar;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.iosdialog.widget.AlertDialog;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.mine.util.ClearEditText;

public class ManualInputActivity extends BaseActivity {
    /**
     * Value of the "id" extra, 0 when absent; only used, turned into a string, in the editNumber
     * call.
     */
    int id;
    /**
     * Value of the "express_id" extra, 0 when absent; passed unchanged as an int to editNumber.
     */
    int express_id;
    /**
     * Mode from the "type" extra: 1 skips the remote update, and anything else, including the
     * default 0, performs it.
     */
    int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_input);
        // Set here; the ok listener checks it on each click to choose between returning the number
        // directly and updating it remotely first.
        this.type = getIntent().getIntExtra("type", 0);
        setTitleBar();
        init();
    }

    private void init() {
        id = getIntent().getIntExtra("id", 0);
        express_id = getIntent().getIntExtra("express_id", 0);
        findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    try {
                        // An empty field shows a toast asking for the waybill number and returns
                        // before any dialog is built; input made only of spaces is not empty and
                        // passes.
                        if ("".equals(((ClearEditText) findViewById(R.id.no_yundan)).getText().toString())) {
                            ContentUtil.makeToast(ManualInputActivity.this, "请输入运单编号");
                            return;
                        }
                    } catch (NullPointerException e) {
                    }
                    // The confirmation dialog shows the entered number as its message; its
                    // negative button has an empty listener.
                    new AlertDialog(ManualInputActivity.this).builder().setTitle("")
                            .setMsg("" + ((ClearEditText) findViewById(R.id.no_yundan)).getText().toString())
                            .setMsgValue("\u60a8\u786e\u8ba4\u628a\u5f53\u524d\u8fd0\u5355\u53f7\u66f4\u6539\u4e3a\u65b0\u8fd0\u5355\u53f7\uff1f")
                            .setNegativeButton("\u53d6\u6d88", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            })
                            .setPositiveButton("\u786e\u8ba4", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The text is read from the field again at confirm time and
                                    // stored on the activity's own launching intent, which is then
                                    // returned with result code 12.
                                    setResult(12, getIntent().putExtra("express_no", ""
                                            + ((ClearEditText) findViewById(R.id.no_yundan)).getText().toString()));
                                    finish();

                                }
                            }).show();


                } else {
                    try {
                        if ("".equals(((ClearEditText) findViewById(R.id.no_yundan)).getText().toString())) {
                            ContentUtil.makeToast(ManualInputActivity.this, "请输入运单编号");
                            return;
                        }
                    } catch (NullPointerException e) {
                    }
                    new AlertDialog(ManualInputActivity.this).builder().setTitle("")
                            .setMsg("" + ((ClearEditText) findViewById(R.id.no_yundan)).getText().toString())
                            .setMsgValue("\u60a8\u786e\u8ba4\u628a\u5f53\u524d\u8fd0\u5355\u53f7\u66f4\u6539\u4e3a\u65b0\u8fd0\u5355\u53f7\uff1f")
                            .setNegativeButton("\u53d6\u6d88", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            })
                            .setPositiveButton("\u786e\u8ba4", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Shows the inherited progress dialog before the request; the
                                    // handler callback dismisses it whatever the outcome.
                                    Eutil.show_base(dialog);
                                    // id goes as a string, so id 37 is sent as "37", while
                                    // express_id stays an int. The Handler is built with no
                                    // explicit looper on the click thread, so its callback runs
                                    // back on that thread.
                                    Eutil.editNumber("" + id, ""
                                                    +
                                                    ((ClearEditText) findViewById(R.id.no_yundan)).getText()
                                                            .toString(), express_id,
                                            new Handler(new Handler.Callback() {
                                                @Override
                                                public boolean handleMessage(Message msg) {
                                                    Eutil.dismiss_base(dialog);
                                                    // Only what == 1 counts as success. Any other value
                                                    // just closes the progress dialog and leaves this
                                                    // screen open with no message.
                                                    if (1 == msg.what) {
                                                        // The success dialog cannot be cancelled, so the
                                                        // result can only be delivered through its single
                                                        // button.
                                                        new AlertDialog(ManualInputActivity.this).builder().setTitle("")
                                                                .setMsg("更改运单号成功！")
                                                                .setMsgValue("由于同步新运单号物流信息需要一定时间，\n如未能及时查询到，请至相应快递公司官网查询")
                                                                .setCancelable(false)
                                                                .setPositiveButton("我知道了", new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View v) {
                                                                        // Returns the same code 12 and "express_no" extra as
                                                                        // the type 1 path, so the caller handles both modes
                                                                        // alike.
                                                                        setResult(12, getIntent().putExtra("express_no", ""
                                                                                + ((ClearEditText) findViewById(R.id.no_yundan)).getText().toString()));
                                                                        finish();
                                                                    }
                                                                }).show();

                                                    }
                                                    // Returning false leaves the message unhandled by
                                                    // the callback, so the Handler's own handleMessage
                                                    // is also called; a plain Handler does nothing
                                                    // there.
                                                    return false;
                                                }
                                            }));
                                }
                            }).show();
                }
            }
        });
    }

    /**
     * 设置Title栏
     */
    private void setTitleBar() {
        // Sets a blank title, the back icon on the left and a white bar.
        ETitleBar titleBar = (ETitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("");
        titleBar.setTitleColor(getResources().getColor(R.color.font19));
        titleBar.setLeftImageResource(R.mipmap.back);
        titleBar.setBackgroundColor(Color.parseColor("#ffffff"));


        // The back icon finishes without calling setResult, so the caller gets the default
        // cancelled result and no "express_no" extra.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ManualInputActivity.this.finish();
            }
        });
        // The right-side area gets a listener that does nothing.
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

}
