/*
 * Maps the home page response. A single DataBean groups each home section as its own list, along
 * with two turntable timing values and a link for the stars section. The nested types describe
 * list elements: stars, brands and special finds feed DataBean fields directly.
 * DressBean.ProductsBean and SpecialTopicBean are also base classes for beans elsewhere
 * (ProductCommendBean's members and HomeTopicsBean's rows), so a change to their fields reaches
 * those types too. Every accessor returns or stores the held reference as it is, with no checks.
 */
package com.solbevio.msparis.app.commom.bean;

import java.util.List;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.homepage.bean.CustomBean;
import com.solbevio.msparis.app.homepage.bean.Value2Bean;

/**
 * 首页精选（home 接口）的返回。
 */
public class HomePageBean extends BaseBean {
    /**
     * Stays null until a parser or setData fills it, so callers must check getData() before
     * reaching any section.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every list here is null when its section was never set, and it may also be empty. Callers
     * must check both before indexing. If the JSON binding maps by field name, renaming a field
     * here changes which key fills it.
     */
    public static class DataBean {
        /**
         * Eight of these sections (banner_v4, turntable, how_to_use_v4, new_user_area,
         * flagship_brands and the three *_new_pos lists) share the CustomBean element type, so one
         * adapter for CustomBean can render any of them.
         */
        private List<CustomBean> banner_v4;
        private List<CustomBean> turntable;
        private List<CustomBean> how_to_use_v4;
        private List<CustomBean> new_user_area;
        private List<CustomBean> flagship_brands;
        private List<StarsBean> stars;
        private List<CustomBean> daily_new_pos;
        private List<CustomBean> mall_new_pos;
        private List<CustomBean> rent_new_pos;
        /**
         * BrandsBean adds nothing to CustomBean, but because Java generics are invariant, this
         * List<BrandsBean> cannot be passed where a List<CustomBean> is expected without a cast or
         * copy.
         */
        private List<BrandsBean> brands;
        private List<SpecialFindBean> special_find;
        /**
         * Both turntable values are primitive longs, so they read 0 when absent. A caller cannot
         * tell a missing value from a real 0, and the unit is not fixed here.
         */
        private long turntable_display_time;
        private long turntable_show_time;
        /**
         * Kept as plain text next to the stars list. It is stored as it arrives and not validated.
         */
        private String stars_all_href;

        public List<CustomBean> getBanner_v4() {
            return banner_v4;
        }

        /**
         * Replaces the whole list reference. Lists returned by getters are the bean's own, so
         * changing one changes what every later getter call sees.
         */
        public void setBanner_v4(List<CustomBean> banner_v4) {
            this.banner_v4 = banner_v4;
        }

        public List<CustomBean> getTurntable() {
            return turntable;
        }

        public void setTurntable(List<CustomBean> turntable) {
            this.turntable = turntable;
        }

        public List<CustomBean> getHow_to_use_v4() {
            return how_to_use_v4;
        }

        public void setHow_to_use_v4(List<CustomBean> how_to_use_v4) {
            this.how_to_use_v4 = how_to_use_v4;
        }

        public List<CustomBean> getNew_user_area() {
            return new_user_area;
        }

        public void setNew_user_area(List<CustomBean> new_user_area) {
            this.new_user_area = new_user_area;
        }

        public List<CustomBean> getFlagship_brands() {
            return flagship_brands;
        }

        public void setFlagship_brands(List<CustomBean> flagship_brands) {
            this.flagship_brands = flagship_brands;
        }

        public List<StarsBean> getStars() {
            return stars;
        }

        public void setStars(List<StarsBean> stars) {
            this.stars = stars;
        }

        public List<CustomBean> getDaily_new_pos() {
            return daily_new_pos;
        }

        public void setDaily_new_pos(List<CustomBean> daily_new_pos) {
            this.daily_new_pos = daily_new_pos;
        }

        public List<CustomBean> getMall_new_pos() {
            return mall_new_pos;
        }

        public void setMall_new_pos(List<CustomBean> mall_new_pos) {
            this.mall_new_pos = mall_new_pos;
        }

        public List<CustomBean> getRent_new_pos() {
            return rent_new_pos;
        }

        public void setRent_new_pos(List<CustomBean> rent_new_pos) {
            this.rent_new_pos = rent_new_pos;
        }

        public List<BrandsBean> getBrands() {
            return brands;
        }

        public void setBrands(List<BrandsBean> brands) {
            this.brands = brands;
        }

        public List<SpecialFindBean> getSpecial_find() {
            return special_find;
        }

        public void setSpecial_find(List<SpecialFindBean> special_find) {
            this.special_find = special_find;
        }

        /**
         * Returns the stored long directly, so absent data yields 0 rather than an error.
         */
        public long getTurntable_display_time() {
            return turntable_display_time;
        }

        public void setTurntable_display_time(long turntable_display_time) {
            this.turntable_display_time = turntable_display_time;
        }

        public long getTurntable_show_time() {
            return turntable_show_time;
        }

        public void setTurntable_show_time(long turntable_show_time) {
            this.turntable_show_time = turntable_show_time;
        }

        public String getStars_all_href() {
            return stars_all_href;
        }

        public void setStars_all_href(String stars_all_href) {
            this.stars_all_href = stars_all_href;
        }

        /** 同 CustomBean */
        public static class BrandsBean extends CustomBean {
        }

        /**
         * Wraps a single products list. Its Products type shares a simple name with
         * MallBuyNewBean.Products but is a separate class with different fields, so references
         * need the outer class name.
         */
        public static class DailyNewBean {
            private List<Products> products;

            public List<Products> getProducts() {
                return products;
            }

            public void setProducts(List<Products> products) {
                this.products = products;
            }

            public static class Products {
                private int id;
                private String brand;
                private String cover_image;
                private int market_price;
                private int dots;
                /**
                 * Public as well as reachable through getMode/setMode. Both paths read and write
                 * the same field.
                 */
                public int mode;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getBrand() {
                    return brand;
                }

                public void setBrand(String brand) {
                    this.brand = brand;
                }

                public String getCover_image() {
                    return cover_image;
                }

                public void setCover_image(String cover_image) {
                    this.cover_image = cover_image;
                }

                public int getMarket_price() {
                    return market_price;
                }

                public void setMarket_price(int market_price) {
                    this.market_price = market_price;
                }

                public int getDots() {
                    return dots;
                }

                public void setDots(int dots) {
                    this.dots = dots;
                }

                public int getMode() {
                    return mode;
                }

                public void setMode(int mode) {
                    this.mode = mode;
                }

            }
        }

        /**
         * A titled group with its own image title, prices, category and tag ids, plus a nested
         * products list. The prices are ints, so no fractional part is held.
         */
        public static class DressBean {
            private int id;
            private String title;
            private String sub_title;
            private String img_title;
            private String brand;
            private String cover_image;
            private int market_price;
            private int rental_price;
            private int category_id;
            private int tag_id;
            private List<ProductsBean> products;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSub_title() {
                return sub_title;
            }

            public void setSub_title(String sub_title) {
                this.sub_title = sub_title;
            }

            public String getImg_title() {
                return img_title;
            }

            public void setImg_title(String img_title) {
                this.img_title = img_title;
            }

            public String getBrand() {
                return brand;
            }

            public void setBrand(String brand) {
                this.brand = brand;
            }

            public String getCover_image() {
                return cover_image;
            }

            public void setCover_image(String cover_image) {
                this.cover_image = cover_image;
            }

            public int getMarket_price() {
                return market_price;
            }

            public void setMarket_price(int market_price) {
                this.market_price = market_price;
            }

            public int getRental_price() {
                return rental_price;
            }

            public void setRental_price(int rental_price) {
                this.rental_price = rental_price;
            }

            public int getCategory_id() {
                return category_id;
            }

            public void setCategory_id(int category_id) {
                this.category_id = category_id;
            }

            public int getTag_id() {
                return tag_id;
            }

            public void setTag_id(int tag_id) {
                this.tag_id = tag_id;
            }

            public List<ProductsBean> getProducts() {
                return products;
            }

            public void setProducts(List<ProductsBean> products) {
                this.products = products;
            }

            /**
             * Base type for the ProductCommendBean members and HomeTopicsBean's RowsBean. Adding,
             * removing or renaming a field here changes what those subclasses parse and expose.
             */
            public static class ProductsBean {
                private int id;
                private String name;
                private String brand;
                private String cover_image;
                private int market_price;
                private int rental_price;
                /**
                 * Text, not a number: code that needs arithmetic on it must parse it first and
                 * handle non-numeric content.
                 */
                private String rental_limit_days;
                private int dots;
                private int type_id;
                private int mode_id;
                private String limit_tag;
                private String show_specifications;
                /**
                 * enabled and is_favorite are ints rather than booleans, so they read 0 when
                 * absent. Any meaning beyond the number is left to callers.
                 */
                private int enabled;
                /**
                 * Public as well as exposed through getIs_favorite/setIs_favorite. Both routes
                 * reach the same field.
                 */
                public int is_favorite;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getBrand() {
                    return brand;
                }

                public void setBrand(String brand) {
                    this.brand = brand;
                }

                public String getCover_image() {
                    return cover_image;
                }

                public void setCover_image(String cover_image) {
                    this.cover_image = cover_image;
                }

                public int getMarket_price() {
                    return market_price;
                }

                public void setMarket_price(int market_price) {
                    this.market_price = market_price;
                }

                public int getRental_price() {
                    return rental_price;
                }

                public void setRental_price(int rental_price) {
                    this.rental_price = rental_price;
                }

                public String getRental_limit_days() {
                    return rental_limit_days;
                }

                public void setRental_limit_days(String rental_limit_days) {
                    this.rental_limit_days = rental_limit_days;
                }

                public int getDots() {
                    return dots;
                }

                public void setDots(int dots) {
                    this.dots = dots;
                }

                public int getType_id() {
                    return type_id;
                }

                public void setType_id(int type_id) {
                    this.type_id = type_id;
                }

                public int getMode_id() {
                    return mode_id;
                }

                public void setMode_id(int mode_id) {
                    this.mode_id = mode_id;
                }

                public String getLimit_tag() {
                    return limit_tag;
                }

                public void setLimit_tag(String limit_tag) {
                    this.limit_tag = limit_tag;
                }

                public String getShow_specifications() {
                    return show_specifications;
                }

                public void setShow_specifications(String show_specifications) {
                    this.show_specifications = show_specifications;
                }

                public int getEnabled() {
                    return enabled;
                }

                public void setEnabled(int enabled) {
                    this.enabled = enabled;
                }

                public int getIs_favorite() {
                    return is_favorite;
                }

                public void setIs_favorite(int is_favorite) {
                    this.is_favorite = is_favorite;
                }

            }
        }

        /** 同 CustomBean */
        public static class HowToUseBean extends CustomBean {
        }

        /**
         * Same wrapper shape as DailyNewBean, but its Products carries sale and minimum-cost
         * values instead of dots and mode.
         */
        public static class MallBuyNewBean {
            private List<Products> products;

            public List<Products> getProducts() {
                return products;
            }

            public void setProducts(List<Products> products) {
                this.products = products;
            }

            public static class Products {
                private int id;
                private String brand;
                private String cover_image;
                private int market_price;
                private int sale_price;
                /**
                 * min_cost_price and min_cost_text are set independently. Nothing here derives the
                 * text from the price, so the two can disagree.
                 */
                private int min_cost_price;
                private String min_cost_text;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getBrand() {
                    return brand;
                }

                public void setBrand(String brand) {
                    this.brand = brand;
                }

                public String getCover_image() {
                    return cover_image;
                }

                public void setCover_image(String cover_image) {
                    this.cover_image = cover_image;
                }

                public int getMarket_price() {
                    return market_price;
                }

                public void setMarket_price(int market_price) {
                    this.market_price = market_price;
                }

                public int getSale_price() {
                    return sale_price;
                }

                public void setSale_price(int sale_price) {
                    this.sale_price = sale_price;
                }

                public int getMin_cost_price() {
                    return min_cost_price;
                }

                public void setMin_cost_price(int min_cost_price) {
                    this.min_cost_price = min_cost_price;
                }

                public String getMin_cost_text() {
                    return min_cost_text;
                }

                public void setMin_cost_text(String min_cost_text) {
                    this.min_cost_text = min_cost_text;
                }

            }
        }

        /**
         * Two parallel lists whose element types add nothing to DressBean.ProductsBean. The same
         * JSON element shape parses into either one, and only the list it came from tells them
         * apart.
         */
        public static class ProductCommendBean {
            private List<MemberBeanX> member;
            private List<VipBeanX> vip;

            public List<MemberBeanX> getMember() {
                return member;
            }

            public void setMember(List<MemberBeanX> member) {
                this.member = member;
            }

            public List<VipBeanX> getVip() {
                return vip;
            }

            public void setVip(List<VipBeanX> vip) {
                this.vip = vip;
            }

            /** 与 DressBean.ProductsBean 同样的字段 */
            public static class MemberBeanX extends DressBean.ProductsBean {
            }

            /** 与 DressBean.ProductsBean 同样的字段 */
            public static class VipBeanX extends DressBean.ProductsBean {
            }
        }

        public static class SpecialFindBean {
            /**
             * Two separate ids, each 0 when absent. The bean carries both a cover_image and a
             * head_image.
             */
            private int find_id;
            private int find_user_id;
            private String name;
            private String cover_image;
            private String head_image;

            public int getFind_id() {
                return find_id;
            }

            public void setFind_id(int find_id) {
                this.find_id = find_id;
            }

            public int getFind_user_id() {
                return find_user_id;
            }

            public void setFind_user_id(int find_user_id) {
                this.find_user_id = find_user_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCover_image() {
                return cover_image;
            }

            public void setCover_image(String cover_image) {
                this.cover_image = cover_image;
            }

            public String getHead_image() {
                return head_image;
            }

            public void setHead_image(String head_image) {
                this.head_image = head_image;
            }

        }

        /**
         * params is held as an opaque string and not parsed here. HomeTopicsBean.RowsBeanX extends
         * this type, so its fields are also the fields of every home topic row.
         */
        public static class SpecialTopicBean {
            private int id;
            private String title;
            private String image_src;
            private String params;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImage_src() {
                return image_src;
            }

            public void setImage_src(String image_src) {
                this.image_src = image_src;
            }

            public String getParams() {
                return params;
            }

            public void setParams(String params) {
                this.params = params;
            }

        }

        public static class StarsBean {
            private int id;
            private String name;
            private String description;
            private String image_src;
            /**
             * The field name is used exactly as written. Under field-name JSON binding, correcting
             * its spelling would stop it from being filled.
             */
            private String location_herf;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getImage_src() {
                return image_src;
            }

            public void setImage_src(String image_src) {
                this.image_src = image_src;
            }

            public String getLocation_herf() {
                return location_herf;
            }

            public void setLocation_herf(String location_herf) {
                this.location_herf = location_herf;
            }

        }
    }
}
