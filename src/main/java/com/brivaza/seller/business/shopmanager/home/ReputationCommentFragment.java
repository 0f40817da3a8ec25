/*
 * Shows the shop's reputation comments in a paged list under a quick-return header with three sort
 * tabs. From this list the seller can add, copy or delete replies and view four sub-scores. The
 * adapter reports taps through ReputationActionCallback, which sets selectedPosition before
 * calling onCommentAction, showScorePopup or showReplyMenu. The reply and delete paths then read
 * the comment at that position. Pages come from ShopManagerApi.getStoreAssess, keyed by the
 * current tab's index, its sort direction and an offset taken from the last loaded comment.
 */
package com.brivaza.seller.business.shopmanager.home;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.framework.util.RegexInputFilter;
import com.brivaza.framework.util.TextColorUtil;
import com.brivaza.framework.widget.RefreshListView;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.fragment.BaseFragment;
import com.brivaza.seller.business.shopmanager.adapter.ReputationCommentAdapter;
import com.brivaza.seller.business.shopmanager.api.ShopManagerApi;
import com.brivaza.seller.common.dialog.EditTextDialog;
import com.brivaza.seller.common.dialog.MenuDialog;
import com.brivaza.seller.common.view.DividerDrawable;
import com.brivaza.seller.model.shop.ReputationComment;
import com.brivaza.sellerbuyer.quickreturnheader.QuickReturnHeader;
import com.brivaza.sellerbuyer.ui.base.ListItemFactory;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * Shows the list of reputation comments of the shop
 */
public class ReputationCommentFragment extends BaseFragment {

	RefreshListView commentList;
	ReputationCommentAdapter commentAdapter;
	ArrayList<CommentSortHeader> tabs;
	ArrayList<ReputationComment> comments;
	/**
	 * Starts at -1; updateSummary formats whatever value is here into the summary text.
	 */
	int summaryCount = -1;
	
	private TextView summaryView;
	private View tabLayoutView;
	private View popupView;
	private RatingBar score1Bar;
	private RatingBar score2Bar;
	private RatingBar score3Bar;
	private RatingBar score4Bar;
	CommentSortHeader currentTab;
	int selectedPosition;
	private EditTextDialog replyDialog;
	private ShopManagerApi shopApi;
	ProgressDialog progressDialog;
	private Toast popupToast;
	private float ratingFilter = -1.0f;
	/**
	 * While false, onCommentAction and showReplyMenu show only a refreshing toast instead of
	 * opening a dialog.
	 */
	boolean dataLoaded = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		commentAdapter = new ReputationCommentAdapter(getActivity(), new ReputationActionCallback(this));

		QuickReturnHeader header = new QuickReturnHeader(getActivity(), R.layout.fragment_shop_reputation_comment,
				R.layout.view_shop_reputation_header2, R.id.shop_reputation_comment_list_layout);
		LinearLayout screenLayout = new LinearLayout(getActivity());
		screenLayout.setOrientation(LinearLayout.VERTICAL);
		screenLayout.addView(View.inflate(getActivity(), R.layout.view_shop_reputation_header1, null));
		// The quick-return header view is given a height of 40dp converted to pixels.
		screenLayout.addView(header.createView(DensityUtil2.dip2px(getActivity(), 40)));
		
		summaryView = (TextView) screenLayout.findViewById(R.id.shop_reputation_comment_summary_textview);
		tabLayoutView = screenLayout.findViewById(R.id.shop_reputation_comment_tab_layout);
		commentList = (RefreshListView) screenLayout.findViewById(R.id.shop_reputation_comment_list_layout);
		commentList.setAdapter(commentAdapter);
		commentList.setDivider(new DividerDrawable(getActivity(), 16));
		commentList.setDividerHeight(1);
		commentList.attachFooter(ListItemFactory.createFooter(), new RefreshCallback(this));
		commentList.setNoMore(true);

		tabs = new ArrayList<CommentSortHeader>();
		// Each tab gets an index from 1 to 3 that loadComments uses to choose the offset field,
		// plus an ascending and a descending comparator. Those comparator fields are declared
		// further down but are set by field initializers at construction, before onCreateView
		// runs.
		tabs.add(new CommentSortHeader(this, screenLayout, R.id.shop_reputation_comment_tab_date_textview, 1, dateAscComparator, dateDescComparator));
		tabs.add(new CommentSortHeader(this, screenLayout, R.id.shop_reputation_comment_tab_rating_textview, 2, totalAscComparator, totalDescComparator));
		tabs.add(new CommentSortHeader(this, screenLayout, R.id.shop_reputation_comment_tab_customer_textview, 3, startoverAscComparator, startoverDescComparator));
		return screenLayout;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		shopApi = new ShopManagerApi(getActivity());
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setTitle(R.string.general_wait);
		comments = new ArrayList<ReputationComment>();
		// Runs only after shopApi, progressDialog and comments are created here, since the tabs
		// built in onCreateView exist before these.
		tabs.get(0).click();
	}

	@Override
	public void onDestroy() {
		shopApi.cancelAll();
		super.onDestroy();
	}

	final void copyReply() {
		// Copies the reply of the comment last recorded in selectedPosition, not one passed in.
		String reply = comments.get(selectedPosition).getReply();
		DensityUtil2.copyToClipboard(getActivity(), reply);
		showToast("已复制回复内容");
	}

    final void updateSummary() {
    	String summary = getString(R.string.shop_reputation_comment_summary, summaryCount);
    	int color = getResources().getColor(R.color.blue2);
    	summaryView.setText(TextColorUtil.colorize(summary, new int[] { color }));
    }

	/**
	 * Handles the edit icon. If the comment already has a reply, it offers the reply menu;
	 * otherwise it opens the reply dialog.
	 */
	void onCommentAction(int pos, ReputationComment comment, View concernedView) {
		if (!dataLoaded) {
			showToastResource(R.string.general_refreshing);
		} else if (comment.getReply().length() > 0) {
			showReplyMenu();
		} else {
			showReplyDialog();
		}
	}

    private final Comparator<ReputationComment> dateDescComparator = new DateDescComparator(
			this);

    private final Comparator<ReputationComment> dateAscComparator = new DateAscComparator(
			this);

    private final Comparator<ReputationComment> totalDescComparator = new TotalDescThenDateComparator(
			this);

    private final Comparator<ReputationComment> totalAscComparator = new TotalThenDateComparator(
			this);

    private final Comparator<ReputationComment> startoverDescComparator = new StartoverDescThenDateComparator(
			this);

    private final Comparator<ReputationComment> startoverAscComparator = new StartoverThenDateComparator(
			this);

	/**
	 * Builds a page request of 10 comments. An empty list sends an empty offset. Otherwise the
	 * offset is a field of the last comment, chosen by tab: add time for 1, total for 2, startover
	 * number for any other index. sortState 1 sends "after"; any other state sends "before". For
	 * example, on tab 2 with a last total of 12 and sortState 0, the request is "12"/"before".
	 * currentTab must already be set.
	 */
	void loadComments(boolean setDataPage) {
		String offset = "";
		if (comments.size() > 0) {
			ReputationComment oldestComment = comments.get(comments.size() - 1);
			
			//根据分类获取offset的值
		    int currentIndex = currentTab.index;
		    if (currentIndex == 1) {
		        offset = String.valueOf(oldestComment.getAddTime());
		    } else if (currentIndex == 2){
		        offset = String.valueOf(oldestComment.getTotal());
		    } else {
		        offset = String.valueOf(oldestComment.getStartoverNum());
		    }
		}
		//根据排序状态获取方向
		int sortorder = currentTab.sortState;
        String dir = null;
        if (sortorder == 1) {
            dir = "after";
        } else {
            dir = "before";
        }
		
		// The progress dialog appears only for a fresh load; load-more calls pass false.
		if (setDataPage) {
			progressDialog.show();
		}
		shopApi.getStoreAssess(10, currentTab.index, offset, dir, new CommentListCallback(this, setDataPage));
	}

    /**
     * Trims the text. Blank input shows a prompt and returns false without a request. Otherwise it
     * shows progress, sends the reply for the comment at selectedPosition and returns true.
     */
    boolean submitReply(EditText textView) {
		String reply = textView.getText().toString().trim();
		boolean result;
		if (reply.length() == 0) {
			showToastResource(R.string.shop_reputation_comment_reply_title);
			result = false;
		} else {
			progressDialog.show();
			ReputationComment comment = comments.get(selectedPosition);
			shopApi.replyAssess(comment.getAssessId(), String.valueOf(comment.getUserId()), reply,
					new ReplySubmitCallback(this, comment, reply, textView));
			result = true;
		}
		return result;
	}

    /**
     * The dialog is built once and reused, with five lines and at most 100 characters.
     */
    private void showReplyDialog() {
		if (replyDialog == null) {
			replyDialog = new EditTextDialog(getActivity());
			replyDialog.setTitleText(getString(R.string.shop_reputation_comment_reply_title));
			replyDialog.setLines(5);
			replyDialog.setMaxLength(100);
			// The pattern accepts only characters in the listed ranges: 0x20-0x7F, U+2000-U+206F,
			// U+3000-U+303F, U+4E00-U+9FA5 and U+FF00-U+FFEF.
			replyDialog.addFilter(new RegexInputFilter(
					"[\\x20-\\x7f\\u2000-\\u206f\\u3000-\\u303f\\u4e00-\\u9fa5\\uff00-\\uffef]*"));
			replyDialog.setListener(new ReplyDialogListener(this));
		}
		replyDialog.show();
	}

	@SuppressLint("RtlHardcoded")
	void showScorePopup(int pos, ReputationComment comment, View concernedView) {
		if (popupView == null) {
			popupView = View.inflate(getActivity(), R.layout.dialog_shop_reputation_ratings, null);
			score1Bar = (RatingBar) popupView.findViewById(R.id.shop_reputation_comment_popup_score1_ratingbar);
			score2Bar = (RatingBar) popupView.findViewById(R.id.shop_reputation_comment_popup_score2_ratingbar);
			score3Bar = (RatingBar) popupView.findViewById(R.id.shop_reputation_comment_popup_score3_ratingbar);
			score4Bar = (RatingBar) popupView.findViewById(R.id.shop_reputation_comment_popup_score4_ratingbar);
		}
		score1Bar.setRating(comment.getS1());
		score2Bar.setRating(comment.getS2());
		score3Bar.setRating(comment.getS3());
		score4Bar.setRating(comment.getS4());

		int[] location = new int[2];
		concernedView.getLocationInWindow(location);
		if (popupToast != null) {
			popupToast.cancel();
		}
		popupToast = new Toast(getActivity());
		popupToast.setGravity(Gravity.LEFT | Gravity.TOP, location[0], location[1]);
		popupToast.setDuration(Toast.LENGTH_SHORT);
		popupToast.setView(popupView);
		popupToast.show();
	}

	/**
	 * A new menu is built on each call, with a delete item and a copy item; ActionMenuListener
	 * handles the choice.
	 */
	final void showReplyMenu() {
		if (!dataLoaded) {
			showToastResource(R.string.general_refreshing);
		} else {
			MenuDialog dialog = new MenuDialog(getActivity());
			String[] menuString = { "删除回复", "复制回复" };
			dialog.setItemsFromStrings(menuString);
			dialog.setListener(new ActionMenuListener(this));
			dialog.show();
		}
	}

	/**
	 * Shows progress and asks the API to delete the reply of the comment at selectedPosition;
	 * ReplyDeleteCallback receives that comment.
	 */
	final void deleteReply() {
		progressDialog.show();
		ReputationComment comment = comments.get(selectedPosition);
		shopApi.deleteAssessReply(comment.getAssessId(), comment.getUserId(), new ReplyDeleteCallback(this, comment));
	}
}
