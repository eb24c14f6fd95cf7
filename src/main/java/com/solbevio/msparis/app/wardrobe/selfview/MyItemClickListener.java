/*
 * Callback for item clicks, passing the view and its position.
 */
package com.solbevio.msparis.app.wardrobe.selfview;

import android.view.View;

public interface MyItemClickListener {
    void onItemClick(View view, int position);
}
