/*
 * Turns two configs cached in MyApplication into filter panels for the product list. The filter
 * entity gives each panel's layout as an ordered list of keys, and the product entity gives the
 * data behind them: tags, specifications, categories, types, sorts, sale flags and modes.
 * getMoreData and getTopOrSelectData walk a layout's keys in order. For each key they either pick
 * matching product entries by prefix and id or build a new TagsEntity whose options come from a
 * product list. getSortData and getModeData build one panel each without a layout. The class has
 * no fields, so every result depends only on what MyApplication holds at call time.
 */
package com.solbevio.msparis.app.commom.model;

import android.util.Log;

import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.ConfigsBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SelectMoreMode {



    /**
     * //1代表更多的一级
     * // 2代表更多的二次   3代表更多两次   4 更多   5寄存   6愿望单
     *
     * @param moreType
     */
    public List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> getMoreData(int moreType) {
        // Stays an empty list when the product entity is null, but becomes null when the layout or
        // either sort list is missing, so callers must tell these two cases apart.
        List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> tagsEntities = new ArrayList<>();
        ConfigsBean.DataEntity.ProductFilterEntity entity = MyApplication.getProductEntity();
        if (null != entity) {
            // Only a placeholder: every branch of the switch below replaces it with the chosen
            // layout, which may itself be null.
            List<ConfigsBean.DataEntity.FilterPanelEntity.ValueEntity> dots = new ArrayList<>();
            ConfigsBean.DataEntity.FilterPanelEntity filterEntity = MyApplication.getFilterEntity();
            // Codes 2 and 4 read the same daily_more layout; 5, listed in the doc above, and any
            // other unlisted value fall to daily_limit_panel.
            switch (moreType) {
                case 1:
                    dots = filterEntity.getDaily_limit_more_panel();
                    break;
                case 2:
                    dots = filterEntity.getDaily_more_panel();
                    break;
                case 3:
                    dots = filterEntity.getDress_more_panel();
                    break;
                case 4:
                    dots = filterEntity.getDaily_more_panel();
                    break;
                case 6:
                    dots = filterEntity.getNew_daily_wish_panel();
                    break;
                default:
                    dots = filterEntity.getDaily_limit_panel();
                    break;
            }
            if (null != dots) {
                if (null != entity) {
                    // Both sort lists must be non-null even when the layout has no sort key;
                    // otherwise the whole result is null, not a partial list, because nothing has
                    // been collected yet.
                    if (null != entity.getSort() && null != entity.getSort().getDaily_sort() && null != entity.getSort().getDress_sort()) {
                        for (int i = 0; i < dots.size(); i++) {
                            // A tag key is 't' plus an id of at most two characters, so "t12"
                            // gives id 12; the length limit also keeps four-letter keys such as
                            // "type" out of this branch.
                            if ("t".equals(dots.get(i).getKey().substring(0, 1)) && dots.get(i).getKey().length() <= 3) {
                                int id = Integer.parseInt(dots.get(i).getKey().substring(1, dots.get(i).getKey().length()));//得到id
                                String type = dots.get(i).getType();
                                // Every tag with that id is added in tag-list order, so duplicate
                                // ids yield several entries and an unknown id yields none.
                                for (int j = 0; j < entity.getTags().size(); j++) {
                                    if (id == entity.getTags().get(j).getId()) {
                                        ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity bean = entity.getTags().get(j);
                                        // panel and type are set on the object taken from
                                        // getTags(), not on a new bean. The panel name is rebuilt
                                        // from the parsed id, so a key "t07" gives panel "t7".
                                        bean.panel = "t" + id;
                                        bean.type = type;
                                        tagsEntities.add(bean);
                                    }
                                }

                            }
                            if ("sort".equals(dots.get(i).getKey())) {
                                // The sort panel is built new on each call instead of being taken
                                // from the product data, so its selection flags start from the
                                // server values every time.
                                ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity bean = new ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity();
                                List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX> optionsEntities = new ArrayList<>();
                                bean.panel = "sort";
                                bean.type = dots.get(i).getType();
                                bean.setName("排序");
                                Set<String> Names = new HashSet<>();//数据名称去重
                                for (int k = 0; k < entity.getSort().getDaily_sort().size(); k++) {
                                    Names.add(entity.getSort().getDaily_sort().get(k).getName());
                                }
                                // The count comes from the list that is read: dress_sort for
                                // moreType 3, daily_sort otherwise.
                                int sortCount = (3 == moreType ? entity.getSort().getDress_sort() : entity.getSort().getDaily_sort()).size();
                                for (int j = 0; j < sortCount; j++) {
                                    ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX bean2 = new ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX();
                                    if (3 == moreType) {//0代表关闭  1代表选中
                                        // Options with value 1 start with both select and
                                        // select_end true; the rest keep the defaults of a new
                                        // OptionsEntityX.
                                        if (1 == entity.getSort().getDress_sort().get(j).getValue()) {
                                            bean2.select = true;
                                            bean2.select_end = true;
                                        }
                                        bean2.setId(entity.getSort().getDress_sort().get(j).getId());
                                        bean2.setName(entity.getSort().getDress_sort().get(j).getName());
                                        optionsEntities.add(bean2);
                                    } else {
                                        if (1 == entity.getSort().getDaily_sort().get(j).getValue()) {
                                            bean2.select = true;
                                            bean2.select_end = true;
                                        }
                                        bean2.setId(entity.getSort().getDaily_sort().get(j).getId());
                                        bean2.setName(entity.getSort().getDaily_sort().get(j).getName());
                                        optionsEntities.add(bean2);
                                    }
                                }
                                bean.setOptions(optionsEntities);
                                tagsEntities.add(bean);
                            }

                        }
                    } else {
                        tagsEntities = null;
                    }
                }

            } else {
                tagsEntities = null;
            }
        }
        return tagsEntities;
    }
    /**
     * types  1代表日租页的筛选  2代表的新租页筛选
     * top   是否是顶部的筛选   1代表顶部  2代表的是收集的
     *
     * @param top
     * @param types
     */
    public List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> getTopOrSelectData(int top, int types) {
        List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> tagsEntities = new ArrayList<>();
        ConfigsBean.DataEntity.ProductFilterEntity entity = MyApplication.getProductEntity();
        if (null != entity) {
            List<ConfigsBean.DataEntity.FilterPanelEntity.ValueEntity> dots = new ArrayList<>();
            ConfigsBean.DataEntity.FilterPanelEntity filterEntity = MyApplication.getFilterEntity();
            // top 1 picks a top-bar layout and any other value the full panel; types 1 picks the
            // daily variant of either, and any other value the new-rent one.
            if (1 == top) {
                if (1 == types) {
                    dots = filterEntity.getDaily_top_panel();
                } else {
                    dots = filterEntity.getRent_new_top_panel();
                }
            } else {
                if (1 == types) {//日租页
                    dots = filterEntity.getDaily_all_panel();
                } else {
                    dots = filterEntity.getRent_new_panel();//新租页
                }
            }
            if (null != dots) {
                if (null != entity) {
                    // As in getMoreData, missing sort lists turn the whole result into null, while
                    // a null product entity leaves it empty.
                    if (null != entity.getSort() && null != entity.getSort().getDaily_sort() && null != entity.getSort().getDress_sort()) {
                        // Each key runs through every test below, but the prefix and length rules
                        // make them exclusive. A key therefore adds entries from one branch at
                        // most, and entries follow layout-key order.
                        for (int i = 0; i < dots.size(); i++) {
                            if ("t".equals(dots.get(i).getKey().substring(0, 1)) && dots.get(i).getKey().length() <= 3) {
                                int id = Integer.parseInt(dots.get(i).getKey().substring(1, dots.get(i).getKey().length()));//得到id
                                String type_x = dots.get(i).getType();//获取返回的信息的type
                                for (int j = 0; j < entity.getTags().size(); j++) {
                                    if (id == entity.getTags().get(j).getId()) {
                                        // The matched tag object is added as is, after its panel
                                        // and type are overwritten with this layout's values.
                                        ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity bean = entity.getTags().get(j);
                                        bean.panel = "t" + id;
                                        bean.type = type_x;
                                        tagsEntities.add(bean);
                                    }
                                }

                            }

                            // Specification keys follow the tag rule with an 's' prefix, so "s3"
                            // gives id 3; "sort" is four characters long and so reaches only the
                            // sort branch.
                            if ("s".equals(dots.get(i).getKey().substring(0, 1)) && dots.get(i).getKey().length() <= 3) {
                                int id = Integer.parseInt(dots.get(i).getKey().substring(1, dots.get(i).getKey().length()));//得到id
                                String type_x = dots.get(i).getType();//获取返回的信息的type
                                for (int j = 0; j < entity.getSpecifications().size(); j++) {
                                    if (id == entity.getSpecifications().get(j).getId()) {
                                        // Specifications are held as TagsEntity objects, so they
                                        // are marked and added the same way as tags.
                                        ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity bean = entity.getSpecifications().get(j);
                                        bean.panel = "s" + id;
                                        bean.type = type_x;
                                        tagsEntities.add(bean);
                                    }
                                }

                            }
                            // Any key containing "category" is taken here, and its id is read from
                            // index 8 onward, past an eight-letter prefix. "category15" gives 15,
                            // while a bare "category" keeps id 0 and matches a category whose id
                            // is 0.
                            if (dots.get(i).getKey().contains("category")) {//收集的分类
                                String key = dots.get(i).getKey();
                                int id = 0;
                                if (key.length() > 8) {
                                    id = Integer.parseInt(dots.get(i).getKey().substring(8, dots.get(i).getKey().length()));//得到id
                                }
                                String type_x = dots.get(i).getType();//获取返回的信息的type
                                for (int j = 0; j < entity.getCategory().size(); j++) {
                                    if (id == entity.getCategory().get(j).getId()) {
                                        ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity bean = entity.getCategory().get(j);
                                        bean.panel = "category" + id;
                                        bean.type = type_x;
                                        tagsEntities.add(bean);
                                    }
                                }
                            }
                            // The type panel lists every entry of getType() with its numeric id
                            // turned into a string; no option is preselected.
                            if ("type".equals(dots.get(i).getKey())) {
                                ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity bean = new ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity();
                                List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX> optionsEntities = new ArrayList<>();
                                bean.panel = "type";
                                bean.type = dots.get(i).getType();
                                bean.setName("只看");
                                for (int t = 0; t < entity.getType().size(); t++) {
                                    ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX bean2 = new ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX();
                                    bean2.setId(String.valueOf(entity.getType().get(t).getId()));
                                    bean2.setName(entity.getType().get(t).getName());
                                    optionsEntities.add(bean2);
                                }
                                bean.setOptions(optionsEntities);
                                tagsEntities.add(bean);
                            }
                            // This sort panel always reads daily_sort, whatever top and types are,
                            // and preselects the options whose value is 1.
                            if ("sort".equals(dots.get(i).getKey())) {
                                ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity bean = new ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity();
                                List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX> optionsEntities = new ArrayList<>();
                                bean.panel = "sort";
                                bean.type = dots.get(i).getType();
                                bean.setName("排序");
                                Set<String> Names = new HashSet<>();//数据名称去重
                                for (int k = 0; k < entity.getSort().getDaily_sort().size(); k++) {
                                    Names.add(entity.getSort().getDaily_sort().get(k).getName());
                                }
                                for (int j = 0; j < entity.getSort().getDaily_sort().size(); j++) {
                                    ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX bean2 = new ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX();
                                    if (1 == entity.getSort().getDaily_sort().get(j).getValue()) {
                                        bean2.select = true;
                                        bean2.select_end = true;
                                    }
                                    bean2.setId(entity.getSort().getDaily_sort().get(j).getId());
                                    bean2.setName(entity.getSort().getDaily_sort().get(j).getName());
                                    optionsEntities.add(bean2);
                                }
                                bean.setOptions(optionsEntities);
                                tagsEntities.add(bean);
                            }
                            // The key itself serves as both panel and name; options with value 1
                            // start selected, as in the sort panel.
                            if ("on_sale_only".equals(dots.get(i).getKey())) {
                                ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity bean = new ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity();
                                List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX> optionsEntities = new ArrayList<>();
                                bean.panel = dots.get(i).getKey();
                                bean.type = dots.get(i).getType();
                                bean.setName("on_sale_only");
                                for (int t = 0; t < entity.getOn_sale_only().size(); t++) {
                                    ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX bean2 = new ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX();
                                    if (1 == entity.getOn_sale_only().get(t).getValue()) {
                                        bean2.select = true;
                                        bean2.select_end = true;
                                    }
                                    bean2.setId(String.valueOf(entity.getOn_sale_only().get(t).getId()));
                                    bean2.setName(entity.getOn_sale_only().get(t).getName());
                                    optionsEntities.add(bean2);
                                }
                                bean.setOptions(optionsEntities);
                                tagsEntities.add(bean);
                            }
                            // rvip reuses the type panel's display name but keeps its own panel
                            // key, and none of its options is preselected.
                            if ("rvip".equals(dots.get(i).getKey())) {
                                if (null != entity) {
                                    ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity bean = new ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity();
                                    List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX> optionsEntities = new ArrayList<>();
                                    bean.panel = dots.get(i).getKey();
                                    bean.type = dots.get(i).getType();
                                    bean.setName("只看");
                                    for (int t = 0; t < entity.getRvip().size(); t++) {
                                        ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX bean2 = new ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX();
                                        bean2.setId(String.valueOf(entity.getRvip().get(t).getId()));
                                        bean2.setName(entity.getRvip().get(t).getName());
                                        optionsEntities.add(bean2);
                                    }
                                    bean.setOptions(optionsEntities);
                                    tagsEntities.add(bean);
                                }
                            }
                        }
                        Log.i("kevin", tagsEntities.size() + "-----");
                    } else {
                        tagsEntities = null;
                    }
                }

            } else {
                tagsEntities = null;
            }
        }
        return tagsEntities;
    }

    /**
     * Builds only the daily sort panel, with type fixed to "single". Unlike the list methods it
     * needs just daily_sort, and it returns null when the product entity, its sort or daily_sort
     * is missing.
     */
    public ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity getSortData() {
        ConfigsBean.DataEntity.ProductFilterEntity entity = MyApplication.getProductEntity();
        ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity bean = new ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity();
        if (null != entity && null != entity.getSort() && null != entity.getSort().getDaily_sort()) {
            List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX> optionsEntities = new ArrayList<>();
            bean.panel = "sort";
            bean.type = "single";
            bean.setName("排序");
            for (int j = 0; j < entity.getSort().getDaily_sort().size(); j++) {
                ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX bean2 = new ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX();
                if (1 == entity.getSort().getDaily_sort().get(j).getValue()) {
                    bean2.select = true;
                    bean2.select_end = true;
                }
                bean2.setId(entity.getSort().getDaily_sort().get(j).getId());
                bean2.setName(entity.getSort().getDaily_sort().get(j).getName());
                optionsEntities.add(bean2);
            }
            bean.setOptions(optionsEntities);
        } else {
            bean = null;
        }
        return bean;

    }

    /**
     * Builds the mode panel, returning null when the product entity or its mode list is missing;
     * the panel carries the same name as the option it preselects.
     */
    public ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity getModeData() {
        ConfigsBean.DataEntity.ProductFilterEntity entity = MyApplication.getProductEntity();
        ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity bean2 = new ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity();
        if (null != entity) {
            if (null != entity.getMode()) {
                List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX> optionsEntities = new ArrayList<>();
                bean2.panel = "mode";
                bean2.type = "single";
                bean2.setName("不限时使用");
                for (int j = 0; j < entity.getMode().size(); j++) {
                    ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX bean3 = new ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX();
                    // Preselection matches the display name, not the id; if no mode has this name,
                    // nothing starts selected.
                    if ("不限时使用".equals(entity.getMode().get(j).getName())) {
                        bean3.select = true;
                        bean3.select_end = true;
                    }

                    // When is_old_user is false, only the first mode with that name is added and
                    // the loop stops there; if none has that name, the options list stays empty.
                    // Old users get every mode in server order.
                    if (!MyApplication.is_old_user) {//非老用户只显示不限时使用
                        if ("不限时使用".equals(entity.getMode().get(j).getName())) {
                            bean3.setId(String.valueOf(entity.getMode().get(j).getId()));
                            bean3.setName(entity.getMode().get(j).getName());
                            optionsEntities.add(bean3);
                            break;
                        }
                    } else {
                        bean3.setId(String.valueOf(entity.getMode().get(j).getId()));
                        bean3.setName(entity.getMode().get(j).getName());
                        optionsEntities.add(bean3);
                    }
                }
                bean2.setOptions(optionsEntities);
            } else {
                bean2 = null;
            }
        } else {
            bean2 = null;
        }
        return bean2;

    }
}
