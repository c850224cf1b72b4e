package cn.selraria.pd.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * A fragment that keeps its state in a Bundle of its own: saved when the fragment is saved or
 * its view goes away, handed back when it is created again.
 */
public class StatedFragment extends Fragment {
	private Bundle savedState;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (savedInstanceState != null && savedState == null) {
			savedState = savedInstanceState.getBundle("stated_fragment");
		}
		if (savedState != null) {
			onRestoreState(savedState);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		saveState();
		outState.putBundle("stated_fragment", savedState);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		saveState();
	}

	private void saveState() {
		if (getView() != null) {
			savedState = new Bundle();
			onSaveState(savedState);
		}
	}

	protected void onSaveState(Bundle outState) {
	}

	protected void onRestoreState(Bundle savedInstanceState) {
	}
}
