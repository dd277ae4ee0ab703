/*
 * Supplies the pages of the advert carousel to a ViewPager and opens the target of a tapped
 * advert. instantiateItem builds an image page or a text page for each AdBean, caches it by
 * position and attaches an AdClickListener. That listener calls back into buildRequestKey for the
 * encrypted analysis value, and into openAdTarget or buildBrowserIntent to leave the carousel.
 * openAdTarget splits a delimited client rule into app id, key, business name, package, class and
 * optional JSON extras. It then either launches a plugin through the launcher loader or starts an
 * activity through the proxy, and any failure ends in a toast.
 */
package com.cmcc.wificity.mmoney.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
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
import android.widget.TextView;

import com.cmcc.wificity.mmoney.R;
import com.cmcc.wificity.mmoney.bean.AdBean;
import com.cmcc.wificity.mmoney.common.AppConfig;
import com.cmcc.wificity.plugin.PluginInstaller;
import com.cmcc.wificity.plus.core.utils.des.Des;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvirex.plugin.ProxyActivity;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

final class AdPagerAdapter extends PagerAdapter {
	/**
	 * Keys are autoboxed positions; for positions from -128 to 127 autoboxing reuses cached
	 * Integer objects, so those entries stay until clear() is called.
	 */
	private WeakHashMap<Integer, View> viewCache = new WeakHashMap<Integer, View>();// 视图缓存
	private LayoutInflater inflater;// 布局管理器
	/**
	 * The list passed in, normally the padded loop list, is used as-is and is not copied here.
	 */
	private List<AdBean> adList;// 广告列表
	/**
	 * Package-visible so AdClickListener can start activities and build request keys with it.
	 */
	Context context;
	final AdvertLoopView loopView;

	public AdPagerAdapter(AdvertLoopView advertLoopView, Context context, List<AdBean> list) {
		loopView = advertLoopView;
		inflater = LayoutInflater.from(context);
		this.context = context;
		adList = list;
	}
	@Override
	public final void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}
	@Override
	public final void finishUpdate(View arg0) {
	}
	@Override
	public final int getCount() {
		// Counts every entry of the given list, padding copies included.
		return adList.size();
	}
	@Override
	public final Object instantiateItem(View container, int position) {
		// A cached view for this position is added back instead of being rebuilt.
		View view = viewCache.get(position);
		View layout = null;
		AdBean ad = adList.get(position);
		if (view == null) {
			// Any type other than "img", including null, is shown as a text page.
			if ("img".equals(ad.getType())) {
				// 广告类型为图片类型
				layout = inflater.inflate(R.layout.mmoney_advert_item_img, null);
				ImageView imageView = (ImageView) layout.findViewById(R.id.advert_img);
				try {
					ImageLoader.getInstance().displayImage(ad.getImg(), imageView);
				} catch (OutOfMemoryError ex) {
					// On OutOfMemoryError the default drawable is shown and all cached page views
					// are dropped; this new layout is still cached below.
					imageView.setImageResource(R.drawable.mmoney_advert_default);
					viewCache.clear();
				}
			} else {
				// 广告类型为文字类型
				layout = inflater.inflate(R.layout.mmoney_advert_item_txt, null);
				TextView title = (TextView) layout.findViewById(R.id.advert_content_txt);
				title.setText(ad.getContent());
			}
			// Both item layouts must contain advert_frame_layout, because the click listener is
			// attached to it rather than to the page root.
			FrameLayout frameLayout = (FrameLayout) layout
					.findViewById(R.id.advert_frame_layout);
			View.OnClickListener listener = new AdClickListener(this, ad);
			frameLayout.setOnClickListener(listener);
			viewCache.put(position, layout);
			((ViewPager) container).addView(layout, 0);
		} else {
			layout = view;
			((ViewPager) container).addView(layout, 0);
		}
		return layout;
	}

	@Override
	public final boolean isViewFromObject(View arg0, Object arg1) {
		// A page is matched by the view itself, since instantiateItem returns the layout as its
		// key object.
		return arg0 == (View) arg1;
	}
	@Override
	public final void restoreState(Parcelable arg0, ClassLoader arg1) {
	}
	@Override
	public final Parcelable saveState() {
		// No adapter state is saved, and restoreState ignores what it is given.
		return null;
	}
	@Override
	public final void startUpdate(View arg0) {
	}
	/**
	 * Targets an activity in the BASEINFO_PACKAGE app by explicit class name; the URL goes in the
	 * "StartWidgetUUID" extra and the title in "TITLE".
	 */
	public static Intent buildBrowserIntent(String url,String title) {
        Intent i =new Intent();
        i.setClassName(AppConfig.BASEINFO_PACKAGE,
                "com.cmcc.wificity.activity.BrowserWapActivity");
        i.putExtra("StartWidgetUUID", url);
        i.putExtra("TITLE", title);
        return i;
    }
	/**
	 * Returns the first non-loopback address found across all interfaces, which may be IPv4 or
	 * IPv6. It returns "" when there is none or when listing the interfaces throws
	 * SocketException.
	 */
	private static String getLocalIp() {
        String ipaddress = "";
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface nif = en.nextElement();
                Enumeration<InetAddress> inet = nif.getInetAddresses();
                while (inet.hasMoreElements()) {
                    InetAddress ip = inet.nextElement();
                    if (!ip.isLoopbackAddress()) {
                        ipaddress = ip.getHostAddress().toString();
                        return ipaddress;
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return ipaddress;
    }

    /**
     * 字符串转化成JSONObject
     * 
     * @param jsonStr
     * @return JSONObject
     */
    private static JSONObject parseJson(String jsonStr) {
        JSONObject jo = null;
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                jo = new JSONObject(jsonStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jo;
    }
	// Builds the encrypted "analysis" parameter from user and device details
	public final String buildRequestKey(Context mContext) {
        // Fields are joined with "~" in a fixed order: user id, device id (or the user id when
        // that is empty), model, "android" plus the OS release, an empty field, local IP, phone.
        // For example "u1~d1~M~android9~~ip~p" is built before encryption. Any failure gives "".
        // The user id and phone come through the adapter's context, the device id through
        // mContext.
        String strKey = "";
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(AppConfig.getInstance(context).getString("user_userId"));
            sb.append("~");
            TelephonyManager manager = (TelephonyManager) mContext
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // Reading the device id needs the phone-state permission; a SecurityException falls
            // into the catch below and the key becomes "".
            String deviceId = manager.getDeviceId();
            sb.append(TextUtils.isEmpty(deviceId)
                    ? AppConfig.getInstance(mContext).getString("user_userId") : deviceId);
            sb.append("~");
            sb.append(Build.MODEL);
            sb.append("~android");
            sb.append(Build.VERSION.RELEASE);
            sb.append("~");
            // The two separators in a row leave one empty field; removing it would shift every
            // later field.
            sb.append("~");
            sb.append(getLocalIp());
            sb.append("~");
            String phoneNum = AppConfig.getInstance(context).getString("phone");
            sb.append(phoneNum);
            // The whole joined string is encrypted with the Des helper and a fixed key; the result
            // is the complete analysis value.
            strKey = Des.encrypt(sb.toString(), "YOUR_KEY");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return strKey;
    }
	/**
	 * The rule is split into fields: 0 app id, 1 app key, 2 business name, 3 package, 4 class, and
	 * an optional 5 of JSON extras. With fewer than five fields the index lookups throw, and the
	 * catch below shows a toast.
	 */
	public final void openAdTarget(Context mContext, String url) {
        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String[] split = url.split("∮∮");
            // A fixed package prefix in the rule is replaced with BASEINFO_PACKAGE, so the target
            // resolves inside the host app.
            String pkgName = split[3].replace("com.cylalix.wicity.chongqing", AppConfig.BASEINFO_PACKAGE);
            String clsName = split[4].replace("com.cylalix.wicity.chongqing", AppConfig.BASEINFO_PACKAGE);
            // A class that starts with "." is relative and gets the package in front, e.g. "p.q"
            // and ".Main" give "p.q.Main". setClassName with mContext puts the component in
            // mContext's own package.
            if (clsName.startsWith(".")) {
                clsName = pkgName + clsName;
                intent.setClassName(mContext, clsName);
            } else {
                intent.setClassName(mContext, clsName);
            }
            intent.putExtra("businessname", split[2]);
            intent.putExtra("PAPPID", split[0]);
            intent.putExtra("PAPPKEY", split[1]);
            Map<String, String> params = new HashMap<String, String>();
            // Extras are read only when there are exactly six fields; any other count drops them.
            if(split.length==6){
                String extra = split[5];
                // Backslashes are removed before parsing, e.g. {\"a\":\"1\"} becomes {"a":"1"}.
                if(extra.contains("\\")){
                    extra = extra.replace("\\", "");
                }
                JSONObject jo = parseJson(extra);
                if (jo != null) {
                    Iterator<String> iterator = jo.keys();
                    if (iterator != null) {
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            // Each JSON value is stored as a string extra and also kept in params
                            // for the plugin bundle.
                            intent.putExtra(key, jo.optString(key));
                            params.put(key, jo.optString(key));
                        }
                    }
                }
                // appisplugin "1" launches a plugin and returns without the default start below.
                // "13" keeps the default start unchanged, and "14" adds "extra.appid" set to
                // "app_" plus the app id. Any other value, or no value, falls through to the
                // default start.
                if (params.containsKey("appisplugin")) {
                    if ("1".equals(params.get("appisplugin"))) {
                        String appId = split[0];
                        pkgName = split[3].replace("com.cylalix.wicity.chongqing", AppConfig.BASEINFO_PACKAGE);
                        clsName = split[4].replace("com.cylalix.wicity.chongqing", AppConfig.BASEINFO_PACKAGE);
                        if (clsName.startsWith(".")) {
                            clsName = pkgName + clsName;
                        }
                        boolean bInstall = com.cylalix.wicity.core.api.Utility.isAppInstalled(appId);
                        if(bInstall){
                            // The bundle carries every parsed extra as a string, plus PAPPID set
                            // to the app id.
                            Bundle bundle = new Bundle();
                            String newClass = clsName;
                            for (String k : params.keySet()) {
                                bundle.putString(k, params.get(k));
                            }
                            bundle.putString("PAPPID", appId);
                            com.cylalix.wicity.core.api.LauncherLoader.startLauncherActivity(
                                    mContext, appId, newClass, bundle);
                        }else{
                            // If the plugin isn't installed, it is first installed from
                            // "plugin/app_<appId>.apk", then launched the same way as the
                            // installed case.
                            PluginInstaller.install(mContext, "plugin/app_" + appId + ".apk", appId);
                            Bundle bundle = new Bundle();
                            String newClass = clsName;
                            for (String k : params.keySet()) {
                                bundle.putString(k, params.get(k));
                            }
                            bundle.putString("PAPPID", appId);
                            com.cylalix.wicity.core.api.LauncherLoader.startLauncherActivity(
                                    mContext, appId, newClass, bundle);
                        }
                        return;
                    }else if("13".equals(params.get("appisplugin"))){
                        // started by the default launch below
                    }else if ("14".equals(params.get("appisplugin"))) {
                        String appId = "app_" + split[0];
                        intent.putExtra("extra.appid", appId);
                    }
                }
            }
            // The default launch starts the intent through the context returned by
            // ProxyActivity.getRemoteActivity2, not directly through mContext.
            ProxyActivity.getRemoteActivity2(mContext).startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any failure, from a short rule to a missing activity, ends here: the stack trace is
            // printed and a toast says the parameters are wrong.
            CustomToast.makeCustom(mContext, "参数有误，无法进入应用").show();
        }
    }

}
