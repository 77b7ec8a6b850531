/*
 * Shows the account name and password of a quick registration, read from the "quickRegister"
 * argument, and offers two actions: save a PNG screenshot of the dialog's root view, or close
 * through the host activity. A save runs in order: a permission check, an API-level and
 * free-memory check, a timestamped file under a "screenshot" directory, a capture of the root
 * view's drawing cache, and a copy of that capture. The copy then plays a 1500 ms shrink-and-fade
 * animation on an image view and is written to the file by an AsyncTask. The isForbitScreenshot
 * flag, set when the animation starts and cleared when it ends, makes new capture requests return
 * early in between. Closing calls doFinishActivity on the host activity when it implements
 * OnFinishActivityListener.
 */
package com.hn669.sdk.inner.ui.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.hn669.sdk.inner.params.QuickRegisterResponseParams;
import com.hn669.sdk.inner.ui.assist.OnFinishActivityListener;
import com.hn669.sdk.inner.utils.ToolsUtils;
import com.hn669.sdk.inner.utils.WL;
import com.hn669.sdk.inner.utils.XmlUtils;
import com.belbetor.sdk.utils.IoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AccountDialogFragment extends BaseDialogFragment
        implements View.OnClickListener {

    private static final String TAG = "AccountDialogFragment";
    private static final int REQUEST_LOCATION_PERMISSION = 10;
    /**
     * Set true only by the animation start callback and false by its end callback and by
     * onCreateView; startScreenShotOperate returns at once while it is true.
     */
    private boolean isForbitScreenshot = false; // 禁止重复截图

    private TextView mUserAccountContent;
    private TextView mUserPasswordContent;
    private ImageView mScreenShotConntent;
    private Button mCloseWindowbBtn;
    private Button mSaveScreenShotBtn;

    public static AccountDialogFragment newInstance(Bundle args) {
        AccountDialogFragment instance = new AccountDialogFragment();
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 查询配置文件，是否需要隐私协议
        XmlUtils.isNeedPrivate();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The layout and every view below are looked up by resource name through the base class's
        // identifier helpers rather than by generated R ids.
        View contentView = doInflateContentView(inflater, container, getLayoutIdentifier("inner_activity_quick_register"));
        // Each newly created view starts with captures allowed.
        isForbitScreenshot = false;

        mUserAccountContent = contentView.findViewById(getViewIdentifier("activity_quick_register_account_content"));
        mUserPasswordContent = contentView.findViewById(getViewIdentifier("activity_quick_register_password_content"));
        mScreenShotConntent = contentView.findViewById(getViewIdentifier("activity_quick_register_screenshot"));
        mSaveScreenShotBtn = contentView.findViewById(getViewIdentifier("activity_quick_register_save_screenshot"));
        // When the configuration asks for the privacy agreement, the save button is hidden, so the
        // close button is the only action left.
        if (XmlUtils.isNeedPrivate()) {
            mSaveScreenShotBtn.setVisibility(View.GONE);
        }
        mCloseWindowbBtn = contentView.findViewById(getViewIdentifier("activity_quick_register_enter_game"));

        mSaveScreenShotBtn.setOnClickListener(this);
        mCloseWindowbBtn.setOnClickListener(this);

        // 显示快速注册的账号和密码
        QuickRegisterResponseParams.QuickRegisterResponseData quickRegisterData = getQuickRegisterData();
        // With no arguments, or no "quickRegister" entry, both text views keep whatever text the
        // layout gives them.
        if (quickRegisterData != null) {
            mUserAccountContent.setText(quickRegisterData.getName());
            mUserPasswordContent.setText(quickRegisterData.getPassword());
        }

        // Any orientation other than portrait, including an undefined one, sets FILL gravity so
        // the dialog window stretches both ways.
        if (Configuration.ORIENTATION_PORTRAIT != getResources().getConfiguration().orientation) {
            // 非竖屏
            Window window = getDialog().getWindow();
            window.getAttributes().gravity = Gravity.FILL;
        }

        return contentView;
    }

    /**
     * Returns null both when arguments are absent (logged) and when the bundle has no
     * "quickRegister" entry.
     */
    private QuickRegisterResponseParams.QuickRegisterResponseData getQuickRegisterData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            return arguments.getParcelable("quickRegister");
        } else {
            WL.i(TAG, "onInitData -----> intent is null");
            return null;
        }
    }

    @Override
    public void onClick(View v) {
        // Compares by identity against the two buttons; a click from any other view does nothing.
        if (v == mSaveScreenShotBtn) {
            startScreenShotOperate(mSaveScreenShotBtn);
        } else if (v == mCloseWindowbBtn) {
            nextToBindPhoneActivity();
        }
    }

    /**
     * 保存游戏截屏
     *
     * @param view 用于获取根view的view
     */
    public void startScreenShotOperate(View view) {
        if (isForbitScreenshot) {
            // 动画进行中，不能进行任何操作！
            return;
        }

        // Without write permission this only shows a toast naming the app and returns; it does not
        // request the permission itself.
        if (!ToolsUtils.checkAppSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            String content = getString(getStringIdentifier("hnssn_quick_write_external_storage"), getAppName());
            Toast.makeText(getContext(), content, Toast.LENGTH_LONG).show();
            return;
        }

        // Capturing is refused on API level 22 (LOLLIPOP_MR1) exactly, and also when free memory
        // is 512 MB or less; both cases show the same "unsupported" toast.
        if (Build.VERSION_CODES.LOLLIPOP_MR1 != Build.VERSION.SDK_INT && checkAvailMemorySize()) {
            // The name is local time to the second, fourteen digits plus ".png", so two saves
            // within the same second share a path and the later write replaces the earlier file.
            String fileTime = new SimpleDateFormat(
                    "yyyyMMddHHmmss", Locale.US).format(new Date()) + ".png";
            File storage = new File(ToolsUtils.getExternalStorageDirectory(),
                    "screenshot/" + fileTime);
            if (ToolsUtils.checkAndMakeStorageDirectory(storage)) {
                View rootView = view.getRootView();
                // Dropping the old cache first makes buildDrawingCache draw the view as it is now
                // rather than return an earlier capture.
                rootView.destroyDrawingCache();
                // 打开截屏功能
                rootView.setDrawingCacheEnabled(true);
                // 生成截屏
                rootView.buildDrawingCache();
                // The cache can come back null, for example when the view is too large to cache;
                // that case is only logged.
                Bitmap screenshot = rootView.getDrawingCache();
                if (screenshot != null) {
                    // 播放动画，结束后保存截图
                    // The save gets its own copy: the next capture's destroyDrawingCache recycles
                    // the view's bitmap, maybe while the previous save still writes it.
                    startScreenShotAnimator(screenshot.copy(screenshot.getConfig(), false), storage);
                } else {
                    WL.i(TAG, "screenshot is failed! bitmap is null.");
                }
            } else {
                WL.i(TAG, "screenshot is failed! Storage directory create failed.");
            }
        } else {
            String content = getString(getStringIdentifier("hnssn_quick_write_external_storage_unsupport"));
            Toast.makeText(getContext(), content, Toast.LENGTH_LONG).show();
        }
    }

    // 检查手机剩余内存是否大于512MB
    private boolean checkAvailMemorySize() {
        // availMem is in bytes; 512 * 1024 * 1024 is 536,870,912, which still fits in an int
        // before the comparison widens it to long.
        ActivityManager activityManager = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(outInfo);
        return outInfo.availMem > 512 * 1024 * 1024;
    }

    /**
     * Used by the close button; does nothing when the host activity does not implement
     * OnFinishActivityListener or the context is gone.
     */
    public void nextToBindPhoneActivity() {
        OnFinishActivityListener activityListener = getOnFinishActivityListener();
        if (activityListener != null) {
            activityListener.doFinishActivity(this);
        }
    }

    /**
     * Scale X, scale Y and alpha all run together from 1 to 0 over 1500 ms. The
     * anticipate-overshoot interpolator at tension 1.0 first moves briefly back past 1, then past
     * 0, before settling.
     */
    private void startScreenShotAnimator(final Bitmap bitmap, final File storage) {
        // 从1缩放到0
        mScreenShotConntent.setImageBitmap(bitmap);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(mScreenShotConntent,
                "scaleX", 1f, 0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(mScreenShotConntent,
                "scaleY", 1f, 0f);
        ObjectAnimator aplpha = ObjectAnimator.ofFloat(mScreenShotConntent,
                "alpha", 1f, 0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(1500);
        animatorSet.setInterpolator(new AnticipateOvershootInterpolator(1.0f));
        // 缩放（从中间）
        animatorSet.play(scaleX).with(scaleY).with(aplpha);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // 开始
                isForbitScreenshot = true;
                mScreenShotConntent.setVisibility(View.VISIBLE);
            }

            // The lock is released before the save starts, so another capture may begin while this
            // bitmap is still being written on the background thread.
            @Override
            public void onAnimationEnd(Animator animation) {
                // 结束
                mScreenShotConntent.setVisibility(View.GONE);
                isForbitScreenshot = false;
                // 开始保存操作
                new AsyncStorageScreenshotTask(bitmap, storage).execute();
            }
        });
        animatorSet.start();
    }

    /**
     * Yields the host activity only when the context is present and the activity implements
     * OnFinishActivityListener; otherwise null, which callers check.
     */
    @Nullable
    private OnFinishActivityListener getOnFinishActivityListener() {
        OnFinishActivityListener finishListener = null;
        if (!isNullContext()) {
            FragmentActivity contextObj = getActivity();
            if (contextObj instanceof OnFinishActivityListener) {
                finishListener = (OnFinishActivityListener) contextObj;
            }
        }
        return finishListener;
    }

    /**
     * Writes the bitmap as PNG off the main thread. Once saved, it reports the file path.
     */
    private class AsyncStorageScreenshotTask extends AsyncTask<Void, Integer, Boolean> {

        private final Bitmap bitmap;
        private final File storage;

        public AsyncStorageScreenshotTask(Bitmap bitmap, File storage) {
            this.bitmap = bitmap;
            this.storage = storage;
        }

        /**
         * Opening the stream creates or truncates the file before anything is written. Any
         * exception is printed and leaves result false, which makes the method delete the file and
         * return false. PNG is lossless, so the quality value 80 has no effect.
         */
        @Override
        protected Boolean doInBackground(Void... voids) {
            OutputStream outputStream = null;
            boolean result = false;
            try {
                outputStream = new FileOutputStream(storage);
                // A null or recycled bitmap leaves result false, and the file that the open stream
                // made is deleted below.
                if (bitmap != null && !bitmap.isRecycled()) {
                    result = bitmap.compress(Bitmap.CompressFormat.PNG, 80, outputStream);
                }
                outputStream.flush();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // 释放资源
                if (result && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }

                IoUtils.closeSilently(outputStream);
            }
            if (!result) {
                storage.delete();
            }
            return result;
        }

        @Override
        protected void onPostExecute(Boolean saved) {
            // The toast appears only for a saved file, while the fragment is attached and resumed.
            if (saved && !isNullContext() && isResumed()) {
                Toast.makeText(getContext(), storage.getAbsolutePath(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
