/*
 * Runs a device satisfaction questionnaire one question at a time, through a presenter that calls
 * back into this activity. onCreate() reads the device serial and name, takes country and language
 * from the locale, and loads the survey info for the intro screen. Tapping start builds the option
 * list and starts the survey, and each showQuestion() call sets up the screen for an option,
 * multi-option, star or essay question. Tapping next saves the answer, then loads the next
 * question or, when the next id is "-1", commits the survey and finishes.
 */
package com.garviza.video.plugin.nps;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.foundation.log.AppLog;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.specialvideo.H5WebViewActivity;
import com.garviza.video.plugin.c314.nps.beans.NpsInfo;
import com.garviza.video.plugin.c314.nps.beans.NpsOption;
import com.garviza.video.plugin.c314.nps.beans.QuestionInfo;
import com.garviza.video.plugin.c314.widget.AlignedImageSpan;
import com.velravik.cloud.activity.base.BaseActivity;
import com.zendanor.video.loading.LoadingDialog;
import com.zendanor.video.util.ToastUtil;
import com.google.gson.Gson;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NpsQAActivity extends BaseActivity implements NpsQuestionnaireContract.View {
    static final String TAG = NpsQAActivity.class.getSimpleName();
    @BindView(R.id.tv_titlebar_title)
    TextView title;
    @BindView(R.id.layout_nps_main)
    LinearLayout mLayoutNpsMain;
    @BindView(R.id.tv_no)
    TextView mTvNo;
    @BindView(R.id.tv_nps_policy)
    TextView mTvNpsPolicy;
    @BindView(R.id.tv_nps_title)
    TextView mTvNpsTitle;
    @BindView(R.id.tv_start_desc)
    TextView mTvStartDesc;
    @BindView(R.id.tv_start)
    TextView mTvStart;
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    NpsQuestionnaireContract.Presenter presenter;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.rating_bar)
    RatingBar ratingBar;
    @BindView(R.id.tv_star)
    TextView tvStar;
    @BindView(R.id.layout_star)
    LinearLayout layoutStar;
    @BindView(R.id.et_essay)
    EditText etEssay;
    @BindView(R.id.layout_essay)
    RelativeLayout layoutEssay;
    @BindView(R.id.tv_text_count)
    TextView tvTextCount;
    boolean singleChoice;//true: single choice
    /**
     * -1 means no option is picked; showQuestion() resets it for each option question.
     */
    int selectedIndex = -1;
    CommonAdapter<NpsOption> optionAdapter;
    /**
     * Holds the chosen option values, which become a JSON array when next is tapped; cleared
     * between questions.
     */
    List<String> selectedOptions = new ArrayList<>();

    int selectedCount;
    private String questionId;
    private String questionType;
    String answer;
    /**
     * The value "-1" marks the last question, so next commits instead of loading.
     */
    String nextQuestionId;
    boolean required;
    private String sn;
    private String deviceName;
    private String country;
    private String language;
    private String endDesc;

    /**
     * Called only from onClickStartQ(), so optionAdapter stays null until the survey starts, and
     * showQuestion() relies on it for option questions. Both the layout manager and the adapter
     * receive this activity.
     */
    private void setupOptionList() {
        recyclerView.setLayoutManager(new NpsOptionLayoutManager(this, this, LinearLayoutManager.VERTICAL, false));
        optionAdapter = new NpsOptionAdapter(this, this,
                R.layout.layout_item_nps_option, new ArrayList<NpsOption>());
        recyclerView.setAdapter(optionAdapter);
    }

    final void setNextEnabled(boolean enabled) {
        tvNext.setEnabled(enabled);
        // A disabled next button is drawn at half opacity.
        tvNext.setAlpha(enabled ? 1f : 0.5f);
    }

    private void initRatingBar(final List<NpsOption> ratingStr) {

        // One star per option, in whole-star steps; for example, five options give five stars. The
        // rating and its label are reset so a previous star question leaves nothing behind.
        ratingBar.setNumStars(ratingStr.size());
        ratingBar.setStepSize(1.0f);
        ratingBar.setRating(0.0f);
        tvStar.setText("");

        AppLog.d(TAG, "initRatingBar ratingStr: " + ratingStr.toString());
        ratingBar.setOnRatingBarChangeListener(new StarRatingListener(this, ratingStr));
    }

    @OnClick({R.id.iv_back, R.id.tv_no})
    void onClickBack() {
        onBackPressed();
    }

    @OnClick(R.id.tv_next)
    void onClickNextQ() {
        // Essay answers send the text as the answer with an empty third argument. Other types send
        // the option answer plus whatever essay text is present.
        if (TextUtils.equals(questionType, "essay")) {
            answer = etEssay.getText().toString();
            presenter.saveAnswer(questionId, answer, "");
        } else {
            if (selectedOptions.size() > 0) {
                String[] arrStr = new String[selectedOptions.size()];
                selectedOptions.toArray(arrStr);
                // For example, selected "a" and "b" give ["a","b"]. With nothing selected, answer
                // keeps its current value: "" after an earlier question, or null on the first.
                answer = new Gson().toJson(arrStr);
            }
            presenter.saveAnswer(questionId, answer, etEssay.getText().toString());
        }
        if (TextUtils.equals("-1", nextQuestionId)) {
            // The language tag is language-country in lower case, so zh and CN give "zh-cn";
            // country is also sent on its own.
            presenter.commitNps(sn, (language + "-" + country).toLowerCase(), country);
        } else {
            //clear status
            questionId = "";
            questionType = "";
            answer = "";
            etEssay.setText("");
            selectedOptions.clear();

            presenter.loadQuestion(nextQuestionId);
        }

    }

    @OnClick(R.id.tv_nps_policy)
    void onClickNpsPolicy() {
        String url = "https://consumer.example/minisite/cloudservice/ai-life-china/" +
                "terms.htm?country=" + country + "&language=" + (language + "-" + country).toLowerCase() + "&branchId=201&version=20210511";
        AppLog.d(TAG, "onClickNpsPolicy country: " + country + "  language: " + language);
        H5WebViewActivity.open(this, getString(R.string.privacy_policy), url);
    }

    @OnClick(R.id.tv_start)
    void onClickStartQ() {
        setupOptionList();
        mLayoutNpsMain.setVisibility(View.GONE);
        presenter.startQuestionnaire();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nps);

        ButterKnife.bind(this);
        title.setText(R.string.nps_title);
        // The presenter must exist before loadNpsInfo is called below.
        presenter = createPresenter(NpsQuestionnaireContract.Presenter.class, this);
        sn = getIntent().getStringExtra("sn");
        deviceName = getIntent().getStringExtra("deviceName");
        AppLog.d(TAG, "sn: " + sn);

        // Country and language are captured once here and reused by the policy link and the
        // commit.
        Configuration cfg = getResources().getConfiguration();
        Locale locale = cfg.locale;
        country = locale.getCountry();
        language = locale.getLanguage();
        presenter.loadNpsInfo(sn);

        etEssay.addTextChangedListener(new EssayTextWatcher(this));


        // The appended policy text takes tv_no's current text colour. Languages other than zh get
        // a space before it.
        int colorScheme = mTvNo.getCurrentTextColor();
        SpannableString policyChinese = new SpannableString(getString(R.string.nps_policy_hint2));
        policyChinese.setSpan(new ForegroundColorSpan(colorScheme),
                0, policyChinese.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (!TextUtils.equals("zh", language)) {
            mTvNpsPolicy.append(" ");
        }
        mTvNpsPolicy.append(policyChinese);

    }

    @Override
    public void onLoading() {
        // The dialog cannot be closed by touching outside it. Each result callback dismisses
        // whichever loading dialog is current.
        LoadingDialog.obtain(this).show();
        LoadingDialog.getCurrent().setCanceledOnTouchOutside(false);
    }

    @Override
    public void onCommitSuccess() {
        AppLog.log(TAG, "commitNPS commitNpsSuccess " + endDesc);
        // Uses the survey's own end text when one was loaded; otherwise shows the generic success
        // message.
        if (TextUtils.isEmpty(endDesc)) {
            ToastUtil.show(this, getString(R.string.nps_commit_success));
        } else {
            ToastUtil.show(this, endDesc);
        }
        LoadingDialog loadingDialog = LoadingDialog.getCurrent();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        VelravikApplication.getInstance().setFirstLaunch(true);
        finish();
    }

    @Override
    public void onSettingFailed(String errCode, String errDesc) {
        ToastUtil.show(this, getString(R.string.setting_fail_operation));
        LoadingDialog loadingDialog = LoadingDialog.getCurrent();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }


    public static void start(Context context, String sn, String deviceName) {
        // These extra keys must match the ones read in onCreate().
        Intent starter = new Intent(context, NpsQAActivity.class);
        starter.putExtra("sn", sn);
        starter.putExtra("deviceName", deviceName);
        context.startActivity(starter);
    }

    @Override
    public void onNpsInfoLoaded(NpsInfo npsInfo) {
        LoadingDialog loadingDialog = LoadingDialog.getCurrent();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        mTvNpsTitle.setText(npsInfo.getTitle());
        // Without a start description from the survey, the device name is formatted into nps_desc
        // instead.
        if (TextUtils.isEmpty(npsInfo.getStartDesc())) {
            String desc = String.format(getString(R.string.nps_desc), deviceName);
            mTvStartDesc.setText(desc);
        } else {
            mTvStartDesc.setText(npsInfo.getStartDesc());
        }
        // Kept for onCommitSuccess().
        endDesc = npsInfo.getEndDesc();
    }

    @Override
    public void onFailure(String errCode, String errDesc) {
        LoadingDialog loadingDialog = LoadingDialog.getCurrent();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Any failure closes the screen; a toast is shown only when there is a description.
        if (!TextUtils.isEmpty(errDesc)) {
            ToastUtil.show(this, errDesc);
        }

        finish();
    }

    @Override
    public void showQuestion(QuestionInfo nextQuestion, int currentIndex, int questionCount) {
        questionId = nextQuestion.getId();
        nextQuestionId = nextQuestion.getqNextId();
        // Reaching the last index forces "-1" whatever the question supplies, so next commits.
        if (currentIndex == questionCount) {
            nextQuestionId = "-1";
        }

        tvQuestion.setText(nextQuestion.getSubTitle() + " " + nextQuestion.getQuestion());
        // The type string chooses which input is visible. An unknown type leaves the visibility
        // and choice flags from the previous question unchanged.
        questionType = nextQuestion.getType();//option,multioption,star,essay
        switch (questionType) {
            case "option":
                setRecyclerViewVisible(false, etEssay);
                recyclerView.setVisibility(View.VISIBLE);
                layoutEssay.setVisibility(View.GONE);
                layoutStar.setVisibility(View.GONE);
                //单选
                singleChoice = true;//true: single choice
                selectedIndex = -1;
                selectedCount = 0;
                // Options are only replaced when non-null; a null list keeps the previous
                // question's options on screen.
                if (nextQuestion.getOptions() != null) {

                    optionAdapter.setmDatas(nextQuestion.getOptions());
                    optionAdapter.notifyDataSetChanged();
                }

                break;
            case "multioption":
                setRecyclerViewVisible(false, etEssay);
                recyclerView.setVisibility(View.VISIBLE);
                layoutEssay.setVisibility(View.GONE);
                layoutStar.setVisibility(View.GONE);
                //多选
                singleChoice = false;//true: single choice
                selectedIndex = -1;
                selectedCount = 0;
                if (nextQuestion.getOptions() != null) {
                    optionAdapter.setmDatas(nextQuestion.getOptions());
                    optionAdapter.notifyDataSetChanged();
                }
                break;
            case "star":
                setRecyclerViewVisible(false, etEssay);
                layoutStar.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                layoutEssay.setVisibility(View.GONE);
                // For star questions, the option list defines the stars.
                initRatingBar(nextQuestion.getOptions());

                break;
            case "essay":
                // The essay box is emptied and focused so the previous text does not carry over.
                etEssay.setText("");
                etEssay.requestFocus();
                setRecyclerViewVisible(true, etEssay);
                layoutEssay.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                layoutStar.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // Required questions start with next disabled; this class itself enables next only for
        // optional ones.
        required = nextQuestion.isRequired();
        if (required) {
            setNextEnabled(false);
            // Appends a space and puts the star drawable over that last character, so "1 How
            // likely?" becomes "1 How likely? " with the star on the final space.
            SpannableString spannableString = new SpannableString(tvQuestion.getText().toString() + " ");
            int length = spannableString.length();
            Drawable d = ContextCompat.getDrawable(this, R.drawable.ic_nps_star);
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            spannableString.setSpan(new AlignedImageSpan(d, 2),
                    length - 1, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvQuestion.setText(spannableString);
        } else {
            setNextEnabled(true);
        }
        if (TextUtils.equals("-1", nextQuestionId)) {
            tvNext.setText(R.string.nps_commit);
        } else {

            // Shows the position, e.g. 2 of 5, through nps_next; the last question shows the
            // commit label instead.
            String next = String.format(getString(R.string.nps_next), currentIndex + "", questionCount + "");
            tvNext.setText(next);
        }


    }
}
