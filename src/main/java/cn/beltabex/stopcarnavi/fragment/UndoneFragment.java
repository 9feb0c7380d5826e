/*
 * Shows a fixed page. onCreateView inflates frag_undone with attach set to false, so the view is
 * returned without being added to the container.
 */
package cn.beltabex.stopcarnavi.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.beltabex.stopcarnavi.R;

/**
 * 未完成的功能页
 */
public class UndoneFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.frag_undone, container, false);
	}
}
