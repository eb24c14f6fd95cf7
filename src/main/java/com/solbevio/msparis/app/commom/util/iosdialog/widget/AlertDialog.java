/*
 * Builds a centred dialog from an inflated layout and keeps flags for which parts were set,
 * applying them only when show runs. builder must be called first, because it inflates the views
 * and creates the Dialog that every setter and builder_ variant uses. Each variant calls builder
 * itself and then fills in an image, text or preset buttons. Both buttons dismiss the dialog after
 * running their listener. If neither button was set and the dialog is not image-only, show adds a
 * default confirm button.
 */
package com.solbevio.msparis.app.commom.util.iosdialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solbevio.msparis.R;

import java.util.Map;

/**
 * iOS 风格的居中对话框：标题、内容、补充说明，左（取消）右（确认）两个按钮。
 * 用法：new AlertDialog(context).builder().setTitle(..).setMsg(..).setNegativeButton(..).setPositiveButton(..).show()。
 * builder_xxx 是几种变体：图片弹框（会员说明、衣袋规则）、长文本、归还提示等。
 */
public class AlertDialog {
    private final Context context;
    private Dialog dialog;
    private LinearLayout lLayout_bg;
    private ImageView img_content;
    private TextView txt_title;
    private TextView txt_msg;
    private TextView txt_msg_value;
    private Button btn_neg;
    private Button btn_pos;
    private View img_line;
    private final Display display;
    /**
     * Visibility flags written by the setters and read by setLayout at show time. All start false,
     * so any part left unset stays hidden.
     */
    private boolean showTitle = false;
    private boolean showMsg = false;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;
    /**
     * 图片弹框：没有文字时点图片关闭
     */
    private boolean imageOnly = false;

    /**
     * 一键续订弹框的取消续订按钮
     */
    public interface AntoRenewClick {
        void click();
    }

    /**
     * 一键还衣弹框的左按钮
     */
    public interface LeftClick {
        void click();
    }

    public AlertDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Must run before any other method. Calling it again replaces every view and the Dialog,
     * losing earlier view settings, while the show flags keep their values.
     */
    public AlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_alertdialog, null);
        lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        img_content = (ImageView) view.findViewById(R.id.img_content);
        txt_title = (TextView) view.findViewById(R.id.txt_title);
        txt_msg = (TextView) view.findViewById(R.id.txt_msg);
        txt_msg_value = (TextView) view.findViewById(R.id.txt_msg_value);
        btn_neg = (Button) view.findViewById(R.id.btn_neg);
        btn_pos = (Button) view.findViewById(R.id.btn_pos);
        img_line = view.findViewById(R.id.img_line);

        dialog = new Dialog(context, R.style.registDialog);
        // The box width set below is 0.8 of the display width, for example 864 px on a 1080 px
        // display, and its height follows the content.
        dialog.setContentView(view);
        // 宽度为屏幕的 0.8
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.80),
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * 图片弹框（会员权益、衣袋规则等说明图），点图片关闭
     */
    public AlertDialog builder_member(String url) {
        builder();
        imageOnly = true;
        loadImage(url);
        // Tapping the image dismisses the dialog directly, without going through the button
        // handlers.
        img_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * 如何归还的提示
     */
    public AlertDialog builder_return_tip() {
        builder();
        txt_msg.setGravity(android.view.Gravity.LEFT);
        txt_msg_value.setGravity(android.view.Gravity.LEFT);
        return this;
    }

    /**
     * 衣袋件数说明
     */
    public AlertDialog builder_closth_num() {
        return builder_return_tip();
    }

    /**
     * 回邮面单归还说明
     */
    public AlertDialog builder_sheet_tip() {
        builder();
        // Sets the flag directly, because this fixed message does not pass through setMsg.
        showMsg = true;
        txt_msg.setText("请将衣袋中的回邮面单贴在衣袋上，交给任意快递员寄回即可");
        return this;
    }

    /**
     * 长文本说明（可滚动），文本放在补充说明里
     */
    public AlertDialog builder_more_text(String text) {
        builder();
        txt_msg_value.setGravity(android.view.Gravity.LEFT);
        txt_msg_value.setText(text);
        // The supplementary text view has no show flag, so it is made visible here and setLayout
        // never hides it.
        txt_msg_value.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * 自动续订说明图，左按钮取消自动续订
     */
    public AlertDialog builder_antoRenew(Object image, final AntoRenewClick click) {
        builder();
        // image may be a URL string or any object with a getUrl method; imageUrl resolves it.
        loadImage(imageUrl(image));
        setNegativeButton("取消自动续订", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null) {
                    click.click();
                }
            }
        });
        // A null listener still dismisses, so this button just closes the dialog.
        setPositiveButton("我再想想", null);
        return this;
    }

    /**
     * 一键还衣的说明图（宽高按图片比例），左按钮确认还衣
     */
    public AlertDialog builder_laundry(Map<String, Object> map, String url, int width, int height, final LeftClick click) {
        builder();
        loadImage(url);
        // Keeps the image's aspect ratio at the dialog width. For example, a 600x900 image on a
        // 1080 px display becomes 864 by 1296 px. The step is skipped when either size is zero or
        // negative, which avoids dividing by zero.
        if (width > 0 && height > 0) {
            int w = (int) (display.getWidth() * 0.80);
            img_content.setLayoutParams(new LinearLayout.LayoutParams(w, w * height / width));
        }
        setNegativeButton("一键还衣", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null) {
                    click.click();
                }
            }
        });
        setPositiveButton("取消", null);
        return this;
    }

    public AlertDialog setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            showTitle = true;
            txt_title.setText(title);
        }
        return this;
    }

    public AlertDialog setMsg(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            showMsg = true;
            txt_msg.setText(msg);
        }
        return this;
    }

    /**
     * 有标题时的内容（字色浅一些）
     */
    public AlertDialog setHasTitleMsg(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            showMsg = true;
            txt_msg.setText(msg);
            // The colour change stays on the view, so a later setMsg on the same dialog also shows
            // grey text.
            txt_msg.setTextColor(0xFF666666);
        }
        return this;
    }

    /**
     * 内容下面的补充说明
     */
    public AlertDialog setMsgValue(String msg) {
        // Empty text leaves the view's previous state untouched rather than hiding it.
        if (!TextUtils.isEmpty(msg)) {
            txt_msg_value.setText(msg);
            txt_msg_value.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public AlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        showPosBtn = true;
        btn_pos.setText(TextUtils.isEmpty(text) ? "确定" : text);
        btn_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                // Dismisses after the caller's listener, so the listener still runs while the
                // dialog is showing.
                dialog.dismiss();
            }
        });
        return this;
    }

    public AlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        showNegBtn = true;
        btn_neg.setText(TextUtils.isEmpty(text) ? "取消" : text);
        btn_neg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    private void setLayout() {
        txt_title.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        txt_msg.setVisibility(showMsg ? View.VISIBLE : View.GONE);
        btn_pos.setVisibility(showPosBtn ? View.VISIBLE : View.GONE);
        btn_neg.setVisibility(showNegBtn ? View.VISIBLE : View.GONE);
        // The divider belongs between two buttons, so it shows only when both are set.
        img_line.setVisibility(showPosBtn && showNegBtn ? View.VISIBLE : View.GONE);
        // With no button and no image-only mode, the dialog would have no button to close with, so
        // a default confirm button is added. Its flag is set after the visibility lines above,
        // which is why it is made VISIBLE explicitly.
        if (!showPosBtn && !showNegBtn && !imageOnly) {
            // 没设按钮时给一个关闭按钮
            setPositiveButton("确定", null);
            btn_pos.setVisibility(View.VISIBLE);
        }
    }

    public void show() {
        // Visibility is applied here rather than in the setters, so setter order does not matter
        // as long as everything is set before show.
        setLayout();
        dialog.show();
    }

    /**
     * 同 show（续订弹框用这个名字）
     */
    public void showDialog() {
        show();
    }

    public void dismiss() {
        // Does nothing when builder never ran or the dialog is not showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void loadImage(String url) {
        img_content.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(url)) {
            try {
                // Glide throws IllegalArgumentException for a load started on a destroyed
                // activity. In that case the image load is skipped.
                Glide.with(context).load(url).into(img_content);
            } catch (IllegalArgumentException e) {
                // 页面已销毁
            }
        }
    }

    /**
     * 说明图可能是地址，也可能是带 url 的图片对象
     */
    private static String imageUrl(Object image) {
        if (image == null) {
            return null;
        }
        if (image instanceof String) {
            return (String) image;
        }
        try {
            // Looks up a public no-argument getUrl by reflection. Any failure, including a missing
            // method, yields null and so no image.
            Object url = image.getClass().getMethod("getUrl").invoke(image);
            return url == null ? null : url.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
