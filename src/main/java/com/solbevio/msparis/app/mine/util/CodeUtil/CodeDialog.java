/*
 * Shows a full-width modal dialog that asks for an image code before an SMS code is requested for
 * the given phone number. The constructor inflates and binds the layout, builds the image URL from
 * the phone number, loads it, sizes the window and shows the dialog itself, so callers don't call
 * show(). When the input layout reports a complete entry, requestSms sends it with the phone
 * number through Retrofit. A status of "ok" reports true to the listener and closes the dialog,
 * and any other status shows a shaking error and clears the input. Tapping the image or the button
 * reloads the image, and the left layout cancels.
 */
package com.solbevio.msparis.app.mine.util.CodeUtil;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.GlobalConsts;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.mine.util.EditTextUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CodeDialog extends Dialog {
    public interface Listener {
        void listener(boolean yes);
    }

    /**
     * Settable directly or through setListener. It must be set before a successful reply arrives,
     * because the callback calls it without checking for null.
     */
    public Listener listener;

    private Context context;
    private String phoneNumber;

    public CodeDialog(Context context, String phoneNumber) {
        super(context, R.style.CodeDialogStyle);// 创建Dialog并设置样式主题
        // The layout must be set before ButterKnife.bind, since binding looks up the view ids
        // inside it.
        setContentView(R.layout.code_dialog);
        ButterKnife.bind(this);
        this.context = context;
        this.phoneNumber = phoneNumber;
        // Runs after phoneNumber is assigned, because the image URL is built from it.
        initView();
        Window dialogWindow = this.getWindow();
        // Taps outside do not dismiss the dialog, so it closes only through the left layout or a
        // successful reply.
        this.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        WindowManager m = dialogWindow.getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
        lp.width = d.getWidth(); // 宽度设置为屏幕宽度
        // With zero offsets the window sits at its gravity position with no shift.
        lp.y = 0;
        lp.x = 0;
        dialogWindow.setAttributes(lp);

        // The loading overlay starts hidden and is shown only while an SMS request is pending.
        this.dialogLodin.setVisibility(View.GONE);
        this.show();
    }

    public Listener getListener() {
        return listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @BindView(R.id.code_dialog_button)
    TextView codeDialogButton;
    @BindView(R.id.code_dialog_error)
    TextView codeDialogError;
    @BindView(R.id.inputCodeLayout)
    InputCodeLayout inputCodeLayout;
    @BindView(R.id.code_dialog_image)
    SimpleDraweeView codeDialogImage;
    /**
     * Built once in initView, so every refresh reloads the same URL, which is why setImageUrl
     * evicts cached copies first.
     */
    String  loadImageUrl;
    @BindView(R.id.dialog_lodin)
    LinearLayout dialogLodin;

    @BindView(R.id.left_layout)
    RelativeLayout leftLayout;

    public void initView() {
        // For phone number 12345 this gives GlobalConsts.URL followed by
        // "common/image-code?mobile=12345".
        loadImageUrl  = GlobalConsts.URL + "common/image-code?mobile=" + phoneNumber;
        setImageUrl();
        inputCodeLayout.setOnInputCompleteListener(new InputCodeLayout.OnInputCompleteCallback() {
            @Override
            public void onInputCompleteListener(String text) {
                requestSms(text);
            }
        });
    }

    /**
     * 获取验证码
     */
    public void requestSms(String imageCode) {
        // The overlay stays visible until either callback hides it.
        dialogLodin.setVisibility(View.VISIBLE);
        HttpServiceClient.getInstance().common_sms(phoneNumber, imageCode).enqueue(
                new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        dialogLodin.setVisibility(View.GONE);
                        if (response.isSuccessful()) {
                            // Only the exact status "ok" counts as success.
                            if ("ok".equals(response.body().getStatus())) {
                                // The listener is told before cancel() closes the dialog.
                                listener.listener(true);
                                codeDialogError.setVisibility(View.GONE);
                                cancel();
                            } else {
                                codeDialogError.setVisibility(View.VISIBLE);
                                // The boxes are emptied so the user can type a new code, which
                                // triggers a new request on completion.
                                inputCodeLayout.clear();
                                EditTextUtil.setShakeAnimation(codeDialogError);
                            }
                        } else {
                            // An HTTP error status only shows a toast; unlike onFailure, the
                            // entered code is left in place.
                            ToastUtil.showMessage("网络异常");
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {
                        // On a network failure the overlay is hidden, a toast is shown and the
                        // boxes are cleared so the next complete entry sends a fresh request.
                        dialogLodin.setVisibility(View.GONE);
                        ToastUtil.showMessage("网络异常");
                        inputCodeLayout.clear();
                    }
                });
    }


    @OnClick({R.id.left_layout, R.id.code_dialog_image, R.id.code_dialog_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_layout:
                cancel();
                break;
            case R.id.code_dialog_image:
                setImageUrl();
                break;
            // The button and the image do the same thing: reload the image code.
            case R.id.code_dialog_button:
                setImageUrl();
                break;
            default:
                break;
        }
    }

    private void setImageUrl() {
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        // The URL never changes, so memory, disk and combined caches are all cleared; without
        // this, setImageURI would show the cached old image instead of a fresh one from the
        // server.
        imagePipeline.evictFromMemoryCache(Uri.parse(loadImageUrl));
        imagePipeline.evictFromDiskCache(Uri.parse(loadImageUrl));
        imagePipeline.evictFromCache(Uri.parse(loadImageUrl));
        codeDialogImage.setImageURI(Uri.parse(loadImageUrl));
        ContentUtil.makeLog("lzz", "load:" + loadImageUrl);
    }

}
