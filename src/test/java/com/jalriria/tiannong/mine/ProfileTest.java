/*
 * Covers the profile screens reached from the mine tab's header: the profile itself with its
 * avatar, the nickname editor, the qualification form and the mobile change flow. Each test checks
 * what the screens show and what the fake server stored, and the avatar test also checks the user
 * cached in SPUtils. The qualification tests rely on MineEditInfoActivity finishing on submit and
 * another instance of it being started to show the pending review.
 */
package com.jalriria.tiannong.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.base.util.SPUtils;
import com.jalriria.tiannong.MainActivity;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.mine.activity.MineChangeMobileActivity;
import com.jalriria.tiannong.ui.mine.activity.MineEditInfoActivity;
import com.jalriria.tiannong.ui.mine.activity.MineInfoActivity;

import org.junit.Test;

/** My profile, avatar, nickname, qualification info and mobile number. */
public class ProfileTest extends MineBase {

    /** The header opens the profile; a new avatar is uploaded and saved on the account. */
    @Test
    public void profileShowsTheUserAndTakesANewAvatar() throws Exception {
        MainActivity main = mine("13900000001");
        // The header shows the nickname, so clicking that text opens the profile.
        MineInfoActivity info = open(main, "老陈", MineInfoActivity.class);
        // The phone number is shown with its middle four digits masked.
        assertTrue(texts(info).containsAll(java.util.Arrays.asList("老陈", "139****0001", "丰收农资店", "陈丰收", "已上传")));
        pickPhoto(info, info.findViewById(R.id.ll_head));
        // Waits until the cached user's photo holds an uploaded path, then checks that it matches
        // the stored account.
        waitUntil("the avatar saved", () -> SPUtils.getInstance().getUserInfo().userPhoto.contains("/files/"));
        String photo = server.store().user("u1001").getString("userPhoto");
        assertEquals(photo, SPUtils.getInstance().getUserInfo().userPhoto);
        // The saved photo path must name a file the server holds.
        assertNotNull(server.store().uploadedFile(photo));
    }

    /** An empty nickname is refused; a new one is saved and shown on both screens. */
    @Test
    public void nicknameChanges() throws Exception {
        MainActivity main = mine("13900000001");
        MineInfoActivity info = open(main, "老陈", MineInfoActivity.class);
        // The nickname row opens an inline editor filled with the current nickname.
        click(info, "昵称");
        assertEquals("老陈", text(info, R.id.et_name));
        type(info, R.id.et_name, "");
        tap(info.findViewById(R.id.tv_ok));
        assertEquals("请输入昵称", toast());
        type(info, R.id.et_name, "陈老板");
        tap(info.findViewById(R.id.tv_ok));
        // Saving returns to the profile title; the new name must then appear both on the profile
        // and on the mine tab.
        waitUntil("the profile again", () -> texts(info).contains("个人信息"));
        assertEquals("陈老板", server.store().user("u1001").getString("nickName"));
        assertTrue(texts(info).contains("陈老板"));
        assertTrue(texts(main).contains("陈老板"));
    }

    /** The qualification form checks its fields, resubmits, and the account goes under review. */
    @Test
    public void qualificationInfoIsResubmitted() throws Exception {
        MainActivity main = mine("13900000001");
        MineInfoActivity info = open(main, "老陈", MineInfoActivity.class);
        click(info, "修改资料");
        MineEditInfoActivity edit = next(info, MineEditInfoActivity.class);
        assertEquals("丰收农资店", text(edit, R.id.et_name));
        // Each case blanks one required field, and the toast names that field.
        String[][] cases = {{"", "陈丰收", "13900000001", "请输入个体商户名/企业名称/单位名称"},
                {"丰收农资店", "", "13900000001", "请输入联系人姓名"}, {"丰收农资店", "陈丰收", "", "请输入手机号"}};
        for (String[] c : cases) {
            type(edit, R.id.et_name, c[0]);
            type(edit, R.id.et_contact_name, c[1]);
            type(edit, R.id.et_mobile, c[2]);
            click(edit, "确定");
            assertEquals(c[3], toast());
        }
        // The last case left the name filled; restoring the mobile and changing the contact makes
        // the form valid.
        type(edit, R.id.et_mobile, "13900000001");
        type(edit, R.id.et_contact_name, "陈大丰");
        click(edit, "确定");
        // On success the form finishes and starts itself again showing the review; the stored
        // checkStatus must be 0 and the new screen must show 审核中.
        waitUntil("the review screen", () -> edit.isFinishing());
        JSONObject user = server.store().user("u1001");
        assertEquals("陈大丰", user.getString("contactName"));
        assertEquals(0, user.getIntValue("checkStatus"));
        MineEditInfoActivity review = next(edit, MineEditInfoActivity.class);
        waitUntil("the info under review", () -> texts(review).contains("陈大丰"));
        assertTrue(texts(review).contains("审核中"));
    }

    /** Of the ID card photos, the front alone is refused; with both, they are uploaded and sent. */
    @Test
    public void qualificationNeedsBothIdPhotos() throws Exception {
        MainActivity main = mine("13900000003");
        MineInfoActivity info = open(main, "绿野种植合作社", MineInfoActivity.class);
        // This account starts with no qualification photos (未上传).
        assertTrue(texts(info).contains("未上传"));
        click(info, "修改资料");
        MineEditInfoActivity edit = next(info, MineEditInfoActivity.class);
        pickPhoto(edit, edit.findViewById(R.id.iv_card_front));
        // settle waits for the loading text to clear, so the submit sees the uploaded picture.
        settle(edit);
        click(edit, "确定");
        // With only the front chosen, the form asks for the back.
        assertEquals("请选择身份证反面照", toast());
        pickPhoto(edit, edit.findViewById(R.id.iv_card_back));
        settle(edit);
        click(edit, "确定");
        waitUntil("sent", edit::isFinishing);
        JSONObject user = server.store().user("u1003");
        // cardPics is a JSON array string and must hold two entries.
        assertEquals(2, com.alibaba.fastjson.JSON.parseArray(user.getString("cardPics")).size());
        assertEquals(0, user.getIntValue("checkStatus"));
    }

    /** A seller checks the password, then moves the account to a new number with its SMS code. */
    @Test
    public void sellerChangesMobile() throws Exception {
        MainActivity main = mine("13800000004");
        MineInfoActivity info = open(main, "张伟", MineInfoActivity.class);
        click(info, "手机号");
        MineChangeMobileActivity change = next(info, MineChangeMobileActivity.class);
        // The first step needs the login password: an empty one is refused at once, and a wrong
        // one with a toast that the test waits for.
        click(change, "下一步");
        assertEquals("请输入登录密码", toast());
        type(change, R.id.et_psd, "654321");
        click(change, "下一步");
        waitForToast("登录密码错误");
        type(change, R.id.et_psd, "123456");
        click(change, "下一步");
        // The second step is ready once its get-code button is on screen.
        waitUntil("the second step", () -> withText(change.getWindow().getDecorView(), "获取验证码") != null);
        click(change, "获取验证码");
        // Asking for a code with no number and confirming with no number give different messages.
        assertEquals("请输入手机号", toast());
        click(change, "确定");
        assertEquals("请输入您的手机号", toast());
        type(change, R.id.et_mobile, "13700000004");
        click(change, "确定");
        assertEquals("请输入验证码", toast());
        click(change, "获取验证码");
        waitForToast("验证码已发送，请注意查收！");
        // Types a code that differs from the one the store issued for the new number with type 1.
        type(change, R.id.et_code, "000000".equals(server.store().smsCode("13700000004", 1)) ? "111111" : "000000");
        click(change, "确定");
        // Waits for another toast to replace the sent message; the account's number must still be
        // the old one.
        waitUntil("the wrong code refused", () -> !"验证码已发送，请注意查收！".equals(toast()));
        assertEquals("13800000004", server.store().user("u4001").getString("userPhone"));
        type(change, R.id.et_code, server.store().smsCode("13700000004", 1));
        click(change, "确定");
        waitForToast("手机号修改成功");
        assertEquals("13700000004", server.store().user("u4001").getString("userPhone"));
        // Success sets RESULT_OK, and answer hands it back so the profile shows the new number
        // masked.
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        answer(info, change);
        assertTrue(texts(info).contains("137****0004"));
    }
}
