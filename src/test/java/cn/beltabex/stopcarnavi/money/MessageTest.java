/*
 * Tests the message centre opened from Mine. centre() waits until the summary rows are built, and
 * rows() flattens their texts into one list. One test checks the summary content and the unread
 * count. The other opens one type, checks its messages, and expects the unread count to disappear
 * once the result is handed back.
 */
package cn.beltabex.stopcarnavi.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.message.MessageActivity;
import cn.beltabex.stopcarnavi.activity.message.MessageSummaryActivity;
import cn.beltabex.stopcarnavi.utils.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The message centre (Mine›消息): a row per message type with its unread count, and one type's messages. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest extends HubTestCase {

    private MessageSummaryActivity centre() {
        click(mine(), R.id.rl_select_3);
        MessageSummaryActivity centre = follow(MessageSummaryActivity.class);
        // Rows are added to the container after the load, so an empty container means nothing has
        // loaded yet.
        waitFor(() -> ((ViewGroup) centre.findViewById(R.id.act_message_summary_container)).getChildCount() > 0);
        return centre;
    }

    private static List<String> rows(MessageSummaryActivity centre) {
        return visibleTexts(centre.findViewById(R.id.act_message_summary_container));
    }

    @Test
    public void theCentreShowsEachTypeWithItsUnreadCount() {
        List<String> rows = rows(centre());
        // The times are formatted by the same DateUtil call, so the expected strings match
        // whatever the formatter produces. Each remove returning true proves the time was shown,
        // and the fixed texts are compared once both are gone.
        assertTrue(rows.remove(DateUtil.msec2Date("1717318800000")) && rows.remove(DateUtil.msec2Date("1717315200000")));
        // Only the order type carries an unread count, 2.
        assertEquals(Arrays.asList("订单消息", "2", "您的车辆黑A12345已驶入停车场", "充值消息", "您已成功充值30.00元"), rows);
    }

    @Test
    public void readingATypeListsItsMessagesAndMarksThemRead() {
        MessageSummaryActivity centre = centre();
        click(row(centre, R.id.act_message_summary_container, "订单消息"));
        MessageActivity messages = follow(MessageActivity.class);
        assertEquals("订单消息", text(messages, R.id.title_view_name));
        List<String> texts = visibleTexts(list(messages, 2));
        // The two message bodies are at text positions 1 and 3 of the flattened list.
        assertEquals(Arrays.asList("您的车辆黑A12345已驶入停车场", "您的停车订单已支付成功"), Arrays.asList(texts.get(1), texts.get(3)));
        // Opening the list marks that type's messages as read on the backend, and the wait
        // confirms it.
        waitFor(() -> backend.money.messages.stream().filter(m -> "orderSuccess".equals(m.busType)).allMatch(m -> m.read));
        shadowOf(centre).receiveResult(messages.getIntent(), shadowOf(messages).getResultCode(), null);
        // After the result is handed back, the centre reloads; the count of 2 goes away while the
        // row itself stays.
        waitFor(() -> !rows(centre).contains("2"));
        assertTrue(rows(centre).contains("订单消息"));
    }
}
