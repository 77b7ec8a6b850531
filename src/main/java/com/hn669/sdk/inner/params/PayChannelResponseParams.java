package com.hn669.sdk.inner.params;

import com.hn669.sdk.inner.params.bean.PayChannelInfo;

/**
 * 支付渠道信息的返回结果
 *
 */
public class PayChannelResponseParams extends ResponseParams<PayChannelInfo> {
}
