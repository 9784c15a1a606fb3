/*
 * Checks the two update prompts. UpdateDialog's OK button calls onConfirm and closes without
 * finishing the host. A forced InfoDialog's cancel button calls onCancel, closes and finishes the
 * host. Both tests share one DialogParams that appends to answers, and JUnit makes a new instance
 * per test, so answers starts empty each time.
 */
package com.cmcm.onews.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cmcm.indianews_us.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {
    /**
     * Records callbacks in call order, each ending with a semicolon, so an extra or wrong callback
     * changes the string.
     */
    private final StringBuilder answers = new StringBuilder();
    private final DialogParams params = new DialogParams() {
        @Override
        public void onConfirm() {
            answers.append("confirm;");
        }

        @Override
        public void onCancel() {
            answers.append("cancel;");
        }
    };

    @Test
    public void updateNowConfirmsAndCloses() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateDialog prompt = new UpdateDialog(host, params, "v2 is out");
        prompt.show();
        assertTrue(prompt.dialog.isShowing());

        prompt.dialog.findViewById(R.id.dialog_ok).performClick();

        assertEquals("confirm;", answers.toString());
        assertFalse(prompt.dialog.isShowing());
        assertFalse(host.isFinishing());
    }

    @Test
    public void laterOnAForcedUpdateClosesTheApp() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        InfoDialog prompt = new InfoDialog(host, params);
        // isForced is set before show, and this forced prompt's cancel is expected to finish the
        // host.
        prompt.isForced = true;
        prompt.show();

        prompt.dialog.findViewById(R.id.rl_news_button_cancel).performClick();

        assertEquals("cancel;", answers.toString());
        assertFalse(prompt.dialog.isShowing());
        assertTrue(host.isFinishing());
    }
}
