/*
 * Holds a questionnaire. data has pages (QuestionBean); each page has content items (ContentBean)
 * with a key, type and title; each item has answers. Answers are the mutable part: is_selected and
 * value have setters, so the screen records choices directly on the loaded objects. The content
 * and answers lists can also be swapped. The value and show_free_button getters return "" for
 * null.
 */
package com.solbevio.msparis.app.member.bean;

import com.solbevio.msparis.app.commom.bean.BaseBean;

import java.util.List;

/**
 * 会员问卷（activity_questionnaire）：若干页题目，每页若干题，每题若干答案。
 * 答案的 is_selected 为选中，value 为填写的值（生日为时间戳秒）。
 */
public class QuestionnaireBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole payload, including any answers already recorded.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<QuestionBean> question;
        /**
         * An int, so it reads 0 when never filled.
         */
        private int show_no;

        public List<QuestionBean> getQuestion() {
            return question;
        }

        public int getShow_no() {
            return show_no;
        }

        public static class QuestionBean {
            private List<ContentBean> content;
            private String type;
            /**
             * The getter for this field is named isShow_free_button, but it returns a String, not
             * a boolean.
             */
            private String show_free_button;
            private String popup_title;

            public List<ContentBean> getContent() {
                return content;
            }

            public void setContent(List<ContentBean> content) {
                this.content = content;
            }

            public String getType() {
                return type;
            }

            /** 免费按钮文字，空串为不显示 */
            public String isShow_free_button() {
                return show_free_button == null ? "" : show_free_button;
            }

            public String getPopup_title() {
                return popup_title;
            }

            public static class ContentBean {
                private List<AnswersBean> answers;
                private String key;
                private String type;
                private String title;

                public List<AnswersBean> getAnswers() {
                    return answers;
                }

                /**
                 * Swapping the list drops the selections stored on the old answers.
                 */
                public void setAnswers(List<AnswersBean> answers) {
                    this.answers = answers;
                }

                public String getKey() {
                    return key;
                }

                public String getType() {
                    return type;
                }

                public String getTitle() {
                    return title;
                }

                public static class AnswersBean {
                    /**
                     * A boolean here, unlike the int is_selected in the card beans.
                     */
                    private boolean is_selected;
                    private String value;
                    private String name;
                    private String color_pic;

                    public boolean isIs_selected() {
                        return is_selected;
                    }

                    public void setIs_selected(boolean is_selected) {
                        this.is_selected = is_selected;
                    }

                    /**
                     * An unanswered or unset value reads as "" rather than null.
                     */
                    public String getValue() {
                        return value == null ? "" : value;
                    }

                    public void setValue(String value) {
                        this.value = value;
                    }

                    public String getName() {
                        return name;
                    }

                    public String getColor_pic() {
                        return color_pic;
                    }
                }
            }
        }
    }
}
