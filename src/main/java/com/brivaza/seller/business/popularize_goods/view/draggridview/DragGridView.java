/*
 * Grid whose cells can be long-pressed and dragged to new positions, measured at full content
 * height. A touch-down on a draggable cell records offsets, snapshots the cell and schedules the
 * long-press task. While dragging, a translucent copy in its own window follows the finger. Each
 * move asks the Draggable adapter to move the item and hide its new slot, and the cells in between
 * animate into place. Lift or cancel shows the hidden cell again and removes the copy.
 */
package com.brivaza.seller.business.popularize_goods.view.draggridview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.baidu.android.common.logging.Log;
import com.brivaza.framework.util.DensityUtil2;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.LinkedList;
import java.util.List;

public class DragGridView extends GridView {

	/** 触摸点到拖动视图的距离 **/
	private int touchOffsetX;
	private int touchOffsetY;

	/** 控件相对屏幕的偏移 **/
	private int rawOffsetX;
	private int rawOffsetY;

	/**
	 * Set by setNumColumns, including a call made from the super constructor, so a declared column
	 * count is kept; otherwise numColumns starts as AUTO_FIT.
	 */
	private boolean numColumnsSet;

	/**
	 * These four fields have no initializer, so values stored by the overriding setters while the
	 * super constructor runs are kept.
	 */
	private int columnWidth;
	private int numColumns;
	private int horizontalSpacing;
	private int verticalSpacing;

	/** 长按事件触发的毫秒数 **/
	private long dragResponseMs = 500;

	// 长按事件的处理runnable
	private Runnable longPressRunnable = new LongPressRunnable(this);

	/**
	 * While true, moves are handed to onTouchEvent, which moves the floating copy; this is cleared
	 * on every lift or cancel.
	 */
	boolean isDragging = false;
	/** 需要拖拽的视图 **/
	View dragView = null;

	int downX;
	int downY;

	private int moveX;
	int moveY;

	/** 当前手指所在的下标 **/
	int dragPosition;

	/**
	 * When false, checkSwap moves nothing, though the copy still follows the finger.
	 */
	boolean allowReorder = true;

	/** 底部自动滚动的处理runnable **/
	Runnable autoScrollRunnable = new AutoScrollRunnable(this);

	/** 滑动到上下缘会自动向上下滚动 **/
	int topScrollBound;
	/**
	 * Recomputed at each touch-down as one fifth and four fifths of the grid height: 200 and 800
	 * for a 1000 px grid.
	 */
	int bottomScrollBound;

	// 震动服务
	Vibrator vibrator;

	Handler handler = new Handler();
	private WindowManager windowManager;
	private ImageView dragImage;
	Bitmap dragBitmap;
	private int statusBarHeight;

	/** 拖动图片的布局参数 **/
	private WindowManager.LayoutParams dragLayoutParams;
	private Draggable adapter;

	public DragGridView(Context context) {
		this(context, null);
	}

	public DragGridView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DragGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// 状态栏的高度
		statusBarHeight = DensityUtil2.getStatusBarHeight(context);
		if (!numColumnsSet) {
			numColumns = AUTO_FIT;
		}
	}

	/**
	 * Plays both axes together from the start offsets to the targets; callers pass 0 as the
	 * targets so the view ends at its laid-out place.
	 */
	private AnimatorSet createTranslateAnimator(View target, float startX,
			float targetX, float startY, float targetY) {
		ObjectAnimator translateX = ObjectAnimator.ofFloat(target,
				"translationX", startX, targetX);
		ObjectAnimator translateY = ObjectAnimator.ofFloat(target,
				"translationY", startY, targetY);
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(translateX, translateY);
		return animatorSet;
	}

	/**
	 * 删除拖动图片
	 */
	private void removeDragImage() {
		if (dragImage != null) {
			windowManager.removeView(dragImage);
			dragImage = null;
		}
	}

	/**
	 * @param x
	 *            手指在控件中的X
	 * @param y
	 *            手指在控件中的Y
	 */
	private void updateDragImage(int x, int y) {
		// Keeps the finger's offset inside the copy on screen. Example: down at x 120 on a cell
		// whose left is 100 gives touchOffsetX 20, and raw x 300 gives rawOffsetX 180. Moving to x
		// 150 then puts the copy's left at 150 - 20 + 180 = 310, which is 20 px left of the finger
		// at 330.
		dragLayoutParams.x = x - touchOffsetX + rawOffsetX;
		dragLayoutParams.y = y - touchOffsetY + rawOffsetY - statusBarHeight;
		windowManager.updateViewLayout(dragImage, dragLayoutParams);
		checkSwap(x, y);
		handler.post(autoScrollRunnable);
	}

	/**
	 * 创建移动的图片
	 */
	void createDragImage(Bitmap bitmap, int x, int y) {
		dragLayoutParams = new WindowManager.LayoutParams();
		dragLayoutParams.format = PixelFormat.TRANSLUCENT;
		dragLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
		// Same formula as updateDragImage, so the copy starts over the pressed cell.
		dragLayoutParams.x = x - touchOffsetX + rawOffsetX;
		dragLayoutParams.y = y - touchOffsetY + rawOffsetY - statusBarHeight;
		dragLayoutParams.alpha = 0.55f;
		dragLayoutParams.width = LayoutParams.WRAP_CONTENT;
		dragLayoutParams.height = LayoutParams.WRAP_CONTENT;
		// Not focusable or touchable, so the copy never takes the gesture from the grid.
		dragLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;

		dragImage = new ImageView(getContext());
		dragImage.setImageBitmap(bitmap);
		windowManager.addView(dragImage, dragLayoutParams);
	}

	/**
	 * 坐标是否落在view中
	 */
	private boolean isPointInView(View view, int x, int y) {
		if (view != null) {
			int left = view.getLeft();
			int top = view.getTop();

			return x >= left && x <= left + view.getWidth() && y >= top
					&& y <= top + view.getHeight();
		}
		return false;
	}

	private void endDrag() {
		// The child index is the adapter position minus the first visible position; a cell
		// scrolled off screen has no child and is skipped.
		View v = getChildAt(dragPosition - getFirstVisiblePosition());
		if (v != null) {
			v.setVisibility(VISIBLE);
		}

		adapter.setHiddenPosition(-1);
		removeDragImage();
	}

	private void checkSwap(int x, int y) {
		int newPos = pointToPosition(x, y);
		// Reorders only onto a different, valid, draggable cell while allowReorder is set. The
		// adapter then hides the new slot, and the pre-draw listener's work runs at the next
		// pre-draw, once the change has been laid out.
		if (adapter.isDraggable(newPos) && newPos != dragPosition
				&& newPos != INVALID_POSITION && allowReorder) {
			adapter.moveItem(dragPosition, newPos);
			adapter.setHiddenPosition(newPos);
			ViewTreeObserver vto = getViewTreeObserver();
			vto.addOnPreDrawListener(new AnimateReorderPreDrawListener(this, vto, newPos));
		}
	}

	/**
	 * 触发重新排序动画
	 * 
	 * @param fromPos
	 *            原始的下标
	 * @param newPos
	 *            新的下标
	 */
	final void animateReorder(int fromPos, int newPos) {
		// After moveItem, each cell between the two positions holds its neighbour's item, so each
		// cell starts at the neighbour's place and slides back.
		boolean isForward = newPos > fromPos;
		List<Animator> resultList = new LinkedList<Animator>();
		if (isForward) {

			for (int pos = fromPos; pos < newPos; pos++) {
				View view = getChildAt(pos - this.getFirstVisiblePosition());
				if (view != null) {
					// Example with 4 columns: pos 3 took its item from pos 4, the first cell of
					// the next row, so it starts three cells left and one row down.
					if ((pos + 1) % numColumns == 0) {
						// 行末处理
						resultList
								.add(createTranslateAnimator(view,
										-(view.getWidth() + horizontalSpacing)
												* (numColumns - 1), 0,
										view.getHeight() + verticalSpacing, 0));
					} else {
						resultList
								.add(createTranslateAnimator(view,
										view.getWidth() + horizontalSpacing, 0,
										0, 0));
					}
				}
			}
		} else {

			for (int pos = fromPos; pos > newPos; pos--) {
				View view = getChildAt(pos - this.getFirstVisiblePosition());
				if (view != null) {
					// Mirror case: a row's first cell took its item from the previous row's last
					// cell, so it starts numColumns - 1 cells right and one row up.
					if ((pos) % numColumns == 0) {
						// 行首处理
						resultList
								.add(createTranslateAnimator(view,
										(view.getWidth() + horizontalSpacing)
												* (numColumns - 1), 0,
										-view.getHeight() - verticalSpacing, 0));
					} else {
						resultList
								.add(createTranslateAnimator(view,
										-view.getWidth() - horizontalSpacing,
										0, 0, 0));
					}
				}
			}
		}

		AnimatorSet resultSet = new AnimatorSet();
		resultSet.playTogether(resultList);
		resultSet.setDuration(300);
		resultSet.setInterpolator(new AccelerateDecelerateInterpolator());
		resultSet.addListener(new DragAnimationListener(this));
		resultSet.start();
	}

	public void scrollWhenReady(int newPos) {
		ViewTreeObserver vto = getViewTreeObserver();
		vto.addOnPreDrawListener(new ReorderPreDrawListener(this, vto, newPos));
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = (int) ev.getX();
			downY = (int) ev.getY();

			// Positions that are invalid or not draggable go straight to normal grid handling,
			// with no drag set up.
			dragPosition = pointToPosition(downX, downY);
			if (dragPosition == AdapterView.INVALID_POSITION) {
				return super.dispatchTouchEvent(ev);
			}
			if(!adapter.isDraggable(dragPosition)){
				return super.dispatchTouchEvent(ev);
			}

			dragView = getChildAt(dragPosition - getFirstVisiblePosition());

			// 使用Handler延迟触发长按事件
			handler.postDelayed(longPressRunnable, dragResponseMs);

			// touchOffset is the finger's distance from the cell's top-left corner; rawOffset
			// converts grid coordinates to screen coordinates.
			touchOffsetY = downY - dragView.getTop();
			touchOffsetX = downX - dragView.getLeft();

			rawOffsetY = (int) (ev.getRawY() - downY);
			rawOffsetX = (int) (ev.getRawX() - downX);

			// 设置触发底部自动滚动的区域
			topScrollBound = this.getHeight() / 5;
			bottomScrollBound = this.getHeight() * 4 / 5;

			// The cell's pixels are copied into dragBitmap so the cache can be released at once.
			dragView.setDrawingCacheEnabled(true);

			// 根据长按的视图创建图片
			dragBitmap = Bitmap.createBitmap(dragView
					.getDrawingCache());
			dragView.destroyDrawingCache();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// touch松开后的处理
			handler.removeCallbacks(longPressRunnable);
			handler.removeCallbacks(autoScrollRunnable);
			endDrag();
			isDragging = false;
			break;

		case MotionEvent.ACTION_MOVE:
			Log.i("TAG", "grid move");
			int moveX = (int) ev.getX();
			int moveY = (int) ev.getY();
					ViewParent parent=getParent();
				// Keeps ancestors such as a scroll view from intercepting the gesture while the
				// finger moves.
				if(parent!=null)
					parent.requestDisallowInterceptTouchEvent(true);
			// 不在视图范围内移除定时任务
			if (!isPointInView(dragView, moveX, moveY)) {
				handler.removeCallbacks(longPressRunnable);
			}
			// 拖动中将触摸事件交给onTouchEvent处理
			if (isDragging)
				return onTouchEvent(ev);
			break;
		}
		 return super.dispatchTouchEvent(ev);
	}

	/**
	 * A positive column width gives as many columns as fit with spacing, at least one; with no
	 * column width the count is two. Example: 1000 px inner width, 240 px columns and 20 px
	 * spacing: 4 columns need 1020 px, so 3 are used. Height is measured AT_MOST Integer.MAX_VALUE
	 * >> 2 because a measure spec keeps its mode in the top two bits.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 计算自动列数
		if (numColumns == AUTO_FIT) {
			if (columnWidth > 0) {
				int viewWidth = Math.max(MeasureSpec.getSize(widthMeasureSpec)
						- getPaddingLeft() - getPaddingRight(), 0);
				int num = viewWidth / columnWidth;
				if (num <= 0) {
					num = 1;
				} else {
					// 加上列间距后放不下时减少列数
					while (num != 1
							&& columnWidth * num + (num - 1)
									* this.horizontalSpacing > viewWidth) {
						--num;
					}
				}
				// From here on numColumns no longer equals AUTO_FIT, so later passes keep this
				// count.
				this.numColumns = num;
			} else {
				this.numColumns = 2;
			}
		}
		// 以最大高度测量，使全部项展开显示
		super.onMeasure(widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
						MeasureSpec.AT_MOST));
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Consumes every event while a drag has its floating copy; otherwise lets ancestors
		// intercept again and defers to GridView.
		if (isDragging && dragImage != null) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				endDrag();
				isDragging = false;
				break;
			case MotionEvent.ACTION_MOVE:
				Log.i("TAG", "ismove");
				moveX = (int) ev.getX();
				moveY = (int) ev.getY();
				// 拖动item
				updateDragImage(moveX, moveY);
				break;
			}

			return true;
		} else
        {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.onTouchEvent(ev);
	}

	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		// Any adapter that is not Draggable is rejected with IllegalStateException.
		if (adapter instanceof Draggable) {
			this.adapter = (Draggable) adapter;
		} else {
			throw new IllegalStateException("the adapter must implement DragGridBaseAdapter");
		}
	}

	public void setColumnWidth(int columnWidth) {
		super.setColumnWidth(columnWidth);
		this.columnWidth = columnWidth;
	}

	public void setDragResponseMS(long dragResponseMs) {
		// Read at each touch-down, so a new delay applies from the next press.
		this.dragResponseMs = dragResponseMs;
	}

	public void setHorizontalSpacing(int horizontalSpacing) {
		super.setHorizontalSpacing(horizontalSpacing);
		this.horizontalSpacing = horizontalSpacing;
	}

	public void setNumColumns(int numColumns) {
		super.setNumColumns(numColumns);
		this.numColumnsSet = true;
		this.numColumns = numColumns;
	}

	public void setVerticalSpacing(int verticalSpacing) {
		super.setVerticalSpacing(verticalSpacing);
		this.verticalSpacing = verticalSpacing;
	}
}
