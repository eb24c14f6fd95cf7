// Stand-in for com.bigkoo.convenientbanner.holder.Holder (ConvenientBanner 2.x, not served):
// one page of the banner: makes its view, then fills it for a position.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
