package com.sybevio.app.sdk.framework;

/**
 * Parameters a channel may fetch in getChannelParams; this channel keeps none.
 */
public class PoolChannelParams {
}
