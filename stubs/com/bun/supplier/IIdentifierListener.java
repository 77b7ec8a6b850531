/*
 * STAND-IN for the MSA OAID SDK's listener type (com.bun.supplier); see MdidSdkHelper.
 */
package com.bun.supplier;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier idSupplier);
}
