/*
 * Nests two trees under data. sell_filter lists each filter with its options, and
 * sell_filter_panel lists, per panel, which filter keys it shows and with what type. The trees
 * join by key: a ValueEntity key matches a DataEntity key, and page code copies the result into
 * that DataEntity's public panel and type fields. Options also carry public selection flags, so
 * the same objects hold both server data and page state.
 */
package com.solbevio.msparis.app.commom.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 买衣服（商城）筛选的配置：筛选项（sell_filter）和各面板放哪些筛选项（sell_filter_panel）。
 * 随 configs 一起下发，缓存在 MyApplication（getSellEntity / getPanelEntity）。
 */
public class BuyConfigsBean extends BaseBean {

    private DataEntityX data;

    public DataEntityX getData() {
        return data;
    }

    /**
     * Renaming this to DataEntity would not compile, because a class nested below is already
     * called DataEntity and Java forbids a nested type sharing an enclosing type's name.
     */
    public static class DataEntityX {
        private SellFilterEntity sell_filter;
        private SellFilterPanelEntity sell_filter_panel;

        public SellFilterEntity getSell_filter() {
            return sell_filter;
        }

        public SellFilterPanelEntity getSell_filter_panel() {
            return sell_filter_panel;
        }

        /**
         * 全部筛选项，如品牌、尺码、价格
         */
        public static class SellFilterEntity {
            /**
             * Null or empty means no filters. Order is as received; nothing here sorts it.
             */
            private List<DataEntity> data;

            public List<DataEntity> getData() {
                return data;
            }

            public static class DataEntity {
                /**
                 * 筛选项的 key，如 "brand"
                 */
                private String key;
                private String name;
                private List<OptionsEntity> options;
                /**
                 * 页面填写：所在面板（"single" 单选 / "multi" 多选，或面板 key）和面板类型
                 */
                public String panel;
                /**
                 * Like panel, type starts null and is set by page code, so reading either is valid
                 * only after that assignment.
                 */
                public String type;

                public String getKey() {
                    return key;
                }

                public void setKey(String key) {
                    this.key = key;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public List<OptionsEntity> getOptions() {
                    return options;
                }

                /**
                 * Takes an ArrayList while getOptions returns a List, so a caller holding only a
                 * List must copy it into an ArrayList first. The list is stored by reference, not
                 * copied.
                 */
                public void setOptions(ArrayList<OptionsEntity> options) {
                    this.options = options;
                }

                public static class OptionsEntity {
                    private String id;
                    private String name;
                    /**
                     * Separate from the parent DataEntity key. setKey is the only setter on
                     * options, so key is the one server field page code can rewrite.
                     */
                    private String key;
                    /**
                     * 品牌名的首字母（"@" 热门排最前，"#" 其他排最后）
                     */
                    public String sort_az;
                    /**
                     * 页面上正在选 / 已确定的选择
                     */
                    public boolean select;
                    /**
                     * select and select_end both start false. Nothing here keeps them in step, so
                     * code that commits or cancels a choice must update each flag itself.
                     */
                    public boolean select_end;

                    public String getId() {
                        return id;
                    }

                    public String getName() {
                        return name;
                    }

                    public String getKey() {
                        return key;
                    }

                    public void setKey(String key) {
                        this.key = key;
                    }
                }
            }
        }

        /**
         * 各筛选面板（热门、心愿、品牌、更多）里放的筛选项
         */
        public static class SellFilterPanelEntity {
            /**
             * Each panel list is read on its own, and any of the four may be null if the response
             * leaves it out.
             */
            private List<ValueEntity> sell_hot_panel;
            private List<ValueEntity> sell_wish_panel;
            private List<ValueEntity> sell_brand_panel;
            private List<ValueEntity> sell_more_panel;

            public List<ValueEntity> getSell_hot_panel() {
                return sell_hot_panel;
            }

            public List<ValueEntity> getSell_wish_panel() {
                return sell_wish_panel;
            }

            public List<ValueEntity> getSell_brand_panel() {
                return sell_brand_panel;
            }

            public List<ValueEntity> getSell_more_panel() {
                return sell_more_panel;
            }

            /**
             * Getters only, so key and type stay exactly as received.
             */
            public static class ValueEntity {
                /**
                 * 筛选项的 key
                 */
                private String key;
                /**
                 * "single" / "multi"
                 */
                private String type;

                public String getKey() {
                    return key;
                }

                public String getType() {
                    return type;
                }
            }
        }
    }
}
