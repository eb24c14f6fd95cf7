package com.solbevio.msparis.app.homepage;

import static org.junit.Assert.assertEquals;

import com.solbevio.msparis.app.commom.bean.AllNewBean;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.run.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The home part's H2 new arrivals through the app's HttpServiceClient and beans against the backend
 * stand-in (H1, H5, H6, H8 are tested through the screens in HomepageScreensTest).
 */
@RunWith(RobolectricTestRunner.class)
public class HomepageApiTest {
    private HttpServiceClient api;

    @Before
    public void setUp() {
        AppDriver.backend();
        api = HttpServiceClient.getInstance();
    }

    @Test
    public void newArrivalsArePaged() throws Exception {
        AllNewBean first = api.product_newarrival(1, null, "", 1, 2, 4).execute().body();
        assertEquals("ok", first.getStatus());
        List<AllNewBean.DataBean.RowsBean> rows = first.getData().getRows();
        assertEquals(2, rows.size());
        assertEquals(4, first.getData().getTotal());
    }
}
