/*
 * Drives the message centre and the feedback submission through the screens' loader, source and
 * fetcher chains over MyApp's shared HTTP client, as a logged-in user. groups fetches per-type
 * unread counts, group picks one type out of them, and messages lists one type's messages. The
 * first test reads the counts, marks the first notice read and checks that the overall and notice
 * counts both fall by one; the second uploads one image, feeds the returned ids into a comment
 * submission inside an Rx map, and expects one more notice afterwards. Both depend on server state
 * changing between calls in the same test.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.welrodex.ala.hcholdings.housekeeping.BackendTest;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.MessageListObject;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.MessageObject;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.IdListRet;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ObjectRet;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ProductListRet;
import com.welrodex.ala.hcholdings.housekeeping.loaders.MessageChildRequest;
import com.welrodex.ala.hcholdings.housekeeping.loaders.MessageReadTask;
import com.welrodex.ala.hcholdings.housekeeping.loaders.SimpleRequest;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.CommentSubmitter;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.MessageChildFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.MessageChildReadFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.CommentClient;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.ImageListHttpUploader;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.MessageChildFetcherImpl;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.MessageChildReadFetcherImpl;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.StaffDetailFetcherImpl;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.utilschooseimg.ImageItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The message centre (groups with unread counts, a group's list, marking one read) and the
 * feedback screen (image upload, then the feedback) through the program's own loaders, sources
 * and fetchers, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageFeedbackFetchTest extends BackendTest.LoggedIn {
    /**
     * Every message check in this class uses this one group type.
     */
    static final int NOTICE = MessageListObject.TYPE_1;

    /** MessageActivity: SimpleRequest over SimpleFetchRequestImpl over StaffDetailFetcherImpl (message/index). */
    static MessageListObject groups() {
        SimpleRequest task = new SimpleRequest(new SimpleFetchRequest.SimpleFetchRequestImpl(MyApp.getInstance(),
                new StaffDetailFetcherImpl(MyApp.getHttpClient())));
        Result<ObjectRet> result = new Result<>();
        // This request takes no input, so null is passed.
        task.execute(result, null);
        return result.get().getData();
    }

    /**
     * Linear search by type; a missing group fails the test with an AssertionError rather than
     * returning null.
     */
    static MessageListObject.MessageGroupObject group(MessageListObject all, int type) {
        for (MessageListObject.MessageGroupObject g : all.getMessage()) {
            if (g.getType() == type) {
                return g;
            }
        }
        throw new AssertionError("no message group " + type);
    }

    /** MessageChildActivity.refresh: MessageChildRequest over MessageChildSourceImpl over MessageChildFetcherImpl. */
    static List<MessageObject> messages(int type) {
        MessageChildRequest task = new MessageChildRequest(new MessageChildSource.MessageChildSourceImpl(MyApp.getInstance(),
                new MessageChildFetcherImpl(MyApp.getHttpClient())));
        MessageChildFetcher.MessageChildInput input = new MessageChildFetcher.MessageChildInput();
        // Type and content go as strings; content is "1" for every listing here.
        input.setType("" + type);
        input.setContent("1");
        Result<ProductListRet> result = new Result<>();
        task.execute(result, input);
        return result.get().getData();
    }

    @Test
    public void messageListAndReadCount() {
        MessageListObject before = groups();
        int unread = before.getAll_num();
        // The seeded user must start with unread messages, or the decrement checked later could
        // not happen.
        assertTrue(unread > 0);
        MessageListObject.MessageGroupObject notices = group(before, NOTICE);
        assertTrue(notices.getCount() > 0);
        assertFalse(notices.getTitle().isEmpty());

        List<MessageObject> list = messages(NOTICE);
        // The list holds as many messages as the group's count, and its first one is at status 1
        // before being read.
        assertEquals(notices.getCount(), list.size());
        MessageObject first = list.get(0);
        assertEquals(1, first.getStatus());
        // The group's preview message is the same message that heads the list.
        assertEquals(notices.getMsg().getId(), first.getId());

        // MessageListAdapter.markAsRead: MessageReadTask over MessageReadSourceImpl over MessageChildReadFetcherImpl
        MessageReadTask read = new MessageReadTask(new MessageReadSource.MessageReadSourceImpl(MyApp.getInstance(),
                new MessageChildReadFetcherImpl(MyApp.getHttpClient())));
        MessageChildReadFetcher.MessageChildReadInput input = new MessageChildReadFetcher.MessageChildReadInput();
        // The message id is sent as a string.
        input.setId(first.getId() + "");
        Result<BaseResult> marked = new Result<>();
        read.execute(marked, input);
        assertEquals("0000", marked.get().getCode());

        MessageListObject after = groups();
        // Marking one message read lowers both the overall number and the notice group's count by
        // exactly one, and that message then reports status 2.
        assertEquals(unread - 1, after.getAll_num());
        assertEquals(notices.getCount() - 1, group(after, NOTICE).getCount());
        assertEquals(2, messages(NOTICE).get(0).getStatus());
    }

    /** One picked image, as SelectedImages holds it. */
    static List<ImageItem> oneImage() {
        // An 8×8 ARGB_8888 bitmap is enough for the upload; only the bitmap is set on the item.
        ImageItem item = new ImageItem();
        item.setBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        return Collections.singletonList(item);
    }

    @Test
    public void feedbackWithAnImage() {
        // The notice count is taken before submitting so the server's reply shows up as exactly
        // one extra notice.
        int notices = group(groups(), NOTICE).getCount();
        String text = "预约的时间总是显示不出来，请尽快处理";
        // FeedbackSubmitListener: the upload through ImageUploaderImpl, mapped as FeedbackSubmitMapper maps it
        Result<BaseResult> result = new Result<>();
        // The upload runs on the io scheduler and its IdListRet is checked and turned into the
        // comment submission inside map, so the comment is sent only after the upload answers, and
        // Result receives the comment's response on the main thread.
        new ImageUploader.ImageUploaderImpl(MyApp.getInstance(), new ImageListHttpUploader(MyApp.getHttpClient()))
                .upload(oneImage())
                .subscribeOn(Schedulers.io())
                .map((IdListRet ids) -> {
                    assertEquals("0000", ids.getCode());
                    // The ids string must be all digits, which with one image is a single id, and
                    // it is passed unchanged into the comment request.
                    assertTrue(ids.getIds().matches("\\d+"));
                    return new CommentClient(MyApp.getHttpClient()).submitComment(new CommentSubmitter.CommentRequest(text, ids.getIds()));
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result);
        assertEquals("0000", result.get().getCode());
        // the server thanks the user who sent it
        assertEquals(notices + 1, group(groups(), NOTICE).getCount());
    }
}
