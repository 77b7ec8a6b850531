/*
 * Pins down the 669 account rules at the unit level: the signed request string, the saved-account
 * list kept across SDK restarts, Parcel and JSON handling of responses, and the input checks of
 * the login screens. Each store test inits the SDK, changes the list, then destroys and inits
 * again. That way the result is read back from storage and not from memory.
 */
package com.hn669.sdk.inner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.google.gson.Gson;
import com.hn669.sdk.inner.core.HttpEngineConduits;
import com.hn669.sdk.inner.params.LoginRequestParams;
import com.hn669.sdk.inner.params.PayChannelResponseParams;
import com.hn669.sdk.inner.params.RegisterResponseParams;
import com.hn669.sdk.inner.params.bean.AccountInfo;
import com.hn669.sdk.inner.params.bean.PayChannelInfo;
import com.hn669.sdk.inner.utils.ToolsUtils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * The rules the account jobs rest on: the signed data string, the saved-account store and the
 * input checks of the login screens.
 */
public class CoreRulesTest extends Hn669TestSupport {

    @Test
    public void signStringSortsKeysAndSkipsEmptyValues() {
        // An empty password is given on purpose, to see that empty values are dropped.
        LoginRequestParams params = new LoginRequestParams("u1", "");
        params.setValid_type(0);
        // toString gives the string that is signed.
        String text = params.toString();
        assertTrue(text, text.contains("username=u1"));
        assertTrue(text, text.contains("valid_type=0"));
        // The empty password leaves no key at all.
        assertFalse(text, text.contains("password="));
        // Keys come out sorted: login_type before username before valid_type.
        assertTrue(text, text.indexOf("login_type=") < text.indexOf("username=")
                && text.indexOf("username=") < text.indexOf("valid_type="));
    }

    @Test
    public void savedAccountsKeepFiveNewestWithoutDuplicatesAcrossRestarts() {
        initSdk("1001");
        HttpEngineConduits store = api().getEngineConduits();
        // After six saves the cap of five drops u1, leaving u6, u5, u4, u3 and u2, newest first.
        for (int i = 1; i <= 6; i++)
            store.saveUserAccount(new AccountInfo("u" + i, "name" + i, "pw" + i));
        // Saving u3 again moves it to the front with its new password: u3, u6, u5, u4, u2.
        store.saveUserAccount(new AccountInfo("u3", "name3", "new"));
        // Deleting u5 leaves u3, u6, u4 and u2, the four checked below.
        store.deleteUserAccount(new AccountInfo("u5", "name5", "pw5"));

        // The restart makes the reads below come from storage.
        WanSDK.getInstance().destroy();
        initSdk("1001");
        List<AccountInfo> saved = api().getEngineConduits().readAllUserAccountInfo();
        assertEquals(4, saved.size());
        assertEquals("name3", saved.get(0).getUsername());
        assertEquals("new", saved.get(0).getPassword());
        assertEquals("name6", saved.get(1).getUsername());
        assertEquals("name4", saved.get(2).getUsername());
        assertEquals("name2", saved.get(3).getUsername());
    }

    @Test
    public void savedAccountsStayWhenDeletingFirstOrSavingAWholeList() {
        initSdk("1001");
        api().getEngineConduits().saveUserAccount(new AccountInfo("u1", "name1", "pw1"));
        api().getEngineConduits().saveUserAccount(new AccountInfo("u2", "name2", "pw2"));
        WanSDK.getInstance().destroy();
        initSdk("1001");
        // Deletes the earliest-saved entry after a restart; only name2 must stay.
        api().getEngineConduits().deleteUserAccount(new AccountInfo("u1", "name1", "pw1"));
        WanSDK.getInstance().destroy();
        initSdk("1001");
        List<AccountInfo> saved = api().getEngineConduits().readAllUserAccountInfo();
        assertEquals(1, saved.size());
        assertEquals("name2", saved.get(0).getUsername());

        List<AccountInfo> list = new ArrayList<>();
        for (int i = 3; i <= 8; i++)
            list.add(new AccountInfo("u" + i, "name" + i, "pw" + i));
        // A six-entry list is cut to its first five, in list order, so name3 through name7 remain
        // and the earlier name2 is gone.
        api().getEngineConduits().saveAllUserAccountInfo(list);
        WanSDK.getInstance().destroy();
        initSdk("1001");
        saved = api().getEngineConduits().readAllUserAccountInfo();
        assertEquals(5, saved.size());
        assertEquals("name3", saved.get(0).getUsername());
        assertEquals("name7", saved.get(4).getUsername());
    }

    @Test
    public void responsesSurviveAParcelAndAPayChannelReplyWithGears() {
        Gson gson = new Gson();
        // Parses the JSON into the response type.
        RegisterResponseParams registered = gson.fromJson(
                "{\"state\":{\"code\":1,\"msg\":\"ok\"},\"data\":{\"name\":\"alice\"}}", RegisterResponseParams.class);
        RegisterResponseParams refused = gson.fromJson(
                "{\"state\":{\"code\":2,\"msg\":\"taken\"}}", RegisterResponseParams.class);
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(registered, 0);
        parcel.writeParcelable(refused, 0);
        parcel.writeString("next");
        // The two parcelables are written back to back with a string after them; each read must
        // use exactly its own bytes for next to come back.
        parcel.setDataPosition(0);
        RegisterResponseParams back = parcel.readParcelable(RegisterResponseParams.class.getClassLoader());
        assertEquals("alice", back.getData().getName());
        RegisterResponseParams backRefused = parcel.readParcelable(RegisterResponseParams.class.getClassLoader());
        assertEquals("taken", backRefused.getState().getMsg());
        assertNull(backRefused.getData());
        assertEquals("next", parcel.readString());
        parcel.recycle();

        Reply<PayChannelResponseParams> reply = new Reply<>(PayChannelResponseParams.class);
        // The raw JSON goes to the handler's String overload, which must parse it, extra gameGears
        // object included, for response to be set.
        reply.onAsyncResponseSuccess(1, "{\"state\":{\"code\":1,\"msg\":\"ok\"},\"data\":{\"discount\":1,"
                + "\"payChannel\":[{\"payment_type\":5,\"title\":\"WeChat\"}],\"gameGears\":{\"money\":6}}}");
        PayChannelInfo info = reply.response.getData();
        assertEquals("WeChat", info.getPayChannel().get(0).getTitle());
    }

    @Test
    public void screenInputChecks() {
        // An 11-digit number is accepted; a 12 prefix and a 10-digit number are not.
        assertTrue(ToolsUtils.checkCellphone("13800138000"));
        assertFalse(ToolsUtils.checkCellphone("12800138000"));
        assertFalse(ToolsUtils.checkCellphone("1380013800"));
        // The two ID numbers differ only in their last character, and only the X form passes.
        assertTrue(ToolsUtils.checkIdentityCardNumber("11010519491231002X"));
        assertFalse(ToolsUtils.checkIdentityCardNumber("110105194912310021"));
        // Digits only, with a leading zero allowed.
        assertTrue(ToolsUtils.checkNumber("0123"));
        assertFalse(ToolsUtils.checkNumber("12a"));
    }
}
