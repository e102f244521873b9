/*
 * Callback whose single method receives a View when the next page should load.
 */
package com.alteria.amusewords.weight.recyclerview;

import android.view.View;

public interface OnListLoadNextPageListener {
	void onLoadNextPage(View view);
}
