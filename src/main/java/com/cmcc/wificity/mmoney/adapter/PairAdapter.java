/*
 * Shows two parallel string arrays as key/value rows in the item_pair layout, where row i pairs
 * keys[i] with values[i]. PairHolder keeps the two TextViews on the row tag for reuse.
 */
package com.cmcc.wificity.mmoney.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cmcc.wificity.mmoney.R;

public final class PairAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private String[] keys;
	private String[] values;

	public PairAdapter(final Context context, final String[] keys, final String[] values) {
		this.keys = keys;
		this.values = values;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The row count comes from keys alone, so values must be at least as long. With keys of
		// length 3 and values of length 2, binding row 2 throws ArrayIndexOutOfBoundsException.
		return this.keys.length;
	}

	@Override
	public Object getItem(final int position) {
		// Only the key is returned as the item; the paired value is not part of it.
		return keys[position];
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		PairHolder holder;
		if (convertView == null) {
			holder = new PairHolder();
			convertView = this.inflater.inflate(R.layout.item_pair, null);
			holder.key = (TextView) convertView.findViewById(R.id.pair_key);
			holder.value = (TextView) convertView.findViewById(R.id.pair_value);
			convertView.setTag(holder);
		} else {
			holder = (PairHolder) convertView.getTag();
		}

		holder.key.setText(keys[position]);
		holder.value.setText(values[position]);
		return convertView;
	}

}
