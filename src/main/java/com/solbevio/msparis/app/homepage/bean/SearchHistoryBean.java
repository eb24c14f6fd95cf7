/*
 * Holds one search history entry as a string in a Serializable bean.
 */
package com.solbevio.msparis.app.homepage.bean;

import java.io.Serializable;

public class SearchHistoryBean implements Serializable {
    public String data;// 搜索历史
}
