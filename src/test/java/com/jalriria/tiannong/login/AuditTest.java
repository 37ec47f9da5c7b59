/*
 * Logs in with accounts whose registration was rejected or is pending, and follows
 * RegisterAuditActivity and EditInfoActivity, taking the store's user rows as the result.
 * loginToAudit types a phone and the password and waits until login starts another activity.
 * photoOnDevice and pickPhoto supply the image that is uploaded, and the stored file is compared
 * with PNG.
 */
package com.jalriria.tiannong.login;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.login.activity.EditInfoActivity;
import com.jalriria.tiannong.ui.login.activity.LoginActivity;
import com.jalriria.tiannong.ui.login.activity.RegisterAuditActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The audit state of a registration, and resubmitting rejected dealer info. */
public class AuditTest extends LoginBase {

    private RegisterAuditActivity loginToAudit(LoginActivity login, String phone) {
        type(login, R.id.et_mobile, phone);
        type(login, R.id.et_psd, "123456");
        tap(login.findViewById(R.id.tv_login));
        // Login answers asynchronously, so the wait is for any started activity; startNext then
        // asserts it is the audit screen.
        waitUntil("the audit screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        return startNext(login, RegisterAuditActivity.class);
    }

    @Test
    public void rejectedDealerResubmitsAndIsUnderReviewAgain() throws Exception {
        photoOnDevice();
        LoginActivity login = start(LoginActivity.class);
        RegisterAuditActivity audit = loginToAudit(login, "13900000007");
        assertTrue(texts(audit).contains("审核未通过：营业执照照片不清晰，请重新上传"));
        // 重新编辑 starts EditInfoActivity; the intent is kept so answer() can later hand the edit
        // screen's result back to the audit screen.
        tap(audit, "重新编辑");
        Intent request = next(audit, EditInfoActivity.class);
        EditInfoActivity edit = start(request);
        waitUntil("the saved info", () -> text(edit, R.id.et_name).length() > 0);
        assertEquals("惠农农资", text(edit, R.id.et_name));
        // The company name is shown but not focusable, so it cannot be changed when resubmitting.
        assertFalse(edit.findViewById(R.id.et_name).isFocusable());
        assertEquals("孙惠农", text(edit, R.id.et_contact_name));
        assertEquals("建设路20号", text(edit, R.id.tv_area));
        pickPhoto(edit, R.id.iv_license);
        tap(edit, "提交");

        // Submitting uploads the photo, finishes the edit screen and starts the audit screen; the
        // result handed back closes the old audit screen.
        waitUntil("resubmission", edit::isFinishing);
        next(edit, RegisterAuditActivity.class);
        answer(audit, request, edit);
        assertTrue(audit.isFinishing());
        JSONObject u = server.store().user("u1007");
        // checkStatus goes from -1 to 0, and the first stored license path names the uploaded
        // bytes, which equal PNG.
        assertEquals(0, u.getIntValue("checkStatus"));
        String license = JSON.parseArray(u.getString("licensePics"), String.class).get(0);
        assertArrayEquals(PNG, server.store().uploadedFile(license));

        // Logging in again shows the account under review.
        RegisterAuditActivity again = loginToAudit(login, "13900000007");
        assertTrue(texts(again).contains("资料已提交，请耐心等待审核"));
    }

    @Test
    public void editChecksFieldsPhotosAndState() throws Exception {
        photoOnDevice();
        EditInfoActivity edit = start(new Intent(RuntimeEnvironment.getApplication(), EditInfoActivity.class).putExtra("id", "u1007"));
        waitUntil("the saved info", () -> text(edit, R.id.et_name).length() > 0);
        // Fields are checked in order: an empty contact name is reported first; with it filled and
        // only the front ID photo picked, the missing back photo is reported. Nothing reaches the
        // server, so checkStatus stays -1.
        type(edit, R.id.et_contact_name, "");
        tap(edit, "提交");
        assertEquals("请输入联系人姓名", toast());
        type(edit, R.id.et_contact_name, "孙惠农");
        pickPhoto(edit, R.id.iv_card_front);
        tap(edit, "提交");
        assertEquals("请选择身份证反面照", toast());
        assertEquals(-1, server.store().user("u1007").getIntValue("checkStatus"));

        // An account still under review cannot resubmit.
        EditInfoActivity pending = start(new Intent(RuntimeEnvironment.getApplication(), EditInfoActivity.class).putExtra("id", "u1006"));
        waitUntil("the saved info", () -> text(pending, R.id.et_name).length() > 0);
        tap(pending, "提交");
        // u1006 is still pending, so the server refuses with a toast and the edit screen stays
        // open.
        waitForToast("当前状态不能修改资料");
        assertFalse(pending.isFinishing());

        // The audit screen closes with its back arrow.
        RegisterAuditActivity audit = start(RegisterAuditActivity.class);
        tap(audit.findViewById(R.id.iv_back));
        assertTrue(audit.isFinishing());
    }
}
