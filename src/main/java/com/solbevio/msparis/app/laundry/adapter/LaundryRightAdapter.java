/*
 * Shows each LaundryCategoryBean as a row with name, count, price and first image. The row's add
 * and remove buttons call LaundryActivity.add and remove with that bean. The adapter never changes
 * counts itself; either updata method redraws every row, one with a replacement list and the other
 * after the items were changed in place.
 */
package com.solbevio.msparis.app.laundry.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.laundry.activity.LaundryActivity;
import com.solbevio.msparis.app.laundry.bean.LaundryCategoryBean;

import java.util.List;

public class LaundryRightAdapter extends RecyclerView.Adapter<LaundryRightAdapter.ViewHolder> {


    /**
     * Typed as LaundryActivity rather than Context because the click handlers call its add and
     * remove methods.
     */
    LaundryActivity context;
    private LayoutInflater mInflater;
    private List<LaundryCategoryBean> mDatas;

    public LaundryRightAdapter(LaundryActivity context, List<LaundryCategoryBean> datats) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        mDatas = datats;
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated without attaching to the parent, as RecyclerView adds the row itself. The child
        // views are looked up once per holder, not on every bind.
        View view = mInflater.inflate(R.layout.item_laundry_right, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.name = (TextView) view.findViewById(R.id.name);
        viewHolder.num = (TextView) view.findViewById(R.id.num);
        viewHolder.add = (ImageView) view.findViewById(R.id.add);
        viewHolder.remove = (ImageView) view.findViewById(R.id.remove);
        viewHolder.price = (TextView) view.findViewById(R.id.price);
        viewHolder.image = (ImageView) view.findViewById(R.id.image);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // A count of zero or less hides both the count and the remove button, so such rows only
        // offer add.
        if (mDatas.get(position).getNum() <= 0) {
            viewHolder.num.setVisibility(View.GONE);
            viewHolder.remove.setVisibility(View.GONE);
        } else {
            viewHolder.num.setVisibility(View.VISIBLE);
            viewHolder.remove.setVisibility(View.VISIBLE);
        }
        viewHolder.name.setText(mDatas.get(position).getName());
        viewHolder.num.setText(mDatas.get(position).getNum() + "");
        // The sale price is turned into a string before Eutil.fenToyuan2 formats it.
        viewHolder.price.setText(Eutil.fenToyuan2(mDatas.get(position).getSalePriceFen() + ""));
        // Glide is tied to the application rather than the activity. A null or empty image list
        // raises one of the caught exceptions, and no load is started for the row.
        try {
            Glide.with(MyApplication.getApp())
                    .load(mDatas.get(position).getImage().get(0))
                    .centerCrop()
                    .placeholder(R.mipmap.placeholder_find)
                    .into(viewHolder.image);
        } catch (NullPointerException e) {
        } catch (ArrayIndexOutOfBoundsException e) {
        } catch (IndexOutOfBoundsException e) {
        }
        // The handler captures the position from bind time. Any NumberFormatException thrown by
        // the activity's add or remove is dropped.
        viewHolder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    context.add(mDatas.get(position));
                } catch (NumberFormatException e) {
                }
            }
        });
        viewHolder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    context.remove(mDatas.get(position));
                } catch (NumberFormatException e) {
                }
            }
        });
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void updata(List<LaundryCategoryBean> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    /**
     * The fields are filled in onCreateViewHolder, not in this constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView num;
        TextView price;
        ImageView add;
        ImageView remove;
        ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
        }


    }

    /**
     * Redraws every row from the same list, after its items were changed in place.
     */
    public void updata() {
        notifyDataSetChanged();
    }

}
