/*
 * Checks KeyboardDaoUtil's plate history on Robolectric's SQLite with a bare Application. A plate
 * added twice is stored once and moves to the front. queryData matches by substring, and an empty
 * query returns every plate, newest first.
 */
package com.jalriria.tiannong.util.keyboard;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The car-plate history kept in SQLite: a plate used again moves to the top instead of doubling. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KeyboardDaoUtilTest {

    @Test
    public void platesAreKeptNewestFirstWithoutDuplicates() throws Exception {
        KeyboardDaoUtil dao = new KeyboardDaoUtil(RuntimeEnvironment.getApplication());
        dao.addData("京A12345");
        // The short pauses keep the three adds apart in time, so newest-first order is well
        // defined.
        Thread.sleep(2);
        dao.addData("沪B67890");
        Thread.sleep(2);
        dao.addData("京A12345");

        assertEquals(Arrays.asList("京A12345", "沪B67890"), dao.queryData(""));
        assertEquals(Arrays.asList("沪B67890"), dao.queryData("B6"));
    }
}
