package com.hn669.sdk.inner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hn669.sdk.inner.params.LoginResponseParams;
import com.hn669.sdk.inner.params.QuickRegisterResponseParams;
import com.hn669.sdk.inner.params.RegisterResponseParams;
import com.hn669.sdk.inner.params.SendVerifyResponseParams;
import com.hn669.sdk.inner.params.bean.VerifyType;

import org.junit.Before;
import org.junit.Test;

/**
 * Login, register, one-key register and SMS login through HttpEngineApi, as the login screens call it.
 */
public class AccountLoginTest extends Hn669TestSupport {

    @Before
    public void init() {
        initSdk("1001");
    }

    @Test
    public void passwordLoginAndWrongPassword() {
        Reply<RegisterResponseParams> reg = new Reply<>(RegisterResponseParams.class);
        api().register("alice", "pass123", reg);
        assertEquals(1, reg.await().getState().getCode());
        WanSDK.getInstance().destroy();
        initSdk("1001");

        Reply<LoginResponseParams> wrong = new Reply<>(LoginResponseParams.class);
        api().login("alice", "nope", false, wrong);
        assertEquals("wrong password", wrong.await().getState().getMsg());
        assertFalse(WanSDK.getInstance().isLoggedIn());

        Reply<LoginResponseParams> ok = new Reply<>(LoginResponseParams.class);
        api().login("alice", "pass123", false, ok);
        LoginResponseParams response = ok.await();
        assertEquals(1, response.getState().getCode());
        assertTrue(WanSDK.getInstance().isLoggedIn());
        assertEquals(response.getData().getTicket(), api().getEngineConduits().readCurrentLoginUserTicket());

        // the saved hash logs in again, as auto login does
        Reply<LoginResponseParams> auto = new Reply<>(LoginResponseParams.class);
        api().login("alice", response.getData().getPassword(), true, auto);
        assertEquals(1, auto.await().getState().getCode());
    }

    @Test
    public void registerTwiceIsRefused() {
        Reply<RegisterResponseParams> first = new Reply<>(RegisterResponseParams.class);
        api().register("bob", "pass123", first);
        assertEquals(1, first.await().getState().getCode());
        Reply<RegisterResponseParams> again = new Reply<>(RegisterResponseParams.class);
        api().register("bob", "other", again);
        assertEquals("account already exists", again.await().getState().getMsg());
    }

    @Test
    public void oneKeyRegisterGivesAnAccountThatLogsIn() {
        Reply<QuickRegisterResponseParams> reg = new Reply<>(QuickRegisterResponseParams.class);
        api().quickRegister(reg);
        QuickRegisterResponseParams.QuickRegisterResponseData data = reg.await().getData();
        assertTrue(WanSDK.getInstance().isLoggedIn());
        Reply<LoginResponseParams> login = new Reply<>(LoginResponseParams.class);
        api().login(data.getName(), data.getPassword(), false, login);
        assertEquals(1, login.await().getState().getCode());
    }

    @Test
    public void smsCodeLogsInOnce() {
        Reply<SendVerifyResponseParams> sent = new Reply<>(SendVerifyResponseParams.class);
        api().sendPhoneVerifyCode("13800138000", VerifyType.LOGIN_VERIFY, sent);
        String code = sent.await().getData().getCode();

        Reply<LoginResponseParams> login = new Reply<>(LoginResponseParams.class);
        api().loginByVerify("13800138000", code, login);
        assertEquals(1, login.await().getState().getCode());
        assertTrue(WanSDK.getInstance().isLoggedIn());

        Reply<LoginResponseParams> again = new Reply<>(LoginResponseParams.class);
        api().loginByVerify("13800138000", code, again);
        assertEquals("wrong verify code", again.await().getState().getMsg());
    }
}
