/*
 * Gives the listener callbacks empty bodies, so a subclass overrides only the events it handles.
 * Any results it does not override, such as login, logout or product query results, are dropped
 * without effect.
 */
package com.belbetor.sdk.base;

import com.belbetor.sdk.BelbeTorProductQueryResult;
import com.belbetor.sdk.verify.BelbeTorToken;
import com.belbetor.sdk.verify.BelbeTorVerify;

import java.util.List;

public class DefaultBelbeTorSDKListener implements IJHToolsSDKListener {
	@Override
	public void onResult(int resultCode, String msg) {

	}

	@Override
	public void onAuthResult(BelbeTorToken token) {
	}

	@Override
	public void onLoginResult(String msg) {
	}

	@Override
	public void onSwitchAccount() {

	}

	@Override
	public void onSwitchAccount(String account) {

	}

	@Override
	public void onLogout() {

	}

	@Override
	public void onPreventAddictionResult(BelbeTorVerify belbeTorVerify) {
	}

	@Override
	public void onProductQueryResult(List<BelbeTorProductQueryResult> result) {

	}

}
