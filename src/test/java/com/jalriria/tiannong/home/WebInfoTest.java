/*
 * Opens articles from the farming channel as a logged-in dealer and follows the title star, which
 * shows the favourite state and toggles it. The drawable's resource id is compared with what the
 * store records for u1001, where a favourite is a collect row of type "1" with the article id as
 * relationId. The second test revokes the token so the next request gets the logout reply, which
 * shows a dialog and clears the login.
 */
package com.jalriria.tiannong.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.base.bean.UserInfoBean;
import com.base.util.SPUtils;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.login.activity.LoginActivity;
import com.jalriria.tiannong.ui.main.activity.ChannelListActivity;
import com.jalriria.tiannong.webview.WebInfoActivity;

import org.junit.Test;

/** Reading an article (one more read), its favourite star; the logout dialog on a 506 reply. */
public class WebInfoTest extends HomeBase {

    @Test
    public void dealerFavouritesAnArticleAndTakesItBack() throws Exception {
        loginAs("13900000001");
        WebInfoActivity article = open("如何科学使用水溶肥");
        ImageView star = article.findViewById(R.id.iv_title_right);
        // The drawable is set only once the favourite state has arrived, so the test waits for it
        // before reading its resource id.
        waitUntil("the star", () -> star.getDrawable() != null);
        assertEquals(R.mipmap.ic_collect_un, shadowOf(star.getDrawable()).getCreatedFromResId());
        // Opening the article also counts a read: l3's clickNum goes from 145 to 146.
        waitUntil("one more read", () -> ChannelTest.article("l3").getIntValue("clickNum") == 146);

        // Each tap waits first for the store and then for the drawable, since the star changes
        // only after the server answers.
        tap(star);
        waitUntil("the favourite", () -> isFavourite("l3"));
        waitUntil("the full star", () -> shadowOf(star.getDrawable()).getCreatedFromResId() == R.mipmap.ic_collect_on);
        tap(star);
        waitUntil("the favourite gone", () -> !isFavourite("l3"));
        waitUntil("the empty star", () -> shadowOf(star.getDrawable()).getCreatedFromResId() == R.mipmap.ic_collect_un);
    }

    @Test
    public void revokedLoginEndsInTheLogoutDialog() throws Exception {
        UserInfoBean me = loginAs("13900000001");
        WebInfoActivity article = open("玉米高产栽培技术要点");
        ImageView star = article.findViewById(R.id.iv_title_right);
        waitUntil("the full star", () -> star.getDrawable() != null);
        // l1 is already a favourite of u1001, so the star starts full.
        assertEquals(R.mipmap.ic_collect_on, shadowOf(star.getDrawable()).getCreatedFromResId());

        // Only the store forgets the token; the app still sends it, so the star's request is
        // refused and l1 stays a favourite.
        server.store().revokeToken(me.Authorization);
        tap(star);
        waitUntil("the logout dialog", () -> dialog() != null && dialog().isShowing());
        Dialog logout = dialog();
        assertTrue(texts(logout.getWindow().getDecorView()).contains("登录状态已失效，请重新登录"));
        // The login is cleared as soon as the dialog shows, before its button is pressed.
        assertFalse(SPUtils.getInstance().isLogin());
        assertTrue(isFavourite("l1"));
        tap(logout.getWindow().getDecorView(), "确定");
        assertEquals(LoginActivity.class.getName(), shadowOf(article).getNextStartedActivity().getComponent().getClassName());

        // logged out now: the star asks for a login and sends nothing
        tap(star);
        // Logged out, the star starts LoginActivity without a request, so l1 is still a favourite.
        assertEquals(LoginActivity.class.getName(), shadowOf(article).getNextStartedActivity().getComponent().getClassName());
        assertTrue(isFavourite("l1"));
    }

    /** The article as the farming channel opens it. */
    private WebInfoActivity open(String name) {
        // The row tap makes the channel start WebInfoActivity; startNext starts that same intent
        // here.
        ChannelListActivity channel = start(ChannelTest.channel("LJSJNXZT"));
        waitUntil("the articles", () -> texts(channel).contains(name));
        tapRow(channel, name);
        return startNext(channel, WebInfoActivity.class);
    }

    private static boolean isFavourite(String articleId) {
        for (JSONObject c : server.store().collects("u1001")) {
            if ("1".equals(c.getString("type")) && articleId.equals(c.getString("relationId"))) {
                return true;
            }
        }
        return false;
    }
}
