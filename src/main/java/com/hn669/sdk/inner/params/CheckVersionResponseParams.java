package com.hn669.sdk.inner.params;

import com.hn669.sdk.inner.params.bean.VersionInfo;

/**
 * 检查版本更新的返回结果
 *
 */
public class CheckVersionResponseParams extends ResponseParams<VersionInfo> {
}
