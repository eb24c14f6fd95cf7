/*
 * Draws an after-sale progress tracker as a row of step cells, where the step count and the
 * current status code together decide each cell's label, icon and text colour. The caller sets a
 * status code with setStatus and a step count with setData; setData fills a placeholder list whose
 * size alone is read, then triggers a full rebind. During binding each cell takes its label from a
 * fixed sequence for that status. Finished steps get schedule_yes and card_black text, a pending
 * step gets schedule_other and card_gray, and a rejected step gets schedule_no.
 */
package com.solbevio.msparis.app.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbevio.msparis.R;

import java.util.ArrayList;
import java.util.List;

public class AfterSaleProgressAdapter extends RecyclerView.Adapter<AfterSaleProgressAdapter.ViewHolder> {

    /**
     * Used both to inflate item views and to resolve colour resources while binding.
     */
    public Context context;
    /**
     * Holds one zero per step; the values are never read, only the size, which sets the item count
     * and picks the label sequence for statuses 5 and 7.
     */
    public List<Integer> data = new ArrayList<>();
    /**
     * Stays 0 until setStatus is called; 0 and any code outside 1 to 7 match no case, so cells
     * then get no label, colour or icon from binding.
     */
    public int status = 0;//售后审核状态

    public AfterSaleProgressAdapter(Context context) {
        this.context = context;
    }

    /**
     * Rebuilds the placeholder list with exactly length entries and refreshes every cell; a length
     * of zero or less leaves the list empty and the tracker blank.
     */
    public void setData(int length) {
        data.clear();
        for (int i = 0; i < length; i++) {
            data.add(0);
        }
        notifyDataSetChanged();
    }

    /**
     * Only stores the code and does not notify the adapter, so rows already bound keep their old
     * look until a refresh; calling it before setData lets setData's refresh pick up the new
     * status.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int getItemCount() {
        // The null branch is a guard only; data starts initialised and is only cleared, so the
        // count equals the last length passed to setData.
        return data == null ? 0 : data.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout root's layout_ size attributes are not applied
        // and the RecyclerView's layout manager supplies default layout params.
        View view = View.inflate(context, R.layout.item_after_sale_progress, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Worked example: setData(5) gives the three-dot connector, while setData(3) or setData(4)
        // gives the six-dot one.
        if (data.size() > 3) {
            holder.progress_right.setText("· · ·");
        } else {
            holder.progress_right.setText("· · · · · ·");
        }
        // The last cell has no following step, so its connector is hidden; the else branch
        // restores visibility because holders are recycled between positions.
        if ((data.size() - 1) == position) {
            holder.progress_right.setVisibility(View.GONE);
        } else {
            holder.progress_right.setVisibility(View.VISIBLE);
        }

        // Each case sets text, colour and icon only for the positions it names; any other position
        // keeps whatever its recycled holder last showed. Worked example: status 3 with setData(3)
        // binds position 0 as 提交成功 and 1 as 审核通过, both schedule_yes and card_black, and 2 as 待质检
        // with schedule_other and card_gray, with position 2's connector hidden.
        switch (status) {
            // Two steps: submission finished, review pending in grey.
            case 1://待审核
                if (position == 0) {
                    holder.progress_text.setText("提交成功");
                    holder.progress_text.setTextColor(context.getResources().getColor(R.color.card_black));
                    holder.progress_middle.setImageResource(R.mipmap.schedule_yes);
                } else if (position == 1) {
                    holder.progress_text.setText("待审核");
                    holder.progress_middle.setImageResource(R.mipmap.schedule_other);
                    holder.progress_text.setTextColor(context.getResources().getColor(R.color.card_gray));
                }
                break;
            // The failed review step gets schedule_no but black text, unlike a pending step, which
            // is grey.
            case 2://审核失败
                if (position == 0) {
                    holder.progress_text.setText("提交成功");
                    holder.progress_text.setTextColor(context.getResources().getColor(R.color.card_black));
                    holder.progress_middle.setImageResource(R.mipmap.schedule_yes);
                } else if (position == 1) {
                    holder.progress_text.setText("审核不通过");
                    holder.progress_middle.setImageResource(R.mipmap.schedule_no);
                    holder.progress_text.setTextColor(context.getResources().getColor(R.color.card_black));
                }
                break;
            // Three steps: review shown as passed, quality check pending.
            case 3://待质检
                if (position == 0) {
                    holder.progress_text.setText("提交成功");
                    holder.progress_text.setTextColor(context.getResources().getColor(R.color.card_black));
                    holder.progress_middle.setImageResource(R.mipmap.schedule_yes);
                } else if (position == 1) {
                    holder.progress_text.setText("审核通过");
                    holder.progress_text.setTextColor(context.getResources().getColor(R.color.card_black));
                    holder.progress_middle.setImageResource(R.mipmap.schedule_yes);
                } else if (position == 2) {
                    holder.progress_text.setText("待质检");
                    holder.progress_middle.setImageResource(R.mipmap.schedule_other);
                    holder.progress_text.setTextColor(context.getResources().getColor(R.color.card_gray));
                }
                break;
            // Same three steps as status 3, but the third is drawn as failed with schedule_no and
            // black text.
            case 4://质检不通过
                if (position == 0) {
                    holder.progress_text.setText("提交成功");
                    holder.progress_text.setTextColor(context.getResources().getColor(R.color.card_black));
                    holder.progress_middle.setImageResource(R.mipmap.schedule_yes);
                } else if (position == 1) {
                    holder.progress_text.setText("审核通过");
                    holder.progress_text.setTextColor(context.getResources().getColor(R.color.card_black));
                    holder.progress_middle.setImageResource(R.mipmap.schedule_yes);
                } else if (position == 2) {
                    holder.progress_text.setText("质检未通过");
                    holder.progress_middle.setImageResource(R.mipmap.schedule_no);
                    holder.progress_text.setTextColor(context.getResources().getColor(R.color.card_black));
                }
                break;
            // The label sequence depends on the step count: with 3 steps every cell is finished
            // and the last reads 已完成; with 4 the last step, 待发货, is pending; any other count binds
            // no labels.
            case 5://待发货
                if (data.size() == 3) {
                    if (position == 0) {
                        holder.progress_text.setText("提交成功");
                        holder.progress_text.setTextColor(context.getResources().getColor(R.color.card_black));
                        holder.progress_middle.setImageResource(R.mipmap.schedule_yes);
                    } else if (position == 1) {
                        holder.progress_text.setText("审核通过");
                        holder.progress_text.setTextColor(context.getResources().getColor(R.color.card_black));
                        holder.progress_middle.setImageResource(R.mipmap.schedule_yes);
                    } else if (position == 2) {
                        holder.progress_text.setText("已完成");
                        holder.progress_middle.setImageResource(R.mipmap.schedule_yes);
                        holder.progress_text.setTextColor(context.getResources().getColor(R.color.card_black));
                    }
                } else if (data.size() == 4) {
                    if (position == 0) {
                        holder.progress_text.setText("提交成功");
                        holder.progress_text.setTextColor(context.getResources().getColor(R.color.card_black));
                        holder.progress_middle.setImageResource(R.mipmap.schedule_yes);
                    } else if (position == 1) {
                        holder.progress_text.setText("审核通过");
                        holder.progress_text.setTextColor(context.getResources().getColor(R.color.card_black));
                        holder.progress_middle.setImageResource(R.mipmap.schedule_yes);
                    } else if (position == 2) {
                        holder.progress_text.setText("质检通过");
                        holder.progress_middle.setImageResource(R.mipmap.schedule_yes);
                        holder.progress_text.setTextColor(context.getResources().getColor(R.color.card_black));
                    } else if (position == 3) {
                        holder.progress_text.setText("待发货");
                        holder.progress_middle.setImageResource(R.mipmap.schedule_other);
                        holder.progress_text.setTextColor(context.getResources().getColor(R.color.card_gray));

                    }
                }
                break;
            // Five steps expected; positions 0 to 3 are finished and position 4, 待收货, is pending.
            // With setData(5) the connectors use the three-dot string.
            case 6://待收货
                if (position == 0) {
                    holder.progress_text.setText("提交成功");
                    holder.progress_text.setTextColor(context.getResources().getColor(R.color.card_black));
                    holder.progress_middle.setImageResource(R.mipmap.schedule_yes);
                } else if (position == 1) {
                    holder.progress_text.setText("审核通过");
                    holder.progress_text.setTextColor(context.getResources().getColor(R.color.card_black));
                    holder.progress_middle.setImageResource(R.mipmap.schedule_yes);
                } else if (position == 2) {
                    holder.progress_text.setText("质检通过");
                    holder.progress_middle.setImageResource(R.mipmap.schedule_yes);
                    holder.progress_text.setTextColor(context.getResources().getColor(R.color.card_black));
                } else if (position == 3) {
                    holder.progress_text.setText("已发货");
                    holder.progress_middle.setImageResource(R.mipmap.schedule_yes);
                    holder.progress_text.setTextColor(context.getResources().getColor(R.color.card_black));
                } else if (position == 4) {
                    holder.progress_text.setText("待收货");
                    holder.progress_middle.setImageResource(R.mipmap.schedule_other);
                    holder.progress_text.setTextColor(context.getResources().getColor(R.color.card_gray));
                }
                break;
            // Every step is finished here; 3 steps end with 已完成 straight after the review, while
            // any other count follows the five-step sequence through 已发货 to 已完成, and positions
            // past 4 get no label.
            case 7://已完成
                if (data.size() == 3) {
                    if (position == 0) {
                        holder.progress_text.setText("提交成功");
                        holder.progress_text.setTextColor(context.getResources().getColor(R.color.card_black));
                        holder.progress_middle.setImageResource(R.mipmap.schedule_yes);
                    } else if (position == 1) {
                        holder.progress_text.setText("审核通过");
                        holder.progress_text.setTextColor(context.getResources().getColor(R.color.card_black));
                        holder.progress_middle.setImageResource(R.mipmap.schedule_yes);
                    } else if (position == 2) {
                        holder.progress_text.setText("已完成");
                        holder.progress_middle.setImageResource(R.mipmap.schedule_yes);
                        holder.progress_text.setTextColor(context.getResources().getColor(R.color.card_black));
                    }
                } else {
                    if (position == 0) {
                        holder.progress_text.setText("提交成功");
                        holder.progress_text.setTextColor(context.getResources().getColor(R.color.card_black));
                        holder.progress_middle.setImageResource(R.mipmap.schedule_yes);
                    } else if (position == 1) {
                        holder.progress_text.setText("审核通过");
                        holder.progress_text.setTextColor(context.getResources().getColor(R.color.card_black));
                        holder.progress_middle.setImageResource(R.mipmap.schedule_yes);
                    } else if (position == 2) {
                        holder.progress_text.setText("质检通过");
                        holder.progress_middle.setImageResource(R.mipmap.schedule_yes);
                        holder.progress_text.setTextColor(context.getResources().getColor(R.color.card_black));
                    } else if (position == 3) {
                        holder.progress_text.setText("已发货");
                        holder.progress_middle.setImageResource(R.mipmap.schedule_yes);
                        holder.progress_text.setTextColor(context.getResources().getColor(R.color.card_black));
                    } else if (position == 4) {
                        holder.progress_text.setText("已完成");
                        holder.progress_middle.setImageResource(R.mipmap.schedule_yes);
                        holder.progress_text.setTextColor(context.getResources().getColor(R.color.card_black));
                    }
                }
                break;
        }
    }

    /**
     * Looks up the three child views once when the holder is created, so binding does not search
     * the view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * progress_right is the dotted connector after a step; progress_text is the step label.
         */
        public TextView progress_right, progress_text;
        /**
         * Shows the step's state icon.
         */
        public ImageView progress_middle;

        public ViewHolder(View itemView) {
            super(itemView);
            progress_right = (TextView) itemView.findViewById(R.id.progress_right);
            progress_middle = (ImageView) itemView.findViewById(R.id.progress_middle);
            progress_text = (TextView) itemView.findViewById(R.id.progress_text);

        }
    }
}
