/*
 * Shows a full-screen brand picker popup. The "brand" options from the filter config each get an
 * upper-case initial letter (or "#") and are sorted, then listed by an inner adapter, while a
 * WaveSideBar jumps the list to a letter. Each option carries a working flag select and a
 * committed flag select_end. Taps toggle select for up to five brands; OK copies select into
 * select_end and posts the chosen ids through EventBusUtils. Every dismissal posts a close message
 * and copies select_end back into select, so leaving without OK discards the taps. setPopup builds
 * the adapter and must run before setListeners, whose handlers use it.
 */
package com.solbevio.msparis.app.salesmall.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.gjiazhe.wavesidebar.WaveSideBar;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.bean.BuyConfigsBean;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.homepage.view.sortlistview.CharacterParser;
import com.solbevio.msparis.app.salesmall.bean.EventBusBean;
import com.solbevio.msparis.app.salesmall.util.EventBusUtils;
import com.solbevio.msparis.app.salesmall.util.PinyinComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 筛选里品牌弹窗
 */
public class UpDownBrandDialog extends PopupWindow {
    private Context context;
    private View view;
    private LayoutInflater inflater = null;
    /**
     * Distinct initials in sorted-list order, with a single "#" for every name whose pinyin does
     * not start with A-Z; it becomes the side bar's index items.
     */
    private ArrayList<String> azList = new ArrayList<String>();//存放A-Z的list
    private WaveSideBar sideBar;//右侧A-Z列表
    private ListView listView;//品牌列表
    /**
     * Created in initsort; the reset, OK, dismiss and side bar handlers all call into it, so it
     * must exist before setListeners runs.
     */
    public UpDownBrandAdapter adapter;//适配器
    /**
     * The whole filter config; only its data entry keyed "brand" is read here.
     */
    private BuyConfigsBean.DataEntityX.SellFilterEntity bean;
    private RelativeLayout resetRl;//重置按钮
    private RelativeLayout okRl;//确定按钮
    private TextView okTv;//确定文字
    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;

    /**
     * Inflates the layout with no parent. The order of the two calls matters, because setListeners
     * dereferences the adapter that setPopup creates.
     */
    public UpDownBrandDialog(Context context, BuyConfigsBean.DataEntityX.SellFilterEntity bean) {
        this.context = context;
        this.bean = bean;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.updowm_brand, null);
        setPopup();
        setListeners();
    }

    private void setPopup() {
        // 设置视图
        this.setContentView(this.view);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        this.setTouchable(true);
        // update applies the size, focus and touch settings already made to the showing window.
        this.update();

        sideBar = view.findViewById(R.id.side_bar);
        listView = view.findViewById(R.id.updownBrand_lv);
        resetRl = view.findViewById(R.id.updownBrand_restRl);
        okRl = view.findViewById(R.id.updownBrand_okRl);
        okTv = view.findViewById(R.id.updownBrand_okTv);

        initsort();

    }

    private void setListeners() {

        // Reset only clears the working select flags and leaves select_end untouched, so leaving
        // with back afterwards still restores the earlier choice.
        resetRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //清除选择数据
                adapter.clear();

            }
        });

        // getValue must come before dismiss: it commits select into select_end, so the reset run
        // by the dismiss listener keeps this selection instead of reverting it.
        okRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //发消息
                adapter.getValue();
                okTv.setText("确定（已选择" + adapter.getSelectNumber() + "个品牌）");
                dismiss();
            }
        });

        view.findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        //点返回按钮 可取消本次筛选
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs after OK and after back alike, so the close message is posted on every
                // exit.
                EventBusUtils.sendCloseMsg();
                // Copies select_end back into select; after OK nothing changes, after back every
                // uncommitted tap is dropped.
                adapter.reset();
            }
        });

    }

    /**
     * Lets the owner set the count on the OK label, e.g. 3 shows 确定（已选择3个品牌）.
     */
    public void setNmber(int nmber) {
        okTv.setText("确定（已选择" + nmber + "个品牌）");
    }

    private void initsort() {

        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();

        //获取数据
        BuyConfigsBean.DataEntityX.SellFilterEntity.DataEntity entity = new BuyConfigsBean.DataEntityX.SellFilterEntity.DataEntity();
        // Takes the first data entry whose key is "brand"; with no match the empty DataEntity
        // created above is used.
        for (int i = 0; i < bean.getData().size(); i++) {
            if ("brand".equals(bean.getData().get(i).getKey())) {
                entity = bean.getData().get(i);
                break;
            }
        }
        // The adapter later gets this same entity, so sorting this list in place also fixes the
        // row order it shows.
        List<BuyConfigsBean.DataEntityX.SellFilterEntity.DataEntity.OptionsEntity> list = entity.getOptions();
        filledData(list);
        // 根据a-z进行排序源数据
        Collections.sort(list, pinyinComparator);

        // Collects each initial once in first-seen order, folding every non-letter initial into
        // one "#". If the sorted initials run A, A, B, #, # the list becomes [A, B, #].
        for (int i = 0; i < list.size(); i++) {
            if (!azList.contains(list.get(i).sort_az)) {
                if (list.get(i).sort_az.matches("[A-Z]")) {
                    azList.add(list.get(i).sort_az) ;
                    continue;
                } else {
                    if (!azList.contains("#")) {
                        azList.add("#");
                    }
                }
            }
        }

        String[] values = new String[azList.size()];
        for (int i = 0; i < azList.size(); i++) {
            values[i] = azList.get(i);
        }
        // 侧边滑动条
        sideBar.setIndexItems(values);
        sideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                // The tapped letter's char is compared with each option's sort_az initial; -1
                // means no option has that letter, so the list stays where it is.
                int position = adapter.getPositionForSection(index.charAt(0));
                if (position != -1) {
                    listView.setSelection(position);
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        // Built only after the sort, so the header logic and getPositionForSection see options
        // grouped by letter.
        adapter = new UpDownBrandAdapter(context,entity);
        listView.setAdapter(adapter);
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           int position, long id) {

                return false;
            }
        });
    }

    /**
     * Sets sort_az on each option to the upper-cased first pinyin letter from CharacterParser, or
     * "#" when that letter is not A-Z. A name whose pinyin starts "li" gets "L", one starting with
     * a digit gets "#". It also empties azList, which initsort refills afterwards.
     */
    private void filledData(List<BuyConfigsBean.DataEntityX.SellFilterEntity.DataEntity.OptionsEntity> data) {
        azList.clear();
        for (int i = 0; i < data.size(); i++) {
            String pinyin = characterParser.getSelling(data.get(i).getName());
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，匹配a-z，是否以字母开头
            if (sortString.matches("[A-Z]")) {
                data.get(i).sort_az = sortString.toUpperCase() ;
            } else {
                data.get(i).sort_az = "#" ;
            }
        }
    }

    /**
     * Row views of item_updown_brand, stored as the row's tag so recycled rows skip findViewById.
     */
    static final class ViewHolder {
        TextView tvTitle;
        TextView tvLetter;
        View itemView;
    }

    /**
     * Lists the options straight from brandEntity and uses raw char codes as section numbers: a
     * row's section is the char of its sort_az initial, so 'B' is section 66.
     */
    public class UpDownBrandAdapter extends BaseAdapter implements SectionIndexer {
        /**
         * Index of the last toggled row, and during getValue of the last selected row; -1 means
         * none.
         */
        private int Position = -1 ;

        private BuyConfigsBean.DataEntityX.SellFilterEntity.DataEntity brandEntity;
        private Context context;

        public UpDownBrandAdapter(Context mContext, BuyConfigsBean.DataEntityX.SellFilterEntity.DataEntity brandEntity) {
            this.context = mContext;
            this.brandEntity = brandEntity;
        }

        public int getCount() {
            return brandEntity.getOptions().size();
        }

        @Override
        public Object getItem(int i) {
            return brandEntity.getOptions().get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;

            if (view == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.item_updown_brand, null);
                viewHolder.tvTitle = view.findViewById(R.id.title);
                viewHolder.tvLetter = view.findViewById(R.id.catalog);
                viewHolder.itemView = view.findViewById(R.id.bottom);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            //判断滑到哪里显示隐藏字母
            int section = getSectionForPosition(position);
            // Shows the letter header only on the first row of each letter group. If rows 0 and 1
            // both have 'A', the group starts at 0, so row 1 hides it. INVISIBLE keeps the
            // header's space, so every row has the same layout.
            if (position == getPositionForSection(section)) {
                viewHolder.tvLetter.setVisibility(View.VISIBLE);
                viewHolder.tvLetter.setText(brandEntity.getOptions().get(position).sort_az);
            } else {
                viewHolder.tvLetter.setVisibility(View.INVISIBLE);
            }

            viewHolder.tvTitle.setText(brandEntity.getOptions().get(position).getName());
            // The key "brand" is written into each option as its row is bound.
            brandEntity.getOptions().get(position).setKey("brand");


            if (brandEntity.getOptions().get(position).select) {
                viewHolder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.violet));
            } else {
                viewHolder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.font19));
            }

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // Caps picks at five: with five already chosen (count > 4) a new pick only
                    // shows a toast, but unselecting a chosen row is still allowed.
                    if (getSelectNumber() > 4 &&  !brandEntity.getOptions().get(position).select) {
                        ContentUtil.makeToast(context,"最多选择5个品牌");
                    } else {
                        if (brandEntity.getOptions().get(position).select) {
                            brandEntity.getOptions().get(position).select = false;
                        } else {
                            brandEntity.getOptions().get(position).select = true;
                        }
                        // The label tracks each tap at once, before OK is pressed.
                        okTv.setText("确定（已选择" + adapter.getSelectNumber() + "个品牌）");
                        Position = position;
                        notifyDataSetChanged();
                    }
                }
            });

            return view;
        }

        /**
         * No section objects are supplied; the letters the user sees come from the side bar's
         * index items.
         */
        @Override
        public Object[] getSections() {
            return null;
        }

        /**
         * Linear scan for the first row whose initial equals the given char code. Section 'C'
         * gives the index of the first C brand, or -1 if there is none.
         */
        @Override
        public int getPositionForSection(int section) {
            for (int i = 0; i < getCount(); i++) {
               String sortStr = brandEntity.getOptions().get(i).sort_az;
                char firstChar = sortStr.toUpperCase().charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }

            return -1;
        }

        @Override
        public int getSectionForPosition(int i) {
            // Returns the initial as an int char code, the same numbering getPositionForSection
            // takes.
            return brandEntity.getOptions().get(i).sort_az.charAt(0);
        }

        /**
         * 获取选择的数量
         */
        private int getSelectNumber() {
            int number = 0;
            for (int i = 0; i < brandEntity.getOptions().size(); i++) {
                if (brandEntity.getOptions().get(i).select) {
                    number++;
                }
            }
            return number;
        }

        /**
         * Clears the working flags and the label but not select_end, so a later dismissal without
         * OK undoes the clear through reset.
         */
        public void clear() {
            for (int i = 0; i < brandEntity.getOptions().size(); i++) {
                if (brandEntity.getOptions().get(i).select) {
                    brandEntity.getOptions().get(i).select = false;
                }
            }
            Position = -1;
            okTv.setText("确定（已选择0个品牌）");
            initMergeData(brandEntity);

        }

        /**
         * Cancels pending taps by copying each committed select_end back into select.
         */
        public void reset() {
            for (int i = 0; i < brandEntity.getOptions().size(); i++) {
                brandEntity.getOptions().get(i).select = brandEntity.getOptions().get(i).select_end;
            }
            initMergeData(brandEntity);
        }

        /**
         * Drops every selection in both flags: select is set false first, so select_end then
         * copies false as well.
         */
        public void commit() {
            for (int i = 0; i < brandEntity.getOptions().size(); i++) {
                if (brandEntity.getOptions().get(i).select) {
                    brandEntity.getOptions().get(i).select = false;
                }
                brandEntity.getOptions().get(i).select_end = brandEntity.getOptions().get(i).select;
            }
            initMergeData(brandEntity);
        }


        /**
         * Commits select into select_end, collects the selected ids in list order, and posts one
         * EventBusBean with type and Type both 2.
         */
        public void getValue() {
            ArrayList<String> ids = new ArrayList<>();
            Position = -1 ;
            for (int i = 0; i < brandEntity.getOptions().size(); i++) {
                brandEntity.getOptions().get(i).select_end = brandEntity.getOptions().get(i).select;
            }
            // Position ends on the last selected index; that option's name and id fill the bean
            // below.
            for (int i = 0; i < brandEntity.getOptions().size(); i++) {
                if (brandEntity.getOptions().get(i).select) {
                    ids.add(brandEntity.getOptions().get(i).getId());
                    Position = i ;
                }
            }
            // With rows 2 and 5 selected, ids holds both ids, name is row 5's name, and value is
            // the key, a colon and row 5's id. With none selected the bean carries the group name
            // and an empty ids list, and no value is set.
            if (Position != -1) {
                final EventBusBean bean = new EventBusBean();
                bean.key = brandEntity.getKey();
                bean.name = brandEntity.getOptions().get(Position).getName();
                bean.type = 2;
                bean.Type = 2 ;
                bean.ids = ids ;
                bean.value = brandEntity.getKey() + ":" + brandEntity.getOptions().get(Position).getId();
                EventBusUtils.sendMsg(bean);

                // Cleared so the next round of taps starts from -1.
                Position = -1 ;
            } else {
                EventBusBean bean = new EventBusBean();
                bean.key = brandEntity.getKey();
                bean.name = brandEntity.getName();
                bean.ids = ids ;
                bean.type = 2;
                bean.Type = 2 ;
                EventBusUtils.sendMsg(bean);
            }
        }

        /**
         * Replaces the shown entity and redraws; every caller above passes the current entity, so
         * in practice this only refreshes the list.
         */
        public void initMergeData(BuyConfigsBean.DataEntityX.SellFilterEntity.DataEntity list) {
            this.brandEntity = list;
            notifyDataSetChanged();
        }

        /**
         * Copies select flags from another entity by matching option ids in a nested loop over
         * both lists. Options without a match keep their flag, select_end is untouched, and a null
         * list does nothing.
         */
        public void initData(BuyConfigsBean.DataEntityX.SellFilterEntity.DataEntity list) {
            if (list != null) {
                for (int j = 0; j < brandEntity.getOptions().size(); j++) {
                    for (int i = 0; i < list.getOptions().size(); i++) {
                        if (brandEntity.getOptions().get(j).getId().equals(list.getOptions().get(i).getId())) {
                            brandEntity.getOptions().get(j).select = list.getOptions().get(i).select;
                        }
                    }
                }
                notifyDataSetChanged();
            }
        }
    }

    /**
     * The view only supplies the window to attach to; Gravity.CENTER with zero offsets centres the
     * full-screen popup.
     */
    public void show(View view) {
        // 把弹出窗体居中显示
        this.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

}
