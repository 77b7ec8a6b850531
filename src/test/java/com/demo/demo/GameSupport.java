package com.demo.demo;

import com.belbetor.sdk.BelbeTorTestSupport;
import com.sybevio.app.sdk.PoolProxyChannel;
import com.sybevio.app.sdk.framework.PoolSdkHelper;
import com.sybevio.app.sdk.framework.h5.PoolH5Interface;

import org.junit.After;

import java.lang.reflect.Field;

/**
 * Runs the program from its launcher (see host.Host). Like the channel layer's singletons, the
 * Pool facade's are dropped after each test, as a new process would start them.
 */
public abstract class GameSupport extends BelbeTorTestSupport {

    @After
    public void dropPoolSingletons() throws Exception {
        Field channel = PoolProxyChannel.class.getDeclaredField("instance");
        channel.setAccessible(true);
        channel.set(null, null);
        Field h5 = PoolH5Interface.class.getDeclaredField("instance");
        h5.setAccessible(true);
        h5.set(null, null);
        PoolSdkHelper.hasInit = false;
    }
}
