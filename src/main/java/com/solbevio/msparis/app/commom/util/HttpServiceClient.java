/*
 * Declares the backend's REST endpoints as a Retrofit interface, each path relative to a base URL,
 * and supplies ready-made instances for up to three servers. Each getInstance method resolves its
 * base URL at call time and asks Services for an instance. Services keeps one Retrofit-created
 * service per base URL; all of them share a single OkHttpClient, parse JSON into the bean types
 * with Gson, and deliver enqueued callbacks on the main thread. Several methods reuse one path
 * with different query sets, and Retrofit leaves null query values out of the request.
 */
package com.solbevio.msparis.app.commom.util;

import android.os.Handler;
import android.os.Looper;

import com.solbevio.msparis.app.commom.bean.AdvertBean;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.bean.ConfigsBean;
import com.solbevio.msparis.app.commom.bean.DaysBean;

import com.solbevio.msparis.app.commom.bean.AdvertisingBean;
import com.solbevio.msparis.app.commom.bean.AllNewBean;
import com.solbevio.msparis.app.commom.bean.BrandDetailsBean;
import com.solbevio.msparis.app.commom.bean.ClothesBean;
import com.solbevio.msparis.app.commom.bean.FindListBean;
import com.solbevio.msparis.app.commom.bean.HomePageBean;
import com.solbevio.msparis.app.commom.bean.HomeTopicsBean;
import com.solbevio.msparis.app.commom.bean.NowToGoBean;
import com.solbevio.msparis.app.commom.bean.OccasionBean;
import com.solbevio.msparis.app.commom.bean.ProductBrandBean;
import com.solbevio.msparis.app.find.bean.FindCommentBean;
import com.solbevio.msparis.app.find.bean.FindDetailsBean;
import com.solbevio.msparis.app.find.bean.FindLikeBean;
import com.solbevio.msparis.app.find.bean.FindUserBean;
import com.solbevio.msparis.app.homepage.bean.BrandFlagshipBean;
import com.solbevio.msparis.app.homepage.bean.HomeGuessFavorBean;
import com.solbevio.msparis.app.homepage.bean.MessageCenterBean;
import com.solbevio.msparis.app.homepage.bean.SearchResultBean;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * 后台接口（Retrofit）。每个接口的路径就是方法名；回调在主线程。
 * getInstance() 用 GlobalConsts.URL；getInstance2()/getInstance3() 用设置项 msparis.url2 / msparis.url3，
 * 没有设置时也用 GlobalConsts.URL。
 */
public interface HttpServiceClient {

    /**
     * Calls GlobalConsts.current() each time, so a changed msparis.url takes effect on the next
     * call. If the property is unset, Services.get throws IllegalStateException.
     */
    static HttpServiceClient getInstance() {
        return Services.get(GlobalConsts.current());
    }

    /**
     * If msparis.url2 is unset, this uses the same base URL, and so the same cached instance, as
     * getInstance().
     */
    static HttpServiceClient getInstance2() {
        return Services.get(Services.url("msparis.url2"));
    }

    /**
     * Falls back to the main base URL the same way when msparis.url3 is unset.
     */
    static HttpServiceClient getInstance3() {
        return Services.get(Services.url("msparis.url3"));
    }

    /**
     * 闪屏广告
     */
    @GET("advert")
    Call<AdvertBean> advert(@Query("platform") String platform);

    /**
     * 全局配置
     */
    @GET("configs")
    Call<ConfigsBean> configs();

    /**
     * 版本检查：有比 version 新的版本时 data 为它的信息，否则 data 为空
     */
    @GET("app_version")
    Call<com.solbevio.msparis.app.commom.bean.VersionBean> app_version(@Query("platform") String platform, @Query("version") String version);

    /**
     * 地区的截单时间和快递天数
     */
    @GET("logisticsDay")
    Call<DaysBean> logisticsDay(@Query("region_code") String region_code);

    /**
     * 登记设备（json：device_id、platform、access_token）
     */
    @POST("device_register")
    Call<BaseBean> device_register(@Body RequestBody body);

    /**
     * 领取优惠券（json：access_token、type、coupon、flag）
     */
    @POST("coupon_receive")
    Call<BaseBean> coupon_receive(@Body RequestBody body);

    // ---- 首页 / 发现（homepage、find） ----

    /**
     * 首页精选
     */
    @GET("home")
    Call<HomePageBean> home(@Query("platform") String platform, @Query("access_token") String access_token);

    /**
     * 首页猜你喜欢（type 1 租 2 买 4 二手；last_product_id 为上一页最后一件）
     */
    @GET("home_guess_favor")
    Call<HomeGuessFavorBean> home_guess_favor(@Query("platform") String platform, @Query("type") int type, @Query("access_token") String access_token,
                                              @Query("page") int page, @Query("page_size") int page_size,
                                              @Query("last_product_id") String last_product_id, @Query("region_code") String region_code);

    /**
     * 首页专题
     */
    @GET("home_topics")
    Call<HomeTopicsBean> home_topics(@Query("platform") String platform, @Query("access_token") String access_token,
                                     @Query("page") int page, @Query("page_size") int page_size);

    /**
     * 首页场合
     */
    @GET("home_occasion")
    Call<OccasionBean> home_occasion();

    /**
     * 首页弹窗广告
     */
    @GET("common_advertising")
    Call<AdvertisingBean> common_advertising(@Query("access_token") String access_token);

    /**
     * 每日上新
     */
    @GET("product_newarrival")
    Call<AllNewBean> product_newarrival(@Query("type") int type, @Query("access_token") String access_token, @Query("filter") String filter,
                                        @Query("page") int page, @Query("page_size") int page_size, @Query("use_limit_days") int use_limit_days);

    /**
     * 推荐商品（搜索无结果时）
     */
    @GET("product_recommend")
    Call<SearchResultBean> product_recommend(@Query("type") int type, @Query("mode") int mode, @Query("sort") String sort,
                                             @Query("page") int page, @Query("page_size") int page_size);

    /**
     * 推荐商品（卡片）
     */
    @GET("product_recommend")
    Call<AllNewBean> product_recommend(@Query("type") int type, @Query("access_token") String access_token, @Query("filter") String filter,
                                       @Query("page") int page, @Query("page_size") int page_size);

    /**
     * 搜索（type 0 全部 1 日常 2 礼服 3 日常(筛选) 4 购买 5 二手）
     */
    @GET("product_keyword")
    Call<SearchResultBean> product_keyword(@Query("access_token") String access_token, @Query("keyword") String keyword, @Query("type") int type,
                                           @Query("page") int page, @Query("page_size") int page_size);

    /**
     * 搜索（带筛选和租期）
     */
    @GET("product_keyword")
    Call<SearchResultBean> product_keyword(@Query("access_token") String access_token, @Query("keyword") String keyword, @Query("type") int type,
                                           @Query("filter") String filter, @Query("use_limit_days") int use_limit_days,
                                           @Query("page") int page, @Query("page_size") int page_size);

    /**
     * 马上穿 / 在架美衣
     */
    @GET("wear_right_away")
    Call<NowToGoBean> wear_right_away(@Query("type") int type, @Query("access_token") String access_token, @Query("filter") String filter,
                                      @Query("page") int page, @Query("page_size") int page_size);

    /**
     * 品牌详情
     */
    @GET("brand")
    Call<BrandDetailsBean> brand(@Query("brand_id") int brand_id, @Query("access_token") String access_token);

    /**
     * 品牌旗舰店
     */
    @GET("brand_flagship")
    Call<BrandFlagshipBean> brand_flagship(@Query("brand_id") int brand_id, @Query("platform") String platform, @Query("access_token") String access_token);

    /**
     * 品牌的商品
     */
    @GET("product_brand")
    Call<ProductBrandBean> product_brand(@Query("access_token") String access_token, @Query("mode") String mode, @Query("brand_id") int brand_id,
                                         @Query("filter") String filter, @Query("page") int page, @Query("page_size") int page_size,
                                         @Query("use_limit_days") String use_limit_days, @Query("new_page_num") int new_page_num,
                                         @Query("new_brand_id") int new_brand_id);

    /**
     * 消息中心：每类消息的最新一条和总条数
     */
    @GET("message_center")
    Call<MessageCenterBean> message_center(@Query("access_token") String access_token, @Query("app_key") String app_key);

    /**
     * 一类消息的列表
     */
    @GET("message_list")
    Call<MessageCenterBean> message_list(@Query("access_token") String access_token, @Query("msg_type") int msg_type,
                                         @Query("page") int page, @Query("page_size") int page_size);

    /**
     * 发现 / 关注的晒图列表（type 1 发现 2 关注）
     */
    @GET("findList")
    Call<FindListBean> findList(@Query("access_token") String access_token, @Query("type") String type,
                                @Query("page") int page, @Query("page_size") int page_size);

    /**
     * 晒图可选的衣服
     */
    @GET("clothesList")
    Call<ClothesBean> clothesList(@Query("access_token") String access_token, @Query("page") int page, @Query("page_size") int page_size);

    /**
     * 晒图详情
     */
    @GET("find_details")
    Call<FindDetailsBean> find_details(@Query("access_token") String access_token, @Query("find_id") String find_id);

    /**
     * 某人的晒图
     */
    @GET("find_user")
    Call<FindUserBean> find_user(@Query("access_token") String access_token, @Query("user_id") String user_id,
                                 @Query("page") int page, @Query("page_size") int page_size);

    /**
     * 晒图的评论
     */
    @GET("find_comments")
    Call<FindCommentBean> find_comments(@Query("access_token") String access_token, @Query("find_id") String find_id,
                                        @Query("page") int page, @Query("page_size") int page_size);

    /**
     * 晒图点赞 / 取消（json：access_token、find_id、status 1 赞 0 取消）
     */
    @POST("find_like")
    Call<FindLikeBean> find_like(@Body RequestBody body);

    /**
     * 评论晒图（json：access_token、find_id、content）
     */
    @POST("find_comment")
    Call<BaseBean> find_comment(@Body RequestBody body);

    /**
     * 发布晒图（json：access_token、content、images、clothes_ids）
     */
    @POST("find_add")
    Call<BaseBean> find_add(@Body RequestBody body);

    /**
     * 收藏品牌（json：access_token、id 品牌 id）
     */
    @POST("user_brands_0")
    Call<com.solbevio.msparis.app.commom.bean.FollowBrandBean> user_brands_0(@Body RequestBody body);

    /**
     * 取消收藏品牌（json：access_token、id 品牌 id）
     */
    @POST("user_brands_1")
    Call<com.solbevio.msparis.app.commom.bean.FollowBrandBean> user_brands_1(@Body RequestBody body);

    /**
     * 还衣前检查订单（退还类的提示）
     */
    @GET("orderCheck")
    Call<com.solbevio.msparis.app.commom.bean.CheckBean> orderCheck(@Query("access_token") String access_token, @Query("order_id") int order_id);

    // ---- 会员 / 衣橱（member、wardrobe） ----

    /**
     * 会员页：会员卡、权益、购卡按钮
     */
    @GET("user_user_member_card")
    Call<com.solbevio.msparis.app.member.bean.MemberBean> user_user_member_card(@Query("access_token") String access_token, @Query("region_code") String region_code);

    /**
     * 会员模块首页（租衣会员）
     */
    @GET("user_member_card_v2")
    Call<com.solbevio.msparis.app.member.bean.NewMemberBean> user_member_card_v2(@Query("access_token") String access_token);

    /**
     * 会员模块首页（衣橱会员）
     */
    @GET("user_member_card_clothes")
    Call<com.solbevio.msparis.app.member.bean.NewMemberBean> user_member_card_clothes(@Query("access_token") String access_token);

    /**
     * 会员页邀请横幅
     */
    @GET("card_home_banner")
    Call<com.solbevio.msparis.app.member.bean.MemberBannerBean> card_home_banner(@Query("access_token") String access_token);

    /**
     * 可购买的会员卡列表
     */
    @GET("card_card_list")
    Call<com.solbevio.msparis.app.mine.bean.NewBuyCardBean> card_card_list(@Query("access_token") String access_token);

    /**
     * 购卡前检查卡是否可买
     */
    @GET("card_check")
    Call<com.solbevio.msparis.app.commom.bean.BaseBean> card_check(@Query("card_id") String card_id);

    /**
     * 购卡确认（押金、价格）
     */
    @GET("card_confirm")
    Call<com.solbevio.msparis.app.mine.bean.CardConfirmBran> card_confirm(@Query("access_token") String access_token, @Query("card_id") String card_id, @Query("coupon_id") String coupon_id, @Query("gift_id") String gift_id, @Query("renewal_id") String renewal_id, @Query("type") int type);

    /**
     * 我的会员权益（查看权益页）
     */
    @GET("member_ship")
    Call<com.solbevio.msparis.app.member.bean.MemberShipBean> member_ship(@Query("access_token") String access_token);

    /**
     * 暂停会员卡前检查
     */
    @GET("check_pause")
    Call<com.solbevio.msparis.app.commom.bean.BaseBean> check_pause(@Query("access_token") String access_token, @Query("user_card_id") String user_card_id);

    /**
     * 暂停 / 恢复会员卡（json：access_token、user_card_id、type）
     */
    @POST("pause_card")
    Call<com.solbevio.msparis.app.commom.bean.BaseBean> pause_card(@Body RequestBody body);

    /**
     * 激活会员卡（json：access_token、user_card_id）
     */
    @POST("activation")
    Call<com.solbevio.msparis.app.mine.bean.ActivateCardBean> activation(@Body RequestBody body);

    /**
     * 退卡
     */
    @GET("card_return")
    Call<com.solbevio.msparis.app.commom.bean.BaseBean> card_return(@Query("access_token") String access_token, @Query("order_id") String order_id);

    /**
     * 停止自动续费
     */
    @GET("ng_stop")
    Call<com.solbevio.msparis.app.commom.bean.BaseBean> ng_stop(@Query("access_token") String access_token, @Query("type") String type);

    /**
     * 续费礼包说明
     */
    @GET("order_renewal_gift")
    Call<com.solbevio.msparis.app.member.bean.RenewalGiftBean> order_renewal_gift(@Query("access_token") String access_token, @Query("card_id") String card_id);

    /**
     * 续费礼包
     */
    @GET("order_renewal_gift_v2")
    Call<com.solbevio.msparis.app.member.bean.NewGiftBean> order_renewal_gift_v2(@Query("access_token") String access_token, @Query("card_id") int card_id);

    /**
     * 购卡 / 续费 / 升级确认页（card_operation 操作类型）
     */
    @GET("order_card_confirm_v4")
    Call<com.solbevio.msparis.app.member.bean.CardOperationBean> order_card_confirm_v4(@Query("access_token") String access_token, @Query("card_type") String card_type, @Query("bundle_privilege") int bundle_privilege, @Query("card_id") int card_id, @Query("coupon_id") String coupon_id, @Query("auto_renew") int auto_renew, @Query("card_operation") int card_operation, @Query("platform") String platform);

    /**
     * 升级确认
     */
    @GET("upgrade_confirm_v2")
    Call<com.solbevio.msparis.app.member.bean.CardOperationBean> upgrade_confirm_v2(@Query("access_token") String access_token, @Query("coupon_id") String coupon_id);

    /**
     * 衣橱会员升级确认
     */
    @GET("order_upgrade_confirm_clothes")
    Call<com.solbevio.msparis.app.member.bean.CardOperationBean> order_upgrade_confirm_clothes(@Query("access_token") String access_token, @Query("coupon_id") String coupon_id);

    /**
     * 购买特权（json：access_token、privileged_id …）
     */
    @POST("privileged_created")
    Call<com.solbevio.msparis.app.mine.bean.PrivilegedCreatedBean> privileged_created(@Body RequestBody body);

    /**
     * 会员卡升级（json）
     */
    @POST("cardUpgraded")
    Call<com.solbevio.msparis.app.mine.bean.CardUpgradedBean> cardUpgraded(@Body RequestBody body);

    /**
     * 会员问卷
     */
    @GET("activity_questionnaire")
    Call<com.solbevio.msparis.app.member.bean.QuestionnaireBean> activity_questionnaire(@Query("access_token") String access_token, @Query("type") int type, @Query("region_code") String region_code);

    /**
     * 提交会员问卷（json：access_token、type、data）
     */
    @POST("activity_questionnaire")
    Call<com.solbevio.msparis.app.member.bean.SubmitQuestionnaireBean> activity_questionnaire(@Body RequestBody body);

    /**
     * 选择要用的会员卡（json）
     */
    @POST("choose_card")
    Call<com.solbevio.msparis.app.commom.bean.BaseBean> choose_card(@Body RequestBody body);

    /**
     * 收藏（json：access_token、id）
     */
    @POST("to_wish")
    Call<com.solbevio.msparis.app.commom.bean.BaseBean> to_wish(@Body RequestBody body);

    /**
     * 取消收藏（json：access_token、id）
     */
    @POST("to_no_wish")
    Call<com.solbevio.msparis.app.commom.bean.BaseBean> to_no_wish(@Body RequestBody body);

    /**
     * 支付后向服务器确认（json：access_token、type、id）；未付款时 status 不为 ok
     */
    @POST("payment_done")
    Call<com.solbevio.msparis.app.commom.bean.BaseBean> payment_done(@Body RequestBody body);

    /**
     * 商品的全部评价（分页）
     */
    @GET("product_comments")
    Call<com.solbevio.msparis.app.wardrobe.bean.CommentsBean> product_comments(@Query("product_master_id") String product_master_id, @Query("page") int page, @Query("page_size") int page_size);

    // ---- 我的（mine：登录、我的页、订单、优惠券、地址、售后……） ----

    /**
     * 签到
     */
    @POST("Requst_signs")
    Call<com.solbevio.msparis.app.mine.bean.SignsRequestBean> Requst_signs(@Body RequestBody body);

    /**
     * 登录用户的信息（会员卡、积分、签到……）
     */
    @GET("User")
    Call<com.solbevio.msparis.app.mine.bean.GetUserBean> User(@Query("access_token") String access_token);

    /**
     * “我的”页各状态的订单数
     */
    @GET("User_Order")
    Call<com.solbevio.msparis.app.mine.bean.UserOrderBean> User_Order(@Query("access_token") String access_token);

    /**
     * 收货地址列表（下单页取默认地址时后三个为 null）
     */
    @GET("address")
    Call<com.solbevio.msparis.app.mine.bean.AddressBean> address(@Query("access_token") String access_token, @Query("id") String id, @Query("page") String page, @Query("page_size") String page_size);

    /**
     * 收货地址列表（type 1 地址管理，2 选配送区）
     */
    @GET("address")
    Call<com.solbevio.msparis.app.mine.bean.AddressBean> address(@Query("access_token") String access_token, @Query("id") String id, @Query("page") String page, @Query("page_size") String page_size, @Query("type") int type);

    /**
     * 删除收货地址
     */
    @POST("address_delete")
    Call<com.solbevio.msparis.app.commom.bean.BaseBean> address_delete(@Body RequestBody body);

    /**
     * 新建 / 修改收货地址（带 id 为修改）
     */
    @POST("address_save")
    Call<com.solbevio.msparis.app.commom.bean.BaseBean> address_save(@Body RequestBody body);

    /**
     * 售后详情
     */
    @GET("after_sale_detail")
    Call<com.solbevio.msparis.app.mine.bean.RecordDetailsBean> after_sale_detail(@Query("access_token") String access_token, @Query("id") int id);

    /**
     * 可申请售后的订单
     */
    @GET("after_sale_list")
    Call<com.solbevio.msparis.app.mine.bean.SaleListBean> after_sale_list(@Query("access_token") String access_token, @Query("page") int page, @Query("page_size") int page_size);

    /**
     * 售后申请记录
     */
    @GET("after_sale_record")
    Call<com.solbevio.msparis.app.mine.bean.SaleRecordBean> after_sale_record(@Query("access_token") String access_token, @Query("page") int page, @Query("page_size") int page_size);

    /**
     * 穿新衣售后详情
     */
    @GET("after_sale_rentnew_detail")
    Call<com.solbevio.msparis.app.mine.bean.RecordDetailsBeanNew> after_sale_rentnew_detail(@Query("access_token") String access_token, @Query("id") int id);

    /**
     * 礼服预约信息
     */
    @GET("booking_info")
    Call<com.solbevio.msparis.app.fulldress.bean.AppointmentBean> booking_info(@Query("access_token") String access_token);

    /**
     * 取消订单
     */
    @POST("cancel")
    Call<com.solbevio.msparis.app.commom.bean.BaseBean> cancel(@Body RequestBody body);

    /**
     * 升级会员卡的价格
     */
    @POST("card_dots")
    Call<com.solbevio.msparis.app.mine.bean.PriceCardBean> card_dots(@Body RequestBody body);

    /**
     * 升级会员卡下单
     */
    @POST("card_upgrade")
    Call<com.solbevio.msparis.app.mine.bean.CardUpgradeBean> card_upgrade(@Body RequestBody body);

    /**
     * 买下衣服的确认信息
     */
    @POST("clothes_sale_v3_confirm")
    Call<com.solbevio.msparis.app.mine.bean.HardBean> clothes_sale_v3_confirm(@Body RequestBody body);

    /**
     * 可用的优惠券（type 0：我的全部可用券）
     */
    @GET("coupon_selete")
    Call<com.solbevio.msparis.app.mine.bean.SeleteCouponBean> coupon_selete(@Query("access_token") String access_token, @Query("price") String price, @Query("type") int type);

    /**
     * 商城下单时可用的优惠券（order_item：所买商品）
     */
    @GET("coupon_selete")
    Call<com.solbevio.msparis.app.mine.bean.SeleteCouponBean> coupon_selete(@Query("access_token") String access_token, @Query("price") String price, @Query("type") int type, @Query("second_hand_price") int second_hand_price, @Query("order_item") String order_item);

    /**
     * 下单时可用的优惠券
     */
    @GET("coupon_selete")
    Call<com.solbevio.msparis.app.mine.bean.SeleteCouponBean> coupon_selete(@Query("access_token") String access_token, @Query("price") String price, @Query("type") int type, @Query("second_hand_price") int second_hand_price, @Query("order_item") String order_item, @Query("type_id") String type_id);

    /**
     * 选优惠券页的优惠券（分页）
     */
    @GET("coupon_selete")
    Call<com.solbevio.msparis.app.mine.bean.SeleteCouponBean> coupon_selete(@Query("access_token") String access_token, @Query("price") String price, @Query("order_item") String order_item, @Query("second_hand_price") int second_hand_price, @Query("type") int type, @Query("type_id") int type_id, @Query("page") String page, @Query("page_size") String page_size);

    /**
     * 已使用 / 已过期的优惠券
     */
    @GET("coupon_old")
    Call<com.solbevio.msparis.app.mine.bean.OldCouponBean> coupon_old(@Query("access_token") String access_token, @Query("page") int page, @Query("page_size") int page_size);

    /**
     * 升级会员卡的套餐
     */
    @GET("dots_package")
    Call<com.solbevio.msparis.app.mine.bean.UpgradeCardBean> dots_package(@Query("access_token") String access_token, @Query("id") String id, @Query("coupon_id") String coupon_id, @Query("dots_id") String dots_id);

    /**
     * 清空衣袋
     */
    @POST("empty_plan")
    Call<com.solbevio.msparis.app.commom.bean.ShoppingPlansOneBean> empty_plan(@Body RequestBody body);

    /**
     * 我的评价
     */
    @GET("evaluate_all")
    Call<com.solbevio.msparis.app.mine.bean.MyEvaluateAllBean> evaluate_all(@Query("access_token") String access_token, @Query("filter") int filter, @Query("page") int page, @Query("page_size") int page_size);

    /**
     * 评价详情
     */
    @GET("evaluate_details")
    Call<com.solbevio.msparis.app.mine.bean.EvaluateDetailsBean> evaluate_details(@Query("access_token") String access_token, @Query("order_split_item_id") int order_split_item_id);

    /**
     * 订单里待评价的衣服
     */
    @GET("evaluate_order")
    Call<com.solbevio.msparis.app.mine.bean.MyEvaluateAllBean> evaluate_order(@Query("access_token") String access_token, @Query("type") int type, @Query("split_order_id") int split_order_id, @Query("page") int page, @Query("page_size") int page_size);

    /**
     * 兑换会员卡
     */
    @POST("exchange_card")
    Call<com.solbevio.msparis.app.mine.bean.ExchangeBean> exchange_card(@Body RequestBody body);

    /**
     * 兑换优惠券
     */
    @POST("exchange_coupon")
    Call<com.solbevio.msparis.app.mine.bean.ExchangeCouponBean> exchange_coupon(@Body RequestBody body);

    /**
     * 意见反馈
     */
    @POST("feed_back")
    Call<com.solbevio.msparis.app.commom.bean.BaseBean> feed_back(@Body RequestBody body);

    /**
     * 个人资料
     */
    @GET("getUser")
    Call<com.solbevio.msparis.app.mine.bean.UserBean> getUser(@Query("access_token") String access_token);

    /**
     * 开票记录
     */
    @GET("invoice_records")
    Call<com.solbevio.msparis.app.mine.bean.InvoiceRecordsBean> invoice_records(@Query("access_token") String access_token, @Query("page") int page, @Query("page_size") int page_size);

    /**
     * 手机号 + 验证码登录
     */
    @POST("login")
    Call<com.solbevio.msparis.app.mine.bean.LoginBean> login(@Body RequestBody body);

    /**
     * 首单的配送天数
     */
    @GET("logisticsFristDay")
    Call<com.solbevio.msparis.app.commom.bean.DaysBean> logisticsFristDay(@Query("region_code") String region_code);

    /**
     * 申请开发票
     */
    @POST("make_invoice")
    Call<com.solbevio.msparis.app.commom.bean.BaseBean> make_invoice(@Body RequestBody body);

    /**
     * 我关注的品牌
     */
    @GET("mall_brand")
    Call<com.solbevio.msparis.app.salesmall.bean.AllBrandBean> mall_brand(@Query("access_token") String access_token);

    /**
     * 续费会员卡的价格
     */
    @POST("membership")
    Call<com.solbevio.msparis.app.mine.bean.PriceCardBean> membership(@Body RequestBody body);

    /**
     * 我的押金（type "1" 租衣，"2" 体验卡）
     */
    @GET("mydeposit")
    Call<com.solbevio.msparis.app.mine.bean.DepositBean> mydeposit(@Query("access_token") String access_token, @Query("type") String type, @Query("page") String page, @Query("page_size") String page_size);

    /**
     * 确认收货
     */
    @POST("orderSign")
    Call<com.solbevio.msparis.app.commom.bean.BaseBean> orderSign(@Body RequestBody body);

    /**
     * 下单页可选的收货地址
     */
    @GET("order_address")
    Call<com.solbevio.msparis.app.mine.bean.SeleteAddressBean> order_address(@Query("access_token") String access_token, @Query("logistics_days") String logistics_days);

    /**
     * 买下衣服下单
     */
    @POST("order_clothes_sale_v3")
    Call<com.solbevio.msparis.app.commom.bean.OrderPlansBean> order_clothes_sale_v3(@Body RequestBody body);

    /**
     * 提交评价
     */
    @POST("order_comment_v2")
    Call<com.solbevio.msparis.app.commom.bean.FollowBrandBean> order_comment_v2(@Body RequestBody body);

    /**
     * 一键还衣下单
     */
    @POST("order_return")
    Call<com.solbevio.msparis.app.commom.bean.ReturnOrderBean> order_return(@Body RequestBody body);

    /**
     * 一键还衣的确认信息
     */
    @GET("order_return_confirm2")
    Call<com.solbevio.msparis.app.mine.bean.NewReturnBean> order_return_confirm2(@Query("access_token") String access_token, @Query("id") int id, @Query("address_id") String address_id);

    /**
     * 衣袋件数
     */
    @GET("packages_size")
    Call<com.solbevio.msparis.app.commom.bean.PackageSizeBean> packages_size(@Query("access_token") String access_token);

    /**
     * 手机号 + 密码登录
     */
    @POST("password_login")
    Call<com.solbevio.msparis.app.mine.bean.PasswordLoginBean> password_login(@Body RequestBody body);

    /**
     * 上传图片（最多 9 张）
     */
    @Multipart
    @POST("pushimg")
    Call<com.solbevio.msparis.app.mine.bean.PushImgBean> pushimg(@Part("image0\"; filename=\"image0.jpg") RequestBody image0, @Part("image1\"; filename=\"image1.jpg") RequestBody image1, @Part("image2\"; filename=\"image2.jpg") RequestBody image2, @Part("image3\"; filename=\"image3.jpg") RequestBody image3, @Part("image4\"; filename=\"image4.jpg") RequestBody image4, @Part("image5\"; filename=\"image5.jpg") RequestBody image5, @Part("image6\"; filename=\"image6.jpg") RequestBody image6, @Part("image7\"; filename=\"image7.jpg") RequestBody image7, @Part("image8\"; filename=\"image8.jpg") RequestBody image8);

    /**
     * 注册
     */
    @POST("register")
    Call<com.solbevio.msparis.app.mine.bean.RegisterBean> register(@Body RequestBody body);

    /**
     * 续费会员卡的确认信息
     */
    @GET("renewal_package")
    Call<com.solbevio.msparis.app.mine.bean.ConfirmCardRenewBean> renewal_package(@Query("access_token") String access_token, @Query("card_id") String card_id, @Query("coupon_id") String coupon_id, @Query("onclick_id") int onclick_id, @Query("min_renewal_day") int min_renewal_day);

    /**
     * 可续费的会员卡
     */
    @GET("renewal_package_v2")
    Call<com.solbevio.msparis.app.mine.bean.RenewCardBean> renewal_package_v2(@Query("access_token") String access_token, @Query("card_id") String card_id, @Query("renewal_time") long renewal_time);

    /**
     * 更换手机号
     */
    @POST("replace_mobile")
    Call<com.solbevio.msparis.app.commom.bean.BaseBean> replace_mobile(@Body RequestBody body);

    /**
     * 找回 / 修改密码
     */
    @POST("retrieve_password")
    Call<com.solbevio.msparis.app.commom.bean.BaseBean> retrieve_password(@Body RequestBody body);

    /**
     * 穿新衣售后下单
     */
    @POST("sale_rentnew")
    Call<com.solbevio.msparis.app.commom.bean.ReturnOrderBean> sale_rentnew(@Body RequestBody body);

    /**
     * 穿新衣售后的确认信息
     */
    @GET("sale_rentnew_confirm")
    Call<com.solbevio.msparis.app.mine.bean.NewReturnBean> sale_rentnew_confirm(@Query("access_token") String access_token, @Query("id") int id);

    /**
     * 某月的签到记录
     */
    @GET("signs")
    Call<com.solbevio.msparis.app.mine.bean.SignsBean> signs(@Query("access_token") String access_token, @Query("date") long date);

    /**
     * 发短信验证码
     */
    @GET("sms")
    Call<com.solbevio.msparis.app.mine.bean.LoginCode> sms(@Query("mobile") String mobile);

    /**
     * 第三方登录 / 绑定手机号
     */
    @POST("thirdParty")
    Call<com.solbevio.msparis.app.mine.bean.ThirdBean> thirdParty(@Body RequestBody body);

    /**
     * 升级会员卡的确认信息
     */
    @GET("upgrade_confirm")
    Call<com.solbevio.msparis.app.mine.bean.UpgradeConfirmBean> upgrade_confirm(@Query("access_token") String access_token, @Query("card_id") String card_id, @Query("coupon_id") String coupon_id);

    /**
     * 申请售后
     */
    @POST("user_after_sale")
    Call<com.solbevio.msparis.app.mine.bean.UserAfterSaleBean> user_after_sale(@Body RequestBody body);

    /**
     * 售后问题补充说明
     */
    @POST("user_after_sale_comment")
    Call<com.solbevio.msparis.app.commom.bean.BaseBean> user_after_sale_comment(@Body RequestBody body);

    /**
     * 售后寄回的快递单号
     */
    @POST("user_after_sale_express")
    Call<com.solbevio.msparis.app.commom.bean.BaseBean> user_after_sale_express(@Body RequestBody body);

    /**
     * 我的会员卡
     */
    @GET("user_card")
    Call<com.solbevio.msparis.app.mine.bean.MyCardBean> user_card(@Query("access_token") String access_token);

    /**
     * 语音验证码
     */
    @GET("voice")
    Call<com.solbevio.msparis.app.commom.bean.BaseBean> voice(@Query("mobile") String mobile);

    /**
     * 芝麻信用免押
     */
    @GET("zhima")
    Call<com.solbevio.msparis.app.commom.bean.ZhimaBean> zhima(@Query("access_token") String access_token, @Query("id") int id);

    /**
     * 检查手机号（is_sent_sms 为 1 表示已发验证码，否则要先输图形验证码）
     */
    @GET("common_mobile")
    Call<com.solbevio.msparis.app.mine.bean.CommonMobileBean> common_mobile(@Query("mobile") String mobile);

    /**
     * 凭图形验证码发短信验证码
     */
    @GET("common_sms")
    Call<com.solbevio.msparis.app.commom.bean.BaseBean> common_sms(@Query("mobile") String mobile, @Query("image_code") String image_code);

    /**
     * 续租确认（json：access_token、order_id、order_split_item_id、start_date、end_date）
     */
    @POST("confirm_plan_relet")
    Call<com.solbevio.msparis.app.commom.bean.CofirmReletBean> confirm_plan_relet(@Body RequestBody body);

    /**
     * 各张卡用券后的价格（json：access_token、ids）
     */
    @POST("coupon_price")
    Call<com.solbevio.msparis.app.mine.bean.DiscountPriceBean> coupon_price(@Body RequestBody body);

    /**
     * 续费卡用券后的价格（json：access_token、ids）
     */
    @POST("renewal_coupon_price")
    Call<com.solbevio.msparis.app.mine.bean.DiscountPriceBean> renewal_coupon_price(@Body RequestBody body);

    /**
     * 一件商品的评价（写评价、看评价）
     */
    @GET("evaluate_details_selete")
    Call<com.solbevio.msparis.app.mine.bean.EvaluateSeleteBean> evaluate_details_selete(@Query("access_token") String access_token, @Query("order_split_id") int order_split_id, @Query("order_split_item_id") int order_split_item_id);

    /**
     * 用户当前的会员卡
     */
    @GET("get_user_card")
    Call<com.solbevio.msparis.app.mine.bean.MyCardGetUserCardBean> get_user_card(@Query("access_token") String access_token);

    /**
     * 一键还衣前检查订单能否归还
     */
    @GET("order_return_confirm")
    Call<com.solbevio.msparis.app.commom.bean.ReturnBean> order_return_confirm(@Query("access_token") String access_token, @Query("id") int id);

    /**
     * 续租时的额度日历（order_id 订单，id 子订单商品）
     */
    @GET("reletDots")
    Call<com.solbevio.msparis.app.commom.bean.RentalMonitor> reletDots(@Query("access_token") String access_token, @Query("order_id") String order_id, @Query("id") String id);

    // ---- 公共（core：Rutil、Eutil、app.commom） ----

    /**
     * 用户已有的衣袋（选日期时可套用）
     */
    @GET("filter")
    Call<com.solbevio.msparis.app.commom.bean.PlansFilterBean> filter(@Query("access_token") String access_token);

    /**
     * 切换日常 / 礼服模式（mode 1 日常，2 礼服）
     */
    @GET("change_mode")
    Call<com.solbevio.msparis.app.commom.bean.BaseBean> change_mode(@Query("access_token") String access_token, @Query("mode") int mode);

    /**
     * 用户的全部衣袋
     */
    @GET("plans_cart2")
    Call<com.solbevio.msparis.app.commom.bean.ShoppingPlansBean> plans_cart2(@Query("access_token") String access_token);

    /**
     * 删除衣袋里失效的美衣（json：access_token、plan_item_ids）
     */
    @POST("invalid_product")
    Call<com.solbevio.msparis.app.commom.bean.BaseBean> invalid_product(@Body RequestBody body);

    /**
     * 买会员卡下单（json）
     */
    @POST("order_card")
    Call<com.solbevio.msparis.app.mine.bean.PriceCardBean> order_card(@Body RequestBody body);

    /**
     * 回邮面单归还（json）
     */
    @POST("order_returnbill")
    Call<com.solbevio.msparis.app.commom.bean.FollowBrandBean> order_returnbill(@Body RequestBody body);

    /**
     * 留购确认（json：access_token、order_no 或 product_id、specification_key）
     */
    @POST("confirm_clothes_sale")
    Call<com.solbevio.msparis.app.commom.bean.BuyOrderBean> confirm_clothes_sale(@Body RequestBody body);

    /**
     * 商品详情可领的优惠券
     */
    @GET("product_coupons")
    Call<com.solbevio.msparis.app.wardrobe.bean.DiscountBean> product_coupons(@Query("access_token") String access_token,
                                                                            @Query("product_id") int product_id,
                                                                            @Query("prod_view_mode") String prod_view_mode);

    /**
     * 申请售后前的确认信息
     */
    @GET("after_sale_confirm")
    Call<com.solbevio.msparis.app.mine.bean.AafterSaleConfirmBean> after_sale_confirm(@Query("access_token") String access_token,
                                                                                    @Query("order_id") String order_id,
                                                                                    @Query("order_split_item_id") String order_split_item_id);

    /**
     * 某个位置的广告图（position 如 "33" 会员页、"34" 洗衣页）
     */
    @GET("common_banner")
    Call<com.solbevio.msparis.app.homepage.bean.CommonBannerBean> common_banner(@Query("access_token") String access_token,
                                                                              @Query("position") String position);

    /**
     * 用户会员期内每天的额度（首页选租期的日历；days 为可选的天数）
     */
    @GET("userDots")
    Call<com.solbevio.msparis.app.commom.bean.RentalMonitor> userDots(@Query("access_token") String access_token, @Query("days") int days);

    /**
     * 去支付前要支付参数（json：access_token、pay_method、order_type、order_id）
     */
    @POST("pay_sign")
    Call<com.solbevio.msparis.app.commom.bean.PayInfoBean> pay_sign(@Body RequestBody body);

    /**
     * 商品详情下面的相似推荐（翻页：max_id 为上一页最后一件的 id）
     */
    @GET("product_similar")
    Call<com.solbevio.msparis.app.commom.bean.ProductBean> product_similar(@Query("product_id") String product_id,
                                                                          @Query("use_limit_days") String use_limit_days,
                                                                          @Query("date") String date,
                                                                          @Query("region_code") String region_code,
                                                                          @Query("max_id") int max_id,
                                                                          @Query("mode_id") int mode_id,
                                                                          @Query("is_second_hand") int is_second_hand,
                                                                          @Query("rent_new") int rent_new,
                                                                          @Query("prod_view_mode") String prod_view_mode,
                                                                          @Query("page") int page);

    /**
     * 会员卡订单详情
     */
    @GET("cardDetails")
    Call<com.solbevio.msparis.app.commom.bean.MyOrderVipDetailsBean> cardDetails(@Query("access_token") String access_token, @Query("id") String id);

    /**
     * 取消会员卡订单
     */
    @POST("cancelCard")
    Call<com.solbevio.msparis.app.commom.bean.BaseBean> cancelCard(@Body RequestBody body);

    /**
     * 无忧服务的使用记录
     */
    @GET("carefree_code")
    Call<com.solbevio.msparis.app.commom.bean.CarefreeBean> carefree_code(@Query("access_token") String access_token, @Query("page") int page, @Query("page_size") int page_size);

    /**
     * 无忧服务列表
     */
    @GET("carefree_list")
    Call<com.solbevio.msparis.app.commom.bean.CarefreeBean> carefree_list(@Query("access_token") String access_token, @Query("page") int page, @Query("page_size") int page_size);

    /**
     * 申请无忧服务
     */
    @POST("carefree_reslut")
    Call<com.solbevio.msparis.app.commom.bean.CarefreeResultBean> carefree_reslut(@Body RequestBody body);

    /**
     * “我的”页的轮播
     */
    @GET("home_member")
    Call<com.solbevio.msparis.app.commom.bean.BannerHomeBean> home_member(@Query("platform") String platform, @Query("access_token") String access_token);

    /**
     * 订单物流
     */
    @GET("logistics")
    Call<com.solbevio.msparis.app.commom.bean.LogisticsBean> logistics(@Query("access_token") String access_token, @Query("id") int id, @Query("type") int type);

    /**
     * 买下衣服（续租页）下单
     */
    @POST("order_clothes_sale")
    Call<com.solbevio.msparis.app.commom.bean.MakeBuyOrderBean> order_clothes_sale(@Body RequestBody body);

    /**
     * 买下现有库存的衣服下单
     */
    @POST("order_clothes_sale2")
    Call<com.solbevio.msparis.app.commom.bean.MakeBuyOrderBean> order_clothes_sale2(@Body RequestBody body);

    /**
     * 申请无忧服务的订单信息
     */
    @GET("order_confirm")
    Call<com.solbevio.msparis.app.commom.bean.ApplyCarefreeBean> order_confirm(@Query("access_token") String access_token, @Query("order_id") int order_id);

    /**
     * 续租下单
     */
    @POST("order_plan_relet")
    Call<com.solbevio.msparis.app.commom.bean.ReletOrderBean> order_plan_relet(@Body RequestBody body);

    /**
     * 还衣进度
     */
    @GET("order_return_detail")
    Call<com.solbevio.msparis.app.commom.bean.ClothesRecordBean> order_return_detail(@Query("access_token") String access_token, @Query("id") int id);

    /**
     * 买下衣服的价格
     */
    @POST("price_clothes_sale")
    Call<com.solbevio.msparis.app.commom.bean.BuyPriceBean> price_clothes_sale(@Body RequestBody body);

    /**
     * 可开发票的账单
     */
    @GET("user_billing_list")
    Call<com.solbevio.msparis.app.commom.bean.BillListBean> user_billing_list(@Query("access_token") String access_token, @Query("page") int page, @Query("page_size") int page_size);

    /**
     * 浏览记录
     */
    @GET("user_browsing_history")
    Call<com.solbevio.msparis.app.commom.bean.BrowseRecordBean> user_browsing_history(@Query("access_token") String access_token, @Query("page") int page, @Query("page_size") int page_size);

    /**
     * 订单详情
     */
    @GET("user_orderDearil")
    Call<com.solbevio.msparis.app.commom.bean.OrderDeatilBean> user_orderDearil(@Query("access_token") String access_token, @Query("id") String id);

    /**
     * 订单列表（type 1 租赁，2 购买，3 会员卡，4 穿新衣；filler 状态）
     */
    @GET("user_orders")
    Call<com.solbevio.msparis.app.commom.bean.OrderListBean> user_orders(@Query("access_token") String access_token, @Query("type") int type, @Query("filler") int filler, @Query("page") int page, @Query("page_size") int page_size);

    /**
     * 我的衣橱（type 1 正在陪伴，3 曾经拥有）
     */
    @GET("user_wardrobe")
    Call<com.solbevio.msparis.app.commom.bean.UserWardrobeBean> user_wardrobe(@Query("access_token") String access_token, @Query("type") int type, @Query("page") String page, @Query("page_size") String page_size);

    /**
     * 心愿单（type 1 日常，2 礼服，3 商城）
     */
    @GET("user_wish")
    Call<com.solbevio.msparis.app.commom.bean.WishListBean> user_wish(@Query("access_token") String access_token, @Query("type") int type, @Query("end_zanid") String end_zanid, @Query("filter") String filter, @Query("page") String page, @Query("page_size") String page_size, @Query("use_limit_days") int use_limit_days);

    /**
     * 购物车当前模式（1 日租衣袋，2 长租衣袋）
     */
    @GET("longrent_cart_mode")
    Call<com.solbevio.msparis.app.shoppingbag.bean.CartModeBean> longrent_cart_mode(@Query("access_token") String access_token);

    /**
     * 长租衣袋
     */
    @GET("longrent_cart")
    Call<com.solbevio.msparis.app.commom.bean.ShoppingPlansOneBean> longrent_cart(@Query("access_token") String access_token, @Query("region_code") String region_code);

    /**
     * 一个衣袋里的衣服
     */
    @GET("plans_items2")
    Call<com.solbevio.msparis.app.commom.bean.ShoppingPlansOneBean> plans_items2(@Query("access_token") String access_token, @Query("plan_id") int plan_id, @Query("start_date") String start_date, @Query("end_date") String end_date);

    /**
     * 重置衣袋（清空衣服）
     */
    @POST("reset_plans")
    Call<com.solbevio.msparis.app.commom.bean.BaseBean> reset_plans(@Body RequestBody body);

    /**
     * 删除衣袋
     */
    @POST("delete_plans2")
    Call<com.solbevio.msparis.app.commom.bean.PackageAddBean> delete_plans2(@Body RequestBody body);

    /**
     * 衣袋暂停提示
     */
    @GET("daily_paused")
    Call<com.solbevio.msparis.app.commom.bean.FristOrderBean> daily_paused(@Query("access_token") String access_token);

    /**
     * 是否首单（首单下单前先确认）
     */
    @GET("order_daily_first")
    Call<com.solbevio.msparis.app.commom.bean.FristOrderBean> order_daily_first(@Query("access_token") String access_token);

    /**
     * 下单前检查押金
     */
    @GET("order_deposit_check")
    Call<com.solbevio.msparis.app.shoppingbag.bean.DepositCheckBean> order_deposit_check(@Query("access_token") String access_token);

    /**
     * 下单前检查押金（type 1 穿新衣）
     */
    @GET("order_deposit_check2")
    Call<com.solbevio.msparis.app.shoppingbag.bean.DepositCheckBean> order_deposit_check2(@Query("access_token") String access_token, @Query("type") int type);

    /**
     * 创建押金单
     */
    @POST("deposit_create")
    Call<com.solbevio.msparis.app.shoppingbag.bean.DepositCreateBean> deposit_create(@Body RequestBody body);

    /**
     * 日租衣袋确认订单
     */
    @POST("confirm_plan_daily")
    Call<com.solbevio.msparis.app.commom.bean.CanPlansBean> confirm_plan_daily(@Body RequestBody body);

    /**
     * 长租衣袋确认订单
     */
    @POST("confirm_daily_longrent")
    Call<com.solbevio.msparis.app.commom.bean.CanPlansBean> confirm_daily_longrent(@Body RequestBody body);

    /**
     * 长租衣袋订单算价
     */
    @POST("price_longrent_plan_daily")
    Call<com.solbevio.msparis.app.commom.bean.PlanPriceBean> price_longrent_plan_daily(@Body RequestBody body);

    /**
     * 长租衣袋下单
     */
    @POST("order_daily_longrent")
    Call<com.solbevio.msparis.app.commom.bean.OrderPlansBean> order_daily_longrent(@Body RequestBody body);

    /**
     * 购买 / 穿新衣购物车（type 0 购买，1 穿新衣）
     */
    @GET("cart_mall")
    Call<com.solbevio.msparis.app.shoppingbag.bean.CartMallBean> cart_mall(@Query("access_token") String access_token, @Query("type") int type);

    /**
     * 加入购买 / 穿新衣购物车
     */
    @POST("add_cart_mall_test")
    Call<com.solbevio.msparis.app.commom.bean.BaseBean> add_cart_mall_test(@Body RequestBody body);

    /**
     * 从购买 / 穿新衣购物车删除
     */
    @POST("delect_cart_mall")
    Call<com.solbevio.msparis.app.commom.bean.BaseBean> delect_cart_mall(@Body RequestBody body);

    /**
     * 购买确认订单
     */
    @POST("order_mall_confirm")
    Call<com.solbevio.msparis.app.shoppingbag.bean.ConfirmMallBean> order_mall_confirm(@Body RequestBody body);

    /**
     * 穿新衣换货确认订单
     */
    @POST("exchange_goods_confirm")
    Call<com.solbevio.msparis.app.shoppingbag.bean.ConfirmMallBean> exchange_goods_confirm(@Body RequestBody body);

    /**
     * 购买订单算价
     */
    @POST("price_mall")
    Call<com.solbevio.msparis.app.commom.bean.CartPriceBean> price_mall(@Body RequestBody body);

    /**
     * 穿新衣订单算价
     */
    @POST("price_rent_new")
    Call<com.solbevio.msparis.app.commom.bean.CartPriceBean> price_rent_new(@Body RequestBody body);

    /**
     * 穿新衣换货算价
     */
    @POST("price_rent_new_exchange")
    Call<com.solbevio.msparis.app.commom.bean.CartPriceBean> price_rent_new_exchange(@Body RequestBody body);

    /**
     * 购买下单
     */
    @POST("order_mall")
    Call<com.solbevio.msparis.app.commom.bean.OderFulldressBean> order_mall(@Body RequestBody body);

    /**
     * 穿新衣换货下单
     */
    @POST("order_exchange_goods")
    Call<com.solbevio.msparis.app.commom.bean.OderFulldressBean> order_exchange_goods(@Body RequestBody body);

    /**
     * 礼服下单
     */
    @POST("order_dress")
    Call<com.solbevio.msparis.app.commom.bean.OderFulldressBean> order_dress(@Body RequestBody body);

    /**
     * 购物袋里的礼服，即礼服的确认订单（其中的高价礼服与提示）
     */
    @GET("cart_dress")
    Call<com.solbevio.msparis.app.commom.bean.ConfirmDressBean> cart_dress(@Query("access_token") String access_token);

    /**
     * 商城首页
     */
    @GET("mall")
    Call<com.solbevio.msparis.app.salesmall.bean.BuysalesMallBean> mall(@Query("platform") String platform, @Query("access_token") String access_token);

    /**
     * 积分商城首页
     */
    @GET("mall_index_v2")
    Call<com.solbevio.msparis.app.salesmall.bean.NewIntegralBean> mall_index_v2(@Query("platform") String platform, @Query("access_token") String access_token, @Query("page") int page, @Query("page_size") int page_size);

    /**
     * 商城商品列表
     */
    @GET("mall_list")
    Call<com.solbevio.msparis.app.salesmall.bean.ShopBean> mall_list(@Query("access_token") String access_token, @Query("filter") String filter, @Query("category_id") int category_id, @Query("spu") String spu, @Query("activity_tag") String activity_tag, @Query("page") int page, @Query("page_size") int page_size);

    /**
     * 商城筛选后的商品数（product_count）
     */
    @GET("mall_list_count")
    Call<com.solbevio.msparis.app.salesmall.bean.ShopBean> mall_list_count(@Query("access_token") String access_token, @Query("filter") String filter, @Query("category_id") int category_id, @Query("type") int type, @Query("page") int page, @Query("page_size") int page_size);

    /**
     * 热卖单品
     */
    @GET("mall_popular_item")
    Call<com.solbevio.msparis.app.salesmall.bean.SingleProductBean> mall_popular_item(@Query("access_token") String access_token, @Query("filter") String filter, @Query("page") int page, @Query("page_size") int page_size);

    /**
     * 领取商品页的优惠券
     */
    @GET("issued")
    Call<com.solbevio.msparis.app.salesmall.bean.SalesCouponBean> issued(@Query("access_token") String access_token);

    /**
     * 二手首页
     */
    @GET("second_hand")
    Call<com.solbevio.msparis.app.commom.bean.SecondHandBean> second_hand(@Query("platform") String platform, @Query("access_token") String access_token, @Query("page") int page);

    /**
     * 二手商品列表
     */
    @GET("second_list")
    Call<com.solbevio.msparis.app.salesmall.bean.ShopBean> second_list(@Query("access_token") String access_token, @Query("filter") String filter, @Query("category_id") int category_id, @Query("type") int type, @Query("spu") String spu, @Query("page") int page, @Query("page_size") int page_size);

    /**
     * 二手筛选后的商品数（product_count）
     */
    @GET("second_list_count")
    Call<com.solbevio.msparis.app.salesmall.bean.ShopBean> second_list_count(@Query("access_token") String access_token, @Query("filter") String filter, @Query("category_id") int category_id, @Query("type") int type, @Query("count") int count, @Query("page") int page, @Query("page_size") int page_size);

    /**
     * 洗衣分类
     */
    @GET("listProductTypes")
    Call<com.solbevio.msparis.app.laundry.bean.LaundryParentBean> listProductTypes(@Query("type") int type, @Query("access_token") String access_token);

    /**
     * 一个洗衣分类下的商品
     */
    @GET("queryProducts")
    Call<com.solbevio.msparis.app.laundry.bean.LaundryProductListBean> queryProducts(@Query("product_type_id") String product_type_id, @Query("access_token") String access_token, @Query("with_detail") boolean with_detail);

    /**
     * 洗衣确认订单
     */
    @POST("wash_confirm")
    Call<com.solbevio.msparis.app.laundry.bean.ConfirmationOfOrderBean> wash_confirm(@Body RequestBody body);

    /**
     * 洗衣下单
     */
    @POST("wash_buy")
    Call<com.solbevio.msparis.app.laundry.bean.ConfirmationOfOrderBuyBean> wash_buy(@Body RequestBody body);

    /**
     * 洗衣订单列表
     */
    @GET("wash_order_list")
    Call<com.solbevio.msparis.app.laundry.bean.LaundryListBean> wash_order_list(@Query("access_token") String access_token, @Query("page") int page, @Query("page_size") int page_size);

    /**
     * 洗衣订单详情
     */
    @GET("wash_order_detail")
    Call<com.solbevio.msparis.app.laundry.bean.LaundryDetailsBean> wash_order_detail(@Query("access_token") String access_token, @Query("id") int id);

    /**
     * 取消洗衣订单
     */
    @POST("wash_cancel")
    Call<com.solbevio.msparis.app.commom.bean.BaseBean> wash_cancel(@Body RequestBody body);

    /**
     * 洗衣质检报告
     */
    @POST("wash_report")
    Call<com.solbevio.msparis.app.laundry.bean.QualityInspectionReportBean> wash_report(@Body RequestBody body);

    /**
     * 确认质检结果的处理方式
     */
    @POST("wash_reportConfirm")
    Call<com.solbevio.msparis.app.laundry.bean.ConfirmationOfOrderBuyBean> wash_reportConfirm(@Body RequestBody body);

    /**
     * 提交礼服试穿预约
     */
    @POST("booking_create")
    Call<com.solbevio.msparis.app.commom.bean.BaseBean> booking_create(@Body RequestBody body);

    /**
     * 可预约的到店日期和时段
     */
    @GET("booking_times")
    Call<com.solbevio.msparis.app.fulldress.bean.AppointmentBean> booking_times(@Query("access_token") String access_token);

    /**
     * 带某个标签的商品
     */
    @GET("product_tags")
    Call<com.solbevio.msparis.app.commom.bean.ProductBean> product_tags(@Query("access_token") String access_token, @Query("tag_id") String tag_id, @Query("category_id") String category_id, @Query("filter") String filter, @Query("mode_id") String mode_id, @Query("use_limit_days") int use_limit_days, @Query("page") int page, @Query("page_size") int page_size);

    /**
     * 商品详情
     */
    @GET("product")
    Call<com.solbevio.msparis.app.commom.bean.ProductsBean> product(@Query("access_token") String access_token, @Query("product_id") String product_id, @Query("plan_id") String plan_id, @Query("use_limit_days") int use_limit_days, @Query("start_date") String start_date, @Query("size") String size, @Query("source") int source, @Query("prod_view_mode") String prod_view_mode);

    /**
     * 商品详情（二手、商城：second_mode）
     */
    @GET("product")
    Call<com.solbevio.msparis.app.commom.bean.ProductsBean> product(@Query("access_token") String access_token, @Query("product_id") String product_id, @Query("plan_id") String plan_id, @Query("use_limit_days") int use_limit_days, @Query("start_date") String start_date, @Query("size") String size, @Query("second_mode") int second_mode, @Query("source") int source, @Query("prod_view_mode") String prod_view_mode);

    /**
     * 租衣 / 礼服商品列表
     */
    @GET("product_list")
    Call<com.solbevio.msparis.app.commom.bean.ProductBean> product_list(@Query("access_token") String access_token, @Query("category") int category, @Query("filter") String filter, @Query("use_limit_days") int use_limit_days, @Query("page") int page, @Query("page_size") int page_size);

    /**
     * 租衣 / 礼服商品列表（按货号 spu）
     */
    @GET("product_list")
    Call<com.solbevio.msparis.app.commom.bean.ProductBean> product_list(@Query("access_token") String access_token, @Query("category") int category, @Query("filter") String filter, @Query("use_limit_days") int use_limit_days, @Query("spu") String spu, @Query("page") int page, @Query("page_size") int page_size);

    /**
     * 分享成功（记一次分享）
     */
    @GET("share_success")
    Call<com.solbevio.msparis.app.commom.bean.BaseBean> share_success(@Query("access_token") String access_token);

    /**
     * 支付结果查询（押金、会员卡）
     */
    @POST("payment_done_card")
    Call<com.solbevio.msparis.app.mine.bean.PayCardReturnBean> payment_done_card(@Body RequestBody body);

    /**
     * 从衣袋删除一件衣服
     */
    @POST("delete_plans_item")
    Call<com.solbevio.msparis.app.commom.bean.PackageAddBean> delete_plans_item(@Body RequestBody body);

    /**
     * 会员卡使用明细
     */
    @GET("card_use_details")
    Call<com.solbevio.msparis.app.mine.bean.UseDetailsBean> card_use_details(@Query("access_token") String access_token, @Query("card_id") String card_id, @Query("page") int page, @Query("page_size") int page_size);

    /**
     * 积分明细
     */
    @GET("user_points")
    Call<com.solbevio.msparis.app.mine.bean.IntegralRecordsBean> user_points(@Query("access_token") String access_token, @Query("page") int page, @Query("page_size") int page_size);

    /**
     * 加入衣袋（json：access_token、product_id、specification_key、plan_id、start_date、end_date、region_code …）
     */
    @POST("packageAdd")
    Call<com.solbevio.msparis.app.commom.bean.PackageAddBean> packageAdd(@Body RequestBody body);

    /**
     * 该美衣该尺码能放进的衣袋
     */
    @GET("plans_items")
    Call<com.solbevio.msparis.app.commom.bean.ShoppingPlansOneBean> plans_items(@Query("access_token") String access_token, @Query("plan_id") int plan_id, @Query("product_id") int product_id, @Query("specification_key") String specification_key);

    /**
     * 用户的全部衣袋（选择放进哪个衣袋）
     */
    @GET("all_plan")
    Call<com.solbevio.msparis.app.commom.bean.PackageListBean> all_plan(@Query("access_token") String access_token, @Query("product_id") int product_id, @Query("specification_key") String specification_key);

    /**
     * 该美衣在某衣袋里是否可用
     */
    @GET("valid_plan")
    Call<com.solbevio.msparis.app.commom.bean.PackageInfoBean> valid_plan(@Query("access_token") String access_token, @Query("product_id") int product_id, @Query("specification_key") int specification_key, @Query("plan_id") int plan_id);

    /**
     * 租期日历：某地区某尺码的可租日期
     */
    @GET("package_scheuule")
    Call<com.solbevio.msparis.app.commom.bean.RentalMonitor2> package_scheuule(@Query("access_token") String access_token, @Query("region_code") String region_code, @Query("product_id") String product_id, @Query("specification_key") String specification_key, @Query("days") String days);

    /**
     * 租期日历：每天需要的点数（type complex / complex_show）
     */
    @GET("productDots")
    Call<com.solbevio.msparis.app.commom.bean.RentalMonitor2> productDots(@Query("access_token") String access_token, @Query("region_code") String region_code, @Query("product_id") String product_id, @Query("specification_key") String specification_key, @Query("type") String type, @Query("days") int days);

    /**
     * 删除衣袋（json：access_token、plan_id）
     */
    @POST("delete_plans")
    Call<com.solbevio.msparis.app.commom.bean.PackageAddBean> delete_plans(@Body RequestBody body);

    /**
     * 美衣详情里的衣袋提示（json）
     */
    @POST("cartProduct")
    Call<com.solbevio.msparis.app.commom.bean.BaseBean> cartProduct(@Body RequestBody body);

    /**
     * 拼单：美衣的尺码和库存
     */
    @GET("product_jion")
    Call<com.solbevio.msparis.app.commom.bean.ProductsJionBean> product_jion(@Query("access_token") String access_token, @Query("product_id") String product_id, @Query("type") int type, @Query("use_limit_days") int use_limit_days, @Query("date_time") String date_time);

    /**
     * 拼单可选的美衣列表
     */
    @GET("chose_product_list")
    Call<com.solbevio.msparis.app.commom.bean.ProductBean> chose_product_list(@Query("access_token") String access_token, @Query("category") int category, @Query("type") int type, @Query("filter") String filter, @Query("use_limit_days") int use_limit_days, @Query("page") int page, @Query("page_size") int page_size, @Query("mode") int mode, @Query("source") int source);

    /**
     * 包月穿新衣列表
     */
    @GET("rent_list")
    Call<com.solbevio.msparis.app.commom.bean.ProductBean> rent_list(@Query("access_token") String access_token, @Query("mode") int mode, @Query("filter") String filter, @Query("use_limit_days") int use_limit_days, @Query("spu") String spu, @Query("type") int type, @Query("category_id") int category_id, @Query("page") int page, @Query("page_size") int page_size);

    /**
     * 穿新衣首页
     */
    @GET("rent_new")
    Call<com.solbevio.msparis.app.commom.bean.SecondHandBean> rent_new(@Query("platform") String platform, @Query("access_token") String access_token, @Query("page") int page);

    /**
     * 日租衣袋结算价格（json）
     */
    @POST("price_plan_daily")
    Call<com.solbevio.msparis.app.commom.bean.PlanPriceBean> price_plan_daily(@Body RequestBody body);

    /**
     * 日租衣袋下单（json）
     */
    @POST("order_plan_daily")
    Call<com.solbevio.msparis.app.commom.bean.OrderPlansBean> order_plan_daily(@Body RequestBody body);

    /**
     * 长租美衣详情（json）
     */
    @POST("longrent_product")
    Call<com.solbevio.msparis.app.wardrobe.bean.LongRentProductBean> longrent_product(@Body RequestBody body);

    /**
     * 长租美衣某尺码的库存
     */
    @GET("longrent_stock")
    Call<com.solbevio.msparis.app.wardrobe.bean.LongRentProductBean> longrent_stock(@Query("access_token") String access_token, @Query("product_id") Integer product_id, @Query("specification_key") String specification_key, @Query("region_code") String region_code);

    /**
     * 用户可选的会员卡
     */
    @GET("messageCard")
    Call<com.solbevio.msparis.app.commom.bean.MessageCardBean> messageCard(@Query("access_token") String access_token, @Query("type") int type);

    /**
     * 不感兴趣（商品 id）
     */
    @GET("product_gather")
    Call<com.solbevio.msparis.app.commom.bean.BaseBean> product_gather(@Query("access_token") String access_token, @Query("product_id") int product_id);

    /**
     * 上报浏览过的商品（json：access_token、data）
     */
    @POST("gather_pv_list")
    Call<com.solbevio.msparis.app.commom.bean.BaseBean> gather_pv_list(@Body RequestBody body);

    /**
     * 衣橱会员卡升级下单（json）
     */
    @POST("order_card_upgrade_clothes")
    Call<com.solbevio.msparis.app.mine.bean.CardUpgradeBean> order_card_upgrade_clothes(@Body RequestBody body);

    /**
     * 商品详情（拼单页的参数顺序：租期天数、起租日、来源、尺码、mode_id）
     */
    @GET("product")
    Call<com.solbevio.msparis.app.commom.bean.ProductsBean> product(@Query("access_token") String access_token, @Query("product_id") String product_id, @Query("use_limit_days") int use_limit_days, @Query("start_date") String start_date, @Query("source") int source, @Query("size") String size, @Query("mode_id") int mode_id, @Query("prod_view_mode") String prod_view_mode);

    /**
     * 按服务器地址缓存的服务
     */
    final class Services {
        /**
         * Keys are base URLs after withSlash, so the same server always maps to one entry. Entries
         * are never removed. Only the synchronized get method reads or writes this map.
         */
        private static final Map<String, HttpServiceClient> SERVICES = new HashMap<>();
        /**
         * One client serves every cached service, so all of them share its connection pool and
         * timeouts. It is created on the first get() that builds a service.
         */
        private static OkHttpClient client;

        /**
         * Holds only static state, so no instances are made.
         */
        private Services() {
        }

        static String url(String setting) {
            // The property is read and normalized on every call, so a change takes effect right
            // away.
            String url = GlobalConsts.withSlash(System.getProperty(setting));
            // Returns the main base URL when the named property is blank or unset. Both can be
            // null if neither is set.
            return url != null ? url : GlobalConsts.current();
        }

        /**
         * The whole lookup and creation is synchronized, so two threads asking for the same new
         * base URL cannot build two services.
         */
        static synchronized HttpServiceClient get(String baseUrl) {
            if (baseUrl == null) {
                // The message names the msparis.url property, even when the missing value came
                // from url2 or url3 and fell back to it.
                throw new IllegalStateException("后台地址未设置：系统属性 " + GlobalConsts.URL_SETTING);
            }
            // A cache hit returns the existing service without touching the client or Retrofit.
            HttpServiceClient service = SERVICES.get(baseUrl);
            if (service == null) {
                if (client == null) {
                    // Connect, read and write each time out after 15 seconds. A timeout reaches
                    // the caller as a failure callback.
                    client = new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(15, TimeUnit.SECONDS)
                            .writeTimeout(15, TimeUnit.SECONDS)
                            .build();
                }
                // This handler posts to the main looper, so it can be created on any thread.
                final Handler main = new Handler(Looper.getMainLooper());
                // Retrofit rejects a base URL that does not end in "/"; withSlash guarantees the
                // slash.
                service = new Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .client(client)
                        .addConverterFactory(GsonConverterFactory.create())
                        // 回调交给主线程（Retrofit 在 Android 上本就如此）
                        .callbackExecutor(new Executor() {
                            @Override
                            public void execute(Runnable command) {
                                // Each callback is queued behind the main thread's pending work
                                // rather than run at once. This applies only to enqueue(); a
                                // synchronous execute() returns on the calling thread.
                                main.post(command);
                            }
                        })
                        .build()
                        .create(HttpServiceClient.class);
                // Cached under the same key that was looked up, so later calls for this base URL
                // reuse the service.
                SERVICES.put(baseUrl, service);
            }
            return service;
        }
    }
}
