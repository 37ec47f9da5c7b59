/*
 * Exercises the pre-deposit transfer screen and its records screen through the UI. The first test
 * checks the order of the form's checks, the row the fake server stores and the download offer
 * made when no bank app is installed. The second checks how the records list is filtered. Both
 * tests log in on the mine tab and open the deposit screen by its label. Stored rows are read from
 * server.store(), and the count taken before submitting isolates the one new transfer.
 */
package com.jalriria.tiannong.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.jalriria.tiannong.MainActivity;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.mine.activity.MineDepositActivity;
import com.jalriria.tiannong.ui.mine.activity.MineDepositDetailActivity;

import org.junit.Test;

import java.util.List;

/** Transfers. */
public class DepositTest extends MineBase {

    /** Each missing choice is refused; the transfer is recorded unpaid and, with no bank app, the download is offered. */
    @Test
    public void transferIsSubmittedButStaysUnpaid() throws Exception {
        MainActivity main = mine("13900000001");
        MineDepositActivity deposit = open(main, "预存款", MineDepositActivity.class);
        // Counted before submitting, so the later assertion sees exactly one new row whatever rows
        // the store already holds.
        int before = server.store().rows("transfers").size();
        String[] checks = {"请选择转账类型", "请选择产品类型", "请输入转账金额", "转账金额格式不正确", "请填写备注"};
        // Each pass submits once, expects the current message, then fills only the field that
        // message names, so the next submit fails on the following check. For example, pass 0 gets
        // the type message and picks index 2, and pass 3 gets the format message after "0" and
        // then types 1500.
        for (int i = 0; i < checks.length; i++) {
            click(deposit, "农行掌银转账");
            assertEquals(checks[i], toast());
            if (i == 0) {
                tap(deposit.findViewById(R.id.tv_type));
                // Index 2 of the type picker is the combined deposit-and-repay type; the stored
                // row's transferType is checked as 2 below.
                pick(2);
                assertEquals("打账存款及还担保款", text(deposit, R.id.tv_type));
            }
            if (i == 1) {
                tap(deposit.findViewById(R.id.tv_name));
                // The product picker's dialog may not be open at once, so this waits for it before
                // picking.
                waitUntil("the product lines", () -> dialog() != null && dialog().isShowing());
                pick(1);
                assertEquals("种子", text(deposit, R.id.tv_name));
            }
            // "0" gets past the empty-amount check but fails the format check, which is what the
            // next pass expects.
            if (i == 2) type(deposit, R.id.et_money, "0");
            if (i == 3) type(deposit, R.id.et_money, "1500");
        }
        type(deposit, R.id.et_mark, "存款1000，还担保款500");
        click(deposit, "农行掌银转账");
        // The prompt appears only because no bank app is installed under Robolectric; by then the
        // transfer has already been stored.
        waitUntil("the bank prompt", () -> dialog() != null && texts(dialog().getWindow().getDecorView())
                .contains("检测到您尚未安装农行掌银APP，是否前往下载？"));
        List<JSONObject> transfers = server.store().rows("transfers");
        assertEquals(before + 1, transfers.size());
        // The newest transfer is the last row.
        JSONObject t = transfers.get(transfers.size() - 1);
        assertEquals("种子", t.getString("lineName"));
        assertEquals(1500, t.getDoubleValue("amount"), 0.001);
        assertEquals(2, t.getIntValue("transferType"));
        // Any payStatus other than 1 passes.
        assertFalse(t.getIntValue("payStatus") == 1);
        tap(dialog().getWindow().getDecorView(), "去下载");
        // The download button starts an ACTION_VIEW intent whose data names the bank app's
        // package, and the deposit screen stays open.
        Intent store = shadowOf(deposit).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().contains("com.android.bankabc"));
        assertFalse(deposit.isFinishing());
    }

    /** Records of the last week, filtered by type; a custom range needs both dates. */
    @Test
    public void transferRecordsAreFiltered() throws Exception {
        MainActivity main = mine("13900000001");
        MineDepositActivity deposit = open(main, "预存款", MineDepositActivity.class);
        MineDepositDetailActivity records = open(deposit, "转账记录", MineDepositDetailActivity.class);
        // The records screen loads asynchronously, so the check waits for a row of the combined
        // type before reading the list.
        waitUntil("the records", () -> texts(records).contains("打账存款及还担保款"));
        assertTrue(texts(records).contains("转账金额与到账金额不一致"));
        assertFalse(texts(records).contains("备注：春耕备货款"));
        tap(records.findViewById(R.id.tv_type));
        // Index 2 removes the combined-type rows while the mismatch row stays listed.
        pick(2);
        waitUntil("only repayments", () -> !texts(records).contains("打账存款及还担保款"));
        assertTrue(texts(records).contains("转账金额与到账金额不一致"));
        // A custom range needs both dates: querying with none gives the start message, and with
        // only a start it gives the end message.
        tap(records.findViewById(R.id.rb_history));
        click(records, "查询");
        assertEquals("请选择开始时间", toast());
        tap(records.findViewById(R.id.tv_start));
        // button1 is the date dialog's positive button, so each date is confirmed at the dialog's
        // preset value.
        tap(dialog().getWindow().getDecorView().findViewById(android.R.id.button1));
        click(records, "查询");
        assertEquals("请选择结束时间", toast());
        tap(records.findViewById(R.id.tv_end));
        tap(dialog().getWindow().getDecorView().findViewById(android.R.id.button1));
        click(records, "查询");
        // With that start and end date, the mismatch row drops out of the list.
        waitUntil("nothing today", () -> !texts(records).contains("转账金额与到账金额不一致"));
    }
}
