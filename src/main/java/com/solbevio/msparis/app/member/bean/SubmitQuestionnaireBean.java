/*
 * Response to a questionnaire submission, carrying next_no on top of what BaseBean holds; the
 * field is public and also has accessors.
 */
package com.solbevio.msparis.app.member.bean;

import com.solbevio.msparis.app.commom.bean.BaseBean;

/**
 * 提交问卷返回的数据
 */

public class SubmitQuestionnaireBean extends BaseBean {
    public int next_no; //目前处于第几题

    public int getNext_no() {
        return next_no;
    }

    public void setNext_no(int next_no) {
        this.next_no = next_no;
    }
}
