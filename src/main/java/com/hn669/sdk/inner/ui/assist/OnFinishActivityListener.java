/*
 * Single callback; passing the finishing fragment lets one host serve several login dialogs.
 */
package com.hn669.sdk.inner.ui.assist;

import androidx.fragment.app.Fragment;

/**
 * The login host: a dialog fragment asks it to close and move on; the host picks the next screen by the caller.
 */
public interface OnFinishActivityListener {

    void doFinishActivity(Fragment caller);
}
