/*
 * Builds the groups shown in the product filter panels as TagsEntity lists, using the product
 * config and panel layout that MyApplication exposes through static getters. Each method walks one
 * panel list in order, and the panel key decides what is emitted. A short key starting with "t"
 * (or "s" in initSizeMode) names a tag or specification id to look up in the product config.
 * "sort" yields a sort group built here with one or more options preselected, and "dots" yields a
 * group built from the config's dots entries. Tag and specification groups are taken from the
 * product config's lists, not created here, and their panel, type and selection fields are written
 * directly. When no product config is loaded, each method returns an empty list, except
 * initSizeMode, which returns null.
 */
package com.solbevio.msparis.app.commom.model;

import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.ConfigsBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Has no fields. Each call reads MyApplication's getters again, so the result always reflects
 * whatever config is loaded at the time of the call.
 */
public class SelectMode {

    /**
     * mode_id==1 日常 mode_id==2 礼服
     */
    public List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> initMode(int mode_id) {
        // Groups are appended in the order their keys appear in daily_more_panel, so the panel
        // list alone controls the display order.
        List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> tagsEntities = new ArrayList<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity>();

        // A missing product config skips all panel work, and the else branch at the end returns a
        // fresh empty list.
        ConfigsBean.DataEntity.ProductFilterEntity entity = MyApplication.getProductEntity();
        if (entity != null) {
            ConfigsBean.DataEntity.FilterPanelEntity filterPanelEntity = MyApplication.getFilterEntity();
            for (int i = 0; i < filterPanelEntity.getDaily_more_panel().size(); i++) {
                // The length limit keeps short keys such as "t5" or "t12" and drops any key of
                // four or more characters that also begins with "t".
                if ("t".equals(filterPanelEntity.getDaily_more_panel().get(i).getKey().substring(0, 1))&&filterPanelEntity.getDaily_more_panel().get(i).getKey().length()<=3) {

                    // Everything after the leading "t" is parsed as the tag id, so "t12" gives 12.
                    int id = Integer.parseInt(filterPanelEntity.getDaily_more_panel().get(i).getKey().substring(1, filterPanelEntity.getDaily_more_panel().get(i).getKey().length()));
                    String type = filterPanelEntity.getDaily_more_panel().get(i).getType();
                    // Every tag with a matching id is added, so two tags sharing an id would both
                    // appear in the result.
                    for (int j = 0; j < entity.getTags().size(); j++) {
                        if (id == entity.getTags().get(j).getId()) {
                            ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity bean = entity.getTags().get(j);
                            // The panel is rebuilt from the parsed number rather than copied from
                            // the key, so a key "t07" yields the panel "t7".
                            bean.panel = "t" + id;
                            bean.type = type;
                            tagsEntities.add(bean);
                        }
                    }
                }
                // The sort group is built from scratch on each call with the fixed title "排序", and
                // its options come from the sort lists of the product config.
                if ("sort".equals(filterPanelEntity.getDaily_more_panel().get(i).getKey())) {
                    ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity bean = new ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity();
                    List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX> list = new ArrayList<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX>();
                    bean.panel = "sort";
                    bean.type = filterPanelEntity.getDaily_more_panel().get(i).getType();
                    bean.setName("排序");
                    Set<String> Names = new HashSet<String>();
                    for (int k = 0; k < entity.getSort().getDaily_sort().size(); k++) {
                        Names.add(entity.getSort().getDaily_sort().get(k).getName());
                    }
                    // The bound follows dress_sort for mode 2 and daily_sort otherwise. Only modes
                    // 1 and 2 add options inside the loop, so any other mode_id leaves this group
                    // with an empty options list.
                    for (int j = 0; j < (2 == mode_id ? entity.getSort().getDress_sort().size() : entity.getSort().getDaily_sort().size()); j++) {
                        ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX entityX = new ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX();
                        if (1 == mode_id) {
                            // In daily mode, every option whose value is 1 starts with select and
                            // select_end set. None is preselected when no value equals 1, and
                            // several are when several do.
                            if (1 == entity.getSort().getDaily_sort().get(j).getValue()) {
                                entityX.select = true;
                                entityX.select_end = true;
                            }
                            entityX.setId(entity.getSort().getDaily_sort().get(j).getId());
                            entityX.setName(entity.getSort().getDaily_sort().get(j).getName());
                            list.add(entityX);
                        } else if (2 == mode_id) {
                            // Dress mode applies the same value-equals-1 rule, this time to
                            // dress_sort entries.
                            if (1 == entity.getSort().getDress_sort().get(j).getValue()) {
                                entityX.select = true;
                                entityX.select_end = true;
                            }
                            entityX.setId(entity.getSort().getDress_sort().get(j).getId());
                            entityX.setName(entity.getSort().getDress_sort().get(j).getName());
                            list.add(entityX);
                        }
                    }
                    bean.setOptions(list);
                    tagsEntities.add(bean);
                }

                // Each dots entry becomes one option of an "额度" group, and none of them is
                // preselected in this method.
                if ("dots".equals(filterPanelEntity.getDaily_more_panel().get(i).getKey())) {
                    ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity bean = new ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity();
                    List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX> list = new ArrayList<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX>();
                    bean.panel = "dots";
                    // The type here is the key itself, so it is always "dots". initMode2 instead
                    // copies the panel entry's type.
                    bean.type = filterPanelEntity.getDaily_more_panel().get(i).getKey();
                    bean.setName("额度");
                    for (int j = 0; j < entity.getDots().size(); j++) {
                        ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX entityX = new ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX();
                        // Appending "" turns the dots id into the String form the option id is set
                        // from. For example, 3 becomes "3".
                        entityX.setId(entity.getDots().get(j).getId() + "");
                        entityX.setName(entity.getDots().get(j).getName());
                        list.add(entityX);
                    }
                    bean.setOptions(list);
                    tagsEntities.add(bean);
                }
            }
            return tagsEntities;
        } else {
            return new ArrayList<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity>();
        }
    }

    public List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> initMode2() {
        // Reads the dress panel layout and the dress sort list. It takes no mode, so it always
        // behaves like dress mode.
        List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> tagsEntities = new ArrayList<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity>();
        ConfigsBean.DataEntity.ProductFilterEntity entity = MyApplication.getProductEntity();
        if (entity == null) {
            // With no product config, the result is replaced by a new empty list and the panel
            // layout is never read.
            tagsEntities = new ArrayList<>();
        } else {
            ConfigsBean.DataEntity.FilterPanelEntity filterPanelEntity = MyApplication.getFilterEntity();
            for (int i = 0; i < filterPanelEntity.getDress_panel().size(); i++) {
                // Matches the same short "t" keys as initMode, but walks dress_panel instead.
                if ("t".equals(filterPanelEntity.getDress_panel().get(i).getKey().substring(0, 1))&&filterPanelEntity.getDress_panel().get(i).getKey().length()<=3) {

                    int id = Integer.parseInt(filterPanelEntity.getDress_panel().get(i).getKey().substring(1, filterPanelEntity.getDress_panel().get(i).getKey().length()));
                    String type = filterPanelEntity.getDress_panel().get(i).getType();
                    for (int j = 0; j < entity.getTags().size(); j++) {
                        if (id == entity.getTags().get(j).getId()) {
                            // Like initMode, this takes the tag object from the product config's
                            // tags list and overwrites its panel and type.
                            ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity bean = entity.getTags().get(j);
                            bean.panel = "t" + id;
                            bean.type = type;
                            tagsEntities.add(bean);
                        }
                    }

                }

                if ("sort".equals(filterPanelEntity.getDress_panel().get(i).getKey())) {
                    ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity bean = new ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity();
                    List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX> list = new ArrayList<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX>();
                    bean.panel = "sort";
                    bean.type = filterPanelEntity.getDress_panel().get(i).getType();
                    bean.setName("排序");
                    // Collects the dress sort names first, so the loop below can tell whether a
                    // "新品" option exists anywhere in the list.
                    Set<String> Names = new HashSet<String>();
                    for (int k = 0; k < entity.getSort().getDress_sort().size(); k++) {
                        Names.add(entity.getSort().getDress_sort().get(k).getName());
                    }
                    for (int j = 0; j < entity.getSort().getDress_sort().size(); j++) {
                        ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX entityX = new ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX();
                        // The option named "新品" starts selected, whatever its value.
                        if ("新品".equals(entity.getSort().getDress_sort().get(j).getName())) {
                            entityX.select = true;
                            entityX.select_end = true;
                        }
                        entityX.setId(entity.getSort().getDress_sort().get(j).getId());
                        entityX.setName(entity.getSort().getDress_sort().get(j).getName());
                        list.add(entityX);
                        // This check runs after each add, but it only ever touches index 0, so
                        // repeated runs just set the same flags again. With dress_sort names
                        // ["价格", "人气"], no "新品" exists, and "价格" ends up selected. The list is
                        // non-empty once the loop body runs, so get(0) always has an element.
                        if (!Names.contains("新品")) {
                            list.get(0).select = true;
                            list.get(0).select_end = true;
                        }
                    }
                    bean.setOptions(list);
                    tagsEntities.add(bean);
                }

                if ("dots".equals(filterPanelEntity.getDress_panel().get(i).getKey())) {
                    ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity bean = new ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity();
                    List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX> list = new ArrayList<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX>();
                    bean.panel = "dots";
                    // Unlike initMode, this dots group takes its type from the panel entry rather
                    // than from the key.
                    bean.type = filterPanelEntity.getDress_panel().get(i).getType();
                    bean.setName("额度");
                    for (int j = 0; j < entity.getDots().size(); j++) {
                        ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX entityX = new ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX();
                        entityX.setId(entity.getDots().get(j).getId() + "");
                        entityX.setName(entity.getDots().get(j).getName());
                        list.add(entityX);
                    }
                    bean.setOptions(list);
                    tagsEntities.add(bean);
                }

            }
        }
        return tagsEntities;
    }

    public List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> initSizeMode() {
        // Builds the specification groups, including size, from daily_panel, using keys that begin
        // with "s".
        List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> tagsEntities = new ArrayList<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity>();
        ConfigsBean.DataEntity.ProductFilterEntity entity = MyApplication.getProductEntity();
        if (entity == null) {
            // This is the only method that returns null rather than an empty list when no product
            // config is loaded.
            tagsEntities = null;
        } else {
            ConfigsBean.DataEntity.FilterPanelEntity filterPanelEntity = MyApplication.getFilterEntity();
            for (int i = 0; i < filterPanelEntity.getDaily_panel().size(); i++) {
                // The length limit lets keys such as "s3" through while keeping the four-letter
                // "sort" key out, even though it also starts with "s".
                if ("s".equals(filterPanelEntity.getDaily_panel().get(i).getKey().substring(0, 1))&&filterPanelEntity.getDaily_panel().get(i).getKey().length()<=3) {
                    // The digits after "s" give the specification id, so "s3" gives 3.
                    int id = Integer.parseInt(filterPanelEntity.getDaily_panel().get(i).getKey().substring(1, filterPanelEntity.getDaily_panel().get(i).getKey().length()));
                    String type = filterPanelEntity.getDaily_panel().get(i).getType();
                    for (int j = 0; j < entity.getSpecifications().size(); j++) {
                        if (id == entity.getSpecifications().get(j).getId()) {
                            // The group object is the matching entry from the product config's
                            // specifications list, and its panel becomes "s" plus the parsed id.
                            ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity bean = entity.getSpecifications().get(j);
                            bean.panel = "s" + id;
                            bean.type = type;
                            bean.setName(entity.getSpecifications().get(j).getName());
                            for (int k = 0; k < bean.getOptions().size(); k++) {
                                // For each option, every value in MyApplication.sizeMap is
                                // compared with the option id. The keys are used only to look up
                                // those values.
                                for (String key : MyApplication.sizeMap.keySet()) {
                                    // Only a group named "尺码" is affected. Its options whose id
                                    // equals any sizeMap value become selected, and other groups
                                    // keep their flags as they were.
                                    if ("尺码".equals(bean.getName()) && bean.getOptions().get(k).getId().equals(MyApplication.sizeMap.get(key))) {
                                        // This only sets flags and never clears them, so options
                                        // that were already selected stay selected.
                                        bean.getOptions().get(k).select = true;
                                        bean.getOptions().get(k).select_end = true;
                                    }
                                }
                            }
                            tagsEntities.add(bean);
                        }
                    }
                }

            }
        }
        return tagsEntities;
    }

    /**
     * mode_id==1 日常 mode_id==2 礼服
     */
    public List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> initModeToJoin(int mode_id) {

        // Takes the same mode_id as initMode, but picks the default sort option by name rather
        // than by value, and preselects every dots option.
        List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> tagsEntities = new ArrayList<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity>();

        // A missing product config returns the empty list built above.
        ConfigsBean.DataEntity.ProductFilterEntity entity = MyApplication.getProductEntity();
        if (entity != null) {
            ConfigsBean.DataEntity.FilterPanelEntity filterPanelEntity = MyApplication.getFilterEntity();
            for (int i = 0; i < filterPanelEntity.getDaily_more_panel().size(); i++) {
                // Tag handling matches initMode exactly: short "t" keys from daily_more_panel,
                // resolved against the config's tags.
                if ("t".equals(filterPanelEntity.getDaily_more_panel().get(i).getKey().substring(0, 1))&&filterPanelEntity.getDaily_more_panel().get(i).getKey().length()<=3) {

                    int id = Integer.parseInt(filterPanelEntity.getDaily_more_panel().get(i).getKey().substring(1, filterPanelEntity.getDaily_more_panel().get(i).getKey().length()));
                    String type = filterPanelEntity.getDaily_more_panel().get(i).getType();
                    for (int j = 0; j < entity.getTags().size(); j++) {
                        if (id == entity.getTags().get(j).getId()) {
                            ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity bean = entity.getTags().get(j);
                            bean.panel = "t" + id;
                            bean.type = type;
                            tagsEntities.add(bean);
                        }
                    }
                }
                if ("sort".equals(filterPanelEntity.getDaily_more_panel().get(i).getKey())) {
                    ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity bean = new ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity();
                    List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX> list = new ArrayList<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX>();
                    bean.panel = "sort";
                    bean.type = filterPanelEntity.getDaily_more_panel().get(i).getType();
                    bean.setName("排序");
                    // The name set follows the mode, dress_sort for 2 and daily_sort otherwise, so
                    // the fallback checks below look at the same list the options come from.
                    Set<String> Names = new HashSet<String>();
                    for (int k = 0; k < (2 == mode_id ? entity.getSort().getDress_sort().size() : entity.getSort().getDaily_sort().size()); k++) {
                        Names.add(2 == mode_id ? entity.getSort().getDress_sort().get(k).getName() : entity.getSort().getDaily_sort().get(k).getName());
                    }
                    // As in initMode, a mode_id other than 1 or 2 runs the loop without adding
                    // options, which leaves the sort group empty.
                    for (int j = 0; j < (2 == mode_id ? entity.getSort().getDress_sort().size() : entity.getSort().getDaily_sort().size()); j++) {
                        ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX entityX = new ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX();
                        if (1 == mode_id) {
                            // Daily mode preselects the option named "推荐".
                            if ("推荐".equals(entity.getSort().getDaily_sort().get(j).getName())) {
                                entityX.select = true;
                                entityX.select_end = true;
                            }
                            entityX.setId(entity.getSort().getDaily_sort().get(j).getId());
                            entityX.setName(entity.getSort().getDaily_sort().get(j).getName());
                            list.add(entityX);
                            // When no daily sort option is named "推荐", the first option is
                            // preselected instead. For example, names ["价格", "销量"] select "价格".
                            if (!Names.contains("推荐")) {
                                list.get(0).select = true;
                                list.get(0).select_end = true;
                            }
                        } else if (2 == mode_id) {
                            // Dress mode preselects "新品" and falls back to the first option the
                            // same way when that name is absent.
                            if ("新品".equals(entity.getSort().getDress_sort().get(j).getName())) {
                                entityX.select = true;
                                entityX.select_end = true;
                            }
                            entityX.setId(entity.getSort().getDress_sort().get(j).getId());
                            entityX.setName(entity.getSort().getDress_sort().get(j).getName());
                            list.add(entityX);
                            if (!Names.contains("新品")) {
                                list.get(0).select = true;
                                list.get(0).select_end = true;
                            }
                        }
                    }
                    bean.setOptions(list);
                    tagsEntities.add(bean);
                }

                if ("dots".equals(filterPanelEntity.getDaily_more_panel().get(i).getKey())) {

                    ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity bean = new ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity();

                    List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX> list = new ArrayList<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX>();

                    bean.panel = "dots";

                    // As in initMode, the type is the key, so it is always "dots".
                    bean.type = filterPanelEntity.getDaily_more_panel().get(i).getKey();

                    bean.setName("额度");

                    for (int j = 0; j < entity.getDots().size(); j++) {

                        ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX entityX = new ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX();
                        entityX.setId(entity.getDots().get(j).getId() + "");
                        entityX.setName(entity.getDots().get(j).getName());
                        // Every dots option starts with select and select_end set, so the whole
                        // range begins chosen.
                        entityX.select = true;
                        entityX.select_end = true;
                        list.add(entityX);
                    }
                    bean.setOptions(list);

                    tagsEntities.add(bean);
                }
            }

        }
        return tagsEntities;
    }


    public List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> initModeToJoin2(int mode_id) {

        // Differs from initModeToJoin in its sources. Both the panel layout (chose_panel) and the
        // sort options (chose_sort) come from the chooser config, whatever the mode.
        List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> tagsEntities = new ArrayList<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity>();

        ConfigsBean.DataEntity.ProductFilterEntity entity = MyApplication.getProductEntity();
        if (entity != null) {
            // The layout comes from getFilterChooseEntity rather than getFilterEntity, while the
            // tags and dots still come from the product config.
            ConfigsBean.DataEntity.FilterChoosePanelEntity filterPanelEntity = MyApplication.getFilterChooseEntity();
            for (int i = 0; i < filterPanelEntity.getChose_panel().size(); i++) {


                // Uses the same short "t" key rule and the same tag lookup as the other methods,
                // applied to chose_panel.
                if ("t".equals(filterPanelEntity.getChose_panel().get(i).getKey().substring(0, 1))&&filterPanelEntity.getChose_panel().get(i).getKey().length()<=3) {

                    int id = Integer.parseInt(filterPanelEntity.getChose_panel().get(i).getKey().substring(1, filterPanelEntity.getChose_panel().get(i).getKey().length()));
                    String type = filterPanelEntity.getChose_panel().get(i).getType();
                    for (int j = 0; j < entity.getTags().size(); j++) {
                        if (id == entity.getTags().get(j).getId()) {
                            ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity bean = entity.getTags().get(j);
                            bean.panel = "t" + id;
                            bean.type = type;
                            tagsEntities.add(bean);
                        }
                    }
                }
                if ("sort".equals(filterPanelEntity.getChose_panel().get(i).getKey())) {
                    ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity bean = new ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity();
                    List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX> list = new ArrayList<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX>();
                    bean.panel = "sort";
                    bean.type = filterPanelEntity.getChose_panel().get(i).getType();
                    bean.setName("排序");
                    // Collects the chose_sort names once, and the fallback checks in both modes
                    // below use this set.
                    Set<String> Names = new HashSet<>();
                    for (int k = 0; k < entity.getSort().getChose_sort().size(); k++) {
                        Names.add(entity.getSort().getChose_sort().get(k).getName());
                    }
                    // Both modes iterate chose_sort. The mode only decides which name is
                    // preselected, and a mode other than 1 or 2 yields an empty options list.
                    for (int j = 0; j < entity.getSort().getChose_sort().size(); j++) {
                        ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX entityX = new ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX();
                        if (1 == mode_id) {
                            if ("推荐".equals(entity.getSort().getChose_sort().get(j).getName())) {
                                entityX.select = true;
                                entityX.select_end = true;
                            }
                            entityX.setId(entity.getSort().getChose_sort().get(j).getId());
                            entityX.setName(entity.getSort().getChose_sort().get(j).getName());
                            list.add(entityX);
                            // With no "推荐" among the chose_sort names, the first option is
                            // selected as the default.
                            if (!Names.contains("推荐")) {
                                list.get(0).select = true;
                                list.get(0).select_end = true;
                            }

                        } else if (2 == mode_id) {
                            // In mode 2, "新品" is preferred, with the same fallback to the first
                            // option when it is absent.
                            if ("新品".equals(entity.getSort().getChose_sort().get(j).getName())) {
                                entityX.select = true;
                                entityX.select_end = true;
                            }
                            entityX.setId(entity.getSort().getChose_sort().get(j).getId());
                            entityX.setName(entity.getSort().getChose_sort().get(j).getName());
                            list.add(entityX);
                            if (!Names.contains("新品")) {
                                list.get(0).select = true;
                                list.get(0).select_end = true;
                            }
                        }
                    }
                    bean.setOptions(list);
                    tagsEntities.add(bean);
                }

                if ("dots".equals(filterPanelEntity.getChose_panel().get(i).getKey())) {

                    ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity bean = new ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity();

                    List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX> list = new ArrayList<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX>();

                    bean.panel = "dots";

                    // As in the other join method, the type is the key "dots", and every option
                    // below starts selected.
                    bean.type = filterPanelEntity.getChose_panel().get(i).getKey();

                    bean.setName("额度");

                    for (int j = 0; j < entity.getDots().size(); j++) {

                        ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX entityX = new ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX();
                        entityX.setId(entity.getDots().get(j).getId() + "");
                        entityX.setName(entity.getDots().get(j).getName());
                        entityX.select = true;
                        entityX.select_end = true;
                        list.add(entityX);
                    }
                    bean.setOptions(list);

                    tagsEntities.add(bean);
                }
            }

        }
        return tagsEntities;
    }

}
