/*
 * Shows a list of laundry items, each either expanded into an editor or collapsed to a name and
 * status line, and writes edits straight back into the LaundryCategoryBean objects in the list.
 * The Context must be a LaundryInputActivity, and for the permission request also a BaseActivity.
 * The adapter sets that activity's postion and path_old before photo picking or preview, calls its
 * upload after save or next, and calls refreshUi or finish after a delete. nextLocal picks which
 * single item is expanded by looking for the nearest item without local photos. Each item's photos
 * show in a nested GridView backed by LaundryImageAdapter; a click on the cell just after the last
 * photo opens the picker.
 */
package com.solbevio.msparis.app.laundry.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.util.ListUtils;
import com.solbevio.msparis.app.commom.util.iosdialog.widget.AlertDialog;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.laundry.activity.LaundryInputActivity;
import com.solbevio.msparis.app.laundry.bean.LaundryCategoryBean;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

public class LaundryInputAdapter extends RecyclerView.Adapter<LaundryInputAdapter.ViewHolder> {
    private Context context;
    /**
     * Backing list. Row edits change these beans in place, and getData and getList return this
     * same reference, not a copy.
     */
    private List<LaundryCategoryBean> list;

    public LaundryInputAdapter(Context context, List<LaundryCategoryBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout params are resolved.
        View view = LayoutInflater.from(context).inflate(R.layout.item_laundry_input, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The cast only succeeds if getLocalPicUri returns an ArrayList at runtime; otherwise a
        // ClassCastException is thrown.
        final LaundryImageAdapter adapter = new LaundryImageAdapter(context, (ArrayList<String>) list.get(position).getLocalPicUri());
        holder.laundryPushGv.setAdapter(adapter);
        // The grid's height is set from its children, so this has to come after setAdapter.
        ListUtils.setGridViewHeightBasedOnChildren(holder.laundryPushGv, 4);

        // The holder is never handed to another position. This matters because the listeners below
        // capture position, and addTextChangedListener adds a watcher rather than replacing one.
        holder.setIsRecyclable(false);
        // Expanded state: the editor shows and the collapsed summary is hidden. The collapsed
        // branch does the reverse.
        if (list.get(position).isOpen()) {
            holder.itemOpenLl.setVisibility(View.VISIBLE);
            holder.itemCloseRl.setVisibility(View.GONE);
            holder.laundryInputEt.setText(list.get(position).getNickname());
            // The nickname is also the hint, and an emptied field falls back to the hint.
            holder.laundryInputEt.setHint(list.get(position).getNickname());
            holder.laundryValueEt.setText(list.get(position).getMark());

            // Places the cursor after the nickname; getNickname must not be null here.
            holder.laundryInputEt.setSelection(list.get(position).getNickname().length());
            holder.laundryNameTv.setText("品类：" + list.get(position).getName());
            // The sale price in fen is passed as a string to Eutil.fenToyuan2, and the result
            // follows the cleaning-fee label.
            holder.laundryPriceTv.setText("清洗费：" + Eutil.fenToyuan2(String.valueOf(list.get(position).getSalePriceFen())));
        } else {
            holder.itemOpenLl.setVisibility(View.GONE);
            holder.itemCloseRl.setVisibility(View.VISIBLE);
            holder.itemNameTv.setText(list.get(position).getNickname());
            // The status reads "completed" only when there is at least one network picture URL. A
            // null or empty list shows "to be completed" with the other icon and colour.
            if (list.get(position).getNetworkPicUrl() != null && list.get(position).getNetworkPicUrl().size() > 0) {
                holder.itemStatusTv.setText("已完成");
                Drawable drawable1 = context.getResources().getDrawable(R.mipmap.laundry_completed);
                holder.itemStatusTv.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);
                // setCompoundDrawablePadding takes pixels, so the gap is 5 px regardless of screen
                // density.
                holder.itemStatusTv.setCompoundDrawablePadding(5);
                holder.itemStatusTv.setTextColor(ContextCompat.getColor(context, R.color.font50));
            } else {
                holder.itemStatusTv.setText("待完善");
                Drawable drawable1 = context.getResources().getDrawable(R.mipmap.laundry_uncompleted);
                holder.itemStatusTv.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);
                holder.itemStatusTv.setCompoundDrawablePadding(5);
                holder.itemStatusTv.setTextColor(ContextCompat.getColor(context, R.color.font44));
            }
        }
        holder.laundryInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // An emptied field stores the hint (the nickname at bind time), which it then
                // shows. Every other edit, including a backspace, stores the current text.
                if (charSequence.length() == 0) {
                    list.get(position).setNickname(holder.laundryInputEt.getHint().toString());
                } else {
                    list.get(position).setNickname(charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The edit icon is hidden while the nickname field has focus and shown again when focus
        // leaves it.
        holder.laundryInputEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    holder.laundryInputIv.setVisibility(View.GONE);
                } else {
                    holder.laundryInputIv.setVisibility(View.VISIBLE);
                }
            }
        });
        holder.laundryValueEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change, including clearing the field, is stored as the remark, so an empty
                // field stores an empty string.
                list.get(position).setMark(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Tapping a collapsed row expands only that row (see saveInfo) and saves.
        holder.itemCloseRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveInfo(holder,position);
            }
        });

        holder.laundryPushGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                // Both callbacks passed to requestPermission call onClickPic, so the photo action
                // goes ahead whatever the permission outcome; 2 is the request code passed along.
                BaseActivity baseActivity = (BaseActivity) context;
                baseActivity.requestPermission(2, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        new Runnable() {
                            @Override
                            public void run() {
                                onClickPic(position, i);
                            }
                        },
                        new Runnable() {
                            @Override
                            public void run() {
                                onClickPic(position, i);
                            }
                        });
            }
        });
        holder.laundryInputIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the remark field to Eutil.onFocusChange, then makes the nickname field
                // focusable and focuses it. That focus hides this icon through the focus listener
                // above.
                Eutil.onFocusChange(holder.laundryValueEt, true);
                holder.laundryInputEt.setFocusable(true);
                holder.laundryInputEt.setFocusableInTouchMode(true);
                holder.laundryInputEt.requestFocus();
            }
        });
        holder.laundryDeletRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletion happens only on confirm; the cancel handler does nothing.
                new AlertDialog(context).builder().setMsg("确认删除？")
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletes the item at the position this row was bound with.
                        list.remove(position);
                        if (list.size() == 0) {
                            ((LaundryInputActivity) context).finish();
                        } else {
                            // Calling this with isDelet true after the removal means index
                            // position now holds the item that followed the deleted one. If it has
                            // no photos it is opened first. Example: delete item 1 of [A, B, C],
                            // and C has no photos: the list becomes [A, C], and C at index 1
                            // opens.
                            nextLocal(position,true);
                            ((LaundryInputActivity) context).postion = 0;
                            ((LaundryInputActivity) context).refreshUi(list);
                        }
                    }
                }).show();
            }
        });
        // Moves on to the next incomplete item and uploads (see nextInfo).
        holder.laundryNextRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextInfo(holder,position);
            }
        });
    }

    /**
     * i is the clicked grid cell and picCount is the number of local photos, with a null list
     * counting as 0. Example: with 3 photos, cells 0 to 2 open a preview and cell 3 opens the
     * picker.
     */
    private void onClickPic(int position, int i) {
        int picCount;
        if (list.get(position).getLocalPicUri() == null) {
            picCount = 0;
        } else {
            picCount = list.get(position).getLocalPicUri().size();
        }
        if (i == picCount) {
            //点击添加图片
            selectPicture(position);
        } else {
            ((LaundryInputActivity) context).path_old.clear();
            // Previews this item's photos starting at the clicked one, after clearing the
            // activity's path_old.
            PhotoPreview.builder()
                    .setPhotos((ArrayList<String>) list.get(position).getLocalPicUri())
                    .setCurrentItem(i)
                    .start((Activity) context);
        }
    }
    /**
     * Chooses the next item to expand, passes both text fields to Eutil.onFocusChange with false,
     * and then asks the activity to upload.
     */
    private void nextInfo(ViewHolder holder,int position) {
        nextLocal(position,false);
        Eutil.onFocusChange(holder.laundryValueEt, false);
        Eutil.onFocusChange(holder.laundryInputEt, false);
        ((LaundryInputActivity) context).upload();
    }
    /**
     * Expands only the item at position and collapses every other item, then uploads. Example:
     * with 4 items and position 2, only item 2 ends up open.
     */
    private void saveInfo(ViewHolder holder,int position) {
        for (int i = 0; i < list.size(); i++) {
            if(i==position){
                list.get(i).setOpen(true);
            }else {
                list.get(i).setOpen(false);
            }
        }
        //调用保存接口
        ((LaundryInputActivity) context).upload();
    }

    //自动打开下一个未完善的item
    public void nextLocal(int index,boolean isDelet) {
        // Closes every item, then looks among items with no local photos. index3 is the deleted
        // slot itself, used only when isDelet is true. index2 is the first such item after index,
        // and index1 is the first such item before it. Priority is index3, then index2, then
        // index1, so the search wraps to the start. Example: 5 items, index 2, not deleting, items
        // 0 and 4 photo-less: item 4 opens. If none qualifies, all items stay closed. Every
        // getLocalPicUri must be non-null here.
        int index1 = -1;
        int index2 = -1;
        int index3 = -1;
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setOpen(false);
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getLocalPicUri().size() == 0) {
                if (i==index&&isDelet){
                    index3=index;
                }else {
                    if (i < index) {
                        if (-1 == index1) {
                            index1 = i;
                        }
                    } else if (i > index) {
                        if (-1 == index2) {
                            index2 = i;
                        }
                    }
                }
            }
        }
        if (-1 != index3) {
            list.get(index3).setOpen(true);
        }else if (-1 != index2) {
            list.get(index2).setOpen(true);
        } else if (-1 != index1) {
            list.get(index1).setOpen(true);
        }
    }

    /**
     * Returns the live backing list; getList returns the same reference.
     */
    public List<LaundryCategoryBean> getData() {
        return list;
    }

    /**
     * Replaces the list and redraws every row; the list must not be null, because getItemCount
     * reads its size.
     */
    public void setData(List<LaundryCategoryBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, using the matching ViewBinding
     * class.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.laundry_delet_rl)
        RelativeLayout laundryDeletRl;
        @BindView(R.id.laundry_next_rl)
        RelativeLayout laundryNextRl;
        @BindView(R.id.item_open_ll)
        LinearLayout itemOpenLl;
        @BindView(R.id.item_name_tv)
        TextView itemNameTv;
        @BindView(R.id.item_status_tv)
        TextView itemStatusTv;
        @BindView(R.id.item_close_rl)
        RelativeLayout itemCloseRl;
        @BindView(R.id.laundry_input_et)
        EditText laundryInputEt;
        @BindView(R.id.laundry_input_iv)
        ImageView laundryInputIv;
        @BindView(R.id.laundry_name_tv)
        TextView laundryNameTv;
        @BindView(R.id.laundry_price_tv)
        TextView laundryPriceTv;
        @BindView(R.id.laundry_value_et)
        EditText laundryValueEt;
        @BindView(R.id.laundry_push_gv)
        GridView laundryPushGv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Stores this position and a copy of the item's current photos in the activity's postion and
     * path_old, then starts PhotoPicker for a result. The picker allows at most 5 photos, shows
     * the camera, hides GIFs, preselects the current photos and disables preview. When the item
     * has no photos, path_old stays empty after the clear.
     */
    private void selectPicture(int position) {
        ((LaundryInputActivity) context).path_old.clear();
        ((LaundryInputActivity) context).postion = position;
        if (list.get(position).getLocalPicUri().size()!=0) {
            ((LaundryInputActivity) context).path_old.addAll(list.get(position).getLocalPicUri());
        }
        PhotoPicker.builder()
                .setPhotoCount(5)
                .setShowCamera(true)
                .setShowGif(false)
                .setSelected((ArrayList<String>) list.get(position).getLocalPicUri())
                .setPreviewEnabled(false)
                .start((Activity) context, PhotoPicker.REQUEST_CODE);

    }

    public List<LaundryCategoryBean> getList() {
        return list;
    }
}
