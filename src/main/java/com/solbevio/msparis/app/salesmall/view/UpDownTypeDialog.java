/*
 * A drop-down popup lets the user check several options of the "category" sell filter as tags and
 * reports the result on the event bus. The constructor picks the "category" entry, pre-checks the
 * option matching the passed event bean and binds it to a flow tag layout through the inner
 * adapter. Each option keeps two flags: select for the live tag state and select_end for the last
 * confirmed state. Confirming copies select into select_end and sends the encoded choice, while
 * closing rolls select back to select_end, so unconfirmed taps are dropped.
 */
package com.solbevio.msparis.app.salesmall.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.bean.BuyConfigsBean;
import com.solbevio.msparis.app.commom.bean.BuyConfigsBean.DataEntityX.SellFilterEntity.DataEntity;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.DisplayUtil;
import com.solbevio.msparis.app.salesmall.bean.EventBusBean;
import com.solbevio.msparis.app.salesmall.util.EventBusUtils;
import com.solbevio.msparis.app.wardrobe.selfview.BackgroundDarkPopupWindow;
import com.solbevio.msparis.app.wardrobe.selfview.TagLayout.FlowTagLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class UpDownTypeDialog extends BackgroundDarkPopupWindow {
    private View myMenuView;
    private Context context;
    private View resetRl;
    private View okRl;
    private FlowTagLayout layout;
    private TagAdapter adapter;
    private BuyConfigsBean.DataEntityX.SellFilterEntity bean;
    private EventBusBean busBean;
    private ArrayList<String> values=new ArrayList<>();
    private String value="";

    public UpDownTypeDialog(Context mContext, View myMenuView,BuyConfigsBean.DataEntityX.SellFilterEntity bean,EventBusBean busBean) {
        // Full width, with a height of 45% of the screen height in pixels, so a 1920 px tall
        // display gives a popup 864 px high.
        super(myMenuView, ViewGroup.LayoutParams.MATCH_PARENT, (int) (DisplayUtil.getDisplayheightPixels(mContext) * 0.45));
        this.context = mContext;
        this.myMenuView = myMenuView;
        this.bean=bean;
        this.busBean=busBean;
        setPopup();
        setListeners();
    }

    private void setPopup() {
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(android.R.style.Animation_Dialog);
        resetRl = myMenuView.findViewById(R.id.updownType_restRl);
        okRl = myMenuView.findViewById(R.id.updownType_okRl);
        layout=(FlowTagLayout)myMenuView.findViewById(R.id.updownType_Tag);
        // multiple tags may be checked
        layout.setTagCheckedMode(2);
        // Stays an empty entity if no entry has the key "category"; otherwise the first matching
        // entry is used.
        DataEntity entity=new DataEntity();
        for (int i=0;i<bean.getData().size();i++) {
            if ("category".equals(bean.getData().get(i).getKey())) {
                entity = bean.getData().get(i);
                break;
            }
        }
        for (int i=0;i<entity.getOptions().size();i++) {
            // A null busBean means nothing is pre-checked. A matching option gets both flags set,
            // so the reset on close keeps it checked.
            if (busBean!=null&&busBean.id.equals(entity.getOptions().get(i).getId())){
                entity.getOptions().get(i).select = true;
                entity.getOptions().get(i).select_end = true;
                // Uses assignment, so if several ids match, value holds only the last one while
                // values lists every matched name.
                value=entity.getKey()+":"+entity.getOptions().get(i).getId()+"|";
                values.add(entity.getOptions().get(i).getName());
            }
        }
        adapter=new TagAdapter(context,entity);
        layout.setAdapter(adapter);
        // Hands the same entity back to the adapter only to trigger a redraw.
        adapter.addAll(entity);

    }


    private void setListeners() {
        resetRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears only the live select flags; select_end is untouched, so closing without
                // confirming restores the earlier choice.
                adapter.clear();
            }
        });
        okRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getValue commits select into select_end before dismiss, so the reset that runs
                // on close keeps the just-confirmed selection.
                adapter.getValue();
                dismiss();
            }
        });
    }
    public void show(View view,int xoff,int yoff) {
        this.showAsDropDown(view,xoff,yoff);
    }

    @Override
    protected void OnDiss() {
        // Restores the confirmed selection, so tags toggled or cleared since the last confirm are
        // thrown away.
        EventBusUtils.sendCloseMsg();
        adapter.reset();
    }

    /**
     * Reads and writes the outer popup's value and values fields, so both classes share that
     * state.
     */
    public class TagAdapter extends BaseAdapter {

        private final Context mContext;
        private DataEntity entity;
        private Map<String,String> map=new HashMap<>();

        public TagAdapter(Context context, DataEntity entity) {
            mContext = context;
            this.entity=entity;
        }

        @Override
        public int getCount() {
            return entity.getOptions().size();
        }

        @Override
        public Object getItem(int position) {
            return entity.getOptions().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new view is inflated on every call instead of reusing convertView, so each tag
            // gets its own click listener bound to its position.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_updown_type, null);
            TextView textView = (TextView) convertView.findViewById(R.id.tv_tag);
            RelativeLayout rl = (RelativeLayout) convertView.findViewById(R.id.tag_Rl);
            textView.setText(entity.getOptions().get(position).getName());
            if (entity.getOptions().get(position).select) {
                textView.setTextColor(ContextCompat.getColor(context,R.color.white));
                rl.setBackgroundResource(R.drawable.balck_select);
                rl.setBackgroundColor(ContextCompat.getColor(context,R.color.font19));
            } else {
                textView.setTextColor(ContextCompat.getColor(context,R.color.font19));
                rl.setBackgroundResource(R.drawable.gray_shap_select);
            }
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        // Flips the option's live flag; the redraw through addAll then repaints
                        // every tag with its new colors.
                        if (entity.getOptions().get(position).select) {
                            entity.getOptions().get(position).select = false;
                        } else {
                            entity.getOptions().get(position).select = true;
                        }
                    ContentUtil.makeLog("updown","value:"+value);
                    addAll(entity);
                }
            });
            return convertView;
        }

        public void clear() {

            for (int i=0;i<entity.getOptions().size();i++){
                if (entity.getOptions().get(i).select) {
                    entity.getOptions().get(i).select=false;
                }
            }
            // Also empties the encoded string, although the event sent on confirm is rebuilt from
            // the flags alone.
            value="";
            addAll(entity);
        }

        // restores the selection last confirmed with getValue()
        public void reset() {
            // Copies each option's confirmed flag back into its live flag.
            for (int i = 0; i < entity.getOptions().size(); i++) {
                entity.getOptions().get(i).select = entity.getOptions().get(i).select_end;
            }
            addAll(entity);
        }
        public void getValue(){
            // Rebuilds the map and the outer name list from scratch, so repeated confirms never
            // accumulate stale entries.
            map.clear();
            values.clear();
            for (int i=0;i<entity.getOptions().size();i++){
                if (entity.getOptions().get(i).select) {
                    values.add(entity.getOptions().get(i).getName());
                    // Every option shares entity.getKey(), so the map ends with at most one entry
                    // whose ids are comma-joined in option order.
                    if (map.containsKey(entity.getKey())) {
                        String id=map.get(entity.getKey());
                        id=id+","+entity.getOptions().get(i).getId();
                        map.put(entity.getKey(),id);
                    } else {
                        map.put(entity.getKey(),entity.getOptions().get(i).getId());
                    }
                }
            }
            // Each map entry becomes "key:ids|"; for key "category" with checked ids 3 and 7 the
            // result is "category:3,7|".
            String sss="";
            for (String key:map.keySet()
                 ) {
                // This local shadows the outer values list inside the loop only.
                String values=map.get(key);
                key=key+":"+values;
                sss=sss+key+"|";
            }
            value=sss;
            // Commits the live flags as the confirmed state that reset restores.
            for (int i = 0; i < entity.getOptions().size(); i++) {
                entity.getOptions().get(i).select_end = entity.getOptions().get(i).select;
            }
            ContentUtil.makeLog("updown","value1:"+value);
            // With nothing checked, an event of type 1 carrying only the filter name is sent;
            // otherwise type 2 carries the key, the encoded value, the "multi" mode and the count
            // of checked names.
            if ("".equals(value)) {
                EventBusBean bean=new EventBusBean();
                bean.type=1;
                bean.Type=3;
                bean.name=entity.getName();
                EventBusUtils.sendMsg(bean);
            } else {
                EventBusBean bean=new EventBusBean();
                bean.type=2;
                bean.Type=3;
                bean.name=entity.getName();
                bean.key=entity.getKey();
                bean.value=value;
                bean.select="multi";
                bean.number=values.size();
                EventBusUtils.sendMsg(bean);
            }
        }
        public void addAll(DataEntity entity) {
            // Replaces the adapter's entity and notifies the layout to rebuild its tags.
            this.entity = entity;
            notifyDataSetChanged();
        }
    }

}
