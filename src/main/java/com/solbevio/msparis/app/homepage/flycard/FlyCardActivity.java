/*
 * Loads pages of products and shows them as swipeable cards in a CardSlidePanel. The isNew and
 * type intent extras decide the endpoint, the title and the analytics event names. data() fetches
 * ten rows per page and hands them to the panel. The panel's listener reacts to a swipe with an
 * overlay view and a falling-icon animation, which are reset after five seconds by the Handler or
 * at once when the card vanishes. Vanishing the tenth card triggers the next page request.
 */
package com.solbevio.msparis.app.homepage.flycard;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.dingmouren.fallingview.FallingView;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.AllNewBean;
import com.solbevio.msparis.app.commom.selfview.ETitleBar;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.homepage.util.Eutil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FlyCardActivity extends BaseActivity {
    /**
     * Chooses the new-arrivals endpoint and title when true and the recommend endpoint otherwise;
     * onCreate overwrites it from the intent extra, also defaulting to true.
     */
    public boolean isNew = true;
    CardSlidePanel slidePanel;
    private CardSlidePanel.CardSwitchListener cardSwitchListener;
    FallingView mFallingView;
    Button card_left_btn, card_right_btn;
    AllNewBean bean;
    /**
     * zan is shown on a right swipe and delect on a left swipe, each hiding the button for that
     * side.
     */
    View zan, delect;
    /**
     * Next page to request, starting at 1; it advances only after an "ok" response, so a failed
     * call leaves it unchanged and the next data() call asks for the same page again.
     */
    int page = 1;
    int page_size = 10;
    /**
     * Defaults to 1 and is forwarded to both endpoints; 2 selects the premium-designers event
     * names, any other value the modern-mix ones.
     */
    public int type;
    int index_now;
    FlyCardActivity context;
    // Restores the default controls after a swipe
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            zan.setVisibility(View.GONE);
            delect.setVisibility(View.GONE);
            card_right_btn.setVisibility(View.VISIBLE);
            card_left_btn.setVisibility(View.VISIBLE);
            mFallingView.setVisibility(View.GONE);
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_layout);
        context = this;
        // Both extras must be read before setTitleBar and initView, since the title text and the
        // first request depend on them.
        isNew = getIntent().getBooleanExtra("isNew", true);
        type=getIntent().getIntExtra("type",1);
        // Configures the global ImageLoader before initView triggers the first page load.
        initImageLoader();
        setTitleBar();
        card_left_btn = (Button) findViewById(R.id.card_left_btn);
        card_right_btn = (Button) findViewById(R.id.card_right_btn);
        zan = findViewById(R.id.zan);
        delect = findViewById(R.id.delect);
        mFallingView = (FallingView) findViewById(R.id.mFallingView);
        // The falling view is set up once and kept hidden; fly_isleft only swaps its image and
        // makes it visible.
        mFallingView.setDensity(5);
        mFallingView.setScale(3);
        mFallingView.setDelay(10);
        mFallingView.setVisibility(View.GONE);
        initView();
        setListener();
    }

    private void setListener() {

    }

    private void setTitleBar() {
        ETitleBar titleBar = (ETitleBar) findViewById(R.id.title_bar);
        if (isNew) {
            titleBar.setTitle("每日新品");
        } else {
            titleBar.setTitle("24小时发货");
        }
        titleBar.setTitleColor(context.getResources().getColor(R.color.font19));
        titleBar.setLeftImageResource(R.mipmap.back);
        titleBar.setBackgroundColor(Color.parseColor("#ffffff"));
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks one of four event names from isNew and type, e.g. isNew false with type 2
                // logs the stylist-picks premium-designers event, then the screen finishes.
                if(isNew) {
                    if (type == 2) {
                        Eutil.onEvent(context, "BTN_NEW_ARRIVALS_PREMIUM_DESIGNERS_ALL_BACK");
                    }else{
                        Eutil.onEvent(context, "BTN_NEW_ARRIVALS_MODERN_MIX_ALL_BACK");
                    }
                }else{
                    if (type == 2) {
                    Eutil.onEvent(context, "BTN_STYLIST_PICKS_PREMIUM_DESIGNERS_ALL_BACK");
                    }else{
                        Eutil.onEvent(context, "BTN_STYLIST_PICKS_MODERN_MIX_ALL_BACK");
                    }
                }
                finish();
            }
        });
    }

    private void initView() {
        slidePanel = (CardSlidePanel) findViewById(R.id.image_slide_panel);
        cardSwitchListener = new CardSlidePanel.CardSwitchListener() {
            @Override
            public void onShow(int index) {
                index_now = index;
                Eutil.makeLog("onShow index: " + index);
            }

            @Override
            public void onCardVanish(int index, int type) {
                // Same reset as the delayed Handler message, done immediately so the next card
                // starts without overlays; a still-pending message later just reapplies this
                // state.
                zan.setVisibility(View.GONE);
                delect.setVisibility(View.GONE);
                card_right_btn.setVisibility(View.VISIBLE);
                card_left_btn.setVisibility(View.VISIBLE);
                mFallingView.setVisibility(View.GONE);
                // Load the next page once the last card of the current one is gone
                if (index == 9) {
                    data();
                }
            }

            @Override
            public void onItemClick(View view, int index) {
                // Rows are looked up in bean, which holds only the most recent page; before the
                // first successful response bean is null and the caught NullPointerException drops
                // the click.
                try {
                    Eutil.toProductDetailsActivity(bean.getData().getRows().get(index).getMode_id(), bean.getData().getRows().get(index).getId() + "");
                }catch(NullPointerException e){

                }
            }

            @Override
            public void onLeftOrRight(boolean isLeft) {
                // Right swipe shows zan with the yes icon falling, left swipe shows delect with
                // the close icon falling.
                fly_isleft(isLeft);
                if (!isLeft) {
                    zan.setVisibility(View.VISIBLE);
                    card_right_btn.setVisibility(View.GONE);
                } else {
                    delect.setVisibility(View.VISIBLE);
                    card_left_btn.setVisibility(View.GONE);
                }
                // Removing the pending message first restarts the 5000 ms timer on each swipe, so
                // an earlier swipe's timer cannot clear the overlay of a later one early.
                handler.removeMessages(0);
                handler.sendEmptyMessageDelayed(0, 5000);
            }

            @Override
            public void end(int index) {
                // Reaching the end also records the index and restores the default controls at
                // once.
                index_now = index;
                zan.setVisibility(View.GONE);
                delect.setVisibility(View.GONE);
                card_right_btn.setVisibility(View.VISIBLE);
                card_left_btn.setVisibility(View.VISIBLE);
                mFallingView.setVisibility(View.GONE);
            }
        };
        // The listener is attached before data() is called, so the panel has its callbacks before
        // the first rows arrive.
        slidePanel.setCardSwitchListener(cardSwitchListener);

        data();
    }

    private void data() {
        // dismiss_base is paired with this call on both success and failure paths, so it is closed
        // however the request ends.
        Eutil.show_base(dialog);
        if (isNew) {
            // The new-arrivals request also carries MyApplication.LIMIT_DAYS, which the recommend
            // request lacks; both pass token, an empty string, page and page_size.
            HttpServiceClient.getInstance().product_newarrival(type,MyApplication.token, "", page, page_size, MyApplication.LIMIT_DAYS).enqueue(new Callback<AllNewBean>() {
                @Override
                public void onResponse(Call<AllNewBean> call, Response<AllNewBean> response) {
                    Eutil.dismiss_base(dialog);
                    if (response.isSuccessful()) {
                        // Only a successful HTTP response with status "ok" replaces bean and fills
                        // the panel; any other status leaves the old page and page counter as they
                        // were.
                        if ("ok".equals(response.body().getStatus())) {
                            bean = response.body();
                            if (slidePanel != null) {
                                Eutil.makeLog("size：" + response.body().getData().getRows().size());
                                slidePanel.fillData(response.body().getData().getRows());
                            }
                            page++;
                        }
                    }
                }

                @Override
                public void onFailure(Call<AllNewBean> call, Throwable t) {
                    Eutil.dismiss_base(dialog);
                }
            });
        } else {
            HttpServiceClient.getInstance().product_recommend(type,MyApplication.token, "", page, page_size).enqueue(new Callback<AllNewBean>() {
                @Override
                public void onResponse(Call<AllNewBean> call, Response<AllNewBean> response) {
                    Eutil.dismiss_base(dialog);
                    if (response.isSuccessful()) {
                        if ("ok".equals(response.body().getStatus())) {
                            bean = response.body();
                            if (slidePanel != null) {
                                // Fills the panel from bean, which was just set to this response
                                // body.
                                slidePanel.fillData(bean.getData().getRows());
                            }
                            page++;
                        }
                    }
                }

                @Override
                public void onFailure(Call<AllNewBean> call, Throwable t) {
                    Eutil.dismiss_base(dialog);
                }
            });
        }
    }

    /**
     * The falling view stays visible until onCardVanish, end or the Handler message hides it
     * again.
     */
    private void fly_isleft(boolean is_left) {
        mFallingView.setVisibility(View.VISIBLE);
        if (is_left) {
            mFallingView.setImageResource(R.mipmap.close_fly);
        } else {
            mFallingView.setImageResource(R.mipmap.icon_yes);
        }
    }

    private void initImageLoader() {
        // A 480x800 memory-cache limit, a 2 MB LRU memory cache, a 50 MB disk cache capped at 100
        // files, and 3 download threads taking tasks in FIFO order.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .memoryCacheExtraOptions(480, 800)
                .threadPoolSize(3)
                .threadPriority(4)
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LruMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024)
                .memoryCacheSizePercentage(13)
                .discCacheSize(50 * 1024 * 1024)
                .discCacheFileCount(100)
                .discCacheFileNameGenerator(new HashCodeFileNameGenerator())
                .imageDownloader(new BaseImageDownloader(this))
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .writeDebugLogs()
                .build();
        // Initialize ImageLoader with configuration.
        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);
    }

}
