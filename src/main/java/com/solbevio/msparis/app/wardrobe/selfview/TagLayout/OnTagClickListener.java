/*
 * Callback that receives the tag layout, the tapped child view and that child's position.
 */
package com.solbevio.msparis.app.wardrobe.selfview.TagLayout;

import android.view.View;

public interface OnTagClickListener {

    void  onItemClick(FlowTagLayout parent , View view, int position);
}
