/*
 * Hosts the advert carousel: a pager of adverts, a row of dot indicators and a LoopThread.
 * setAdList builds a padded loop list, with a copy of the last advert in front and a copy of the
 * first at the end when there are two or more. It then wires the adapter and PageChangeListener,
 * shows the layout, selects the first real page and starts the thread. handler is a LoopHandler
 * whose messages move the pager and its dots.
 */
package com.cmcc.wificity.mmoney.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cmcc.wificity.mmoney.R;
import com.cmcc.wificity.mmoney.bean.AdBean;
import com.cmcc.wificity.mmoney.manager.RequestListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告轮转界面
 * 
 */
public class AdvertLoopView extends LinearLayout {
    /**
     * The style argument is dropped; this calls the two-argument constructor.
     */
    public AdvertLoopView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs);
    }

    private Context context;
    private View rootView;
    private LinearLayout contentLayout;
    AdvertNewView pager;// 广告轮转View
    private LinearLayout indicatorLayout;
    /**
     * Number of real adverts, used for the dots; padding copies are not counted.
     */
    private int pageCount = 0;
    List<AdBean> adList = new ArrayList<AdBean>();
    /**
     * The padded list given to the adapter, e.g. ads [A,B,C] give [C,A,B,C,A].
     */
    List<AdBean> loopList = new ArrayList<AdBean>();
    private AdPagerAdapter adapter;// 广告轮转适配器
    private RequestListener<List<AdBean>> adListener = new AdvertLoopListener(this);
    /**
     * Created on the constructing thread, so its messages run on that thread's looper.
     */
    Handler handler = new LoopHandler(this);

    public AdvertLoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.mmoney_advert_view, this);
    }

    /**
     * Rebuilds every dot on each call; position is a 0-based index into the real adverts, not a
     * pager position.
     */
    final void updateIndicators(int position) {
        indicatorLayout.removeAllViews();
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.rightMargin = 3;
        // With fewer than two adverts the row is hidden, though the dots are still added to it.
        if (pageCount < 2) {
            indicatorLayout.setVisibility(GONE);
        }
        for (int i = 0; i < pageCount; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(params);
            if (i == position) {
                imageView.setImageResource(R.drawable.mmoney_indicator_active);
            } else {
                imageView.setImageResource(R.drawable.mmoney_indicator_inactive);
            }
            indicatorLayout.addView(imageView);
        }
    }

    /**
     * 设置广告列表
     * 
     * @param list
     *            广告列表
     */
    public void setAdList(List<AdBean> list) {
        loopList.clear();
        adList.clear();
        adList = list;
        // A single advert gives loopList [A], so pager position 0 is the real advert; an empty
        // list throws here.
        loopList.add(list.get(list.size() - 1));
        if (adList.size() > 1) {
            loopList.addAll(list);
            loopList.add(list.get(0));
        }
        pageCount = list.size();
        // Child views come from the layout inflated in the constructor and are looked up again on
        // each call.
        contentLayout = (LinearLayout) findViewById(R.id.advert_content_layout);
        pager = (AdvertNewView) findViewById(R.id.advert_pager);
        indicatorLayout = (LinearLayout) findViewById(R.id.indicator_layout);
        pager.setOnPageChangeListener(new PageChangeListener(this));
        adapter = new AdPagerAdapter(this, context, loopList);
        pager.setAdapter(adapter);
        contentLayout.setVisibility(VISIBLE);
        pager.setVisibility(VISIBLE);
        if (list.size() > 1) {
            // Position 1 is the first real advert in the padded list, which matches dot 0 below.
            pager.setCurrentItem(1);
        }
        updateIndicators(0);
        // Each call starts a new LoopThread; threads from earlier calls are not stopped here.
        new LoopThread(this).start();
    }
}
