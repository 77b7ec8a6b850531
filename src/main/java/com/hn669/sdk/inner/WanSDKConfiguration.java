/*
 * Holds the SDK settings used by WanSDK: channel id, game id, thread pool size, application
 * context, and window and quick-register flags. They are assembled through a chained Builder.
 * build first fills a missing channel id from the XML settings, then copies the builder's values
 * into final fields. The package-private flags are read directly by WanSDK, for example
 * isShowQuickRegister as its fallback when the platform config gives no value.
 */
package com.hn669.sdk.inner;

import android.content.Context;

import com.hn669.sdk.inner.utils.ToolsUtils;
import com.hn669.sdk.inner.utils.WL;
import com.hn669.sdk.inner.utils.XmlUtils;

public final class WanSDKConfiguration {

    private static final String TAG = "WanSDKConfiguration";
    final int activityCount;
    /**
     * Stores the inverse of the value passed to setAutoControlWindowEnabled, so true here means
     * auto-control is off.
     */
    final boolean isForbidAutoControl;
    final boolean isShowQuickRegister;
    private final int channelId;
    private final String gameId;
    private final int threadPoolSize;
    /**
     * Always an application context, taken in the Builder constructor.
     */
    private final Context context;

    private WanSDKConfiguration(Builder builder) {
        channelId = builder.channelId;
        gameId = builder.gameId;
        threadPoolSize = builder.threadPoolSize;
        context = builder.context;

        activityCount = builder.activityCount;
        isForbidAutoControl = builder.isForbidAutoControl;

        isShowQuickRegister = builder.isShowQuickRegister;
    }

    /**
     * Uses only the Builder defaults, so the channel id still comes from the XML settings.
     */
    public static WanSDKConfiguration defaultCreate(Context context) {
        return new Builder(context).build();
    }

    public int getChannelId() {
        return channelId;
    }

    public int getThreadPoolSize() {
        return threadPoolSize;
    }

    public String getGameId() {
        return gameId;
    }

    public Context getApplicationContext() {
        return context;
    }

    public static class Builder {
        /**
         * Any value of 0 or less counts as unset and makes build try the XML channel id.
         */
        private int channelId = -1;
        private String gameId = "0";
        private int threadPoolSize = 1;
        private Context context;

        private int activityCount = 1;
        private boolean isForbidAutoControl;

        // 是否显示快速注册按钮
        private boolean isShowQuickRegister = false;

        private boolean isPutInChannel = false;

        /**
         * Keeps the application context, so passing an Activity does not make the configuration
         * hold that Activity.
         */
        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        /**
         * 设置渠道Id：
         * 未设置(<=0)时从配置中读取
         */
        public Builder setChannelId(int channelId) {
            this.channelId = channelId;
            return this;
        }

        /**
         * 设置游戏的GameId：
         * 默认为0
         */
        public Builder setGameId(String gameId) {
            this.gameId = gameId;
            return this;
        }

        public Builder setPutInChannel(boolean putInChannel) {
            isPutInChannel = putInChannel;
            return this;
        }

        /**
         * 设置线程池的大小:
         * 默认值为1
         */
        public Builder setThreadPoolSize(int threadPoolSize) {
            this.threadPoolSize = threadPoolSize;
            return this;
        }

        /**
         * 是否开启 SDK 窗口的自动控制功能
         */
        public Builder setAutoControlWindowEnabled(boolean autoControlEnabled) {
            // Inverted on purpose to match the field name: setAutoControlWindowEnabled(true)
            // stores isForbidAutoControl = false.
            this.isForbidAutoControl = !autoControlEnabled;
            return this;
        }

        public Builder setActivityCount(int act) {
            this.activityCount = act;
            return this;
        }


        /**
         * 是否显示快速注册：
         * 默认值为false(不显示)
         */
        public Builder setShowQuickRegisterEnabled(boolean showQuickRegisterEnabled) {
            this.isShowQuickRegister = showQuickRegisterEnabled;
            return this;
        }

        public WanSDKConfiguration build() {
            // Defaults must be resolved before the constructor copies the builder's fields.
            initEmptyFieldsWithDefaultValues();
            return new WanSDKConfiguration(this);
        }

        /**
         * Only the channel id is resolved here. With channelId 0 and an XML value "123" the result
         * is 123. A non-numeric XML value leaves the unset value, for example -1 from the default.
         */
        private void initEmptyFieldsWithDefaultValues() {
            // 读取渠道号
            if (channelId <= 0) {
                // Parsing may run here before WanSDK.init, which then skips it because
                // isInitFinished is already true.
                if (!XmlUtils.isInitFinished()) {
                    XmlUtils.parseConfigValue(context);
                }
                String value = XmlUtils.getSdkChannelId();
                if (ToolsUtils.isNumberType(value)) {
                    channelId = Integer.parseInt(value);
                }
                WL.d(TAG, "channelId is " + channelId);
            }

        }

    }
}
