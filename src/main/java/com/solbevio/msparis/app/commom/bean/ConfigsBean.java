/*
 * Maps the global configuration response into a tree of static nested types rooted at DataEntity,
 * one type per section: misc settings, the province-city-district delivery tree, product filter
 * options, per-page filter panels, rent-day choices and top-list entries. Values are read through
 * getters, with setters only on a few filter fields, but several types also carry public fields
 * that callers may write (panel, type and timeDate on TagsEntity, select and select_end on
 * options, flag on rent days). Getters hand back the stored objects themselves, so writing those
 * fields or editing a returned list changes the one instance every other reader sees.
 */
package com.solbevio.msparis.app.commom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 全局配置（configs）：客服电话、可配送城市、商品筛选项、筛选面板、租期天数、榜单等。
 * 启动时由 MyApplication 取一次并缓存，各页面通过 MyApplication 的 getter 读取。
 */
public class ConfigsBean extends BaseBean {

    /**
     * Null until filled and null if the response lacks the key, so a getData() result needs a null
     * check before walking into any section.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * 一次洗衣最多件数
         */
        private int wash_item_limit;
        /**
         * 会员页默认打开的子页
         */
        private String member_default_index;
        /**
         * Wrapped one level deeper: the service phone is reached as
         * getConfig().getConfigs().getService_tel(), and either step can return null.
         */
        private ConfigEntity config;
        /**
         * The wrapper holds a list also named send_cities, so the provinces are reached as
         * getSend_cities().getSend_cities().
         */
        private SendCitiesEntityX send_cities;
        private ProductFilterEntity product_filter;
        private FilterPanelEntity filter_panel;
        private FilterChoosePanelEntity filter_choose_panel;
        private RentDaysEntity rent_days;
        private TopListEntity top_list;
        /**
         * 商城（买衣服）的筛选项和筛选面板
         */
        private BuyConfigsBean.DataEntityX.SellFilterEntity sell_filter;
        /**
         * Reuses nested types declared in BuyConfigsBean rather than its own, so a change to those
         * types changes the shape of both sell fields here.
         */
        private BuyConfigsBean.DataEntityX.SellFilterPanelEntity sell_filter_panel;

        /**
         * A missing key reads as 0, which cannot be told apart from a configured limit of zero.
         */
        public int getWash_item_limit() {
            return wash_item_limit;
        }

        /**
         * Kept as a String, so it is null rather than any default index when the key is missing.
         */
        public String getMember_default_index() {
            return member_default_index;
        }

        public ConfigEntity getConfig() {
            return config;
        }

        public SendCitiesEntityX getSend_cities() {
            return send_cities;
        }

        public ProductFilterEntity getProduct_filter() {
            return product_filter;
        }

        public FilterPanelEntity getFilter_panel() {
            return filter_panel;
        }

        public FilterChoosePanelEntity getFilter_choose_panel() {
            return filter_choose_panel;
        }

        public RentDaysEntity getRent_days() {
            return rent_days;
        }

        public TopListEntity getTop_list() {
            return top_list;
        }

        public BuyConfigsBean.DataEntityX.SellFilterEntity getSell_filter() {
            return sell_filter;
        }

        public BuyConfigsBean.DataEntityX.SellFilterPanelEntity getSell_filter_panel() {
            return sell_filter_panel;
        }

        /**
         * 杂项配置
         */
        public static class ConfigEntity {
            private ConfigsEntity configs;

            public ConfigsEntity getConfigs() {
                return configs;
            }

            public static class ConfigsEntity {
                /**
                 * 客服电话
                 */
                private String service_tel;
                /**
                 * 额度日历查询的天数（数字字符串）
                 */
                private String filter_days;
                /**
                 * 会员协议页的网址
                 */
                private String goddess_card_agreement;
                /**
                 * 登录/注册页的标语
                 */
                private String login_slogan;

                public String getService_tel() {
                    return service_tel;
                }

                /**
                 * Returns the raw string; getting a numeric day count needs Integer.parseInt or
                 * similar, which throws NumberFormatException on null or on non-digit text.
                 */
                public String getFilter_days() {
                    return filter_days;
                }

                /**
                 * Returned as given and null when the key is absent, so check it before loading
                 * it.
                 */
                public String getGoddess_card_agreement() {
                    return goddess_card_agreement;
                }

                public String getLogin_slogan() {
                    return login_slogan;
                }
            }
        }

        /**
         * 可配送地区：省 -> 市 -> 区，status 为 1 的开放配送
         */
        public static class SendCitiesEntityX {
            private List<SendCitiesEntity> send_cities;

            public List<SendCitiesEntity> getSend_cities() {
                return send_cities;
            }

            /**
             * 省
             */
            public static class SendCitiesEntity {
                /**
                 * Each level of the tree has its own key and name, so a full pick is one key per
                 * level: province, city and district.
                 */
                private String key;
                private String name;
                private List<CitiesEntity> cities;

                public String getKey() {
                    return key;
                }

                public String getName() {
                    return name;
                }

                public List<CitiesEntity> getCities() {
                    return cities;
                }

                /**
                 * 市
                 */
                public static class CitiesEntity {
                    private String key;
                    private String name;
                    /**
                     * An int, so a missing key reads as 0, which is not the open value 1; the city
                     * and each of its regions carry their own status, and nothing here ties one to
                     * the other.
                     */
                    private int status;
                    private List<RegionsEntity> regions;

                    public String getKey() {
                        return key;
                    }

                    public String getName() {
                        return name;
                    }

                    public int getStatus() {
                        return status;
                    }

                    public List<RegionsEntity> getRegions() {
                        return regions;
                    }

                    /**
                     * 区
                     */
                    public static class RegionsEntity {
                        /**
                         * Regions are the leaves of the tree: they carry a fullname and a status
                         * but no further list.
                         */
                        private String key;
                        private String name;
                        private String fullname;
                        private int status;

                        public String getKey() {
                            return key;
                        }

                        public String getName() {
                            return name;
                        }

                        public String getFullname() {
                            return fullname;
                        }

                        public int getStatus() {
                            return status;
                        }
                    }
                }
            }
        }

        /**
         * 商品筛选项：排序、标签、尺码、额度、模式等
         */
        public static class ProductFilterEntity {
            /**
             * sort is an object holding three lists rather than a list itself, so a missing sort
             * makes all three sort lists unreachable at once.
             */
            private SortEntity sort;
            /**
             * tags, specifications and category share the TagsEntity shape: a named group with a
             * list of options, each option with its own selection flags.
             */
            private List<TagsEntity> tags;
            private List<TagsEntity> specifications;
            private List<TagsEntity> category;
            /**
             * These lists use ProductFilterEntity.ValueEntity (id, name and an int value), which
             * is a different type from the panel ValueEntity further down.
             */
            private List<ValueEntity> dots;
            private List<ValueEntity> mode;
            private List<ValueEntity> on_sale_only;
            private List<ValueEntity> type;
            private List<ValueEntity> rvip;

            public SortEntity getSort() {
                return sort;
            }

            public List<TagsEntity> getTags() {
                return tags;
            }

            public List<TagsEntity> getSpecifications() {
                return specifications;
            }

            public List<TagsEntity> getCategory() {
                return category;
            }

            public List<ValueEntity> getDots() {
                return dots;
            }

            public List<ValueEntity> getMode() {
                return mode;
            }

            public List<ValueEntity> getOn_sale_only() {
                return on_sale_only;
            }

            public List<ValueEntity> getType() {
                return type;
            }

            public List<ValueEntity> getRvip() {
                return rvip;
            }

            /**
             * 日常 / 礼服 / 挑选 各自的排序方式，value 为 1 的是默认选中的一项
             */
            public static class SortEntity {
                /**
                 * Inside this class ValueEntity resolves to ProductFilterEntity.ValueEntity, the
                 * member of the enclosing class.
                 */
                private List<ValueEntity> daily_sort;
                /**
                 * For entries valued 0, 1, 0 the second is the default; if no entry has value 1,
                 * nothing in this class picks one.
                 */
                private List<ValueEntity> dress_sort;
                private List<ValueEntity> chose_sort;

                public List<ValueEntity> getDaily_sort() {
                    return daily_sort;
                }

                public List<ValueEntity> getDress_sort() {
                    return dress_sort;
                }

                public List<ValueEntity> getChose_sort() {
                    return chose_sort;
                }
            }

            /**
             * 一个可选项（排序方式、额度、模式……）
             */
            public static class ValueEntity {
                private String id;
                private String name;
                /**
                 * An int whose meaning depends on the list it sits in; an absent key reads as 0.
                 */
                private int value;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public int getValue() {
                    return value;
                }
            }

            /**
             * 一组筛选（如“风格”、“尺码”）及其选项。panel / type / timeDate 由筛选面板填写：
             * panel 为面板的 key（"t1"、"sort"、"dots"……），type 为 single / multi。
             */
            public static class TagsEntity implements Serializable {
                /**
                 * id is an int while option ids are Strings, so comparing the two needs a
                 * conversion.
                 */
                private int id;
                private String name;
                private List<OptionsEntityX> options;
                /**
                 * panel, type and timeDate are public and nothing in this class fills them, so
                 * they read null unless set.
                 */
                public String panel;
                public String type;
                public String timeDate;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                /**
                 * setName and setOptions let a caller replace the name and the option list; id has
                 * no setter and keeps its received value.
                 */
                public void setName(String name) {
                    this.name = name;
                }

                public List<OptionsEntityX> getOptions() {
                    return options;
                }

                /**
                 * Stores the given list itself, so later changes to that list show through
                 * getOptions().
                 */
                public void setOptions(List<OptionsEntityX> options) {
                    this.options = options;
                }

                /**
                 * 一个选项；select 为面板上正在选的，select_end 为确认后的选择
                 */
                public static class OptionsEntityX implements Serializable {
                    private String id;
                    private String name;
                    /**
                     * Both flags start false on each new instance and nothing here keeps them in
                     * step; setting one never changes the other.
                     */
                    public boolean select;
                    public boolean select_end;

                    public String getId() {
                        return id;
                    }

                    /**
                     * Option id and name have setters, so options can be created in code as well
                     * as received.
                     */
                    public void setId(String id) {
                        this.id = id;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }
                }
            }
        }

        /**
         * 各列表页的筛选面板：每个面板是一串 key（"t" + 标签 id、"s" + 尺码 id、"sort"、"dots"……）
         */
        public static class FilterPanelEntity {
            /**
             * Nineteen panel lists, each its own field of the ValueEntity type declared below; any
             * one is null when its key is missing, whatever the others hold.
             */
            private List<ValueEntity> daily_panel;
            private List<ValueEntity> daily_more_panel;
            private List<ValueEntity> dress_panel;
            private List<ValueEntity> daily_wish_panel;
            private List<ValueEntity> new_arrival_panel;
            private List<ValueEntity> wear_right_away;
            private List<ValueEntity> daily_brand_panel;
            private List<ValueEntity> dress_wish_panel;
            private List<ValueEntity> daily_limit_more_panel;
            private List<ValueEntity> dress_more_panel;
            private List<ValueEntity> new_daily_wish_panel;
            private List<ValueEntity> daily_limit_panel;
            private List<ValueEntity> daily_top_panel;
            private List<ValueEntity> rent_new_top_panel;
            private List<ValueEntity> daily_all_panel;
            private List<ValueEntity> rent_new_panel;
            private List<ValueEntity> daily_tags_panel;
            private List<ValueEntity> dress_tags_panel;
            private List<ValueEntity> dress_brand_panel;

            public List<ValueEntity> getDaily_panel() {
                return daily_panel;
            }

            public List<ValueEntity> getDaily_more_panel() {
                return daily_more_panel;
            }

            public List<ValueEntity> getDress_panel() {
                return dress_panel;
            }

            public List<ValueEntity> getDaily_wish_panel() {
                return daily_wish_panel;
            }

            public List<ValueEntity> getNew_arrival_panel() {
                return new_arrival_panel;
            }

            public List<ValueEntity> getWear_right_away() {
                return wear_right_away;
            }

            public List<ValueEntity> getDaily_brand_panel() {
                return daily_brand_panel;
            }

            public List<ValueEntity> getDress_wish_panel() {
                return dress_wish_panel;
            }

            public List<ValueEntity> getDaily_limit_more_panel() {
                return daily_limit_more_panel;
            }

            public List<ValueEntity> getDress_more_panel() {
                return dress_more_panel;
            }

            public List<ValueEntity> getNew_daily_wish_panel() {
                return new_daily_wish_panel;
            }

            public List<ValueEntity> getDaily_limit_panel() {
                return daily_limit_panel;
            }

            public List<ValueEntity> getDaily_top_panel() {
                return daily_top_panel;
            }

            public List<ValueEntity> getRent_new_top_panel() {
                return rent_new_top_panel;
            }

            public List<ValueEntity> getDaily_all_panel() {
                return daily_all_panel;
            }

            public List<ValueEntity> getRent_new_panel() {
                return rent_new_panel;
            }

            public List<ValueEntity> getDaily_tags_panel() {
                return daily_tags_panel;
            }

            public List<ValueEntity> getDress_tags_panel() {
                return dress_tags_panel;
            }

            public List<ValueEntity> getDress_brand_panel() {
                return dress_brand_panel;
            }

            /**
             * 面板上的一格：key 指向筛选项，type 为 single / multi
             */
            public static class ValueEntity {
                /**
                 * key and type are read-only here; an absent type reads as null, which is neither
                 * single nor multi.
                 */
                private String key;
                private String type;

                public String getKey() {
                    return key;
                }

                public String getType() {
                    return type;
                }
            }
        }

        /**
         * 挑选页的筛选面板
         */
        public static class FilterChoosePanelEntity {
            /**
             * Qualified as FilterPanelEntity.ValueEntity because no ValueEntity is in scope inside
             * this class; the panel entries have the same shape as those on the list pages.
             */
            private List<FilterPanelEntity.ValueEntity> chose_panel;

            public List<FilterPanelEntity.ValueEntity> getChose_panel() {
                return chose_panel;
            }
        }

        /**
         * 可选的租期天数；flag 为日历上当前选中的一项（本地状态）
         */
        public static class RentDaysEntity {
            private List<RentDayEntity> rent_days;

            /**
             * Null when the key is absent, so check it before iterating.
             */
            public List<RentDayEntity> getRent_days() {
                return rent_days;
            }

            public static class RentDayEntity {
                /**
                 * 天数，如 "7"
                 */
                private String key;
                /**
                 * 显示文字，如 "7天"
                 */
                private String value;
                /**
                 * A public field on shared instances: setting it on one entry does not clear it on
                 * the others, so keeping a single selection is up to the caller.
                 */
                public boolean flag;

                /**
                 * Returns the day count as text: Integer.parseInt("7") gives 7, while parsing the
                 * display value "7天" would throw NumberFormatException.
                 */
                public String getKey() {
                    return key;
                }

                public String getValue() {
                    return value;
                }
            }
        }

        /**
         * 衣橱页顶部的榜单入口
         */
        public static class TopListEntity {
            /**
             * Uses TopListEntity.ValueEntity, a third type with that simple name, holding id,
             * name, images and category_id.
             */
            private List<ValueEntity> options;

            public List<ValueEntity> getOptions() {
                return options;
            }

            public static class ValueEntity {
                private int id;
                private String name;
                private String images;
                /**
                 * An int id that reads 0 when absent, which cannot be told apart from a real 0.
                 */
                private int category_id;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getImages() {
                    return images;
                }

                public int getCategory_id() {
                    return category_id;
                }
            }
        }
    }
}
