/*
 * Shared base for the fragments: it caches the host activity, creates one loading dialog per
 * fragment instance and reuses a single toast. Subclasses call showLoading before a request and
 * dismissLoading in its callback. onDestroy releases the dialog, after which both of those calls
 * do nothing.
 */
package com.elrimex.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.elrimex.view.CustomToast;
import com.elrimex.view.LoadingDialog;

public abstract class BaseFragment extends Fragment {

	protected Context ct;
	private CustomToast customToast;
	public Activity mActivity;
	/**
	 * 泛型 省得了强制转换
	 *
	 * @param id id
	 * @param v  v
	 * @param <T>
	 * @return T
	 */
	protected <T extends View> T findView(int id, View v) {
		// T is inferred from the assignment target, so callers skip the cast; a wrong target type
		// fails with ClassCastException at the call site.
		return v.findViewById(id);
	}

	private LoadingDialog loading = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mActivity and ct stay null until onCreate runs, so nothing that uses them may be called
		// earlier.
		mActivity = getActivity();
		ct = mActivity;
		if (loading == null) {
			loading = new LoadingDialog(getActivity());
		}
	}

	/**
	 * Only the first call creates the toast with ct; later calls just replace its text and show it
	 * again.
	 */
	public void showToast(String msg) {
		if (customToast == null)
			customToast = new CustomToast(ct, msg);
		else
			customToast.setText(msg);
		customToast.show();
	}

	protected void showLoading() {
		try{
			if (loading != null) {
				// The isShowing check keeps overlapping requests from showing the dialog twice;
				// any exception is only printed.
				if (!loading.isShowing()) {
					loading.show();
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}

	}

	protected void dismissLoading() {
		try {
			if (loading != null) {
				if (loading.isShowing()) {
					loading.dismiss();
					loading.cancel();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Nulling loading turns later showLoading and dismissLoading calls, such as one from a
		// callback that arrives after destruction, into no-ops.
		if (loading != null) {
			loading.dismiss();
			loading.cancel();
			loading = null;
		}
	}



	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onPause() {
		super.onPause();
	}
}
