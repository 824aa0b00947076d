/*
 * Pages through an existing account's message list by tapping the list footer until the server has
 * no more, then checks the oldest row's fields. The footer text guards the loop: it shows the
 * load-more prompt while pages remain, and the no-more text at the end, when the footer is also
 * disabled.
 */
package com.zenrazo.smartcity.UI.ToolActivity;

import android.widget.ListView;
import android.widget.TextView;

import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NewsMangerActivityTest {

    @Before
    public void setUp() {
        TestSupport.resetProcess();
    }

    /** Rows without the footer. */
    private static int rows(ListView list) {
        // Before the first answer there is no adapter, which counts as zero rows; the footer is
        // subtracted because the adapter counts it as a row.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    @Test
    public void messagesPageByFiveUntilNoMore() throws Exception {
        TestSupport.loginAs("13800138000", "123456");
        NewsMangerActivity news = Robolectric.buildActivity(NewsMangerActivity.class).setup().get();
        ListView list = news.findViewById(R.id.lv_message_list);
        TestSupport.waitFor(() -> rows(list) > 0);
        // The first page holds five messages.
        assertEquals(5, rows(list));

        // Newest first; a row shows the title, content and time the server holds.
        TextView footerText = news.findViewById(R.id.tv_consumer_load_more);
        int shown = rows(list);
        // Each pass taps once and waits for either new rows or a disabled footer, so a last, empty
        // page cannot hang the loop.
        while (footerText.getText().toString().equals("点击加载更多")) {
            int before = shown;
            news.footerView.performClick();
            TestSupport.waitFor(() -> rows(list) > before || !news.footerView.isEnabled());
            shown = rows(list);
        }
        assertEquals("没有更多了", footerText.getText().toString());
        assertFalse(news.footerView.isEnabled());
        // At least one page beyond the first was loaded.
        assertTrue(shown >= 6);

        // Rows run newest first, so the last row is the oldest message.
        android.view.View oldest = list.getAdapter().getView(shown - 1, null, list);
        assertEquals("欢迎使用", ((TextView) oldest.findViewById(R.id.tv_message_title)).getText().toString());
        assertEquals("欢迎使用智慧停车，绑定车牌后即可在线缴费。",
                ((TextView) oldest.findViewById(R.id.tv_message_content)).getText().toString());
        assertEquals("2025-01-06 09:31:00", ((TextView) oldest.findViewById(R.id.tv_message_time)).getText().toString());
    }
}
