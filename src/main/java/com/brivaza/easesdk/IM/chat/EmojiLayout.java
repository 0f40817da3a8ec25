/*
 * Splits the emoji list into pages of 23, adds a delete entry to each, and shows each page as an
 * eight-column grid inside this pager. setDatas fills pages, buildPages turns each page into a
 * tagged GridView, and EmojiPagerAdapter serves those prebuilt grids. Taps go to the listener set
 * by setOnEmojiItemClickListener.
 */
package com.brivaza.easesdk.IM.chat;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.GridView;

import com.brivaza.easesdk.DrawableResources;
import com.brivaza.easesdk.IM.common.EmojiBean;
import com.brivaza.easesdk.sdk.constant.UiHelper;

import java.util.ArrayList;

/**
 * 表情集合面板
 * <p/>
 */
public class EmojiLayout extends ViewPager {

    /**
     * setDatas appends to this list and never clears it, so each call adds pages after the
     * existing ones.
     */
    ArrayList<ArrayList<EmojiBean>> pages = new ArrayList<>();

    ArrayList<GridView> gridViews = new ArrayList<>();

    EmojiSelectListener itemClickListener;

    public EmojiLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    private GridView createPageGrid(int page, ArrayList<EmojiBean> items) {
        GridView grid = new GridView(getContext());
        // The tag is the page index that EmojiGridItemClickListener uses to look up the tapped
        // item.
        grid.setTag(page);
        int dpx = UiHelper.dpToPx(10);
        grid.setNumColumns(8);
        grid.setVerticalSpacing(dpx);
        EmojiGridAdapter adapter = new EmojiGridAdapter(this,
                getContext(), 0, items);
        grid.setAdapter(adapter);
        // 控制响应
        grid.setOnItemClickListener(new EmojiGridItemClickListener(this));
        return grid;
    }

    private void buildPages() {
        gridViews = new ArrayList<>();

        for (int i = 0; i < pages.size(); i++) {
            gridViews.add(createPageGrid(i, pages.get(i)));
        }

        setAdapter(new EmojiPagerAdapter(this));
    }

    public void setDatas(ArrayList<EmojiBean> emojis) {
        int count = emojis.size();
        int pageCount = count / 23;
        if (count % 23 != 0) {
            pageCount++;
        }

        ArrayList<EmojiBean> page = null;

        // For 50 emojis, pages start at 0, 23 and 46, with sizes 23, 23 and 4. Each then gets the
        // delete entry, giving 24, 24 and 5 cells. An empty list makes no pages.
        for (int i = 0; i < count; i++) {
            if (i % 23 == 0) {
                page = new ArrayList<>();
                pages.add(page);
            }

            page.add(emojis.get(i));
        }

        for (ArrayList<EmojiBean> list : pages) {
            EmojiBean deleteBean = new EmojiBean(DrawableResources.delete_emoji, "删除");
            list.add(deleteBean);
        }

        buildPages();
    }

    public void setOnEmojiItemClickListener(EmojiSelectListener listener) {
        this.itemClickListener = listener;
    }
}
