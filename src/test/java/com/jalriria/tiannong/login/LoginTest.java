/*
 * Drives the login, password-reset and bind-account screens through their UI against the test
 * server, checking each screen's toasts, the users and tokens the server keeps, and what the app
 * saves locally. Tests type into fields by view id, tap by label or view, and wait on popups,
 * toasts or finishing screens, because server replies arrive asynchronously. The phone 13900000009
 * owns two accounts, so its login and its reset both pass through the account-choice popup that
 * chooseAccount handles. Of the other phones used here, one is unregistered and one belongs to an
 * account under review.
 */
package com.jalriria.tiannong.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.base.util.SPUtils;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.login.activity.BindAccountActivity;
import com.jalriria.tiannong.ui.login.activity.ForgetPsdActivity;
import com.jalriria.tiannong.ui.login.activity.LoginActivity;
import com.jalriria.tiannong.ui.login.activity.RegisterAuditActivity;
import com.jalriria.tiannong.webview.WebInfoActivity;
import com.netease.nimlib.NimServer;

import org.junit.Test;

/** Log in, WeChat, reset password, bind account. */
public class LoginTest extends LoginBase {

    /**
     * Fills both fields and taps login without waiting; each caller then waits for whatever the
     * reply brings: a toast, the popup or the next screen.
     */
    private void login(LoginActivity a, String phone, String psd) {
        type(a, R.id.et_mobile, phone);
        type(a, R.id.et_psd, psd);
        tap(a.findViewById(R.id.tv_login));
    }

    /** Picks the account row in the open ChooseIdentityPop and confirms with its button. */
    private void chooseAccount(String name, String button) {
        // The popup exists only after the server answers, so the wait must come before its content
        // view is read. popup() is null-checked first because nothing may be showing yet.
        waitUntil("the account choice", () -> popup() != null && popup().isShowing());
        View pop = popup().getContentView();
        // Each account name is a text view inside its row; the tap goes to the row, which is the
        // label's parent.
        tap((View) withText(pop, name).getParent());
        tap(pop, button);
    }

    /**
     * With a phone shared by two accounts, the popup lists both names. Picking the second logs in
     * only that account: u1005 gets a token, u1004 gets none, and the chat client account follows
     * the chosen user.
     */
    @Test
    public void logInWithPhoneAndPickTheAccount() {
        LoginActivity login = start(LoginActivity.class);
        login(login, "13900000009", "123456");
        waitUntil("the account choice", () -> popup() != null && popup().isShowing());
        assertTrue(texts(popup().getContentView()).containsAll(java.util.Arrays.asList("金穗农资店", "金穗家庭农场")));
        chooseAccount("金穗家庭农场", "登录");

        // A finished login closes the screen with RESULT_OK, so isFinishing shows that the server
        // round-trip has completed.
        waitUntil("login", login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("u1005", SPUtils.getInstance().getUserInfo().userId);
        assertNotNull(server.store().tokenOf("u1005"));
        assertNull(server.store().tokenOf("u1004"));
        assertEquals("acc_u1005", NimServer.clientAccount());
    }

    /**
     * The checks fire in order: empty phone, then empty password, both local, so toast() reads
     * them at once. A wrong password and an unknown phone are reported only after the server
     * replies, so those use waitForToast.
     */
    @Test
    public void loginChecksFieldsAndServerAnswers() {
        LoginActivity login = start(LoginActivity.class);
        tap(login.findViewById(R.id.tv_login));
        assertEquals("请输入手机号", toast());
        type(login, R.id.et_mobile, "13900000001");
        tap(login.findViewById(R.id.tv_login));
        assertEquals("请输入密码", toast());
        login(login, "13900000001", "654321");
        waitForToast("密码错误");
        login(login, "13711112222", "123456");
        waitForToast("该手机号未注册");

        // Several accounts: confirming without a pick keeps the choice open; closing it logs no one in.
        login(login, "13900000009", "123456");
        waitUntil("the account choice", () -> popup() != null && popup().isShowing());
        tap(popup().getContentView(), "登录");
        assertEquals("请选择用户名称", toast());
        // Confirming with no account picked leaves the popup open; only the close icon dismisses
        // it, and nobody is logged in.
        assertTrue(popup().isShowing());
        tap(popup().getContentView().findViewById(R.id.iv_close));
        assertFalse(popup().isShowing());

        // An account under review opens the audit state, with nothing to edit.
        login(login, "13900000006", "123456");
        // An account under review starts the audit screen instead of finishing login. The peek
        // leaves that intent in place so startNext can still take it.
        waitUntil("the audit screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        RegisterAuditActivity audit = startNext(login, RegisterAuditActivity.class);
        assertTrue(texts(audit).contains("资料已提交，请耐心等待审核"));
        assertFalse(texts(audit).contains("重新编辑"));

        // The agreement links open their pages.
        TextView agree = login.findViewById(R.id.tv_agree);
        // The agreement text carries clickable spans; the second span, at index 1, is the one the
        // assertion ties to the privacy-policy page.
        ClickableSpan[] links = ((Spanned) agree.getText()).getSpans(0, agree.length(), ClickableSpan.class);
        links[1].onClick(agree);
        assertTrue(next(login, WebInfoActivity.class).getStringExtra("url").endsWith("/privacypolicy.html"));

        // None of the attempts above logged anyone in: the screen is still open, no user info is
        // saved, and the account has no token.
        assertFalse(login.isFinishing());
        assertNull(SPUtils.getInstance().getUserInfo());
        assertNull(server.store().tokenOf("u1004"));
    }

    /**
     * No WeChat client exists in the test environment, so the button only toasts that WeChat is
     * missing and the screen stays open.
     */
    @Test
    public void weChatLoginSaysWeChatIsNotInstalled() {
        LoginActivity login = start(LoginActivity.class);
        tap(login.findViewById(R.id.iv_wx_login));
        assertEquals("未安装微信", toast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void resetPasswordOfOneAccountThenLogInWithIt() {
        LoginActivity login = start(LoginActivity.class);
        tap(login, "忘记密码");
        ForgetPsdActivity forget = startNext(login, ForgetPsdActivity.class);
        type(forget, R.id.et_mobile, "13900000009");
        tap(forget, "获取验证码");
        waitForToast("验证码已发送，请注意查收！");
        // Right after sending, the code button counts down, for example "59s"; the pattern accepts
        // 0s to 69s. After 60 seconds of idle time the button shows the send label again.
        assertTrue(text(forget, R.id.tv_code).matches("[1-6]?[0-9]s"));
        idleFor(60_000);
        assertEquals("获取验证码", text(forget, R.id.tv_code));

        type(forget, R.id.et_code, server.store().smsCode("13900000009", 1));
        type(forget, R.id.et_psd, "654321");
        type(forget, R.id.et_again_psd, "654321");
        tap(forget.findViewById(R.id.tv_forget));
        // The phone has two accounts, so the reset asks which one to change. Only the chosen
        // account's password changes, as the two asserts below show.
        chooseAccount("金穗农资店", "确定");
        waitForToast("密码修改成功");
        assertTrue(forget.isFinishing());
        assertEquals("654321", server.store().user("u1004").getString("password"));
        assertEquals("123456", server.store().user("u1005").getString("password"));

        // The login screen stays; the new password logs that account in, the old one no longer.
        assertFalse(login.isFinishing());
        // Login still goes through the account choice. The old password now fails for the reset
        // account, while the new one logs it in.
        login(login, "13900000009", "123456");
        chooseAccount("金穗农资店", "登录");
        waitForToast("密码错误");
        login(login, "13900000009", "654321");
        chooseAccount("金穗农资店", "登录");
        waitUntil("login", login::isFinishing);
        assertEquals("u1004", SPUtils.getInstance().getUserInfo().userId);
    }

    /**
     * Each tap of confirm reports the next missing field, in order: phone, code, new password,
     * repeat, then mismatch. The code 000000 passes the local checks, but the server rejects it,
     * so the stored password stays 123456.
     */
    @Test
    public void resetPasswordChecksFieldsAndCode() {
        ForgetPsdActivity forget = start(ForgetPsdActivity.class);
        tap(forget, "获取验证码");
        assertEquals("请输入手机号", toast());
        View ok = forget.findViewById(R.id.tv_forget);
        tap(ok);
        assertEquals("请输入手机号", toast());
        type(forget, R.id.et_mobile, "13900000001");
        tap(ok);
        assertEquals("请输入验证码", toast());
        type(forget, R.id.et_code, "000000");
        tap(ok);
        assertEquals("请输入新密码", toast());
        type(forget, R.id.et_psd, "654321");
        tap(ok);
        assertEquals("请再次输入密码", toast());
        type(forget, R.id.et_again_psd, "654322");
        tap(ok);
        assertEquals("两次密码不一致", toast());
        type(forget, R.id.et_again_psd, "654321");
        tap(ok);
        waitForToast("验证码错误");
        assertEquals("123456", server.store().user("u1001").getString("password"));

        // Going back to login finishes the screen with RESULT_CANCELED.
        tap(forget, "返回登录");
        assertTrue(forget.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(forget).getResultCode());
    }

    @Test
    public void bindAccountSendsTheCode() {
        // Without a phone no code is stored. With one, a code is stored and the countdown starts.
        // Submitting with no code typed keeps the screen open and logs no one in.
        BindAccountActivity bind = start(BindAccountActivity.class);
        assertTrue(text(bind, R.id.tv_content).startsWith("若您注册的手机号未注册"));
        tap(bind, "获取验证码");
        assertEquals("请输入手机号", toast());
        assertNull(server.store().lastSmsCode("13900000001"));

        type(bind, R.id.et_mobile, "13900000001");
        tap(bind, "获取验证码");
        waitForToast("验证码已发送，请注意查收！");
        assertTrue(text(bind, R.id.tv_code).matches("[1-6]?[0-9]s"));
        assertNotNull(server.store().smsCode("13900000001", 0));

        tap(bind.findViewById(R.id.tv_submit));
        assertFalse(bind.isFinishing());
        assertNull(SPUtils.getInstance().getUserInfo());
    }
}
