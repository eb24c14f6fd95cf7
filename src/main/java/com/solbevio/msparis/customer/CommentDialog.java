/*
 * A dialog with two buttons: one opens this app's page through a market: URI and then closes, the
 * other only closes. Button ids are looked up in onCreate, so taps work only once the dialog has
 * been shown.
 */
package com.solbevio.msparis.customer;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.solbevio.msparis.R;

/**
 * 邀请用户去应用市场评价的对话框：“去评价”打开本应用的市场页，“以后再说”关闭
 */
public class CommentDialog extends Dialog implements View.OnClickListener {

    public CommentDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_comment_old);
        findViewById(R.id.btnCommentGo).setOnClickListener(this);
        findViewById(R.id.btnCommentLater).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnCommentGo) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getContext().getPackageName()));
                // NEW_TASK lets the launch work when the dialog's context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
        dismiss();
    }
}
