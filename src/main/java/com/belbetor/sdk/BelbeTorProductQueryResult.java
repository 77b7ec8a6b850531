package com.belbetor.sdk;

/**
 * One product of a product query.
 */
public class BelbeTorProductQueryResult {
}
