/*
 * View contract giving presenters loading control and a Context.
 */
package com.weldara.frame.base;

import android.content.Context;

public interface LibBaseView {
	void showLoading();
	void dismissLoading();
	Context getContext();
}
