/*
 * Hosts a TagFragment under a title taken from the "title" extra, with a back button that closes
 * the screen. The "data" string array is kept in the public values field. A missing or too-short
 * array becomes three empty strings, so index 2, which is passed to the fragment, always exists.
 */
package com.solbevio.msparis.app.fulldress.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.fulldress.fragment.TagFragment;

/**
 * 标签商品页：标题为标签名（extra "title"），下面的 TagFragment 列出带这个标签的商品。
 * extra "data" 为 [标签 id, 标签分类 id, 模式 id]，TagFragment 从 values 里读。
 */
public class TagInfo2Activity extends BaseActivity {

    public String[] values;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_info2);
        values = getIntent().getStringArrayExtra("data");
        if (values == null || values.length < 3) {
            values = new String[]{"", "", ""};
        }
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.tag_info_title)).setText(title == null ? "" : title);
        findViewById(R.id.tag_info_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the existing one, so adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.tag_info_container, new TagFragment(values[2]))
                    .commit();
        }
    }
}
