package com.solbevio.msparis.app.salesmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.activity.MainActivity;
import com.solbevio.msparis.app.commom.bean.BuyConfigsBean.DataEntityX.SellFilterEntity.DataEntity;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.selfview.CustomViewPager;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.Yutil;
import com.solbevio.msparis.app.homepage.view.filter_panel_disposable.TopAdapter2;
import com.solbevio.msparis.app.salesmall.activity.BuyClothesDetailsActivity;
import com.solbevio.msparis.app.salesmall.activity.BuyClothesListActivity;
import com.solbevio.msparis.app.salesmall.activity.PointDetailsActivity;
import com.solbevio.msparis.app.salesmall.activity.SingleProductActivity;
import com.solbevio.msparis.app.shoppingbag.activity.MakeMallBuyOrderActivity;
import com.solbevio.msparis.app.shoppingbag.activity.PayMallActivity;
import com.solbevio.msparis.app.shoppingbag.activity.ShoppingCartActivity;
import com.solbevio.msparis.run.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;

import backend.Backend;

/**
 * Buying through the screens, signed in as the demo user: the bag tab's buy page
 * leads to the mall, a product goes into the buy cart with its size, the cart is ordered and
 * the order stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SalesMallJobsTest {

    /** Swipes the banners to the one at that index and taps it (held still, as under a finger: they turn by themselves). */
    static void tapBanner(AppDriver d, int index) {
        ((ConvenientBanner) d.find("carouselView")).stopTurning();
        for (int i = 0; i < 6 && ((ConvenientBanner) d.find("carouselView")).getCurrentItem() != index; i++) {
            d.swipe("carouselView");
        }
        d.click("carouselView");
    }

    private static String text(AppDriver d, String spec) {
        return ((TextView) d.find(spec)).getText().toString();
    }

    /** Bag tab, buy page, 逛一逛: the mall shows the server's products; a category lists its own. */
    @Test
    public void emptyBuyCartLeadsToTheMallAndItsCategories() {
        AppDriver d = new AppDriver(System.out);
        Backend backend = AppDriver.backend();
        d.signIn("13800000000");
        for (int i = cart(backend).size() - 1; i >= 0; i--) {
            cart(backend).remove(i);
        }
        // the cart opens on the page seen last (another test's): as on a fresh start, on its first
        Yutil.bag_tab = 0;
        d.launch(MainActivity.class);
        d.click("bottom_3");
        // the pages come with the server's cart mode (asked again on resume): wait for them, then the
        // buy page is the next one after the bag; its 逛一逛 shows once the empty cart has come
        assertTrue(d.until(() -> d.top() instanceof ShoppingCartActivity && d.find("shopp_bag_vp") != null
                && ((CustomViewPager) d.find("shopp_bag_vp")).getAdapter() != null, 20_000));
        d.settle();
        for (int i = 0; i < 3 && !d.until(() -> d.find("text=逛一逛") != null, 10_000); i++) {
            if (((CustomViewPager) d.find("shopp_bag_vp")).getCurrentItem() == 0) {
                d.swipe("shopp_bag_vp");
            }
        }
        d.click("text=逛一逛");
        assertTrue(d.until(() -> d.top() instanceof NewSalesMallActivity && d.find("text=5折") != null, 20_000));
        // the header, the mall's three new products, the footer (all shown)
        assertEquals(5, ((RecyclerView) d.find("salesmall_single")).getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) d.find("salesmall_type")).getAdapter().getItemCount());
        d.click("item_image#1");
        assertTrue(d.until(() -> d.top() instanceof BuyClothesListActivity && d.find("text=| 真丝印花连衣裙") != null, 10_000));
        assertEquals(null, d.find("text=| 羊毛针织上衣"));
    }

    /** The demo user's buy cart in the stand-in's store. */
    private static JsonArray cart(Backend backend) {
        JsonObject carts = backend.store().section("mall_carts");
        if (!carts.has("13800000000")) {
            carts.add("13800000000", new JsonArray());
        }
        return carts.getAsJsonArray("13800000000");
    }

    /** A product from the mall's grid: its sizes; without a size nothing goes to the cart, with one it does. */
    @Test
    public void aMallProductGoesToTheCartWithItsSize() {
        Backend backend = AppDriver.backend();
        AppDriver d = new AppDriver(System.out);
        d.signIn("13800000000");
        for (int i = cart(backend).size() - 1; i >= 0; i--) {
            cart(backend).remove(i);
        }
        d.launch(NewSalesMallActivity.class);
        assertTrue(d.until(() -> d.find("text=5折") != null, 10_000));
        d.click("root_layout#1");
        assertTrue(d.until(() -> d.top() instanceof BuyClothesDetailsActivity && d.find("item_details_choose_ll#2") != null, 10_000));
        assertEquals("真丝印花连衣裙", text(d, "pro_tv_productName"));
        d.click("buyClothesDeatils_intoRl");
        assertEquals("请选择尺码", d.toasts.get(d.toasts.size() - 1));
        assertEquals(0, cart(backend).size());
        d.click("item_details_choose_ll#2");
        d.click("buyClothesDeatils_intoRl");
        assertTrue(d.until(() -> d.toasts.contains("添加成功"), 10_000));
        assertEquals(1, cart(backend).size());
        JsonObject item = cart(backend).get(0).getAsJsonObject();
        assertEquals(9001, item.get("product_id").getAsInt());
        assertEquals("M", item.get("specification_name").getAsString());
        d.click("buyClothesDeatils_intoRl");
        assertTrue(d.until(() -> "购物车里已有这件商品".equals(d.toasts.get(d.toasts.size() - 1)), 10_000));
        assertEquals(1, cart(backend).size());
    }

    /** The cart's item is ordered with the user's address and points (after a server error on the first try); the pay page shows the amount; it stays unpaid. */
    @Test
    public void theCartIsOrderedWithPointsAndStaysUnpaid() {
        Backend backend = AppDriver.backend();
        AppDriver d = new AppDriver(System.out);
        d.signIn("13800000000");
        for (int i = cart(backend).size() - 1; i >= 0; i--) {
            cart(backend).remove(i);
        }
        JsonObject item = new JsonObject();
        item.addProperty("sale_item_id", 9999);
        item.addProperty("product_id", 9002);
        item.addProperty("specification_key", "3");
        item.addProperty("specification_name", "均码");
        item.addProperty("is_second_hand", 0);
        item.addProperty("rent_new", 0);
        item.addProperty("name", "羊毛针织上衣");
        item.addProperty("brand", "Sandro");
        item.addProperty("spu", "SD9002");
        item.addProperty("sale_price", 89900);
        item.addProperty("is_clothes", 1);
        cart(backend).add(item);
        int points = 0;
        for (JsonElement e : backend.store().list("mine_points")) {
            if ("13800000000".equals(e.getAsJsonObject().get("mobile").getAsString())) {
                points += e.getAsJsonObject().get("points").getAsInt();
            }
        }
        // points pay up to half the price, 10 fen a point
        int used = Math.min(points, 89900 / 2 / 10);
        int orders = backend.store().list("mine_orders").size();

        // the mall's cart button opens the cart on its buy page
        d.launch(NewSalesMallActivity.class);
        d.click("mallRl");
        assertTrue(d.until(() -> d.top() instanceof ShoppingCartActivity && d.find("text=羊毛针织上衣") != null && d.windows().size() == 1, 10_000));
        d.click("to_make_order");
        assertEquals("请至少选择一件衣服", d.toasts.get(d.toasts.size() - 1));
        d.click("select");
        assertTrue(d.until(() -> "899.00".equals(text(d, "yuan")), 10_000));
        d.click("to_make_order");
        assertTrue(d.until(() -> d.top() instanceof MakeMallBuyOrderActivity && d.find("contact_name") != null, 10_000));
        assertEquals("小巴黎   13800000000", text(d, "contact_name"));
        assertTrue(d.until(() -> Eutil.fenToyuan2("" + (89900 - used * 10)).equals(text(d, "total")), 10_000));
        // a server error on the order: the loading dialog closes, no order, and the next tap places it
        backend.fail("order_mall");
        try {
            d.click("to_pay");
            assertTrue(d.until(() -> d.windows().size() == 1, 10_000));
        } finally {
            backend.heal("order_mall");
        }
        assertTrue(d.top() instanceof MakeMallBuyOrderActivity);
        assertEquals(orders, backend.store().list("mine_orders").size());
        d.click("to_pay");
        assertTrue(d.until(() -> d.top() instanceof PayMallActivity, 10_000));
        assertEquals(Eutil.fenToyuan2("" + (89900 - used * 10)), text(d, "pay_amount"));
        JsonObject order = backend.store().list("mine_orders").get(orders).getAsJsonObject();
        assertEquals(2, order.get("type").getAsInt());
        assertEquals(used, order.get("consume_point").getAsInt());
        assertEquals(0, cart(backend).size());

        d.click("topay");
        assertTrue(d.until(() -> "支付失败".equals(d.toasts.get(d.toasts.size() - 1)), 10_000));
        assertEquals(1, order.get("status").getAsInt());
        assertTrue(d.top() instanceof PayMallActivity);
    }

    /** The demo user's points in the stand-in's store. */
    private static int points(Backend backend) {
        int points = 0;
        for (JsonElement e : backend.store().list("mine_points")) {
            if ("13800000000".equals(e.getAsJsonObject().get("mobile").getAsString())) {
                points += e.getAsJsonObject().get("points").getAsInt();
            }
        }
        return points;
    }

    /** The points mall's rules; its 积分好礼 banner's product is bought with points, which the order spends. */
    @Test
    public void pointsMallRulesAndAProductPaidPartlyWithPoints() {
        Backend backend = AppDriver.backend();
        AppDriver d = new AppDriver(System.out);
        d.signIn("13800000000");
        d.launch(NewSalesMallActivity.class);
        assertTrue(d.until(() -> d.find("text=5折") != null, 10_000));
        d.click("paomadeng");
        assertTrue(d.until(() -> d.find("text=每日签到得 5 积分。") != null, 10_000));
        d.back();
        assertTrue(d.until(() -> d.top() instanceof NewSalesMallActivity, 10_000));

        // the third banner: a points product
        tapBanner(d, 2);
        assertTrue(d.until(() -> d.top() instanceof PointDetailsActivity && d.find("text=Sandro") != null, 10_000));
        d.scroll("pro_hs_sv");
        assertEquals("449.5", text(d, "buy_sku_point_price_Tv"));
        d.click("item_details_choose_ll");
        int before = points(backend);
        int used = Math.min(before, 89900 / 2 / 10);
        d.click("buyClothesDeatils_BuyRl");
        assertTrue(d.until(() -> d.top() instanceof MakeMallBuyOrderActivity
                && Eutil.fenToyuan2("" + (89900 - used * 10)).equals(text(d, "total")), 10_000));
        d.click("to_pay");
        assertTrue(d.until(() -> d.top() instanceof PayMallActivity, 10_000));
        assertEquals(before - used, points(backend));
    }

    /** Rules the buying rests on: a sold-out product stays out of the cart; without an address nothing is ordered. */
    @Test
    public void soldOutAndNoAddressAreRefused() {
        Backend backend = AppDriver.backend();
        AppDriver d = new AppDriver(System.out);
        // a new user: no address yet
        d.signIn("13912340009");
        d.launch(NewSalesMallActivity.class);
        assertTrue(d.until(() -> d.find("item_image#3") != null, 10_000));
        d.click("item_image#3");
        assertTrue(d.until(() -> d.find("text=| 珍珠耳环") != null, 10_000));
        d.click("root_layout#1");
        assertTrue(d.until(() -> d.top() instanceof BuyClothesDetailsActivity && d.find("text=珍珠耳环") != null, 10_000));
        d.click("buyClothesDeatils_intoRl");
        assertTrue(d.until(() -> "商品已售罄".equals(d.toasts.get(d.toasts.size() - 1)), 10_000));
        d.back();
        d.back();

        d.click("root_layout#2");
        assertTrue(d.until(() -> d.top() instanceof BuyClothesDetailsActivity && d.find("text=羊毛针织上衣") != null, 10_000));
        d.click("buyClothesDeatils_BuyRl");
        assertTrue(d.until(() -> d.top() instanceof MakeMallBuyOrderActivity && "新增我的收货地址".equals(text(d, "address_txt")), 10_000));
        int orders = backend.store().list("mine_orders").size();
        d.click("to_pay");
        assertEquals("请选择收货地址", d.toasts.get(d.toasts.size() - 1));
        assertEquals(orders, backend.store().list("mine_orders").size());
    }

    /** 筛选's brand popup still lists every brand after a confirm, so a second confirm can pick another one. */
    @Test
    public void theBrandPopupKeepsEveryBrandAfterAConfirm() {
        AppDriver.backend();
        AppDriver d = new AppDriver(System.out);
        d.launch(NewSalesMallActivity.class);
        assertTrue(d.until(() -> d.find("item_image#1") != null, 10_000));
        d.click("item_image#1");
        assertTrue(d.until(() -> d.top() instanceof BuyClothesListActivity && d.find("text=| 真丝印花连衣裙") != null, 10_000));
        d.click("buyClothesList_selectRl");
        d.click("item_dialogSelect_Rl");
        d.click("text=Maje");
        d.click("updownBrand_okRl");
        d.click("item_dialogSelect_Rl");
        assertEquals(5, ((ListView) d.find("updownBrand_lv")).getAdapter().getCount());
        d.click("text=Maje");
        d.click("text=ZARA");
        d.click("updownBrand_okRl");
        // the drawer's brand row (after the four sorts) holds ZARA alone
        assertTrue(d.until(() -> d.find("tv_tag#6") != null && "ZARA".equals(text(d, "tv_tag#5")) && "S".equals(text(d, "tv_tag#6")), 10_000));
    }

    /** A cap set on the mall's filter panel reaches its options: a 额度 option above it can't be tapped. */
    @Test
    public void theFilterPanelsCapReachesItsOptions() {
        AppDriver.backend();
        AppDriver d = new AppDriver(System.out);
        Activity a = d.launch(SingleProductActivity.class);
        DataEntity limit = JsonUtil.fromJson("{\"key\":\"dots\",\"name\":\"额度\",\"options\":[{\"id\":\"1\",\"name\":\"1\"},{\"id\":\"3\",\"name\":\"3\"}]}", DataEntity.class);
        TopAdapter2 panel = new TopAdapter2(a, new ArrayList<>(Arrays.asList(limit)), 1, 1, 1, a.findViewById(R.id.root), "SalesMallJobsTest");
        panel.setMaxDots(2);
        RecyclerView list = a.findViewById(R.id.filter_list);
        list.setAdapter(panel);
        d.settle();
        RecyclerView options = list.getChildAt(0).findViewById(R.id.item_top_recyler);
        assertTrue(options.getChildAt(0).findViewById(R.id.item_choose_ll).isEnabled());
        assertFalse(options.getChildAt(1).findViewById(R.id.item_choose_ll).isEnabled());
    }
}
