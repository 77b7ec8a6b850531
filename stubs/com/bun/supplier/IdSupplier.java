/*
 * STAND-IN for the MSA OAID SDK's identifier supplier type (com.bun.supplier); see MdidSdkHelper.
 */
package com.bun.supplier;

public interface IdSupplier {
    String getOAID();
}
