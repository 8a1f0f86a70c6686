// Stand-in for ConvenientBanner 2.0.x (not served here): a looping banner on androidx ViewPager.
// Pages come from the holder, dots from the two drawable ids ([1] = current page, as upstream),
// startTurning advances with a Handler on the main looper (paused while touched or detached).

package com.bigkoo.convenientbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.view.CBLoopViewPager;

import java.util.List;

public class ConvenientBanner<T> extends LinearLayout {
    private static final int MULTIPLE_COUNT = 300;

    private final CBLoopViewPager viewPager;
    private final LinearLayout indicatorLayout;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CBViewHolderCreator holderCreator;
    private List<T> mDatas;
    private int[] indicatorIds;
    private boolean canLoop = true;
    private boolean canTurn;
    private boolean turning;
    private long autoTurningTime;
    private OnItemClickListener onItemClickListener;
    private ViewPager.OnPageChangeListener onPageChangeListener;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            if (!turning) return;
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 0) {
                int next = viewPager.getCurrentItem() + 1;
                viewPager.setCurrentItem(next >= adapter.getCount() ? firstItem() : next);
            }
            handler.postDelayed(this, autoTurningTime);
        }
    };

    /**
     * Attributes from XML are not read, so looping starts on and cannot be set in layout here,
     * unlike the library, which reads its canLoop attribute.
     */
    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        FrameLayout root = new FrameLayout(context);
        viewPager = new CBLoopViewPager(context);
        root.addView(viewPager, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = (int) (10 * getResources().getDisplayMetrics().density);
        root.addView(indicatorLayout, lp);
        addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrolled(toRealPosition(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                int real = toRealPosition(position);
                updateIndicator(real);
                if (onPageChangeListener != null) onPageChangeListener.onPageSelected(real);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (onPageChangeListener != null) onPageChangeListener.onPageScrollStateChanged(state);
            }
        });
    }

    public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        this.holderCreator = holderCreator;
        this.mDatas = datas;
        resetAdapter(0);
        if (indicatorIds != null) setPageIndicator(indicatorIds);
        return this;
    }

    /** 指示点：page_indicatorId[0] 普通，[1] 当前页 */
    public ConvenientBanner setPageIndicator(int[] page_indicatorId) {
        indicatorIds = page_indicatorId;
        indicatorLayout.removeAllViews();
        if (mDatas == null) return this;
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(5, 0, 5, 0);
            indicatorLayout.addView(dot);
        }
        updateIndicator(toRealPosition(viewPager.getCurrentItem()));
        return this;
    }

    public ConvenientBanner startTurning(long autoTurningTime) {
        stopTurning();
        canTurn = true;
        this.autoTurningTime = autoTurningTime;
        turning = true;
        handler.postDelayed(turnTask, autoTurningTime);
        return this;
    }

    private void stopTurning() {
        turning = false;
        handler.removeCallbacks(turnTask);
    }

    public void setCanLoop(boolean canLoop) {
        int real = toRealPosition(viewPager.getCurrentItem());
        this.canLoop = canLoop;
        if (viewPager.getAdapter() != null) resetAdapter(real);
    }

    public ConvenientBanner setPageTransformer(boolean reverseDrawingOrder, ViewPager.PageTransformer transformer) {
        viewPager.setPageTransformer(reverseDrawingOrder, transformer);
        return this;
    }

    public CBLoopViewPager getViewPager() {
        return viewPager;
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public ConvenientBanner setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
        return this;
    }

    /** 触摸时暂停翻页，松手后继续 */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_OUTSIDE) {
            if (canTurn) startTurning(autoTurningTime);
        } else if (action == MotionEvent.ACTION_DOWN) {
            if (canTurn) stopTurning();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (turning) {
            handler.removeCallbacks(turnTask);
            handler.postDelayed(turnTask, autoTurningTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turnTask);
        super.onDetachedFromWindow();
    }

    private int realCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    private int toRealPosition(int position) {
        return realCount() == 0 ? 0 : position % realCount();
    }

    /** 循环时从中间开始，两个方向都能翻 */
    private int firstItem() {
        return canLoop ? realCount() * (MULTIPLE_COUNT / 2) : 0;
    }

    private void resetAdapter(int realPosition) {
        viewPager.setAdapter(new PageAdapter());
        viewPager.setCurrentItem(firstItem() + realPosition, false);
    }

    private void updateIndicator(int realPosition) {
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            ((ImageView) indicatorLayout.getChildAt(i))
                    .setImageResource(indicatorIds[i == realPosition ? 1 : 0]);
        }
    }

    private class PageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return canLoop ? realCount() * MULTIPLE_COUNT : realCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int real = toRealPosition(position);
            Holder<T> holder = (Holder<T>) holderCreator.createHolder();
            View view = holder.createView(container.getContext());
            view.setOnClickListener(v -> {
                if (onItemClickListener != null) onItemClickListener.onItemClick(real);
            });
            holder.UpdateUI(container.getContext(), real, mDatas.get(real));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
