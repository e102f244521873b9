/*
 * Renders one dictionary word: the word id travels in the fragment arguments, initView builds the
 * presenter from it, and the presenter's fetch calls showData, which fills text views and inflates
 * rows for example sentences, tags and nested phrases. Speaker buttons route to the presenter,
 * which calls back showPlayWordSoundStyle to swap their icons while playback runs. The root view
 * is inflated once and reused, so binding and the fetch happen only on the first onCreateView, and
 * onDestroy releases the player.
 */
package com.alteria.amusewords.module.dict.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nex3z.flowlayout.FlowLayout;
import com.alteria.amusewords.R;
import com.alteria.amusewords.module.base.BaseFragment;
import com.alteria.amusewords.module.dict.bean.Dict;
import com.alteria.amusewords.module.dict.bean.DictAnswer;
import com.alteria.amusewords.module.dict.bean.DictEs;
import com.alteria.amusewords.module.dict.bean.DictExchange;
import com.alteria.amusewords.module.dict.bean.DictPhrase;
import com.alteria.amusewords.module.dict.bean.DictPhraseAnalysis;
import com.alteria.amusewords.module.dict.bean.DictPhraseAnalysisEs;
import com.alteria.amusewords.module.dict.bean.DictTag;
import com.alteria.amusewords.module.dict.bean.DictWrapper;
import com.alteria.amusewords.module.dict.contract.DictWordDetailContract;
import com.alteria.amusewords.module.dict.enumerate.PronounceType;
import com.alteria.amusewords.module.dict.presenter.DictWordDetailPresenter;
import com.alteria.amusewords.utils.ToastUtil;

import java.util.List;

/**
 * 单词详情界面
 */

public class DictWordDetailFragment extends BaseFragment implements DictWordDetailContract.View {

    /**
     * Argument key under which newInstance stores the word id that initView reads back.
     */
    public static final String EXTRA_DICT_ID = "EXTRA_DICT_ID";


    @BindView(R.id.word)
    TextView mWordTextView;
    @BindView(R.id.am_sound_circle_button)
    ImageView mAmSoundButtionImage;
    @BindView(R.id.am_phonogram)
    TextView mAmPhonogramTextView;
    @BindView(R.id.en_sound_circle_button)
    ImageView mEnSoundButtionImage;
    @BindView(R.id.en_phonogram)
    TextView mEnPhonogramTextView;
    @BindView(R.id.means)
    TextView mMeansTextView;
    @BindView(R.id.es_container)
    LinearLayout mEsContainer;
    @BindView(R.id.frequence_rating_bar)
    RatingBar mFrequenceRatingBar;
    @BindView(R.id.tag_container)
    FlowLayout mTagContainer;
    @BindView(R.id.exchange)
    TextView mExchangeTextView;
    @BindView(R.id.phrases_container)
    LinearLayout mPhrasesContainer;

    private DictWordDetailPresenter mPresenter;

    private LayoutInflater mLayoutInflater;

    /**
     * Use this factory rather than the constructor so the id is kept in the arguments across
     * fragment recreation.
     */
    public static DictWordDetailFragment newInstance(int dictId) {
        DictWordDetailFragment fragment = new DictWordDetailFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_DICT_ID, dictId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates and initializes only when no root view is stored yet; otherwise the stored one
        // is returned without rebinding or refetching.
        if (getRootView() == null) {
            setRootView(inflater.inflate(R.layout.fragment_dict_word_detail, container, false));
            initView(getRootView());
        }
        return getRootView();
    }

    private void initView(View view) {
        ButterKnife.bind(this, view);
        mLayoutInflater = LayoutInflater.from(getContext());
        // Arguments must exist, so the fragment should come from newInstance; a missing id
        // defaults to 0.
        mPresenter = new DictWordDetailPresenter(this, getArguments().getInt(EXTRA_DICT_ID, 0));
        mPresenter.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops and frees the pronunciation player when the fragment is destroyed.
        mPresenter.release();
    }

    @Override
    public Context getContextFromView() {
        // Returns the context held by the base fragment; showMessage guards against it being null.
        return mContext;
    }

    @Override
    public void showMessage(CharSequence message) {
        Context context = getContextFromView();
        // A null context or an empty message means nothing is shown.
        if (context != null && !TextUtils.isEmpty(message)) {
            ToastUtil.showToast(getContextFromView(), message);
        }
    }

    @Override
    public void showNotNet() {

    }

    @Override
    public void showNotData() {

    }

    @Override
    public void showData(final DictWrapper dictWrapper) {
        // Expects a non-null wrapper and dict; the presenter only calls this with a non-null
        // wrapper.
        final Dict dict = dictWrapper.getDict();

        mWordTextView.setText(dict.getQuestion());
        // Each label is reset to its accent marker, then gets the symbol in brackets only if one
        // exists; a symbol abc yields the marker followed by [abc].
        mEnPhonogramTextView.setVisibility(View.VISIBLE);
        mEnPhonogramTextView.setText("英");
        if (!TextUtils.isEmpty(dict.getBritainSymbol())){
            mEnPhonogramTextView.append("[" + dict.getBritainSymbol() + "]");
        }
        mAmPhonogramTextView.setVisibility(View.VISIBLE);
        mAmPhonogramTextView.setText("美");
        if (!TextUtils.isEmpty(dict.getAmericanSymbol())){
            mAmPhonogramTextView.append( "[" + dict.getAmericanSymbol() + "]" );
        }

        // 显示释义
        List<DictAnswer> answers = dictWrapper.getAnswer();
        if (answers != null){
            for (int i = 0; i < answers.size(); i++){
                DictAnswer answer = answers.get(i);
                // Meanings are appended, not set, so a second call would add to earlier text;
                // lines are joined with CRLF but none follows the last, so two answers give "n.
                // a", CRLF, "v. b".
                mMeansTextView.append(answer.getWordClass() + " " + answer.getMeans());
                if (i != (answers.size() - 1)){
                    mMeansTextView.append("\r\n");
                }
            }
        }
        
        // 例句
        List<DictEs> exampleSentences = dictWrapper.getEs();
        if (exampleSentences != null){
            for (int i = 0; i < exampleSentences.size(); i++){
                DictEs sentence = exampleSentences.get(i);
                // Each sentence gets its own inflated row, added in list order; like the meanings,
                // rows accumulate rather than replace earlier ones.
                LinearLayout itemContainer = (LinearLayout) mLayoutInflater.inflate(R.layout.list_item_es, null, false);
                TextView q = (TextView) itemContainer.findViewById(R.id.question);
                TextView a = (TextView) itemContainer.findViewById(R.id.answer);
                q.setText(sentence.getEn());
                a.setText(sentence.getCn());
                mEsContainer.addView(itemContainer);
            }
        }

        // 播放美国发音
        mAmSoundButtionImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.playAmSound(dict.getQuestion());
            }
        });

        // 播放英式发音
        mEnSoundButtionImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.playEnSound(dict.getQuestion());
            }
        });

        // 频率
        mFrequenceRatingBar.setProgress(dictWrapper.getFrequence());

        // 标签
        List<DictTag> tags = dictWrapper.getTags();
        // The null check sits in the loop condition, so a null list simply adds no tags.
        for (int i = 0; tags != null && i < tags.size(); i++){
            DictTag tag = tags.get(i);
            TextView tv = (TextView) mLayoutInflater.inflate(R.layout.list_item_tag_text_view, null, false);
            tv.setText(tag.getName());
            mTagContainer.addView(tv);
        }

        // 单词变形
        StringBuilder exchangeSb = new StringBuilder();
        List<DictExchange> exchanges = dictWrapper.getExchanges();
        for (int i = 0; exchanges != null && i < exchanges.size(); i++){
            DictExchange exchange = exchanges.get(i);
            // Each form becomes a "description：word" line ending in a newline, so the text has a
            // trailing line break; an empty or null list sets empty text.
            exchangeSb.append(exchange.getDescription() + "：" + exchange.getWord() + "\n");
        }
        mExchangeTextView.setText(exchangeSb);

        // 短语
        List<DictPhrase> phrases = dictWrapper.getPhrases();
        // Phrases nest three levels: phrase row, then analysis rows in its container, then example
        // rows inside each analysis; inner items are added before the outer row joins the screen.
        for (int i = 0; phrases != null && i < phrases.size(); i++){
            DictPhrase phrase = phrases.get(i);
            ViewGroup phraseContainer = (ViewGroup) mLayoutInflater.inflate(R.layout.list_item_phrase, null, false);
            TextView name = phraseContainer.findViewById(R.id.name);
            name.setText(phrase.getName());

            ViewGroup analysisContainer = phraseContainer.findViewById(R.id.analysis_container);
            List<DictPhraseAnalysis> analysisList = phrase.getAnalyses();
            for (int j = 0; analysisList != null && j < analysisList.size(); j++){
                DictPhraseAnalysis analysis = analysisList.get(j);

                // Inflating with a parent but attachToRoot false gives the row that parent's
                // layout params without attaching it; it is added to analysisContainer afterwards.
                ViewGroup analysisItemView = (ViewGroup) mLayoutInflater.inflate(R.layout.list_item_phrase_analysis, phraseContainer, false);

                TextView en = analysisItemView.findViewById(R.id.en);
                TextView cn = analysisItemView.findViewById(R.id.cn);
                en.setText(analysis.getEn());
                cn.setText(analysis.getCn());

                ViewGroup analysisEsContainer = analysisItemView.findViewById(R.id.es_container);
                List<DictPhraseAnalysisEs> esList = analysis.getExamples();
                for (int k = 0; esList != null && k < esList.size(); k++){
                    DictPhraseAnalysisEs es = esList.get(k);
                    ViewGroup analysisEsItemView = (ViewGroup) mLayoutInflater.inflate(R.layout.list_item_phrase_analysis_es, analysisItemView, false);
                    
                    TextView q = analysisEsItemView.findViewById(R.id.question);
                    TextView a = analysisEsItemView.findViewById(R.id.answer);
                    q.setText(es.getEn());
                    a.setText(es.getCn());
                    
                    analysisEsContainer.addView(analysisEsItemView);
                }

                analysisContainer.addView(analysisItemView);
            }

            mPhrasesContainer.addView(phraseContainer);
        }
    }

    /**
     * Only AM and EN are handled; the volume-up icon marks playing and the mute icon marks idle,
     * on whichever button matches the type.
     */
    @Override
    public void showPlayWordSoundStyle(PronounceType type, boolean isPlaying) {
        if (type == PronounceType.AM){
            if (isPlaying){
                // 开启播放状态
                mAmSoundButtionImage.setImageResource(R.drawable.ic_volume_up_black_24dp);
            }else {
                mAmSoundButtionImage.setImageResource(R.drawable.ic_volume_mute_black_24dp);
            }
        }else if (type == PronounceType.EN){
            if (isPlaying){
                // 开启播放状态
                mEnSoundButtionImage.setImageResource(R.drawable.ic_volume_up_black_24dp);
            }else {
                mEnSoundButtionImage.setImageResource(R.drawable.ic_volume_mute_black_24dp);
            }
        }
    }
}
