/*
 * Callback giving the clicked view and the position of the row to remove.
 */
package com.hn669.sdk.inner.ui.assist;

import android.view.View;

/**
 * A row's delete button in the saved-account drop-down.
 */
public interface OnItemRemoveListener {

    void OnItemRemove(View v, int position);
}
