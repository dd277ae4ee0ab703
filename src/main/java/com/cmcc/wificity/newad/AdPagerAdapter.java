/*
 * Supplies the pages of the advert ViewPager, one image page per NewAdDetail, and carries out what
 * happens when an advert is tapped. instantiateItem inflates or reuses a page, loads its first
 * image URL with Universal Image Loader and attaches an AdClickListener. The static openAd opens
 * either an in-app target through handleJumpRule or a web page, and reportAdClick posts a click
 * record as JSON. Pages are kept in a weak position-keyed cache across destroy and re-create.
 */
package com.cmcc.wificity.newad;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cmcc.wificity.mmoney.R;
import com.cmcc.wificity.mmoney.common.AppConfig;
import com.cmcc.wificity.mmoney.manager.ContentRequest;
import com.cmcc.wificity.mmoney.view.AdLogListener;
import com.cmcc.wificity.plugin.PluginInstaller;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvirex.plugin.ProxyActivity;
import com.pelvirex.plugin.proxy.ProxyManager;
import com.cylalix.wicity.core.api.Coreapi;
import com.cylalix.wicity.core.api.LauncherLoader;
import com.cylalix.wicity.core.api.Utility;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdPagerAdapter extends PagerAdapter {
	private List<NewAdDetail> adDetails; // 广告信息（图片连接等等）
	private LayoutInflater inflater;
	private DisplayImageOptions displayOptions;
	Context context;

	/***
	 * 将当前滚动条图片自定义布局缓存
	 * **/
	private WeakHashMap<Integer, View> viewCache = new WeakHashMap<Integer, View>();

	public AdPagerAdapter(Context context, List<NewAdDetail> adDetails) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.adDetails = adDetails;
		// Images are cached in memory and on disc and decoded as RGB_565, two bytes per pixel
		// instead of four. ad_default is shown while loading, for a missing URL and on failure.
		displayOptions = new DisplayImageOptions.Builder().cacheInMemory()
				.cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565)
				.showImageForEmptyUri(R.drawable.ad_default)
				.showImageOnFail(R.drawable.ad_default)
				.showStubImage(R.drawable.ad_default).build();
	}

	/**
	 * 将json字符串解析成JSONObject
	 */
	private static JSONObject parseJson(String json) {
		JSONObject jsonObject = null;
		// Returns null for an empty or null string and for text that is not a valid JSON object,
		// so callers must null-check.
		if (!TextUtils.isEmpty(json)) {
			try {
				jsonObject = new JSONObject(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return jsonObject;
	}

	// 处理跳转链接，各段以∮∮分隔：应用编号、应用密钥、业务名、包名、类名、可选的JSON参数
	final void handleJumpRule(Context context, String jumpRule) {
		Intent intent = new Intent();
		try {
			// Segments 0 to 4 are required; a shorter rule throws an index exception, which the
			// catch below prints, and nothing opens.
			String[] jump_arr = jumpRule.split("∮∮");
			// One package prefix is replaced by another in both names, so a rule written with the
			// first resolves to classes under the second.
			String pkg = jump_arr[3].replace("com.cylalix.wicity.chongqing",
					"com.cmcc.wificity");
			String cls = jump_arr[4].replace("com.cylalix.wicity.chongqing",
					"com.cmcc.wificity");
			// A class starting with a dot is relative to the package, e.g. package p.q and class
			// .Main give p.q.Main.
			if (cls.startsWith(".")) {
				intent.setClassName(pkg, new StringBuilder(pkg).append(cls)
						.toString());
			} else {
				intent.setClassName(pkg, cls);
			}
			intent.putExtra("businessname", jump_arr[2]);
			intent.putExtra("PAPPID", jump_arr[0]);
			intent.putExtra("PAPPKEY", jump_arr[1]);
			Map<String, Object> params = new HashMap<String, Object>();
			// Only a sixth segment carries JSON parameters; backslashes are stripped first so
			// escaped quotes parse, and each key becomes a string extra and a params entry.
			if (jump_arr.length == 6) {
				String paramsJson = jump_arr[5];
				if (paramsJson.contains("\\")) {
					paramsJson = paramsJson.replace("\\", "");
				}
				JSONObject jo = parseJson(paramsJson);
				Iterator<String> it;
				if (jo != null && (it = jo.keys()) != null) {
					while (it.hasNext()) {
						String key = it.next();
						intent.putExtra(key, jo.optString(key));
						params.put(key, jo.optString(key));
					}
				}

				// appisplugin 1 starts cls for app id jump_arr[0] through LauncherLoader, after
				// Coreapi.init, first calling PluginInstaller.install with plugin/app_<id>.apk
				// when Utility.isAppInstalled is false; every JSON parameter plus PAPPID goes into
				// the bundle.
				if (params.containsKey("appisplugin")
						&& "1".equals(params.get("appisplugin"))) {
					String appid = jump_arr[0];
					pkg = jump_arr[3].replace("com.cylalix.wicity.chongqing",
							"com.cmcc.wificity");
					cls = jump_arr[4].replace("com.cylalix.wicity.chongqing",
							"com.cmcc.wificity");
					if (cls.startsWith(".")) {
						cls = new StringBuilder(pkg).append(cls).toString();
					}
					Context appContext = context.getApplicationContext();
					Coreapi.init(appContext);
					if (Utility.isAppInstalled(appid)) {
						Bundle bundle = new Bundle();

						for (String s : params.keySet()) {
							bundle.putString(s, (String) params.get(s));
						}
						bundle.putString("PAPPID", appid);
						LauncherLoader.startLauncherActivity(appContext, appid,
								cls, bundle);
					} else {
						PluginInstaller.install(appContext, "plugin/app_"
								+ appid + ".apk", appid);
						Bundle bundle = new Bundle();

						for (String s : params.keySet()) {
							bundle.putString(s, (String) params.get(s));
						}
						bundle.putString("PAPPID", appid);
						LauncherLoader.startLauncherActivity(appContext,
								appid, cls, bundle);
					}

					return;
				} else if (params.containsKey("appisplugin")
						&& "12".equals(params.get("appisplugin"))) {
					// appisplugin 12 hands the whole intent, with the target class in extra.class,
					// to ProxyManager under the id app_<id>.
					intent.putExtra("extra.class", cls);
					ProxyManager.init(context.getApplicationContext());
					ProxyManager proxyManager = ProxyManager.getInstance();
					String appId = "app_" + jump_arr[0];
					proxyManager.loadApp(appId, intent);
					return;
				} else if (params.containsKey("appisplugin")
						&& "14".equals(params.get("appisplugin"))) {
					// appisplugin 14 starts the intent through the activity from
					// ProxyActivity.getRemoteActivity2, with extra.appid set to app_<id>.
					intent.putExtra("extra.appid", "app_"
							+ jump_arr[0]);
					ProxyActivity.getRemoteActivity2(context).startActivity(intent);
					return;
				}
			}
			// Reached when there is no sixth segment or appisplugin is absent or another value;
			// the three branches above return before this.
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// 点击广告后按跳转规则打开对应页面
	static void openAd(AdPagerAdapter adapter, NewAdDetail detail, Context context) {
		Intent intent = new Intent();
		// NEW_TASK lets the web intent start from a context that is not an activity; the intent
		// built in handleJumpRule does not get it.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			// An empty rule and the text null count as absent; case is ignored here, while the wap
			// check below is case sensitive.
			if (detail.android_jump_rule != null && !detail.android_jump_rule.equals("")
					&& !detail.android_jump_rule.equalsIgnoreCase("null")) {
				adapter.handleJumpRule(context, detail.android_jump_rule);
			} else {
				String wapUrl = detail.wap_jump_rule;
				if (wapUrl != null && !wapUrl.equals("") && !wapUrl.equals("null")) {
					// 该活动页面需要登录并带上用户编号
					if (wapUrl.startsWith("http://hd.promo.example/cj/")) {
						// Without a login the login screen opens instead and the advert page is
						// not shown.
						if (!AppConfig.getInstance(context).isLoggedIn()) {
							Intent loginIntent = new Intent();
							loginIntent.setClassName(context, "com.cmcc.wificity.activity.WicityValidationLoginActivity");
							context.startActivity(loginIntent);
							return;
						}
						String userId = AppConfig.getInstance(context).getString("user_userId");
						// The user id goes in as a new query or an extra parameter, e.g. user 42
						// gives ?userid=42 on a bare URL and &userid=42 after ?a=1.
						if (wapUrl.lastIndexOf("?") == -1) {
							wapUrl = wapUrl + "?userid=" + userId;
						} else {
							wapUrl = wapUrl + "&userid=" + userId;
						}
					}
					intent.setClassName(context, "com.cmcc.wificity.activity.BrowserWapActivity");
					// The page address travels in StartWidgetUUID and the advert's app_name in
					// TITLE.
					intent.putExtra("StartWidgetUUID", wapUrl);
					intent.putExtra("TITLE", detail.app_name);
					context.startActivity(intent);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 向服务器同步广告点击
	static void reportAdClick(AdPagerAdapter adapter, NewAdDetail detail, Context context) {
		ContentRequest request = new ContentRequest(context, "http://203.0.113.10:7091/ads/api");
		JSONObject jsonObj = new JSONObject();
		try {
			// service_name ad_syn_req marks this as a click report; platform is the fixed code 3
			// and client_version the fixed text android.
			jsonObj.put("service_name", "ad_syn_req");
			jsonObj.put("ad_code", detail.ad_code);
			jsonObj.put("area_code", AppConfig.getInstance(context).getString("areacode"));
			jsonObj.put("user_id", AppConfig.getInstance(context).getString("user_userId"));
			jsonObj.put("platform", "3");
			// An empty or null device id falls back to the user id for ucode.
			String deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
			jsonObj.put("ucode", TextUtils.isEmpty(deviceId)
					? AppConfig.getInstance(context).getString("user_userId") : deviceId);
			jsonObj.put("operation", OperationInfo.get(context));
			jsonObj.put("client_version", "android");
			StringEntity entity = new StringEntity(jsonObj.toString(), "UTF-8");
			// The listener is set before post so the response reaches AdLogListener, which is
			// given this adapter.
			request.listener = new AdLogListener(adapter);
			entity.setContentType("application/json");
			request.post(entity);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public int getCount() {
		return adDetails.size();
	}

	@Override
	public Object instantiateItem(View view, int position) {
		// A page already built for this position is reused while the weak cache still holds it;
		// otherwise it is inflated again.
		View imageLayout = viewCache.get(position);
		final NewAdDetail detail = adDetails.get(position);
		if (imageLayout == null) {
			imageLayout = inflater.inflate(R.layout.advert_item, null);
			final ImageView imageView = (ImageView) imageLayout
					.findViewById(R.id.advert_item_img);
			try {
				// Each detail needs at least one image entry, and only the first one's URL is
				// shown.
				ImageLoader.getInstance().displayImage(
						detail.imageInfoResponseList.get(0).img_source_url,
						imageView, displayOptions);
			} catch (OutOfMemoryError e) {
				/*** 加载广告图片因内存不足导致加载图片失效 **/
				imageView.setImageResource(R.drawable.ad_default);
				// After running out of memory every cached page is dropped, so later positions are
				// rebuilt.
				viewCache.clear();
			}
			FrameLayout adItemLayout = (FrameLayout) imageLayout
					.findViewById(R.id.ad_item_layout);
			adItemLayout.setOnClickListener(new AdClickListener(this, detail));
			viewCache.put(position, imageLayout);
			((ViewPager) view).addView(imageLayout, 0);
		} else {
			ViewPager viewPager = (ViewPager) view;
			// destroyItem has already removed the cached view from the pager, so it can be added
			// back here.
			viewPager.addView(imageLayout, 0);
		}

		return imageLayout;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

}
