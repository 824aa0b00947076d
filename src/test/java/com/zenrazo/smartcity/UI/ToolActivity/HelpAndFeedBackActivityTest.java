/*
 * Exercises the help and feedback screen as an existing account: the refusal of empty text, the
 * 200-character counter, a successful submission, and the thanks message the server then stores.
 * The last part opens the message list screen to read the newest message, so it depends on the
 * feedback having reached the server first.
 */
package com.zenrazo.smartcity.UI.ToolActivity;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class HelpAndFeedBackActivityTest {

    @Before
    public void setUp() {
        TestSupport.resetProcess();
    }

    @Test
    public void feedbackIsCountedCheckedSentAndThanked() throws Exception {
        TestSupport.loginAs("13900139000", "654321");
        HelpAndFeedBackActivity feedback = Robolectric.buildActivity(HelpAndFeedBackActivity.class).setup().get();
        EditText advice = feedback.findViewById(R.id.et_advice);
        TextView counter = feedback.findViewById(R.id.tv_fill_et_number);
        TextView submit = feedback.findViewById(R.id.tv_submit);

        // Empty text: its message, nothing sent.
        submit.performClick();
        assertEquals("请输入您的建议或者留下您的联系方式", ShadowToast.getTextOfLatestToast());
        // Half a second passes and the screen is still open, so nothing was sent.
        TestSupport.advance(500);
        assertFalse(feedback.isFinishing());

        // At most 200 characters; the counter follows.
        advice.setText(new String(new char[250]).replace('\0', '字'));
        assertEquals("200/200", counter.getText().toString());
        advice.setText("南山区缺少停车场");
        // The counter follows the text length: eight characters give 8/200.
        assertEquals("8/200", counter.getText().toString());

        ((RadioButton) feedback.findViewById(R.id.rb_lack_park)).setChecked(true);
        ((EditText) feedback.findViewById(R.id.et_fill_phone_mail)).setText("lina@example.com");
        submit.performClick();
        // A successful submission closes the screen, and the thanks toast follows.
        TestSupport.waitFor(feedback::isFinishing);
        assertEquals("提交成功，感谢您对我们的支持!", ShadowToast.getTextOfLatestToast());

        // The server stored it: its thanks is now the user's newest message.
        NewsMangerActivity news = Robolectric.buildActivity(NewsMangerActivity.class).setup().get();
        ListView list = news.findViewById(R.id.lv_message_list);
        TestSupport.waitFor(() -> list.getAdapter() != null);
        // Position 0 holds the newest message.
        TextView title = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_message_title);
        assertEquals("感谢您的反馈", title.getText().toString());
    }
}
