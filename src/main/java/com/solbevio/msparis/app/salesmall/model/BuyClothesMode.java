/*
 * Builds the ordered list of sell-filter entries to render, by matching the app-wide filter
 * entries from MyApplication against the "more" panel definitions. Each panel whose key equals an
 * entry's key copies its type onto that entry's panel field, so the result follows panel order.
 * Entries with no matching panel are dropped. The "brand" entry is kept only when brandType is 1,
 * and then only as a copy without options; it returns null when the panel entity or its list is
 * missing.
 */
package com.solbevio.msparis.app.salesmall.model;

import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.BuyConfigsBean;
import com.solbevio.msparis.app.commom.bean.BuyConfigsBean.DataEntityX.SellFilterEntity.DataEntity;
import com.solbevio.msparis.app.commom.bean.BuyConfigsBean.DataEntityX.SellFilterPanelEntity;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class BuyClothesMode {

    /**
     * 1 (the default) keeps a "brand" entry in the result; any other value leaves brand out
     * entirely.
     */
    private int brandType = 1;

    public BuyClothesMode() {
    }

    public BuyClothesMode(int brandType) {
        this.brandType = brandType;
    }

    /**
     * Example: panels [sort, brand] and entries [brand, sort, price] with brandType 1 give [the
     * sort entry, a brand copy]; price is dropped because no panel has its key. A key repeated in
     * panels adds the entry again.
     */
    public List<DataEntity> getBuyClothesData() {
        List<DataEntity> mDataList = new ArrayList<>();
        BuyConfigsBean.DataEntityX.SellFilterEntity bean = MyApplication.getSellEntity();
        BuyConfigsBean.DataEntityX.SellFilterPanelEntity filterPanelEntity = MyApplication.getPanelEntity();
        ContentUtil.makeLog("lzz","filterPanelEntity:"+ JsonUtil.toJson(filterPanelEntity));
        // Callers get null here and below but an empty list when nothing matches, so they must
        // handle both.
        if (filterPanelEntity == null) {
            return null;
        } else {
            List<SellFilterPanelEntity.ValueEntity> panels = filterPanelEntity.getSell_more_panel();
            if (panels == null) {
                return null;
            }
            //获取渲染的具体类型
            for (int i = 0; i < panels.size(); i++) {
                for (int j = 0; j < bean.getData().size(); j++) {
                    if (panels.get(i).getKey().equals(bean.getData().get(j).getKey())) {
                        // This writes onto the shared entry held by MyApplication, so every later
                        // reader of that entry sees the panel type too.
                        bean.getData().get(j).panel = panels.get(i).getType();
                        if ("brand".equals(bean.getData().get(j).getKey())) {
                            if (1 == brandType) {
                                // Brand gets a new entry with the same key, name and panel but an
                                // empty options list, so the shared entry's options are not handed
                                // out.
                                DataEntity bean2 = new DataEntity();
                                bean2.setKey(bean.getData().get(j).getKey());
                                bean2.setName(bean.getData().get(j).getName());
                                bean2.panel = panels.get(i).getType();
                                bean2.setOptions(new ArrayList<DataEntity.OptionsEntity>());
                                mDataList.add(bean2);
                            }
                        } else {
                            if("sort".equals(bean.getData().get(j).getKey())){
                                // Marks only the first option named "推荐" (recommended) as select
                                // and select_end. Options that were already selected are not
                                // cleared.
                                for(int k=0;k<bean.getData().get(j).getOptions().size();k++){
                                    if("推荐".equals(bean.getData().get(j).getOptions().get(k).getName())){
                                        bean.getData().get(j).getOptions().get(k).select=true;
                                        bean.getData().get(j).getOptions().get(k).select_end=true;
                                        break;
                                    }
                                }
                            }
                            // The shared instance itself is added, not a copy, so edits made
                            // through the result change the app-wide entry.
                            mDataList.add(bean.getData().get(j));
                        }
                    }
                }
            }
        }
        return mDataList;
    }

}
