package com.hn669.sdk.inner.params;

import com.hn669.sdk.inner.params.bean.ConfigInfo;

/**
 * 平台配置信息的返回结果
 *
 */
public class ConfigInfoResponseParams extends ResponseParams<ConfigInfo> {
}
