/*
 * Covers the remaining mine-tab screens: favourites, cache settings, about, feedback, points and
 * balances, and the invite code. Each test logs in through mine, opens a screen by its label and
 * checks both what the screen shows and what the fake server's store holds. That way a UI action
 * and its effect on the server are asserted together. The tests depend on fixed seed data, such as
 * user u1001's favourites, points and balances, and a seller account with its invite code.
 */
package com.jalriria.tiannong.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.base.util.SPUtils;
import com.jalriria.tiannong.MainActivity;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.goods.activity.GoodsDetailActivity;
import com.jalriria.tiannong.ui.mine.activity.MineAboutMeActivity;
import com.jalriria.tiannong.ui.mine.activity.MineAdviceActivity;
import com.jalriria.tiannong.ui.mine.activity.MineCollectActivity;
import com.jalriria.tiannong.ui.mine.activity.MineIntegerActivity;
import com.jalriria.tiannong.ui.mine.activity.MineInviteActivity;
import com.jalriria.tiannong.ui.mine.activity.MineMoneyActivity;
import com.jalriria.tiannong.ui.mine.activity.MineSettingActivity;
import com.jalriria.tiannong.ui.mine.fragment.MineCollectGoodFragment;
import com.jalriria.tiannong.ui.mine.fragment.MineCollectNewFragment;
import com.jalriria.tiannong.webview.WebInfoActivity;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** Favourites, settings, about, feedback, points, balances, invite. */
public class MineTest extends MineBase {

    /** A favourite opens its goods; manage mode deletes the checked goods; a swipe deletes an article, manage mode the checked ones. */
    @Test
    public void favouritesAreDeleted() throws Exception {
        MainActivity main = mine("13900000001");
        MineCollectActivity collect = open(main, "我的收藏", MineCollectActivity.class);
        // The goods and article fragments both exist at once, so both views are fetched up front
        // and watched together.
        View goods = page(collect, MineCollectGoodFragment.class), news = page(collect, MineCollectNewFragment.class);
        waitUntil("both lists", () -> texts(goods).contains("¥135.0") && texts(news).contains("玉米高产栽培技术要点"));
        String name = ((TextView) goods.findViewById(R.id.tv_name)).getText().toString();
        // Clicking the name climbs to the row's clickable parent, which must start the goods
        // detail with the goods id as its extra.
        click(goods, name);
        assertEquals("k101", request(collect, GoodsDetailActivity.class).getStringExtra("id"));
        // Manage mode switches the label to 完成 and exposes the checkboxes and the delete action.
        click(collect, "管理");
        assertEquals("完成", text(collect, R.id.tv_manage));
        tap(goods.findViewById(R.id.cb_check));
        tap(goods.findViewById(R.id.tv_delete));
        waitUntil("goods deleted", () -> !texts(goods).contains(name));
        List<JSONObject> left = server.store().collects("u1001");
        assertEquals(2, left.size());
        // The first favourite still stored must be of type "1".
        assertEquals("1", left.get(0).getString("type"));
        // The row's own delete action removes one article without manage mode; the wait checks the
        // store first, then the list, because the list refreshes after the reply.
        click(news, "删除");
        waitUntil("article deleted", () -> server.store().collects("u1001").size() == 1);
        waitUntil("article gone", () -> !texts(news).contains("玉米高产栽培技术要点"));
        // Switches to the articles tab before turning on manage mode there, so the checkbox and
        // delete bar belong to the article list.
        click(collect, "资讯");
        click(collect, "管理");
        tap(news.findViewById(R.id.cb_check));
        tap(news.findViewById(R.id.tv_delete));
        waitUntil("articles deleted", () -> server.store().collects("u1001").isEmpty());
        waitUntil("articles gone", () -> !texts(news).contains("小麦春季追肥指南"));
    }

    /** The cache size is shown and cleared after confirming. */
    @Test
    public void settingsClearTheCache() throws Exception {
        MainActivity main = mine("13900000001");
        // A 300 KB file in the cache directory makes the shown size non-trivial: it must end in KB
        // and must not start with "0.".
        File junk = new File(main.getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[300 * 1024]);
        }
        MineSettingActivity setting = open(main, "设置", MineSettingActivity.class);
        assertTrue(text(setting, R.id.tv_cache).endsWith("KB") && !text(setting, R.id.tv_cache).startsWith("0."));
        click(setting, "清除缓存");
        View dialog = dialog().getWindow().getDecorView();
        assertTrue(texts(dialog).contains("确定清除缓存吗？"));
        // Cancelling must leave the file in place; only confirming deletes it.
        tap(dialog, "取消");
        assertTrue(junk.exists());
        click(setting, "清除缓存");
        tap(dialog().getWindow().getDecorView(), "确定");
        assertFalse(junk.exists());
        // After clearing, the size reads exactly "0.0KB".
        assertEquals("0.0KB", text(setting, R.id.tv_cache));
    }

    /** Version and the about text from the server's config; the agreement opens in the web screen. */
    @Test
    public void aboutShowsVersionAndText() throws Exception {
        // Seeded into the server config before login, so the app's config load returns this text.
        server.store().config().put("aboutTn", "关于我们：测试文本");
        MainActivity main = mine("13900000001");
        // The user denies the home screen's location, so the home screen loads, the config included.
        main.getFragmentManager().findFragmentByTag("RxPermissions").onRequestPermissionsResult(42,
                new String[]{"-"}, new int[]{PackageManager.PERMISSION_DENIED});
        // Waits until the about text has reached SPUtils, which is where the about screen reads it
        // from.
        waitUntil("the config", () -> !SPUtils.getInstance().getSETAbout().isEmpty());
        MineAboutMeActivity about = open(main, "关于我们", MineAboutMeActivity.class);
        assertEquals("v1.0", text(about, R.id.tv_code));
        assertEquals("关于我们：测试文本", text(about, R.id.tv_content));
        // The agreement link must start the web screen with the agreement address in its "url"
        // extra.
        click(about, "《用户协议》");
        assertEquals("https://www.vendor.example/useragreement.html",
                request(about, WebInfoActivity.class).getStringExtra("url"));
    }

    /** Empty feedback is refused; text with a photo is uploaded and stored. */
    @Test
    public void feedbackWithPhotoIsSent() throws Exception {
        MainActivity main = mine("13900000001");
        MineAdviceActivity advice = open(main, "意见反馈", MineAdviceActivity.class);
        // Submitting with no text is refused by a toast before anything is sent.
        click(advice, "提交");
        assertEquals("请输入反馈内容", toast());
        type(advice, R.id.et_content, "希望增加夜间配送");
        RecyclerView pics = advice.findViewById(R.id.recycler);
        // The first child of the picture list is the slot passed to pickPhoto, which writes an
        // image file, picks it in the picker and returns the result to this screen.
        pickPhoto(advice, pics.getChildAt(0));
        click(advice, "提交");
        // The thanks toast comes after the upload and the submit replies, and the screen finishes
        // afterwards.
        waitForToast("感谢您对我们提交的宝贵建议！");
        assertTrue(advice.isFinishing());
        JSONObject row = server.store().rows("advices").get(0);
        assertEquals("希望增加夜间配送", row.getString("content"));
        // The stored pictures value holds the uploaded file's path, which contains "/files/".
        assertTrue(row.getString("pictures").contains("/files/"));
    }

    /** Points total and history; balances per line and the ledger of one line. */
    @Test
    public void pointsAndBalances() throws Exception {
        MainActivity main = mine("13900000001");
        // The points entry's label carries the seeded count, so the screen is opened through
        // "120积分".
        MineIntegerActivity points = open(main, "120积分", MineIntegerActivity.class);
        // the count and the history come in two replies
        waitUntil("the history and the count", () -> texts(points).contains("注册奖励积分") && text(points, R.id.tv_count).length() > 0);
        // The count must equal the user's points in the store followed by 积分.
        assertEquals(server.store().user("u1001").getIntValue("points") + "积分", text(points, R.id.tv_count));
        MineMoneyActivity money = open(main, "我的余额", MineMoneyActivity.class);
        // The -¥2000.0 entry is listed before any product line is chosen.
        waitUntil("the balances", () -> texts(money).containsAll(java.util.Arrays.asList("化肥（元）", "种子（元）", "-¥2000.0")));
        assertTrue(texts(money).contains(String.valueOf(server.store().balance("u1001", "化肥"))));
        click(money, "种子（元）");
        // Choosing the seed line shows that line's ledger, in which the -¥2000.0 entry is gone and
        // a +¥2000.0 entry appears.
        waitUntil("the seed ledger", () -> texts(money).contains("种子余额明细") && !texts(money).contains("-¥2000.0"));
        assertTrue(texts(money).contains("+¥2000.0"));
    }

    /** A seller copies the invite code on the tab and on the invite screen, which shows its QR code. */
    @Test
    public void sellerSharesInviteCode() throws Exception {
        MainActivity main = mine("13800000004");
        // The clipboard is read back after each copy, and it is blanked between the two copies so
        // the second check cannot pass on the first copy's text.
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        click(main, "专属邀请码：ZW4001");
        assertEquals("复制成功", toast());
        assertEquals("ZW4001", clip.getPrimaryClip().getItemAt(0).getText().toString());
        clip.setText("");
        MineInviteActivity invite = open(main, "邀请好友", MineInviteActivity.class);
        assertTrue(texts(invite).contains("专属邀请码：ZW4001"));
        // The QR code must be set as a bitmap drawable holding a bitmap.
        assertNotNull(((BitmapDrawable) ((ImageView) invite.findViewById(R.id.iv_code)).getDrawable()).getBitmap());
        click(invite, "复制");
        assertEquals("ZW4001", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
