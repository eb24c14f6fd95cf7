/*
 * Shows a card's privileges in a RecyclerView, one cell per privilege, each with an icon loaded by
 * Glide and a name. The owner calls setData to supply the list and setInterests to pass the VIP
 * flag, and each call redraws every cell. When the list holds more than three privileges, every
 * cell hides its left and right views; otherwise every cell shows them.
 */
package com.solbevio.msparis.app.member.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.member.bean.MemberBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员会员权益
 */
public class InterestsAdapter extends RecyclerView.Adapter<InterestsAdapter.GridViewHolder>  {

    private LayoutInflater inflater;
    /**
     * Starts empty, so getItemCount returns 0 before setData is called; setData replaces this
     * reference with the caller's list rather than copying it.
     */
    List<MemberBean.DataBean.MyCardInfoBean.RowsBeanX.CardPrivilegeBean> list = new ArrayList<>();

    private Context mContext;
    /**
     * Read by onBindViewHolder when it sets the name's text color.
     */
    boolean isVip = false;

    public InterestsAdapter(Context contexts) {
        mContext = contexts;
        inflater = LayoutInflater.from(contexts);
    }

    public void setInterests(boolean isVip1){
        isVip = isVip1;
        notifyDataSetChanged();
    }

    public void setData(List<MemberBean.DataBean.MyCardInfoBean.RowsBeanX.CardPrivilegeBean> list1) {
        list = list1;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_member_privilege, parent, false);
        GridViewHolder holder = new GridViewHolder(v);
        return holder;

    }
    @Override
    public void onBindViewHolder( GridViewHolder holder,  int position) {


        // The rule depends on the size of the whole list, not on position: with 4 privileges every
        // cell hides both views, and with 3 every cell shows them.
        if (list.size() > 3){
            holder.left.setVisibility(View.GONE);
            holder.right.setVisibility(View.GONE);
        }else {
            holder.left.setVisibility(View.VISIBLE);
            holder.right.setVisibility(View.VISIBLE);
        }
        if (isVip)
            holder.itemPrivilegeText.setTextColor(mContext.getResources().getColor(R.color.white));
        else
            holder.itemPrivilegeText.setTextColor(mContext.getResources().getColor(R.color.white));

        // Loading through the application context ties the request to the application's lifetime
        // rather than to a screen. The original source is kept in the disk cache, and the icon
        // fades in.
        Glide.with(MyApplication.getApp()).load(list.get(position).getIcon()).priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.SOURCE).crossFade().into(holder.iv);
        holder.itemPrivilegeText.setText(list.get(position).getName());
    }


    /**
     * Looks up the cell's views once per inflated view, so binding does not search the view tree
     * again.
     */
    class GridViewHolder extends RecyclerView.ViewHolder{
        private ImageView iv;
        private TextView itemPrivilegeText;
        private View left;
        private View right;

        private GridViewHolder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.item_privilege_image);
            itemPrivilegeText = (TextView)itemView.findViewById(R.id.item_privilege_text);
            left = itemView.findViewById(R.id.left);
            right = itemView.findViewById(R.id.right);
        }

    }
}
