/*
 * Resolves one usable host per domain key and remembers it for the life of the process. A lookup
 * checks the cache first; otherwise probe sends GET requests one host at a time, moves on only
 * after an error, and caches the first host that responds. Failures are never cached, so a later
 * call probes the whole list again.
 */
package com.sybevio.app.sdk.framework.host;

import android.app.Activity;

import com.squareup.okhttp.Request;
import com.sybevio.app.sdk.framework.OkHttpClientManager;
import com.sybevio.app.sdk.framework.PoolSdkConfig;
import com.sybevio.app.sdk.framework.PoolSdkLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Picks, for each key of the config's domain lists, the first host that answers. checkHost
 * probes the "game" list ahead of use; getDomainUrlByApi answers from that or probes the list
 * of its key in order.
 */
public class HostHandler {
    private static HostHandler instance;

    /**
     * Guarded by its own lock because probe callbacks and callers may run on different threads.
     */
    private final Map<String, String> workingHosts = new HashMap<>();

    public static synchronized HostHandler getInstance() {
        if (instance == null) {
            instance = new HostHandler();
        }
        return instance;
    }

    /**
     * Fills the cache for the "game" key ahead of use; the outcome is only logged.
     */
    public void checkHost(Activity activity) {
        getDomainUrlByApi("game", new HostCheck.CallBack() {
            @Override
            public void result(int ret, String msg) {
                PoolSdkLog.logInfo("checkHost game:" + ret + "," + msg);
            }
        });
    }

    public void getDomainUrlByApi(String key, HostCheck.CallBack callBack) {
        String known;
        synchronized (workingHosts) {
            known = workingHosts.get(key);
        }
        if (known != null) {
            callBack.result(1, known);
            return;
        }
        // An empty or missing list reports failure at once through probe.
        probe(key, PoolSdkConfig.getDomainArrayByKey(key), 0, callBack);
    }

    private void probe(final String key, final List<String> hosts, final int index, final HostCheck.CallBack callBack) {
        // Example: with hosts [a, b], if a errors and b answers, the result is ret 1 with b, and b
        // is cached; if both error, the result is ret 0.
        if (index >= hosts.size()) {
            callBack.result(0, "no host answers for " + key);
            return;
        }
        final String host = hosts.get(index);
        OkHttpClientManager.getInstance().get(host, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                PoolSdkLog.logInfo("host " + host + " fails:" + e.getMessage());
                probe(key, hosts, index + 1, callBack);
            }

            @Override
            public void onResponse(String response) {
                synchronized (workingHosts) {
                    workingHosts.put(key, host);
                }
                callBack.result(1, host);
            }
        });
    }
}
