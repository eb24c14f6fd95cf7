/*
 * Two separate features share one singleton. The first is a long-press overlay that removes a list
 * row. The overlay is one static view, inflated per activity, which each long press re-wires to
 * its row and attaches to the given container. Its button sends product_gather, which removes the
 * row from rows and calls back only on an "ok" reply. The second records page views: one
 * BrowseBean per product id seen while MyApplication.isLogin is set, stamped on view detach with
 * seconds since first attach. These are uploaded as base64 JSON every minute, on list detach, or
 * past 500 records.
 */
package com.solbevio.msparis.app.wardrobe.util;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.bean.RowsBean;
import com.solbevio.msparis.app.commom.util.AccountUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One process-wide instance; root_view is static, so a single overlay view is shared by every list
 * of the same activity that uses this class.
 */
public class UnlikeUtil {
    /**
     * Created lazily by getInstance; removeUtil clears only this reference.
     */
    private static UnlikeUtil unlikeUtil;
    private ListenerCallBack callBack;
    private static View root_view;
    Gson gson = new Gson();

    public static synchronized UnlikeUtil getInstance() {
        if (unlikeUtil == null) {
            unlikeUtil = new UnlikeUtil();
        }
        return unlikeUtil;
    }

    /**
     * 对字符串进行base64编码
     */
    public static String getBase64(String url) {
        // Returns an empty string when url is null or UTF-8 encoding throws; the exception is only
        // printed.
        String base64Code = "";
        if (url != null) {
            byte[] bytes;
            try {
                bytes = url.getBytes("utf-8");
                base64Code = new String(Base64.encode(bytes));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return base64Code;
    }

    /**
     * delect receives the same rows list after the chosen row has been removed from it.
     */
    public interface ListenerCallBack {
        void delect(List<RowsBean> it);
    }

    /**
     * Runs when a row is bound. It makes sure the overlay exists for this activity, hides it and
     * pulls it out of any parent, then installs the long-press handler on the row view. Detaching
     * clears that parent with removeAllViews, so any other child the parent holds goes too.
     */
    public void addUnlikeLayout(final BaseActivity context, final RelativeLayout container, View view, final int postion, final List<RowsBean> rows, final ListenerCallBack mycallBack) {

        // The overlay is inflated with the context passed in, and reused on every later call
        // made with that same context.
        if (root_view == null || root_view.getContext() != context) {
            root_view = View.inflate(context, R.layout.layout_unlike, null);
        }
        root_view.setVisibility(View.GONE);
        ViewGroup parent = (ViewGroup) root_view.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // When showLoginView returns true, the press is consumed and no overlay is shown.
                if (AccountUtil.showLoginView(context))
                    return true;
                callBack = mycallBack;
                // A row bound before another screen took the overlay inflates it again for this
                // screen.
                if (root_view.getContext() != context) {
                    root_view = View.inflate(context, R.layout.layout_unlike, null);
                }

                // Listeners are re-installed on every long press, so the button acts on the
                // position and rows of the row pressed last.
                ImageView unlike_button = (ImageView) root_view.findViewById(R.id.unlike_button);
                View background = root_view.findViewById(R.id.background);
                root_view.setVisibility(View.GONE);
                unlike_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        root_view.setVisibility(View.GONE);
                        ViewGroup parent = (ViewGroup) root_view.getParent();
                        if (parent != null) {
                            parent.removeAllViews();
                        }
                        product_gather(context, postion, rows, mycallBack);
                    }
                });
                // The backdrop is drawn at 30% opacity, and tapping it only dismisses the overlay
                // without any request.
                background.setAlpha(0.3f);
                background.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        root_view.setVisibility(View.GONE);
                        ViewGroup parent = (ViewGroup) root_view.getParent();
                        if (parent != null) {
                            parent.removeAllViews();
                        }
                    }
                });
                // Any previous parent is cleared before the overlay is added, since a view that
                // already has a parent cannot be added to another one.
                root_view.setVisibility(View.VISIBLE);
                ViewGroup parent = (ViewGroup) root_view.getParent();
                if (parent != null) {
                    parent.removeAllViews();
                }
                container.addView(root_view);
                // Returning true consumes the press, so no click follows it.
                return true;
            }

        });
    }

    //标记不喜欢,成功后从列表移除并回调
    private void product_gather(final BaseActivity context, final int postion, final List<RowsBean> rows, final ListenerCallBack callBack) {
        // The dialog shown here is dismissed on every reply and on failure.
        Eutil.show_base(context.dialog);
        final RowsBean row = rows.get(postion);
        HttpServiceClient.getInstance().product_gather(MyApplication.token, row.getId())
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        Eutil.dismiss_base(context.dialog);
                        // A non-2xx reply or any status other than "ok" leaves rows untouched and
                        // the callback uncalled.
                        if (response.isSuccessful()) {
                            BaseBean bean = response.body();
                            if ("ok".equals(bean.getStatus())) {
                                // A null callback, or a NullPointerException or
                                // ArrayIndexOutOfBoundsException thrown by delect, is swallowed
                                // after the row has already been removed.
                                try {
                                    // The row read when the request was sent is removed, wherever
                                    // it sits in rows at response time.
                                    rows.remove(row);
                                    callBack.delect(rows);
                                } catch (NullPointerException e) {
                                } catch (ArrayIndexOutOfBoundsException e) {
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {
                        Eutil.dismiss_base(context.dialog);
                    }
                });
    }

    /**
     * The static overlay view stays; getInstance builds a new instance on its next call.
     */
    public void removeUtil() {
        unlikeUtil = null;
    }


    /**
     * Records for the latest setBrowse call; each call replaces the list, and listeners from
     * earlier calls read the new one too.
     */
    private List<BrowseBean> list;
    /**
     * 1 * 60 * 1000 = 60000 ms between uploads.
     */
    private final static long delayedTime = 1 * 60 * 1000;
    /**
     * Latest timer; the child-detach listener reads this field when it forces an early upload.
     */
    Handler handler;

    /**
     * 存储已读取页面,为统计信息相关
     */
    public void setBrowse(RecyclerView recyclerView, final int listType) {
        // A null list leaves list and handler as they were.
        if (recyclerView == null) {
            return;
        }
        list = new ArrayList<BrowseBean>();
        // Bound to the calling thread's Looper. Each message uploads and then schedules the next
        // message a minute later, so the cycle repeats until list detach removes it.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                upload();

                // 上传后重置消息
                handler.removeMessages(1);
                // 初始化发送更新信息时间
                handler.sendEmptyMessageDelayed(1, delayedTime);
                return false;
            }
        });
        // First tick after 60000 ms, the same as delayedTime.
        handler.sendEmptyMessageDelayed(1, 60000);
        // A local copy, so the attach listeners keep this call's timer even after the handler
        // field is replaced.
        final Handler timer = handler;
        recyclerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Re-attaching restarts the one-minute wait from zero.
                timer.removeMessages(1);
                timer.sendEmptyMessageDelayed(1, delayedTime);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // The timer stops with the list; what it has not sent yet goes now.
                timer.removeMessages(1);
                upload();
            }
        });
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Nothing is stamped while MyApplication.isLogin is false.
                if (!MyApplication.isLogin) {
                    return;
                }
                try {
                    // The row's tag text is read as "pid,name", so "42,Dress" gives pid 42. A
                    // record first attached at 1,000,000 ms and detached at 1,004,500 ms gets
                    // timestamp 4.5; a later detach overwrites it with the longer time. A missing
                    // tag, a non-numeric pid or a missing comma skips the view silently.
                    for (int i = 0; i < list.size(); i++) {
                        TextView tag = (TextView) view.findViewById(R.id.tag);
                        int pid = Integer.valueOf(tag.getText().toString().split(",")[0]);
                        if (list.get(i).pid == pid) {
                            list.get(i).timestamp = (System.currentTimeMillis() - list.get(i).time) * 1.0 / 1000;
                        }
                    }
                    // Past 500 records an upload is sent at once instead of waiting for the tick.
                    if (list.size() > 500)
                        handler.sendEmptyMessage(1);
                } catch (NullPointerException e) {
                } catch (NumberFormatException e) {
                } catch (ArrayIndexOutOfBoundsException e) {
                }
            }

            @Override
            public void onChildViewAttachedToWindow(View view) {
                if (!MyApplication.isLogin) {
                    return;
                }
                try {
                    TextView tag = (TextView) view.findViewById(R.id.tag);
                    // A pid already recorded is not added again, so time keeps the first attach.
                    // With an empty list the loop does not run and the tag is parsed only below.
                    for (int i = 0; i < list.size(); i++) {
                        int pid = Integer.valueOf(tag.getText().toString().split(",")[0]);
                        if (list.get(i).pid == pid) {
                            return;
                        }
                    }
                    // A tag with no comma throws while name is read, after pid is set; the catch
                    // swallows it and nothing is added.
                    BrowseBean bean = new BrowseBean();
                    bean.pid = Integer.valueOf(tag.getText().toString().split(",")[0]);
                    bean.listType = listType;
                    bean.name = tag.getText().toString().split(",")[1];
                    bean.time = System.currentTimeMillis();
                    list.add(bean);
                } catch (NullPointerException e) {
                } catch (NumberFormatException e) {
                } catch (ArrayIndexOutOfBoundsException e) {
                }
            }
        });
    }

    private void upload() {
        // An unset or empty list sends nothing.
        if (list == null || list.size() == 0) {
            return;
        }
        // The snapshot fixes which records this request covers; records added while it is in
        // flight are not in it and stay in list. The copy holds the same objects, so a record
        // whose timestamp changes meanwhile is still removed on "ok".
        final List<BrowseBean> sent = new ArrayList<BrowseBean>(list);
        Eutil.makeLog("json:" + gson.toJson(list));
        Map<String, Object> param = new HashMap<>();
        param.put("access_token", MyApplication.token);
        // The body is JSON with access_token and data, where data is the base64 of the snapshot's
        // JSON.
        param.put("data", getBase64(gson.toJson(sent)));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(param));
        HttpServiceClient.getInstance().gather_pv_list(body).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                // removeAll below matches by identity, since BrowseBean keeps Object's equals, so
                // only the snapshot's own objects are removed.
                if (response.isSuccessful()) {
                    BaseBean bean = response.body();
                    if ("ok".equals(bean.getStatus())) {
                        // The sent records are removed only on "ok"; otherwise the records are
                        // kept and sent again on the next tick.
                        list.removeAll(sent);
                    }
                }
            }

            // A network failure keeps every record for a later upload.
            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {

            }
        });

    }

    public static class BrowseBean {
        /**
         * First comma field of the row's tag.
         */
        public int pid;
        /**
         * Wall-clock milliseconds of the first attach.
         */
        public long time;
        /**
         * Seconds from the first attach to the latest detach; 0.0 until a detach happens.
         */
        public double timestamp;
        /**
         * 列表类型
         */
        public int listType;
        /**
         * Second comma field of the row's tag.
         */
        public String name;

    }
}
