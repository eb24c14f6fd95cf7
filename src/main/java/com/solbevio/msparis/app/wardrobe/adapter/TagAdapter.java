/*
 * Supplies tag cells to an AdapterView from a list of strings, one cell per string, reusing
 * inflated rows through a holder kept in each view's tag. getView resets visibility on every call
 * before choosing between text and image, so a recycled row never keeps the previous position's
 * layout. initMerge replaces the whole list and redraws.
 */
package com.solbevio.msparis.app.wardrobe.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.homepage.util.Eutil;

import java.util.ArrayList;

public class TagAdapter extends BaseAdapter {
    private ArrayList<String> strs;
    private Context context;

    /**
     * The list is kept by reference and must be non-null, since getCount calls size on it.
     */
    public TagAdapter(Context context, ArrayList<String> strs) {
        this.context = context;
        this.strs = strs;
    }

    public ArrayList<String> getStrs() {
        return strs;
    }

    @Override
    public int getCount() {
        return strs.size();
    }

    @Override
    public Object getItem(int i) {
        return strs.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids follow position, not content, after initMerge.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHodler hodler = null;
        if (view == null) {
            view = View.inflate(context, R.layout.item_tag, null);
            hodler = new ViewHodler(view);
            view.setTag(hodler);
        } else {
            hodler = (ViewHodler) view.getTag();
        }
        hodler.tagTv.setTextColor(ContextCompat.getColor(context, R.color.white));
        hodler.tagRl.setBackgroundResource(R.drawable.black_round_all_shap);

        hodler.tagTv.setText(strs.get(position));
        // Default is text shown and image hidden; only the exact strings "1", "2" and "3" override
        // it. For example "2" hides the text and passes 2 to Eutil.showDiamond, while "12" stays
        // plain text.
        hodler.tagIv.setVisibility(View.GONE);
        hodler.tagTv.setVisibility(View.VISIBLE);
        switch (strs.get(position)) {
            case "1":
                hodler.tagIv.setVisibility(View.VISIBLE);
                hodler.tagTv.setVisibility(View.GONE);
                Eutil.showDiamond(hodler.tagIv, 1);
                break;
            case "2":
                hodler.tagIv.setVisibility(View.VISIBLE);
                hodler.tagTv.setVisibility(View.GONE);
                Eutil.showDiamond(hodler.tagIv, 2);
                break;
            case "3":
                hodler.tagIv.setVisibility(View.VISIBLE);
                hodler.tagTv.setVisibility(View.GONE);
                Eutil.showDiamond(hodler.tagIv, 3);
                break;
        }
        return view;
    }

    /**
     * notifyDataSetChanged makes the attached view query getCount and getView again against the
     * new list.
     */
    public void initMerge(ArrayList<String> strs) {
        this.strs = strs;
        this.notifyDataSetChanged();
    }

    class ViewHodler {
        @BindView(R.id.tv_tag)
        TextView tagTv;
        @BindView(R.id.tag_iv)
        ImageView tagIv;
        @BindView(R.id.tag_Rl)
        RelativeLayout tagRl;

        ViewHodler(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
