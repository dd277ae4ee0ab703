/*
 * A Parcelable snapshot of a Fragment's identity and arguments, used to save a fragment and
 * rebuild it later. One constructor captures the fields from a live Fragment. writeToParcel and
 * the Parcel constructor must use the same field order. instantiateFragment recreates the fragment
 * once from the snapshot and caches it, so repeated calls return the same instance.
 */
package com.pelvirex.plugin.support.v4.app;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

final class FragmentState implements Parcelable {
	final String className;
	final int index;
	final boolean fromLayout;
	final int fragmentId;
	final int containerId;
	final String tag;
	final boolean hidden;
	final boolean detached;
	final Bundle arguments;

	/**
	 * Left null by the Fragment constructor and read back from the parcel.
	 */
	Bundle savedState;

	/**
	 * The fragment returned by earlier instantiateFragment calls.
	 */
	Fragment fragment;

	public FragmentState(Fragment frag) {
		className = frag.getClass().getName();
		index = frag.mIndex;
		fromLayout = frag.mFromLayout;
		fragmentId = frag.mFragmentId;
		containerId = frag.mContainerId;
		tag = frag.mTag;
		hidden = frag.mHidden;
		detached = frag.mDetached;
		arguments = frag.mArguments;
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them; booleans are ints, and any
	 * nonzero value is true.
	 */
	public FragmentState(Parcel in) {
		className = in.readString();
		index = in.readInt();
		fromLayout = in.readInt() != 0;
		fragmentId = in.readInt();
		containerId = in.readInt();
		tag = in.readString();
		hidden = in.readInt() != 0;
		detached = in.readInt() != 0;
		arguments = in.readBundle();
		savedState = in.readBundle();
	}

	public Fragment instantiateFragment(BaseFragmentActivity activity,
			Fragment parent) {
		// Later calls return the cached instance and ignore the activity and parent passed in.
		if (fragment != null) {
			return fragment;
		}

		if (arguments != null) {
			// Uses the activity's class loader so the Parcelable values in the bundle can be
			// unmarshalled.
			arguments.setClassLoader(activity.getClassLoader());
		}
		fragment = Fragment.instantiate(activity.getActivity(), className, arguments);
		if (savedState != null) {
			savedState.setClassLoader(activity.getClassLoader());
			fragment.mSavedFragmentState = savedState;
		}
		fragment.setIndex(index, parent);
		fragment.mFromLayout = fromLayout;
		// Marks the fragment as restored rather than newly created.
		fragment.mRestored = true;
		fragment.mFragmentId = fragmentId;
		fragment.mContainerId = containerId;
		fragment.mTag = tag;
		fragment.mHidden = hidden;
		fragment.mDetached = detached;
		fragment.mFragmentManager = activity.mFragments;
		if (FragmentDebug.DEBUG)
			Log.v("FragmentManager", "Instantiated fragment " + fragment);

		return fragment;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(className);
		dest.writeInt(index);
		// Booleans are written as 1 or 0 to match the nonzero test when read.
		dest.writeInt(fromLayout ? 1 : 0);
		dest.writeInt(fragmentId);
		dest.writeInt(containerId);
		dest.writeString(tag);
		dest.writeInt(hidden ? 1 : 0);
		dest.writeInt(detached ? 1 : 0);
		dest.writeBundle(arguments);
		dest.writeBundle(savedState);
	}

	public static final Parcelable.Creator<FragmentState> CREATOR = new FragmentStateCreator();

}
