/*
 * A single draggable product card: it inflates card_item, binds one product row to its labels,
 * image and like button, and moves itself with two rebound springs. animTo seeds the springs from
 * the current left and top and sets their targets; each spring update shifts the view and reports
 * to the parent CardSlidePanel, so setParentView must be called before any spring runs. fillData
 * hides the corner views, formats the limit tag, picks the sale or rental layout by mode_id and
 * wires the like button. A tap flips is_favorite on the row at once and calls dianzan, which picks
 * the wish or no-wish endpoint and flips the flag back and redraws the icon if the request fails.
 */
package com.solbevio.msparis.app.homepage.flycard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.AllNewBean;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.util.AccountUtil;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.homepage.util.Eutil;

import java.util.Hashtable;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressLint("NewApi")
public class CardItemView extends FrameLayout {

    /**
     * Null until setParentView is called; both spring listeners dereference it on every update.
     */
    private CardSlidePanel parentView;
    /**
     * X and Y springs hold the card's absolute left and top, not offsets.
     */
    private Spring springX;
    private Spring springY;
    public View maskView;
    TextView dots;
    TextView name;
    TextView show_specifications;
    ImageView cover_image;
    ImageView type_id;
    ImageView zan;
    TextView limit_tag;
    RelativeLayout limit_tag_layout;
    View type_richang;
    View type_lifu;

    TextView rental_price;
    TextView market_price;
    View getGetBottomLeftView;
    View getBottomRightView;
    View getTopRightView;
    View TopView;
    ImageView zuanshi;
    TextView brand;

    public CardItemView(Context context) {
        this(context, null);
    }

    public CardItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Children are inflated into this FrameLayout itself, so the lookups below search the
        // card's own views.
        inflate(context, R.layout.card_item, this);
        maskView = findViewById(R.id.maskView);
        dots = (TextView) findViewById(R.id.dots);
        name = (TextView) findViewById(R.id.name);
        show_specifications = (TextView) findViewById(R.id.show_specifications);
        cover_image = (ImageView) findViewById(R.id.cover_image);
        type_id = (ImageView) findViewById(R.id.type_id);
        zan = (ImageView) findViewById(R.id.zan);
        limit_tag = (TextView) findViewById(R.id.limit_tag);
        limit_tag_layout = (RelativeLayout) findViewById(R.id.limit_tag_layout);
        type_richang = findViewById(R.id.type_richang);
        type_lifu = findViewById(R.id.type_lifu);
        rental_price = (TextView) findViewById(R.id.rental_price);
        market_price = (TextView) findViewById(R.id.market_price);
        getGetBottomLeftView = findViewById(R.id.item_sku_BottomLeftView);
        getBottomRightView = findViewById(R.id.item_sku_BottomRightView);
        getTopRightView = findViewById(R.id.item_sku_RightView);
        TopView = findViewById(R.id.item_sku_RightTopView);
        zuanshi = (ImageView) findViewById(R.id.zuanshi);
        brand = (TextView) findViewById(R.id.brand);

        initSpring();
    }


    /**
     * 初始化弹簧动画
     */
    private void initSpring() {
        // 设置弹簧属性（弹性和速度）
        SpringConfig springConfig = SpringConfig.fromBouncinessAndSpeed(15, 20);
        // Each card creates its own SpringSystem, so cards animate independently.
        SpringSystem mSpringSystem = SpringSystem.create();
        // 设置X方向上的弹簧
        springX = mSpringSystem.createSpring().setSpringConfig(springConfig);
        // 设置Y方向上的弹簧
        springY = mSpringSystem.createSpring().setSpringConfig(springConfig);

        springX.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                // The spring value is truncated to whole pixels, for example 123.7 becomes 123.
                int xPos = (int) spring.getCurrentValue();
                setScreenX(xPos);
                parentView.onViewPosChanged(CardItemView.this);
            }
        });

        springY.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                int yPos = (int) spring.getCurrentValue();
                setScreenY(yPos);
                parentView.onViewPosChanged(CardItemView.this);
            }
        });
    }

    /**
     * The whole body is wrapped in a NullPointerException catch: a null view or null field stops
     * the remaining binding silently, and views already set keep their new state.
     */
    public void fillData(final AllNewBean.DataBean.RowsBean itemData) {
        try {
            // The four corner views are hidden on every fill, whatever the row contains.
            getTopRightView.setVisibility(View.GONE);
            TopView.setVisibility(View.GONE);
            getBottomRightView.setVisibility(View.GONE);
            getGetBottomLeftView.setVisibility(View.GONE);

            /**
             * 限定标签
             */
            if (itemData.getLimit_tag() == null || "".equals(itemData.getLimit_tag())) {
                limit_tag_layout.setVisibility(View.GONE);
            } else {
                limit_tag_layout.setVisibility(View.VISIBLE);
                String tag = "";
                int length = itemData.getLimit_tag().length();
                String value = itemData.getLimit_tag();
                ContentUtil.makeLog("lzz", "length:" + length);
                // The tag is split into two-character lines, for example a four-character value
                // "ABCD" becomes "AB\nCD" and six characters become three lines; any other length
                // is shown unchanged.
                if (length == 2) {
                    tag = value;
                } else if (length == 4) {
                    tag = value.substring(0, 2) + "\n" + value.substring(2, 4);
                } else if (length == 6) {
                    /**
                     * 6个字时分三行
                     */
                    tag = value.substring(0, 2) + "\n" + value.substring(2, 4) + "\n" + value.substring(4, 6);
                } else {
                    tag = value;
                }

                limit_tag.setText(tag);
            }
            name.setText(itemData.getBrand());
            brand.setText(itemData.getName());
            show_specifications.setText(itemData.getShow_specifications());
            // The suffix is appended to the cover URL before ImageLoader fetches it.
            ImageLoader.getInstance().displayImage(itemData.getCover_image() + "!plist2x", cover_image);
            // Only 0 counts as not liked; any other value shows the liked icon.
            if (itemData.getIs_favorite() == 0) {
                zan.setImageResource(R.mipmap.icon_no);
            } else {
                zan.setImageResource(R.mipmap.icon_yes);
            }

            /**
             * 类型标签
             */
            if (1 == (itemData.getMode_id())) {
                /**
                 * 钻售
                 */
                type_richang.setVisibility(View.VISIBLE);
                type_lifu.setVisibility(View.GONE);
                // Mode 1 shows the diamond layout with an "x"-prefixed dot count; the market price
                // text is blank when type_id is 1.
                Eutil.showDiamonds(zuanshi, itemData.getDots());
                dots.setText("x" + itemData.getDots());
                market_price.setText(itemData.getType_id() == 1 ? "" : "参考价:" + Eutil.fenToyuan("" + itemData.getMarket_price()));



            } else if (2 == (itemData.getMode_id())) {
                /**
                 * 租赁
                 */
                type_richang.setVisibility(View.GONE);
                type_lifu.setVisibility(View.VISIBLE);
                // Mode 2 text is the converted rental price, a slash, the limit days and 天. For
                // any other mode_id neither branch runs, and both type layouts keep their earlier
                // visibility.
                rental_price.setText(Eutil.fenToyuan("" + itemData.getRental_price()) + "/" + itemData.getRental_limit_days() + "天");
                market_price.setText("参考价:" + Eutil.fenToyuan("" + itemData.getMarket_price()));

            }

            /**
             * 半新标签
             */
            if (2 == (itemData.getType_id()) && 1 == itemData.getMode_id()) {
                /**
                 * 半新
                 */
                type_id.setVisibility(View.VISIBLE);
            } else {
                // The half-new badge appears only for type 2 in mode 1.
                type_id.setVisibility(View.GONE);
            }

            /**
             * 点赞
             */
            zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // When this returns true nothing else happens, so the flag and icon stay
                    // unchanged.
                    if (AccountUtil.showLoginView(MyApplication.getApp())) {
                        /**
                         * 如果是未登录
                         */
                    } else {
                        // dianzan is called before the flip because it picks the endpoint from the
                        // current flag (0 selects to_wish); the flag and icon then change
                        // optimistically.
                        dianzan(itemData, "" + itemData.getId());
                        if (1 == itemData.getIs_favorite()) {
                            itemData.setIs_favorite(0);
                        } else {
                            itemData.setIs_favorite(1);
                        }

                        if (itemData.getIs_favorite() == 0) {
                            zan.setImageResource(R.mipmap.icon_no);
                        } else {
                            zan.setImageResource(R.mipmap.icon_yes);
                        }
                    }
                }
            });
        } catch (NullPointerException e) {

        }
    }

    public void animTo(int xPos, int yPos) {
        // The springs are seeded with the view's actual position, so a card at left 40 sent to 0
        // travels 40 pixels from where it is.
        setCurrentSpringPos(getLeft(), getTop());
        springX.setEndValue(xPos);
        springY.setEndValue(yPos);
    }

    private void setCurrentSpringPos(int xPos, int yPos) {
        springX.setCurrentValue(xPos);
        springY.setCurrentValue(yPos);
    }

    public void setScreenX(int screenX) {
        // Converts an absolute position into a relative shift, for example left 100 and screenX
        // 130 give an offset of 30.
        offsetLeftAndRight(screenX - getLeft());
    }

    public void setScreenY(int screenY) {
        offsetTopAndBottom(screenY - getTop());
    }

    public void setParentView(CardSlidePanel parentView) {
        this.parentView = parentView;
    }

    public void onStartDragging() {
        // Stops both springs so they do not keep moving the card while a finger drags it.
        springX.setAtRest();
        springY.setAtRest();
    }

    /**
     * 卡片是否可以拖拽
     *
     * @param x
     * @param y
     * @return x,y是否在卡片范围内
     */
    public boolean shouldCapture(int x, int y) {
        final int captureLeft = getLeft();
        final int captureTop = getTop();
        final int captureRight = getRight();
        // Bottom padding is excluded, and the strict comparisons mean points exactly on an edge
        // are not captured.
        final int captureBottom = getBottom() - getPaddingBottom();
        return x > captureLeft && x < captureRight && y > captureTop && y < captureBottom;
    }


    /**
     * 点赞,取消点赞接口
     */
    private void dianzan(final AllNewBean.DataBean.RowsBean itemData, String id) {
        // Hashtable throws NullPointerException on a null value, so a null token or id fails at
        // put.
        Map<String, String> map = new Hashtable<>();
        map.put("access_token", MyApplication.token);
        map.put("id", id);
        // The body is a JSON object with access_token and id.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        // The flag is read here before the caller flips it, so 0 means the user is adding a like.
        if (itemData.is_favorite == 0) {
            /**
             * 点赞
             */
            HttpServiceClient.getInstance().to_wish(body).enqueue(new Callback<BaseBean>() {

                @Override
                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                    // A non-ok reply undoes the optimistic flip made in the click handler and
                    // redraws the icon to match.
                    if (!(response.isSuccessful() && "ok".equals(response.body().getStatus()))) {
                        if (1 == itemData.is_favorite) {
                            itemData.is_favorite = 0;
                        } else {
                            itemData.is_favorite = 1;
                        }

                        if (itemData.getIs_favorite() == 0) {
                            zan.setImageResource(R.mipmap.icon_no);
                        } else {
                            zan.setImageResource(R.mipmap.icon_yes);
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseBean> call, Throwable t) {
                    // A network failure undoes the flip the same way as a non-ok reply.
                    if (1 == itemData.is_favorite) {
                        itemData.is_favorite = 0;
                    } else {
                        itemData.is_favorite = 1;
                    }

                    if (itemData.getIs_favorite() == 0) {
                        zan.setImageResource(R.mipmap.icon_no);
                    } else {
                        zan.setImageResource(R.mipmap.icon_yes);
                    }
                }
            });
        } else {
            /**
             * 取消点赞
             */
            HttpServiceClient.getInstance().to_no_wish(body).enqueue(new Callback<BaseBean>() {

                @Override
                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {

                    // Same rollback as the like branch, applied to an unlike request.
                    if (!(response.isSuccessful() && "ok".equals(response.body().getStatus()))) {
                        if (1 == itemData.is_favorite) {
                            itemData.is_favorite = 0;
                        } else {
                            itemData.is_favorite = 1;
                        }

                        if (itemData.getIs_favorite() == 0) {
                            zan.setImageResource(R.mipmap.icon_no);
                        } else {
                            zan.setImageResource(R.mipmap.icon_yes);
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseBean> call, Throwable t) {
                    // A failed unlike restores the liked state and icon.
                    if (1 == itemData.is_favorite) {
                        itemData.is_favorite = 0;
                    } else {
                        itemData.is_favorite = 1;
                    }

                    if (itemData.getIs_favorite() == 0) {
                        zan.setImageResource(R.mipmap.icon_no);
                    } else {
                        zan.setImageResource(R.mipmap.icon_yes);
                    }
                }
            });
        }
    }
}
