/*
 * Lists address regions by name and shows a capital-letter header above the first row of each
 * initial, as in an indexed list. A row's section is the upper-cased first character of its
 * sortId; getView shows the header only when getPositionForSection, scanning from the top, finds
 * that row first for its section. setData and updateData both just replace the list without
 * redrawing, so callers must call notifyDataSetChanged themselves.
 */
package com.solbevio.msparis.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.bean.AddressRegionBean;

import java.util.List;

public class TextAdapter extends BaseAdapter{

	private Context context;
	private List<AddressRegionBean> textList;
    private LayoutInflater inflater;
    
    public TextAdapter(Context context){
        this.context=context;
        inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
            return textList != null ? textList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
            return textList != null ? textList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
            return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder=null;
            AddressRegionBean bean=textList.get(position);
            if (convertView==null){
                    holder=new ViewHolder();
                    convertView=inflater.inflate(R.layout.item_text, null);
                    holder.txtLetter=(TextView) convertView.findViewById(R.id.txtLetter);
                    holder.name=(TextView) convertView.findViewById(R.id.tvRegionName);
                    convertView.setTag(holder);

            }else{
                    holder=(ViewHolder) convertView.getTag();
            }
            // Example: sortIds beijing, Baoding, chengdu give sections B, B, C; positions 0 and 2
            // come first for their section and show B and C, position 1 hides its header. Rows
            // sharing a letter must be adjacent, as in a list sorted by sortId, or later ones get
            // no header.
            int section=getSectionForPosition(position);
            if (position==getPositionForSection(section)){
                    holder.txtLetter.setVisibility(View.VISIBLE);
                    holder.txtLetter.setText(String.valueOf(bean.sortId.charAt(0)).toUpperCase());
            }else{
                    // Hidden explicitly because a recycled row may still be showing a header.
                    holder.txtLetter.setVisibility(View.GONE);
            }
           
            holder.name.setText(bean.name);
            return convertView;
    }

    /**
     * 添加数据到列表中
     * @param data
     */
    public void setData(List<AddressRegionBean> data){
            textList=data;

    }

    public void updateData(List<AddressRegionBean> textfriendList) {
            this.textList = textfriendList;
    }

    /**
     * 获取position对应的Section（首字母的char值）
     * @param position
     * @return
     */
    public int getSectionForPosition(int position) {
            // Returns the char code of the upper-cased first character, so it compares directly
            // with chars; sortId must be non-empty.
            return String.valueOf(textList.get(position).sortId.charAt(0)).toUpperCase().charAt(0);
    }



    /**
     * 根据char获取Char第一次出现的位置
     * @param section
     * @return
     */
    public int getPositionForSection(int section) {
            // A linear scan, so each getView costs time in proportion to the list size; -1 for no
            // match can never equal a row position.
            for (int i = 0; i < getCount(); i++) {
                    String sortStr = String.valueOf(textList.get(i).sortId);
                    char firstChar = sortStr.toUpperCase().charAt(0);
                    if (firstChar == section) {
                            return i;
                    }
            }

            return -1;
    }

    public class ViewHolder{
            public TextView txtLetter;
            public TextView name;
    }
}
