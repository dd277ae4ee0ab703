/*
 * Holds one ad as parsed by AdListRequest; the image list starts empty, never null, so readers can
 * iterate it directly.
 */
package com.cmcc.wificity.newad;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告信息，字段名即广告接口返回的JSON键名
 */
public class NewAdDetail {
	public String ad_code;
	public String app_name;
	public String android_jump_rule;
	public String wap_jump_rule;
	public List<ImageInfo> imageInfoResponseList = new ArrayList<ImageInfo>();

	public static class ImageInfo {
		public String img_source_url;
	}
}
