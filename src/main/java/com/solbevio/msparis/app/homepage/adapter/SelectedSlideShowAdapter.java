/*
 * Binds a list of special-find entries into RecyclerView cards, each with a cover image, a
 * circular avatar loaded through Glide and a name. Taps open one of two activities for that entry.
 * The list given to the constructor or to updata is held by reference and read again at bind time
 * and at click time. Only the last row shows the "more" button, which switches the home page tab,
 * and only the first row shows start_view.
 */
package com.solbevio.msparis.app.homepage.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.HomePageBean;
import com.solbevio.msparis.app.find.activity.CircleFriendsActivity;
import com.solbevio.msparis.app.find.activity.MyCircleActivity;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.GlideCircleTransform;

import java.util.List;

public class SelectedSlideShowAdapter extends RecyclerView.Adapter<SelectedSlideShowAdapter.ViewHolder> {
    /**
     * May be null, in which case getItemCount reports zero rows; single entries may also be null
     * and are cleared rather than bound in onBindViewHolder.
     */
    private List<HomePageBean.DataBean.SpecialFindBean> mDatas;
    private LayoutInflater mInflater;
    /**
     * Used to build and start the Intents in the click listeners, so it must be able to start
     * activities.
     */
    Context context;

    public SelectedSlideShowAdapter(Context context, List<HomePageBean.DataBean.SpecialFindBean> datats) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        mDatas = datats;
    }


    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) throws InflateException {
        // The parent is passed so layout params come from the RecyclerView, but attachToRoot is
        // false because the RecyclerView attaches the row itself.
        View view = mInflater.inflate(R.layout.item_select_slideshow, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // Child views are looked up once per holder here, so each later bind reuses these
        // references instead of searching the view tree.
        viewHolder.image_src = (SimpleDraweeView) view.findViewById(R.id.image_src);
        viewHolder.head_image = (SimpleDraweeView) view.findViewById(R.id.head_image);
        viewHolder.name = (TextView) view.findViewById(R.id.name);
        viewHolder.more = (ImageView) view.findViewById(R.id.more);
        viewHolder.user_layout = view.findViewById(R.id.user_layout);
        viewHolder.start_view = view.findViewById(R.id.start_view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) throws NullPointerException {
        // Null entries are not bound; the holder is cleared instead, so a recycled holder shows
        // nothing from its last item.
        if (mDatas.get(i) != null) {
            // Example: with 5 entries only position 4 shows "more"; a one-entry list shows both
            // "more" and start_view on the same card.
            if (i == mDatas.size() - 1) {
                viewHolder.more.setVisibility(View.VISIBLE);
            } else {
                viewHolder.more.setVisibility(View.GONE);
            }
            // The listener is set on every bind and replaces the one from the holder's previous
            // item.
            viewHolder.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Eutil.toHomePageTab(2);
                }
            });

            if (i == 0) {
                viewHolder.start_view.setVisibility(View.VISIBLE);
            } else {
                viewHolder.start_view.setVisibility(View.GONE);
            }

            viewHolder.name.setText(mDatas.get(i).getName());
            // The "!w750" suffix is appended to the raw cover URL, so "a.jpg" is requested as
            // "a.jpg!w750". The application context ties the load to the application lifecycle
            // rather than to an activity.
            Glide.with(MyApplication.getApp())
                    .load(mDatas.get(i).getCover_image() + "!w750")
                    .centerCrop()
                    .into(viewHolder.image_src);
            // The avatar URL gets "!w375" instead, and the image is drawn through
            // GlideCircleTransform.
            Glide.with(MyApplication.getApp()).load(
                    mDatas.get(i).getHead_image() + "!w375").fitCenter().transform(new GlideCircleTransform(MyApplication.getApp())).into(viewHolder.head_image);

            viewHolder.user_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Eutil.onEvent(MyApplication.getApp(), "HOME_SHARE_BANNER_CLICK");
                    Intent intent = new Intent(context, MyCircleActivity.class);
                    // The entry is looked up when the tap happens, so it reads whatever list
                    // mDatas holds at that moment; the id is sent as a String extra.
                    intent.putExtra("user_id", mDatas.get(i).getFind_user_id() + "");
                    context.startActivity(intent);
                }
            });

            // A tap on the cover logs the same event as the avatar row but opens
            // CircleFriendsActivity with the entry's find id.
            viewHolder.image_src.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Eutil.onEvent(MyApplication.getApp(), "HOME_SHARE_BANNER_CLICK");
                    Intent intent = new Intent(context, CircleFriendsActivity.class);
                    intent.putExtra("circle_friends_id", mDatas.get(i).getFind_id() + "");
                    context.startActivity(intent);
                }
            });

        } else {
            viewHolder.more.setVisibility(View.GONE);
            viewHolder.name.setText("");
            // Pending Glide loads are cancelled first, so a late result cannot land on a holder
            // that now shows a null entry; the drawables are then removed.
            Glide.clear(viewHolder.image_src);
            Glide.clear(viewHolder.head_image);
            viewHolder.image_src.setImageDrawable(null);
            viewHolder.head_image.setImageDrawable(null);
            viewHolder.user_layout.setOnClickListener(null);
            viewHolder.image_src.setOnClickListener(null);
        }
    }

    /**
     * Replaces the list reference and rebinds every visible row; passing null shows an empty list.
     */
    public void updata(List<HomePageBean.DataBean.SpecialFindBean> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    /**
     * Its fields are filled in onCreateViewHolder and stay null until then.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView head_image;
        SimpleDraweeView image_src;
        TextView name;
        ImageView more;
        View user_layout;
        View start_view;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
