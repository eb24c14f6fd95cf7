package com.solbevio.msparis.app.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.bean.ClothesBean;
import com.solbevio.msparis.app.commom.bean.FindListBean;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.find.bean.FindCommentBean;
import com.solbevio.msparis.app.find.bean.FindDetailsBean;
import com.solbevio.msparis.app.find.bean.FindLikeBean;
import com.solbevio.msparis.app.find.bean.FindUserBean;
import com.solbevio.msparis.app.find.util.FindUtil;
import com.solbevio.msparis.run.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The find part's jobs through the app's HttpServiceClient and beans against the backend stand-in:
 * D1 the community feed, a post's details, likes and comments, a user's posts;
 * D2 posting a look with clothes picked from the catalogue.
 */
@RunWith(RobolectricTestRunner.class)
public class FindApiTest {
    private HttpServiceClient api;

    @Before
    public void setUp() {
        AppDriver.backend();
        api = HttpServiceClient.getInstance();
    }

    @Test
    public void feedDetailsLikeAndComment() throws Exception {
        String token = "find-test-like";
        FindListBean feed = api.findList(token, "1", 1, 3).execute().body();
        assertEquals("ok", feed.getStatus());
        assertEquals(3, feed.getData().getRows().size());
        assertTrue(feed.getData().getTotal() >= 5);
        assertTrue(feed.getData().getTop().getImage_url().endsWith("static/advert.png"));

        FindDetailsBean details = api.find_details(token, "1").execute().body();
        assertEquals("小美", details.getData().getName());
        assertEquals(2, details.getData().getClothes().size());
        int likes = details.getData().getLike_num();
        int comments = details.getData().getComment_num();

        Map<String, Object> like = new HashMap<>();
        like.put("access_token", token);
        like.put("find_id", 1);
        like.put("status", 1);
        FindLikeBean liked = api.find_like(FindUtil.json(like)).execute().body();
        assertEquals(1, liked.getData().getIs_like());
        assertEquals(likes + 1, liked.getData().getLike_num());
        assertEquals(1, api.find_details(token, "1").execute().body().getData().getIs_like());
        assertEquals(0, api.find_details("someone-else", "1").execute().body().getData().getIs_like());

        Map<String, Object> comment = new HashMap<>();
        comment.put("access_token", token);
        comment.put("find_id", "1");
        comment.put("content", "同款已租");
        assertEquals("ok", api.find_comment(FindUtil.json(comment)).execute().body().getStatus());
        FindCommentBean all = api.find_comments(token, "1", 1, 20).execute().body();
        assertEquals(comments + 1, all.getData().getTotal());
        assertEquals("同款已租", all.getData().getRows().get(0).getContent());
        assertEquals("我", all.getData().getRows().get(0).getName());

        comment.remove("access_token");
        assertEquals("10002", api.find_comment(FindUtil.json(comment)).execute().body().getError().getCode());
    }

    @Test
    public void postALookThenItLeadsTheFeedAndTheUsersPage() throws Exception {
        String token = "find-test-post";
        ClothesBean clothes = api.clothesList(token, 1, 5).execute().body();
        assertEquals(5, clothes.getData().getRows().size());
        String clothesId = clothes.getData().getRows().get(0).getId();

        Map<String, Object> post = new HashMap<>();
        post.put("access_token", token);
        post.put("content", "第一次晒图");
        post.put("images", Arrays.asList("content://media/1"));
        post.put("clothes_ids", Arrays.asList(clothesId));
        BaseBean added = api.find_add(FindUtil.json(post)).execute().body();
        assertEquals("ok", added.getStatus());

        FindListBean.DataEntity.RowsEntity first = api.findList(token, "1", 1, 10).execute().body().getData().getRows().get(0);
        assertEquals("第一次晒图", first.getContent());
        FindDetailsBean details = api.find_details(token, first.getId() + "").execute().body();
        assertEquals(clothesId, details.getData().getClothes().get(0).getId());

        FindUserBean mine = api.find_user(token, first.getUser_id() + "", 1, 10).execute().body();
        assertEquals(1, mine.getData().getFind_num());
        assertEquals("我", mine.getData().getName());

        post.put("images", Arrays.asList());
        assertFalse("ok".equals(api.find_add(FindUtil.json(post)).execute().body().getStatus()));
        // the follow tab needs a user, and this one follows nobody yet
        assertTrue(api.findList(token, "2", 1, 10).execute().body().getData().getRows().isEmpty());
    }
}
