/*
 * Shows the shop's rating statistics: the review count, the average score with stars, a comparison
 * line and four score bars. Once the activity exists, the fragment creates the API loader and
 * requests the statistics. SummaryLoadCallback stores the result in summary and calls bindSummary,
 * which fills each view from it. onDestroyView cancels the loader's requests before the view is
 * released.
 */
package com.brivaza.seller.business.shopmanager.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brivaza.framework.util.TextColorUtil;
import com.brivaza.framework.util.ViewUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.fragment.BaseFragment;
import com.brivaza.seller.business.shopmanager.api.ShopManagerApi;
import com.brivaza.seller.model.shop.ReputationSummary;

import java.text.DecimalFormat;

/**
 * 店铺评价统计汇总.
 */
public class ReputationSummaryFragment extends BaseFragment {

    View rootView;

    /**
     * This field must be set before bindSummary runs, because that method reads it directly.
     */
    ReputationSummary summary;

    private DecimalFormat scoreFormat;

    private ShopManagerApi loader;

    /**
     * Each score layout must hold, in order, a name label, the full-width track, the filled bar
     * and a score label, because the children are read by index.
     */
    private void setScoreBar(int layoutId, int nameResId, float score) {
        ViewGroup layout = (ViewGroup) rootView
                .findViewById(layoutId);
        TextView scoreName = (TextView) layout.getChildAt(0);
        scoreName.setText(nameResId);
        View scoreBarTotal = layout.getChildAt(1);
        View scoreBar = layout.getChildAt(2);
        ViewGroup.LayoutParams layoutParams = scoreBar.getLayoutParams();
        // Scores above 5 are capped, so the bar is never wider than the track. For example, a 200
        // px track with a score of 3.5 gives a bar 140 px wide.
        if (score > 5.0f) {
            score = 5.0f;
        }
        // Before the track is laid out its width is 0, which makes the bar 0 wide. This is why
        // SummaryLoadCallback binds a second time after a delay.
        layoutParams.width = (int) (scoreBarTotal.getWidth() * score / 5);
        scoreBar.setLayoutParams(layoutParams);
        TextView scoreView = (TextView) layout.getChildAt(3);
        scoreView.setText(scoreFormat.format(score));
    }

    /**
     * Ids that are absent from the layout are skipped instead of failing.
     */
    private void setTextById(int id, CharSequence text) {
        TextView textView = (TextView) rootView.findViewById(id);
        if (textView != null) {
            textView.setText(text);
        }
    }

    private void loadSummary() {
        loader.getAssessScoreStatistic(new SummaryLoadCallback(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_shop_reputation_summary, null);
        // This pattern always shows one decimal place, so 4 is shown as "4.0" and 4.56 as "4.6".
        scoreFormat = new DecimalFormat("0.0");
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loader = new ShopManagerApi(getActivity());
        loadSummary();
    }

    @Override
    public void onDestroyView() {
        loader.cancelAll();
        super.onDestroyView();
    }

    final void bindSummary() {
        CharSequence text = getString(R.string.shop_reputation_totalcount,
                summary.getAssessNum());
        text = TextColorUtil.colorize(text, getActivity(),
                new int[]{R.color.blue2});
        setTextById(R.id.shop_reputation_general_total_count_textview, text);
        setTextById(R.id.shop_reputation_general_total_score_textview,
                scoreFormat
                        .format(summary.getScoreAvg()));
        RatingBar ratingBar = (RatingBar) rootView.findViewById(R.id.shop_reputation_general_total_star_ratingbar);
        ratingBar.setRating(summary.getScoreAvg());
        TextView compare = (TextView) rootView.findViewById(R.id.shop_reputation_general_compare_textview);
        View compareArrow = ViewUtil.getNextSibling(compare);
        // A zero average hides both the comparison text and its arrow, which is the next sibling
        // view.
        if (summary.getScoreAvg() == 0f) {
            compare.setVisibility(View.GONE);
            compareArrow.setVisibility(View.GONE);
        } else {
            compare.setVisibility(View.VISIBLE);
            compareArrow.setVisibility(View.VISIBLE);
            // A positive difference uses the diff_less text in red. Zero or a negative difference
            // uses diff_more in green with the absolute value, so -0.3 is passed as 0.3.
            if (summary.getScoreDiff() > 0) {
                compare.setText(getString(R.string.shop_reputation_diff_less,
                        summary.getScoreDiff()));
                compare.setTextColor(getResources().getColor(R.color.brivaza_red));
            } else {
                compare.setText(getString(R.string.shop_reputation_diff_more,
                        Math.abs(summary.getScoreDiff())));
                compare.setTextColor(getResources().getColor(R.color.textColor_green));
            }
        }
        setScoreBar(R.id.shop_reputation_scorebar1_layout,
                R.string.shop_reputation_item1,
                summary.getS1());
        setScoreBar(R.id.shop_reputation_scorebar2_layout,
                R.string.shop_reputation_item2,
                summary.getS2());
        setScoreBar(R.id.shop_reputation_scorebar3_layout,
                R.string.shop_reputation_item3,
                summary.getS3());
        setScoreBar(R.id.shop_reputation_scorebar4_layout,
                R.string.shop_reputation_item4,
                summary.getS4());

    }

}
