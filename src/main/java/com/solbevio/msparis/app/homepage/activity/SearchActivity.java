/*
 * Keeps an in-memory history list as the source of truth, stores it as JSON under HISTORY_KEY, and
 * mirrors it into the ListView through showHistory after every load or save. Searches from the
 * button, the keyboard and a history row all go through search. search trims the keyword, moves it
 * to the front of the history, caps the list and opens the results screen. The history is reread
 * on every resume, so the list reflects what is stored.
 */
package com.solbevio.msparis.app.homepage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.commom.util.BarTintManger;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.solbevio.msparis.app.homepage.bean.SearchHistoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索输入页：输入关键词（或点一条搜索历史）后打开搜索结果页 NewSearchDataActivity（extra keyword）。
 * 搜索历史存在本地，最新的在前，最多 10 条，可以清空。
 */
public class SearchActivity extends BaseActivity {
    private static final String HISTORY_KEY = "search_history";
    /**
     * Entries beyond this count are dropped from the end when a new keyword is added.
     */
    private static final int HISTORY_MAX = 10;

    /**
     * 结果页点了“清空”后置 true：回到本页时清空输入框
     */
    public static boolean is_show_title = false;

    private EditText searchEt;
    private ListView historyList;
    private View historyLayout;
    private ArrayAdapter<String> historyAdapter;
    /**
     * Order here is display order, so a clicked row position indexes this list directly.
     */
    private final List<SearchHistoryBean> history = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        BarTintManger.getBar(this);
        AppManager.getAppManager().addActivity(this);
        searchEt = (EditText) findViewById(R.id.search_et);
        historyList = (ListView) findViewById(R.id.search_history_list);
        historyLayout = findViewById(R.id.search_history_layout);
        historyAdapter = new ArrayAdapter<>(this, R.layout.item_search_history, R.id.search_history_tv);
        historyList.setAdapter(historyAdapter);
        setListeners();
        readHistory();
    }

    private void setListeners() {
        findViewById(R.id.search_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(searchEt.getText().toString());
            }
        });
        findViewById(R.id.search_history_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing also saves, so the stored JSON becomes an empty array and the history
                // section hides.
                history.clear();
                saveHistory();
            }
        });
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts either the keyboard search action or an Enter key-down from a hardware
                // key; returning true consumes the event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    search(searchEt.getText().toString());
                    return true;
                }
                return false;
            }
        });
        historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's text is taken from history at the same position, and the search then
                // runs as if it had been typed.
                String keyword = history.get(position).data;
                searchEt.setText(keyword);
                search(keyword);
            }
        });
    }

    /**
     * 记下关键词，打开搜索结果页
     */
    public void search(String keyword) {
        // Null becomes empty and whitespace is trimmed, so a keyword made only of spaces counts as
        // empty.
        keyword = keyword == null ? "" : keyword.trim();
        if (keyword.length() == 0) {
            ContentUtil.makeToast(this, "请输入搜索内容");
            return;
        }
        // Walks backwards so that removing an entry does not shift the ones not yet checked; every
        // copy of the keyword is removed.
        for (int i = history.size() - 1; i >= 0; i--) {
            if (keyword.equals(history.get(i).data)) {
                history.remove(i);
            }
        }
        SearchHistoryBean bean = new SearchHistoryBean();
        bean.data = keyword;
        // Newest first: with history a, b, c, searching b gives b, a, c.
        history.add(0, bean);
        // With 10 entries and a new keyword, 11 exist here, and the last one is removed.
        while (history.size() > HISTORY_MAX) {
            history.remove(history.size() - 1);
        }
        saveHistory();
        startActivity(new Intent(this, NewSearchDataActivity.class).putExtra("keyword", keyword));
    }

    private void readHistory() {
        history.clear();
        String json = TXShareFileUtil.getInstance().getString(HISTORY_KEY, "");
        if (json != null && json.length() > 0) {
            try {
                List<SearchHistoryBean> saved = new Gson().fromJson(json, new TypeToken<List<SearchHistoryBean>>() {
                }.getType());
                // A null result, for example from a stored JSON null, leaves the list empty.
                if (saved != null) history.addAll(saved);
            } catch (RuntimeException e) {
                // 存的内容坏了就当没有历史
            }
        }
        showHistory();
    }

    private void saveHistory() {
        // The whole list is rewritten each time, and the view is refreshed from the same list.
        TXShareFileUtil.getInstance().putString(HISTORY_KEY, new Gson().toJson(history));
        showHistory();
    }

    private void showHistory() {
        historyAdapter.clear();
        for (SearchHistoryBean bean : history) {
            historyAdapter.add(bean.data);
        }
        // The history section is hidden while the list is empty.
        historyLayout.setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (is_show_title) {
            is_show_title = false;
            searchEt.setText("");
        }
        // Reloads from storage on each resume, so saves made while this screen was hidden are
        // shown.
        readHistory();
    }
}
