package com.solbevio.msparis.app.commom.util;

import com.solbevio.msparis.app.commom.bean.ProductBean;
import com.solbevio.msparis.app.commom.bean.RowsBean;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 商品详情下面的相似推荐，一页一页地取。
 */
public class LoadMoreUtil {

    public interface onLoadMore {
        /**
         * 取到的一页（没有更多或失败时为空表）
         */
        void finish(List<RowsBean> rowsBeanList);
    }

    /**
     * @param id             当前商品 id
     * @param use_limit_days 租期天数
     * @param date           开始日期
     * @param region_code    收货区
     * @param max_id         上一页最后一件的 id（第一页 0）
     * @param mode_id        商品模式
     * @param is_second_hand 是否二手
     * @param rent_new       是否可穿新衣
     * @param prod_view_mode 浏览模式
     * @param page           页码
     */
    public void loadMore(String id, String use_limit_days, String date, String region_code, int max_id, int mode_id,
                         int is_second_hand, int rent_new, String prod_view_mode, int page, final onLoadMore listener) {
        HttpServiceClient.getInstance().product_similar(id, use_limit_days, date, region_code, max_id, mode_id,
                is_second_hand, rent_new, prod_view_mode, page).enqueue(new Callback<ProductBean>() {
            @Override
            public void onResponse(Call<ProductBean> call, Response<ProductBean> response) {
                ProductBean bean = response.body();
                List<RowsBean> rows = new ArrayList<>();
                if (response.isSuccessful() && bean != null && "ok".equals(bean.getStatus()) && bean.getData() != null
                        && bean.getData().getRows() != null) {
                    rows = bean.getData().getRows();
                }
                if (listener != null) {
                    listener.finish(rows);
                }
            }

            @Override
            public void onFailure(Call<ProductBean> call, Throwable t) {
                ContentUtil.makeLog("product_similar", String.valueOf(t));
                if (listener != null) {
                    listener.finish(new ArrayList<RowsBean>());
                }
            }
        });
    }
}
