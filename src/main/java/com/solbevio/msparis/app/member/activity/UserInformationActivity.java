/*
 * Loads a paged questionnaire from the server for the requested type and region, builds one
 * ViewPager page per picture-select or form question, and walks the user through those pages. A
 * tap on a picture page is posted at once through submitData, and on success the pager moves to
 * the next page. The form page collects birthday, size, monthly spending, colour and job through
 * dialogs, and TidyUpTheData gathers these into formMap and checks them before the final submit.
 * setPageView redraws the title, dots, grids, buttons and arrows for the question held in the
 * question field, and runs again after every page change and dialog answer. pagePosition,
 * question, contentBean and isClick are shared by the pager listener, the click handlers and the
 * network callbacks. When the form question carries a show_free_button value, a successful final
 * submit goes on to a card confirmation request.
 */
package com.solbevio.msparis.app.member.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.util.AndroidUtil;
import com.solbevio.msparis.app.commom.util.DateUtil;
import com.solbevio.msparis.app.commom.util.ExclusiveUtils;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.member.adapter.EvaluateAdapter;
import com.solbevio.msparis.app.member.adapter.InformationAdapter;
import com.solbevio.msparis.app.member.adapter.InformationViewPagerAdapter;
import com.solbevio.msparis.app.member.adapter.MemberDialogDotsAdapter;
import com.solbevio.msparis.app.member.bean.QuestionnaireBean;
import com.solbevio.msparis.app.member.bean.SubmitQuestionnaireBean;
import com.solbevio.msparis.app.member.util.InformationBirthdayDialog;
import com.solbevio.msparis.app.member.util.InformationColorDialog;
import com.solbevio.msparis.app.member.util.InformationConsumptionDialog;
import com.solbevio.msparis.app.member.util.InformationOccupationDialog;
import com.solbevio.msparis.app.member.util.InformationSizeDialog;
import com.solbevio.msparis.app.member.util.NoSlideViewPager;
import com.solbevio.msparis.app.mine.activity.ConfirmCardOrderActivity;
import com.solbevio.msparis.app.mine.bean.CardConfirmBran;
import com.solbevio.msparis.app.mine.util.AllGridView;
import com.solbevio.msparis.app.mine.util.AllListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Questionnaire screen whose pager is filled only after the questionnaire response arrives, so
 * most members stay empty or null until setOneData has run.
 */
public class UserInformationActivity extends BaseActivity {
    /* 获取布局文件中的控件 */
    @BindView(R.id.dialog_close)
    RelativeLayout dialogClose;
    @BindView(R.id.dialog_title)
    TextView dialogTitle;
    @BindView(R.id.dot_layout)
    LinearLayout dotLayout;
    @BindView(R.id.dot_list)
    RecyclerView dot_list;
    @BindView(R.id.left_button)
    ImageView leftButton;
    @BindView(R.id.information_viewpage)
    NoSlideViewPager viewPage;
    @BindView(R.id.right_button)
    ImageView rightButton;
    @BindView(R.id.pingjia_layout)
    LinearLayout pingjiaLayout;
    @BindView(R.id.pingjia_list)
    AllGridView pingjiaList;
    public MemberDialogDotsAdapter dotAdapter;
    /**
     * Holds the most recently inflated picture-select page; each pic_select question overwrites
     * it.
     */
    public View view1;
    public EvaluateAdapter evaluateAdapter;
    /**
     * Non-null only after setOneData inflates a form question's page; it is the list that
     * setLastView fills.
     */
    AllListView informationList;
    InformationAdapter informationAdapter;
    @BindView(R.id.button_submit_confirm)
    ImageView buttonSubmitConfirm;
    @BindView(R.id.button_submit)
    ImageView buttonSubmit;
    /**
     * Most recently inflated form page, which holds informationList.
     */
    public View lastView;
    public InformationViewPagerAdapter pagerAdapter;
    /**
     * Index of the page on screen; onPageSelected keeps it in step with the pager, and the arrows
     * and a successful picture submit change it directly.
     */
    public int pagePosition = 0;
    /**
     * Starts at 9 and is replaced by the number of questions in setOneData; it sizes the dot row
     * and decides arrow visibility in setPageView.
     */
    public int pageCount = 9;
    /**
     * Set to false while a submitData request is in flight, so further picture taps are ignored
     * until the response or failure callback sets it back.
     */
    public boolean isClick = true;
    /**
     * Replaced by the response body in requestData; the initial empty instance is only a
     * placeholder.
     */
    public QuestionnaireBean questionnaireBean = new QuestionnaireBean();
    /**
     * First content entry of the current picture-select question, set in setPageView. Form pages
     * leave it unchanged, so on those pages the right-arrow check still reads the last picture
     * page shown.
     */
    public QuestionnaireBean.DataBean.QuestionBean.ContentBean contentBean;

    /**
     * Read from the launching intent's "type" extra, defaulting to 0, and sent with the
     * questionnaire request.
     */
    public int type = 0;
    private CardConfirmBran cardConfirm;
    /**
     * Question currently on screen; the pager listener, setOneData and submit results swap it, and
     * every dialog callback writes answers back into it.
     */
    QuestionnaireBean.DataBean.QuestionBean question = new QuestionnaireBean.DataBean.QuestionBean();
    /**
     * Cleared and rebuilt on each TidyUpTheData call, so it holds only the latest form answers.
     */
    Map<String, Object> formMap = new HashMap<String, Object>();
    SubmitQuestionnaireBean submitQuestionnaireBean = new SubmitQuestionnaireBean();
    /**
     * Pages in question order; questions whose type is neither pic_select nor form add no page
     * here.
     */
    private List<View> mViews = new ArrayList<>();
    /**
     * Reused to launch the card order screen after a successful card confirmation.
     */
    private Intent intent = new Intent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_information);
        // Views must be bound before initView, which registers the pager listener on viewPage.
        ButterKnife.bind(this);
        initView();
        // Starts the fetch; the pager has no adapter until its response is handled.
        requestData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the soft keyboard through AndroidUtil as the screen goes away.
        new AndroidUtil().hideSoftInput(UserInformationActivity.this);
    }

    public void initView() {
        type = getIntent().getIntExtra("type", 0);
        // On each page change, reloads the question at the new index from the fetched list and
        // redraws. This depends on questionnaireBean being loaded, which holds because pages only
        // exist after setOneData.
        viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                pagePosition = position;
                question = questionnaireBean.getData().getQuestion().get(pagePosition);
                setPageView();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Shows the loading dialog and requests the questionnaire with the token, type and region
     * code. Each callback path dismisses the dialog. A status of "ok" builds the pages; any other
     * status shows the server's error message.
     */
    public void requestData() {
        Eutil.show_base(dialog);
        HttpServiceClient.getInstance().activity_questionnaire(MyApplication.token, type, MyApplication.label_location_code).enqueue(new Callback<QuestionnaireBean>() {
            @Override
            public void onResponse(Call<QuestionnaireBean> call, Response<QuestionnaireBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    questionnaireBean = response.body();
                    if ("ok".equals(questionnaireBean.getStatus())) {
                        // Only the question list is passed on; setOneData also reads show_no from
                        // questionnaireBean.
                        setOneData(questionnaireBean.getData().getQuestion());
                    } else {
                        ToastUtil.showMessage(questionnaireBean.getError().getMessage());
                    }
                } else {
                    // an unsuccessful response carries no parsed body
                    ToastUtil.showMessage("网络异常");
                }
            }

            @Override
            public void onFailure(Call<QuestionnaireBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                // Transport failures show the same network-error toast as an unsuccessful HTTP
                // status.
                ToastUtil.showMessage("网络异常");
                Log.i("kevin", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Builds pages, dots and adapters from the question list, then chooses the start page.
     * Example: types [pic_select, pic_select, form] give pageCount 3, two image pages, one list
     * page and three dots. If show_no is 3, pagePosition becomes 2 and the pager's page-selected
     * callback sets question and redraws. Otherwise the first question is loaded and drawn
     * directly.
     */
    public void setOneData(List<QuestionnaireBean.DataBean.QuestionBean> questions) {
        pageCount = questions.size();
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < questions.size(); i++) {
            if ("pic_select".equals(questions.get(i).getType())) {
                // Each picture question inflates a fresh page, with no parent, from the same
                // layout.
                view1 = inflater.inflate(R.layout.activity_user_information_view1, null);
                ImageView pingjiaImage = (ImageView) view1.findViewById(R.id.pingjia_image);
                // The first content entry's title is passed to loadMemberImageView together with
                // the login_dialog_image mipmap.
                ExclusiveUtils.loadMemberImageView(UserInformationActivity.this, pingjiaImage, questions.get(i).getContent().get(0).getTitle(), R.mipmap.login_dialog_image);
                mViews.add(view1);
            } else if ("form".equals(questions.get(i).getType())) {
                lastView = inflater.inflate(R.layout.activity_user_information_view2, null);
                informationList = (AllListView) lastView.findViewById(R.id.information_list);
                mViews.add(lastView);
            }
        }
        pagerAdapter = new InformationViewPagerAdapter(mViews);
        viewPage.setAdapter(pagerAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(UserInformationActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager.setAutoMeasureEnabled(true);
        dot_list.setLayoutManager(linearLayoutManager);
        dot_list.setHasFixedSize(true);
        dot_list.setNestedScrollingEnabled(false);
        dotAdapter = new MemberDialogDotsAdapter(UserInformationActivity.this, pageCount);
        dot_list.setAdapter(dotAdapter);
        // Highlights the first dot until setPageView moves the highlight.
        dotAdapter.setSellect_position(0);

        evaluateAdapter = new EvaluateAdapter(UserInformationActivity.this);
        pingjiaList.setAdapter(evaluateAdapter);

        informationAdapter = new InformationAdapter(UserInformationActivity.this);
        // informationList is null when no form question was inflated, so its adapter is attached
        // only when a form page exists.
        if (informationList != null) {
            informationList.setAdapter(informationAdapter);
            informationList.setDividerHeight(0);
        }
        // show_no is treated as a 1-based page number, so it is reduced by one to get the pager
        // index.
        if (questionnaireBean.getData().getShow_no() > 1) {
            pagePosition = questionnaireBean.getData().getShow_no() - 1;
            viewPage.setCurrentItem(pagePosition);
        } else {
            question = questions.get(0);
            setPageView();
        }
    }

    /**
     * Fills the form list with the question's content entries and routes row taps by key to the
     * birthday, size, spending, colour or job dialog. Each dialog callback replaces that entry's
     * answers and runs setPageView, which rebuilds formMap and calls this method again to refresh
     * the list. Rows with any other key do nothing.
     */
    public void setLastView(final QuestionnaireBean.DataBean.QuestionBean question) {
        informationAdapter.setData(question.getContent());
        // Registering again on each redraw replaces the previous listener, so only the newest
        // question reference is used.
        informationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                if ("dob".equals(question.getContent().get(position).getKey())) {
                    // The birthday dialog opens only while the first answer is unselected; once it
                    // is selected, the row shows a "can't change" toast.
                    if (!question.getContent().get(position).getAnswers().get(0).isIs_selected()) {
                        // Any exception while setting up the birthday dialog becomes a "system
                        // busy" toast instead of crashing the screen.
                        try {
                            InformationBirthdayDialog informationBirthdayDialog = new InformationBirthdayDialog(UserInformationActivity.this);
                            informationBirthdayDialog.setData(question.getContent().get(position));
                            informationBirthdayDialog.setListener(new InformationBirthdayDialog.OnClickListener() {
                                @Override
                                public void setDialogOnClickListener(List<QuestionnaireBean.DataBean.QuestionBean.ContentBean.AnswersBean> contentBean) {
                                    question.getContent().get(position).setAnswers(contentBean);
                                    setPageView();
                                }
                            });
                        } catch (Exception e) {
                            ToastUtil.showMessage("系统繁忙中,请关闭窗口重试");
                        }
                    } else {
                        ToastUtil.showMessage("不能更改哦");
                    }
                }
                if ("size".equals(question.getContent().get(position).getKey())) {
                    InformationSizeDialog informationSizeDialog = new InformationSizeDialog(UserInformationActivity.this);
                    informationSizeDialog.setData(question.getContent().get(position));
                    informationSizeDialog.setListener(new InformationSizeDialog.OnClickListener() {
                        @Override
                        public void setDialogOnClickListener(List<QuestionnaireBean.DataBean.QuestionBean.ContentBean.AnswersBean> contentBean) {
                            question.getContent().get(position).setAnswers(contentBean);
                            setPageView();
                        }
                    });
                }
                if ("clothing_monthly_consumption".equals(question.getContent().get(position).getKey())) {
                    InformationConsumptionDialog informationConsumptionDialog = new InformationConsumptionDialog(UserInformationActivity.this);
                    informationConsumptionDialog.setData(question.getContent().get(position));
                    informationConsumptionDialog.setListener(new InformationConsumptionDialog.OnClickListener() {
                        @Override
                        public void setDialogOnClickListener(List<QuestionnaireBean.DataBean.QuestionBean.ContentBean.AnswersBean> contentBean) {
                            question.getContent().get(position).setAnswers(contentBean);
                            setPageView();
                        }
                    });
                }
                // Colour goes through colorDialogShow so that the adapter's own button below can
                // open the same dialog.
                if ("color".equals(question.getContent().get(position).getKey())) {
                    colorDialogShow(position);
                }
                if ("job".equals(question.getContent().get(position).getKey())) {
                    InformationOccupationDialog informationOccupationDialog = new InformationOccupationDialog(UserInformationActivity.this);
                    informationOccupationDialog.setData(question.getContent().get(position));
                    informationOccupationDialog.setListener(new InformationOccupationDialog.OnClickListener() {
                        @Override
                        public void setDialogOnClickListener(List<QuestionnaireBean.DataBean.QuestionBean.ContentBean.AnswersBean> contentBean) {
                            question.getContent().get(position).setAnswers(contentBean);
                            setPageView();
                        }
                    });
                }
            }
        });
        // Opens the colour dialog for the first content entry whose key is "color"; the break
        // stops at that entry.
        informationAdapter.setListener(new InformationAdapter.OnClickListener() {
            @Override
            public void setDialogOnClickListener() {
                for (int i = 0; i < question.getContent().size(); i++) {
                    if ("color".equals(question.getContent().get(i).getKey())) {
                        colorDialogShow(i);
                        break;
                    }
                }
            }
        });
    }

    /**
     * Opens the colour dialog for the content entry at position in the current question. Its
     * callback stores the chosen answers there and redraws.
     */
    public void colorDialogShow(final int position) {
        InformationColorDialog informationColorDialog = new InformationColorDialog(UserInformationActivity.this);
        informationColorDialog.setData(question.getContent().get(position));
        informationColorDialog.setListener(new InformationColorDialog.OnClickListener() {
            @Override
            public void setDialogOnClickListener(List<QuestionnaireBean.DataBean.QuestionBean.ContentBean.AnswersBean> contentBean) {
                question.getContent().get(position).setAnswers(contentBean);
                setPageView();
            }
        });
    }

    /**
     * Redraws the screen for the current question. Swiping is locked first, and a picture page
     * unlocks it only when an answer on its first content entry is selected. Example: selections
     * [false, true, false] unlock it, and all false keeps the user on the page. Form pages unlock
     * unconditionally.
     */
    public void setPageView() {
        viewPage.setScrollble(false);
        dialogTitle.setText(question.getPopup_title());
        if ("pic_select".equals(question.getType())) {
            // A picture question with null or empty content changes nothing in this branch,
            // leaving the title colour, dots and grid as the last page drew them.
            if (question.getContent() != null && question.getContent().size() > 0) {
                for (int i = 0; i < question.getContent().get(0).getAnswers().size(); i++) {
                    if (question.getContent().get(0).getAnswers().get(i).isIs_selected()) {
                        viewPage.setScrollble(true);
                    }
                }
                dialogTitle.setTextColor(getResources().getColor(R.color.card_black));
                dotAdapter.setSellect_position(pagePosition);
                // Kept in a field so the grid click listener and the right arrow both read the
                // entry on screen.
                contentBean = question.getContent().get(0);
                evaluateAdapter.setData(contentBean.getAnswers());
                pingjiaList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (isClick) {
                            // For "single" entries, every answer is cleared before the tapped one
                            // is selected. Other types toggle only the tapped answer.
                            if ("single".equals(contentBean.getType())) {
                                for (int i = 0; i < contentBean.getAnswers().size(); i++) {
                                    contentBean.getAnswers().get(i).setIs_selected(false);
                                }
                                contentBean.getAnswers().get(position).setIs_selected(true);
                            } else {
                                if (contentBean.getAnswers().get(position).isIs_selected()) {
                                    contentBean.getAnswers().get(position).setIs_selected(false);
                                } else {
                                    contentBean.getAnswers().get(position).setIs_selected(true);
                                }
                            }

                            // Refreshes the grid before the request so the new selection shows at
                            // once.
                            evaluateAdapter.setData(contentBean.getAnswers());
                            Map<String, Object> map = new HashMap<>();
                            map.put("access_token", MyApplication.token);
                            map.put("type", "pic_select");
                            map.put("region", MyApplication.label_location_code);
                            map.put("key", contentBean.getKey());
                            // The posted value is the tapped answer's value, even when a
                            // multi-select tap has just deselected it.
                            map.put("value", contentBean.getAnswers().get(position).getValue());
                            // isEnd false makes a successful response unlock swiping and move to
                            // the next page.
                            submitData(false, map);
                        }
                    }
                });
                dotLayout.setVisibility(View.VISIBLE);
                pingjiaLayout.setVisibility(View.VISIBLE);
                dotLayout.setVisibility(View.VISIBLE);
                buttonSubmit.setVisibility(View.GONE);
                buttonSubmitConfirm.setVisibility(View.GONE);
            }
        } else if ("form".equals(question.getType())) {
            dialogTitle.setTextColor(getResources().getColor(R.color.member_D24C75));
            // Rebuilds formMap from the current answers without validating or submitting.
            TidyUpTheData(false);
            viewPage.setScrollble(true);
            // A non-empty show_free_button string selects the confirm button; it also later serves
            // as the card id in submitData.
            if (question.isShow_free_button() != null && question.isShow_free_button().length() > 0) {
                buttonSubmitConfirm.setVisibility(View.VISIBLE);
                buttonSubmit.setVisibility(View.GONE);
            } else {
                buttonSubmit.setVisibility(View.VISIBLE);
                buttonSubmitConfirm.setVisibility(View.GONE);
            }
            dotLayout.setVisibility(View.GONE);
            pingjiaLayout.setVisibility(View.GONE);
            setLastView(question);
        }
        // Example with pageCount 3: page 0 hides the left arrow but keeps its space, page 1 shows
        // both arrows, and page 2 shows left and removes right.
        if (pagePosition < pageCount - 1) {
            rightButton.setVisibility(View.VISIBLE);
            leftButton.setVisibility(View.VISIBLE);
            if (pagePosition == 0) {
                leftButton.setVisibility(View.INVISIBLE);
            }
        } else {
            leftButton.setVisibility(View.VISIBLE);
            rightButton.setVisibility(View.GONE);
        }
    }

    /**
     * Posts the map as a JSON body and blocks picture taps until a callback runs. On "ok", a final
     * submit either starts card confirmation or closes with a success toast. A picture answer
     * instead unlocks swiping and advances one page, and the page-selected callback then redraws.
     */
    public void submitData(final boolean isEnd, Map<String, Object> map) {
        isClick = false;
        Eutil.show_base(dialog);
        // The map is serialised with JsonUtil and sent as UTF-8 JSON.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        HttpServiceClient.getInstance().activity_questionnaire(body).enqueue(new Callback<SubmitQuestionnaireBean>() {
            @Override
            public void onResponse(Call<SubmitQuestionnaireBean> call, Response<SubmitQuestionnaireBean> response) {
                Eutil.dismiss_base(dialog);
                // Taps are re-enabled before the status is checked, so a server error lets the
                // user answer again.
                isClick = true;
                if (response.isSuccessful()) {
                    submitQuestionnaireBean = response.body();
                    if ("ok".equals(submitQuestionnaireBean.getStatus())) {
                        if (isEnd) {
                            // question is read when the response arrives, so it is the form
                            // question that was on screen at submit time.
                            if (question.isShow_free_button() != null && question.isShow_free_button().length() > 0) {
                                requestDataCardConfirm(question.isShow_free_button());
                            } else {
                                ToastUtil.showMessage("提交成功");
                                finish();
                            }
                        } else {
                            viewPage.setScrollble(true);
                            pagePosition++;
                            viewPage.setCurrentItem(pagePosition);
                        }
                    } else {
                        // A non-"ok" status leaves the page and selections as they are and shows
                        // the server's message.
                        ToastUtil.showMessage(submitQuestionnaireBean.getError().getMessage());
                    }
                } else {
                    // an unsuccessful response carries no parsed body
                    ToastUtil.showMessage("网络异常");
                }
            }

            @Override
            public void onFailure(Call<SubmitQuestionnaireBean> call, Throwable t) {
                isClick = true;
                Eutil.dismiss_base(dialog);
                ToastUtil.showMessage("网络异常");
            }
        });
    }


    /**
     * Requests card confirmation for cardId with three empty strings and 1 as the remaining
     * arguments. On "ok" it opens ConfirmCardOrderActivity with type "card" and the card id. Every
     * path, including failures, finishes this activity, so the questionnaire is not reopened after
     * the form is submitted.
     */
    public void requestDataCardConfirm(final String cardId) {
        Eutil.show_base(dialog);
        HttpServiceClient.getInstance().card_confirm(MyApplication.token, cardId, "", "", "", 1).enqueue(new Callback<CardConfirmBran>() {
            @Override
            public void onResponse(Call<CardConfirmBran> call, Response<CardConfirmBran> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    cardConfirm = response.body();
                    if ("ok".equals(cardConfirm.getStatus())) {
                        intent.setClass(UserInformationActivity.this, ConfirmCardOrderActivity.class);
                        intent.putExtra("type", "card");
                        intent.putExtra("card_id", cardId);
                        startActivity(intent);
                    } else {
                        // Sets instance type 1 on the returned error before its message is shown.
                        cardConfirm.getError().setInstanceType(1);
                        ToastUtil.showMessage(cardConfirm.getError().getMessage());

                    }
                    finish();
                } else {
                    ToastUtil.showMessage("网络异常");
                    finish();
                }
            }

            @Override
            public void onFailure(Call<CardConfirmBran> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                finish();
            }
        });
    }

    /**
     * Collects the form answers into formMap, and when isSubmit is true checks that all five
     * fields are present before a final submit. The loop keeps the last question of type form:
     * types [pic_select, form] pick index 1. If there is none, the empty new QuestionBean is used.
     */
    public void TidyUpTheData(boolean isSubmit) {
        formMap.clear();
        StringBuffer dob = new StringBuffer();
        StringBuffer size = new StringBuffer();
        StringBuffer clothing_monthly_consumption = new StringBuffer();
        StringBuffer color = new StringBuffer();
        StringBuffer job = new StringBuffer();
        QuestionnaireBean.DataBean.QuestionBean questionBean = new QuestionnaireBean.DataBean.QuestionBean();
        for (int i = 0; i < questionnaireBean.getData().getQuestion().size(); i++) {
            if ("form".equals(questionnaireBean.getData().getQuestion().get(i).getType())) {
                questionBean = questionnaireBean.getData().getQuestion().get(i);
            }
        }
        for (int i = 0; i < questionBean.getContent().size(); i++) {
            if ("dob".equals(questionBean.getContent().get(i).getKey())) {
                List<QuestionnaireBean.DataBean.QuestionBean.ContentBean.AnswersBean> answersBeans = questionBean.getContent().get(i).getAnswers();
                // Birthday uses only the first answer's value, and only when it is non-empty.
                if (answersBeans != null && answersBeans.get(0).getValue().length() > 0) {
                    dob.append(questionBean.getContent().get(i).getAnswers().get(0).getValue());
                }
            }
            if ("size".equals(questionBean.getContent().get(i).getKey())) {
                List<QuestionnaireBean.DataBean.QuestionBean.ContentBean.AnswersBean> answersBeans = questionBean.getContent().get(i).getAnswers();
                for (int j = 0; j < answersBeans.size(); j++) {
                    if (answersBeans.get(j).isIs_selected()) {
                        // A comma is added only before values after the first one appended.
                        // Example: size answers [S unselected, M selected, L selected] give "M" at
                        // j=1 and then ",L", so the result is "M,L".
                        if (j != 0 && size.length() > 0) {
                            size.append(",");
                        }
                        size.append(answersBeans.get(j).getValue());
                    }
                }
            }
            // Monthly spending and job take just the first selected answer; the break ignores any
            // later selections.
            if ("clothing_monthly_consumption".equals(questionBean.getContent().get(i).getKey())) {
                List<QuestionnaireBean.DataBean.QuestionBean.ContentBean.AnswersBean> answersBeans = questionBean.getContent().get(i).getAnswers();
                for (int j = 0; j < answersBeans.size(); j++) {
                    if (answersBeans.get(j).isIs_selected()) {
                        clothing_monthly_consumption.append(answersBeans.get(j).getValue());
                        break;
                    }
                }
            }
            if ("color".equals(questionBean.getContent().get(i).getKey())) {
                List<QuestionnaireBean.DataBean.QuestionBean.ContentBean.AnswersBean> answersBeans = questionBean.getContent().get(i).getAnswers();
                for (int j = 0; j < answersBeans.size(); j++) {
                    if (answersBeans.get(j).isIs_selected()) {
                        if (j != 0 && color.length() > 0) {
                            color.append(",");
                        }
                        color.append(answersBeans.get(j).getValue());
                    }
                }
            }
            if ("job".equals(questionBean.getContent().get(i).getKey())) {
                List<QuestionnaireBean.DataBean.QuestionBean.ContentBean.AnswersBean> answersBeans = questionBean.getContent().get(i).getAnswers();
                for (int j = 0; j < answersBeans.size(); j++) {
                    if (answersBeans.get(j).isIs_selected()) {
                        job.append(answersBeans.get(j).getValue());
                        break;
                    }
                }
            }
        }
        formMap.put("access_token", MyApplication.token);
        formMap.put("type", "form");
        formMap.put("region", MyApplication.label_location_code);
        if (dob.length() > 0) {
            // The stored birthday must be a numeric string; it is parsed as a long and formatted
            // by DateUtil.getCurForString, and a non-numeric value throws NumberFormatException.
            formMap.put("dob", DateUtil.getCurForString(Long.parseLong(dob.toString())));
        }
        // Size and colour are always put, possibly as empty strings. Birthday, spending and job
        // are added only when present, with spending and job parsed as ints.
        formMap.put("size", size.toString());
        if (clothing_monthly_consumption.length() > 0) {
            formMap.put("clothing_monthly_consumption", Integer.parseInt(clothing_monthly_consumption.toString()));
        }
        formMap.put("color", color.toString());
        if (job.length() > 0) {
            formMap.put("job", Integer.parseInt(job.toString()));
        }
        // Checks the fields in a fixed order: birthday, size, spending, colour, job. The first
        // missing one shows its own prompt and stops. Only when all five are filled is the map
        // sent as the final submit.
        if (isSubmit) {
            if (dob.length() > 0) {
                if (size.length() > 0) {
                    if (clothing_monthly_consumption.length() > 0) {
                        if (color.length() > 0) {
                            if (job.length() > 0) {
                                submitData(true, formMap);
                            } else {
                                ToastUtil.showMessage("请选择您的职业");
                            }
                        } else {
                            ToastUtil.showMessage("请选择色彩偏好");
                        }
                    } else {
                        ToastUtil.showMessage("请选择服饰月消费");
                    }
                } else {
                    ToastUtil.showMessage("请选择尺码");
                }
            } else {
                ToastUtil.showMessage("请选择生日");
            }
        }

    }

    /**
     * Close finishes the screen. Left steps back unless already on page 0. Right moves on only if
     * some answer in contentBean is selected. Both submit buttons run the same validated submit,
     * and what follows success depends on show_free_button.
     */
    @OnClick({R.id.dialog_close, R.id.left_button, R.id.right_button, R.id.button_submit, R.id.button_submit_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_close:
                finish();
                break;
            case R.id.left_button:
                if (pagePosition > 0) {
                    pagePosition--;
                    viewPage.setCurrentItem(pagePosition);
                }
                break;
            case R.id.right_button:
                boolean isNext = false;
                // A null or empty answer list in contentBean shows the same "finish the current
                // option first" prompt as having no selection.
                if (contentBean != null && contentBean.getAnswers() != null && contentBean.getAnswers().size() > 0) {
                    for (int i = 0; i < contentBean.getAnswers().size(); i++) {
                        if (contentBean.getAnswers().get(i).isIs_selected()) {
                            isNext = true;
                        }
                    }
                    if (isNext) {
                        pagePosition++;
                        // Moving the pager fires onPageSelected, which loads the next question and
                        // redraws.
                        viewPage.setCurrentItem(pagePosition);
                    } else {
                        ToastUtil.showMessage("请先完成当前选项");
                    }
                } else {
                    ToastUtil.showMessage("请先完成当前选项");
                }
                break;
            case R.id.button_submit:
                TidyUpTheData(true);
                break;
            case R.id.button_submit_confirm:
                TidyUpTheData(true);
                break;
            default:
                break;
        }
    }
}
