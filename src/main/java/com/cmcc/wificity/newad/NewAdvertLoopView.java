/*
 * Advert banner that fetches an ad list, shows it in a looping AdvertNewView pager with dot
 * indicators, and auto-scrolls. requestAds posts an ad_list_req with adListener, an
 * AdvertLoopListener, as its listener. setAdList wraps the list with copies of its last and first
 * items so the pager can wrap around, sets an AdPagerAdapter and starts AutoScrollThread.
 * PageChangeListener, LoopHandler, CloseClickListener and AutoScrollThread are all given this
 * view.
 */
package com.cmcc.wificity.newad;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cmcc.wificity.mmoney.R;
import com.cmcc.wificity.mmoney.common.AppConfig;
import com.cmcc.wificity.mmoney.manager.RequestListener;
import com.cmcc.wificity.mmoney.view.AdvertLoopListener;
import com.cmcc.wificity.mmoney.view.AdvertNewView;
import com.cmcc.wificity.mmoney.view.LoopHandler;
import com.cmcc.wificity.mmoney.view.PageChangeListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告循环滚动控件
 */
public class NewAdvertLoopView extends LinearLayout {
	LinearLayout container;
	public AdvertNewView adView;
	private LinearLayout indicatorLayout;
	private LinearLayout bottomLayout;
	private int adCount = 0;
	private AdPagerAdapter adapter;
	public List<NewAdDetail> adDetails = new ArrayList<NewAdDetail>();// 广告中的信息（图片、链接等）
	/**
	 * loopDetails is the list the pager shows: adDetails with the last item in front and, for two
	 * or more, the first item again at the end.
	 */
	public List<NewAdDetail> loopDetails = new ArrayList<NewAdDetail>(); // 过渡的广告信息（图片、链接等）
	private Context context;
	private ImageView closeButton;
	LoadOverListener loadOverListener;
	private RequestListener<List<NewAdDetail>> adListener = 
			new AdvertLoopListener(this);

	/***
	 * 密度
	 */
	private final float density = Resources.getSystem().getDisplayMetrics().density;

	public NewAdvertLoopView(Context context) {
		this(context, null);
	}

	public NewAdvertLoopView(Context context, AttributeSet attrs){
		super(context, attrs);
		this.context = context;
		// The layout is inflated with this view as parent, so its children are found with this
		// view's findViewById.
		LayoutInflater.from(context).inflate(R.layout.new_ad_bar, this);
		container = (LinearLayout) findViewById(R.id.ad_bar_wrap);
		indicatorLayout = (LinearLayout) findViewById(R.id.ad_img_indicator);
		adView = (AdvertNewView) findViewById(R.id.ad_img_pager);
		bottomLayout = (LinearLayout) findViewById(R.id.ad_bottom_layout);
		closeButton = (ImageView) findViewById(R.id.ad_close_img);
		// CloseClickListener and PageChangeListener both receive this view.
		closeButton.setOnClickListener(new CloseClickListener(this));

		adView.setOnPageChangeListener(new PageChangeListener(this));

	}

	public NewAdvertLoopView(Context context, AttributeSet attrs, int defStyle) {
		this(context, attrs);
	}

	/***
	 * 设置广告图片下面的指示小圆点
	 * 
	 * @param showIndex
	 *            当前图片指针的位置
	 */
	public final void updateIndicator(int showIndex) {
		indicatorLayout.removeAllViews();
		android.widget.LinearLayout.LayoutParams param = new android.widget.LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The 3 is raw pixels, not scaled by density.
		param.rightMargin = 3;
		if (adCount < 2) { // 少于两个图片时指示器不显示
			indicatorLayout.setVisibility(View.GONE);
		} else {
			indicatorLayout.setVisibility(View.VISIBLE);
		}
		// One dot per real advert, not per loopDetails entry, so showIndex counts from 0 over real
		// items.
		for (int index = 0; index < adCount; ++index) {

			ImageView view = new ImageView(context);
			view.setLayoutParams(param);
			if (index == showIndex) {
				view.setImageResource(R.drawable.ad_point_pressed);
			} else {
				view.setImageResource(R.drawable.ad_point);
			}
			indicatorLayout.addView(view);
		}

	}

	
	/**
	 * 请求广告 
	 */
	public final void requestAds(String locationNo,int pageNum) {
		// 获取广告位
		LayoutParams params = new LayoutParams(
				LayoutParams.FILL_PARENT, (int) (100 * density + 0.5f));
		// The banner is 100 dp tall, rounded, so density 1.5 gives 150 px.
		container.setLayoutParams(params);
		String adUrl = "http://203.0.113.10:7091/ads/api";
		AdListRequest request = new AdListRequest(context, adUrl);
		JSONObject jsonObj = new JSONObject();
		try {

			jsonObj.put("service_name", "ad_list_req");
			jsonObj.put("page_num", "1");// 代表第一页
			// page_num is always sent as 1 and page_size as 10.
			jsonObj.put("page_size", "10");
			jsonObj.put("area_code", AppConfig.getInstance(context).getString("areacode"));
			jsonObj.put("user_id",
					AppConfig.getInstance(context)
							.getString("user_userId"));
			jsonObj.put("page_size", "10");
			jsonObj.put("location_no", locationNo);
			StringEntity entity = new StringEntity(jsonObj.toString(), "UTF-8");
			// adListener is attached before post so the reply goes to the AdvertLoopListener.
			request.listener = adListener;
			entity.setContentType("application/json");
			request.post(entity);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示广告
	 * 
	 * @param adDetails
	 *            广告集合列表
	 */
	public void setAdList(List<NewAdDetail> adDetails) {
		loopDetails.clear();
		this.adDetails.clear();
		this.adDetails = adDetails;
		// The list must not be empty. Example: [A, B, C] becomes [C, A, B, C, A], and a single [A]
		// stays [A].
		loopDetails.add(adDetails.get(adDetails.size() - 1)); // 显示的时候需要在第一个位置加上最后一个图片
		if (this.adDetails.size() > 1) {// 当图片多于一个时需要进行循环，故在最后添加显示的第一个图片
			loopDetails.addAll(adDetails);
			loopDetails.add(adDetails.get(0)); // 循环的时候需要在最后加上第一个要显示的图片
		}

		// adCount keeps the real count, 3 in the example, for the indicator.
		adCount = adDetails.size();
		adapter = new AdPagerAdapter(context, loopDetails);
		adView.setAdapter(adapter);
		container.setVisibility(View.VISIBLE);
		adView.setVisibility(View.VISIBLE);
		if (adDetails.size() > 1) {
			// Index 1 is the first real advert; index 0 and the last index are the wrap copies.
			this.adView.setCurrentItem(1); // 让界面显示正常的第一个图片位置
		}
		// The indicator starts on the first dot, and a new AutoScrollThread is started on every
		// call.
		this.updateIndicator(0);
		// 自动滚动线程启动
		new AutoScrollThread(this).start();
	}

	Handler handler = new LoopHandler(this);

	public void setOnLoadOverListener(LoadOverListener loadOverListener) {
		this.loadOverListener = loadOverListener;
	}
}
