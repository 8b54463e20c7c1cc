/*
 * Robolectric tests for the Chat tab of the teacher app: the conversation list, contacts with
 * search, opening a chat and dialling, starting a group conversation, the group list for each
 * signed-in teacher, and the notice and sign-in message screens reached from the list. Before each
 * test, setUp takes a fresh StubServer. Each test stores sign-in values through SPUtils, either
 * directly or by driving LoginActivity. It then builds MainActivity, clicks the Chat tab and
 * asserts on RowAdapter rows or on the stub server's data. Robolectric records activities that a
 * click starts but does not launch them, so the tests read the started Intent from the shadow and
 * build the next activity from it.
 */
package com.example.lebaobeiteacher;

import static com.example.lebaobeiteacher.TestUtil.idleMainUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lebaobeiteacher.im.app.main.MainActivity;
import com.example.lebaobeiteacher.im.kit.ChatManagerHolder;
import com.example.lebaobeiteacher.im.kit.common.RowAdapter;
import com.example.lebaobeiteacher.im.kit.conversation.ConversationActivity;
import com.example.lebaobeiteacher.im.kit.conversation.CreateConversationActivity;
import com.example.lebaobeiteacher.im.kit.conversationlist.ConversationListFragment;
import com.example.lebaobeiteacher.im.kit.group.GroupListActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.activity.LoginActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.activity.NoticeActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.activity.ReceActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.fragment.ContactListFragmentNew;
import com.example.lebaobeiteacher.lebaobeiteacher.fragment.NewChatFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telbelio.mvplibrary.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.model.Conversation;
import server.Json;
import server.NoticeApi;
import server.StubServer;

/** The Chat tab: conversations, contacts, a new conversation and groups. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * Holds the main screen's controller so a test can later run it through pause and resume;
     * showChatTab replaces it each time it runs.
     */
    private ActivityController<MainActivity> main;

    /**
     * Stub backend whose data tables tests seed and check, such as the notices table after a
     * delete.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestUtil.server();
    }

    /** Opens the main screen as the signed-in teacher t1 and taps the Chat tab. */
    private MainActivity openChatTab() throws Exception {
        // These values are written before MainActivity is built, so the screen starts as teacher
        // t1 with uid, comid and classid all set to "1".
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        SPUtils.put(app, "id", "t1");
        SPUtils.put(app, "uid", "1");
        SPUtils.put(app, "comid", "1");
        SPUtils.put(app, "classid", "1");
        // The chat connection is opened as t1 so the conversation list and group lookups belong to
        // that user.
        ChatManagerHolder.gChatManager.connect("t1", "token");
        return showChatTab();
    }

    /** Opens the main screen as the app is signed in and taps the Chat tab. */
    private MainActivity showChatTab() throws Exception {
        // setup() takes the activity through create, start and resume, so the tabs exist before
        // the click.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ViewGroup tabs = main.get().findViewById(R.id.main_tabs);
        // The fourth child of the tab bar (index 3) is the Chat tab.
        tabs.getChildAt(3).performClick();
        idleMainUntil(() -> true);
        return main.get();
    }

    /** Signs in on the login screen and waits until it opens the main screen. */
    private static void logIn(String phone, String password) throws Exception {
        // Sign-in goes through the real login screen, so whatever LoginActivity stores through
        // SPUtils is what later screens read.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText(phone);
        ((EditText) login.findViewById(R.id.pwd)).setText(password);
        login.findViewById(R.id.login).performClick();
        // The login only counts as done once it has started another activity, which the shadow
        // reports through peekNextStartedActivity without consuming it.
        idleMainUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
    }

    /** Opens the contacts' group list from the Chat tab. */
    private static GroupListActivity openGroups(MainActivity activity) throws Exception {
        activity.findViewById(R.id.contact).performClick();
        idleMainUntil(() -> true);
        fragment(activity, ContactListFragmentNew.class).getView().findViewById(R.id.ll_group).performClick();
        // The Intent produced by the group row click is used to build GroupListActivity, because
        // Robolectric does not start it by itself.
        return Robolectric.buildActivity(GroupListActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    /** The Chat tab's own page of that type (conversations or contacts). */
    private static <T extends Fragment> T fragment(MainActivity activity, Class<T> type) {
        // The Chat tab's pages are children of NewChatFragment, so the search goes one level down,
        // through that fragment's child manager, and returns the first page of the wanted type.
        for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            if (tab instanceof NewChatFragment) {
                for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(page)) {
                        return type.cast(page);
                    }
                }
            }
        }
        // With no such page, the test fails here with the page type's name instead of a later null
        // error.
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static List<RowAdapter.Row> rows(RecyclerView recyclerView) {
        // The cast assumes the list uses RowAdapter; any other adapter throws ClassCastException.
        return ((RowAdapter) recyclerView.getAdapter()).getRows();
    }

    private static void clickRow(RecyclerView recyclerView, int position) {
        // Without measure and layout, the detached RecyclerView has no view holders, and
        // findViewHolderForAdapterPosition would return null; the 5000-pixel height leaves room
        // for every row under test.
        recyclerView.measure(0, 0);
        recyclerView.layout(0, 0, 1000, 5000);
        recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void aSentTextShowsInTheConversationAndInTheList() throws Exception {
        // The message to parent p1 is sent before the main screen exists, so the list must already
        // show that conversation when it first loads.
        ChatManagerHolder.gChatManager.connect("t1", "token");
        ChatManagerHolder.gChatManager.sendMessage(new Conversation(Conversation.ConversationType.Single, "p1", 0),
                new TextMessageContent("明天见"));
        MainActivity activity = openChatTab();
        RecyclerView list = (RecyclerView) fragment(activity, ConversationListFragment.class).getView();
        // The first two rows are fixed entries for notices and sign-ins; the p1 conversation comes
        // third, at index 2, with the sent text as its preview.
        assertEquals("通知", rows(list).get(0).title);
        assertEquals("签到助手", rows(list).get(1).title);
        assertEquals("张小明妈妈", rows(list).get(2).title);
        assertEquals("明天见", rows(list).get(2).text);

        // Clicking row 2 opens the chat with p1; the Intent is then turned into a
        // ConversationActivity.
        clickRow(list, 2);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        ConversationActivity conversation = Robolectric.buildActivity(ConversationActivity.class, opened).setup().get();
        ((EditText) conversation.findViewById(R.id.im_input)).setText("好的，谢谢老师");
        conversation.findViewById(R.id.im_send).performClick();
        List<RowAdapter.Row> messages = rows(conversation.findViewById(R.id.im_recycler));
        // There are two messages: the one sent before the screen opened and, at index 1, the one
        // just sent.
        assertEquals(2, messages.size());
        assertEquals("我", messages.get(1).title);
        assertEquals("好的，谢谢老师", messages.get(1).text);

        // The list is checked only after MainActivity goes through pause and resume, so the test
        // expects the preview to refresh on resume to the reply sent inside the conversation
        // screen.
        main.pause().resume();
        assertEquals("好的，谢谢老师", rows(list).get(2).text);
    }

    @Test
    public void contactsAreListedSearchedOpenedAndCalled() throws Exception {
        MainActivity activity = openChatTab();
        activity.findViewById(R.id.contact).performClick();
        idleMainUntil(() -> true);
        View contacts = fragment(activity, ContactListFragmentNew.class).getView();
        ExpandableListView list = contacts.findViewById(R.id.alarm_clock_expandablelist);
        // Contacts load asynchronously; the adapter only counts once both groups are present.
        idleMainUntil(() -> list.getExpandableListAdapter().getGroupCount() == 2);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        assertEquals(2, adapter.getChildrenCount(0));
        assertEquals(2, adapter.getChildrenCount(1));

        EditText search = contacts.findViewById(R.id.me_contacts_search);
        // The search field is made the activity's current focus before the editor action fires, as
        // it would be while the user types.
        shadowOf(activity).setCurrentFocus(search);
        search.setText("张");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Searching for one character leaves one contact in the first group and none in the
        // second.
        idleMainUntil(() -> adapter.getChildrenCount(0) == 1);
        assertEquals(0, adapter.getChildrenCount(1));

        // A child of a collapsed group has no flat list position, so the group is expanded before
        // the flat position of child (0, 0) is looked up.
        list.expandGroup(0);
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        Conversation conversation = chat.getParcelableExtra("conversation");
        assertEquals("p1", conversation.target);
        assertEquals("张小明妈妈", Robolectric.buildActivity(ConversationActivity.class, chat).setup().get().getTitle().toString());

        // The child view is built fresh (null convertView) to reach its phone button, which should
        // start a dial Intent with the contact's number as a tel: URI.
        adapter.getChildView(0, 0, false, null, list).findViewById(R.id.tv_phone).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());
    }

    @Test
    public void chosenContactsStartAGroupConversation() throws Exception {
        MainActivity activity = openChatTab();
        activity.findViewById(R.id.iv_chat_add).performClick();
        CreateConversationActivity create = Robolectric.buildActivity(CreateConversationActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView list = create.findViewById(R.id.im_recycler);

        // Confirming before anything is picked must only show a toast; nothing is started.
        create.findViewById(R.id.im_confirm).performClick();
        assertEquals("请选择联系人", ShadowToast.getTextOfLatestToast());

        // Contacts to choose from load asynchronously; the test waits for all four rows before
        // selecting.
        idleMainUntil(() -> rows(list).size() == 4);
        // Clicking rows 0 and 1 selects two contacts; confirming then creates a group.
        clickRow(list, 0);
        clickRow(list, 1);
        create.findViewById(R.id.im_confirm).performClick();
        Conversation conversation = shadowOf(create).getNextStartedActivity().getParcelableExtra("conversation");
        assertEquals(Conversation.ConversationType.Group, conversation.type);
        // The group title is expected to join the two chosen names with the separator 、.
        assertEquals(rows(list).get(0).title + "、" + rows(list).get(1).title,
                ConversationActivity.titleOf(conversation));
        // The signed-in teacher t1 must also be a member of the new group, besides the two chosen
        // contacts.
        assertTrue(ChatManagerHolder.gChatManager.getGroupInfo(conversation.target).members.contains("t1"));
    }

    @Test
    public void theChatLoginsGroupsAreListedAndOpen() throws Exception {
        // The login here stores the first teacher's values; openChatTab then also writes t1's
        // values and connects as t1.
        logIn("13800000001", "123456");
        // That teacher should see exactly one group, which opens a conversation with target g1.
        GroupListActivity groups = openGroups(openChatTab());
        RecyclerView list = groups.findViewById(R.id.im_recycler);
        assertEquals(1, rows(list).size());
        assertEquals("大一班家长群", rows(list).get(0).title);

        clickRow(list, 0);
        Conversation conversation = shadowOf(groups).getNextStartedActivity().getParcelableExtra("conversation");
        assertEquals("g1", conversation.target);
        assertEquals("大一班家长群", ConversationActivity.titleOf(conversation));
    }

    @Test
    public void aSecondTeacherSignedInSeesOnlyTheirOwnConversationsAndGroups() throws Exception {
        logIn("13800000001", "123456");
        // This message is sent while the first teacher is signed in; it must be hidden for the
        // second teacher and come back for the first.
        ChatManagerHolder.gChatManager.sendMessage(new Conversation(Conversation.ConversationType.Single, "p1", 0),
                new TextMessageContent("明天见"));
        // Signing out clears what the sign-in stored, as a password change does.
        SPUtils.clear(org.robolectric.RuntimeEnvironment.getApplication());
        // The comment above covers the clear; after it, the second teacher's login stores only
        // that teacher's values.
        logIn("13800000002", "654321");

        // showChatTab is used instead of openChatTab so the values from the second login are not
        // overwritten with t1's.
        MainActivity activity = showChatTab();
        // Only two rows remain: the fixed notice and sign-in entries, without the first teacher's
        // conversation.
        assertEquals(2, rows((RecyclerView) fragment(activity, ConversationListFragment.class).getView()).size());
        List<RowAdapter.Row> groups = rows(openGroups(activity).findViewById(R.id.im_recycler));
        assertEquals(1, groups.size());
        assertEquals("中二班家长群", groups.get(0).title);

        // Clearing again and signing back in as the first teacher should bring that teacher's
        // conversation back at index 2.
        SPUtils.clear(org.robolectric.RuntimeEnvironment.getApplication());
        logIn("13800000001", "123456");
        assertEquals("明天见", rows((RecyclerView) fragment(showChatTab(), ConversationListFragment.class).getView())
                .get(2).text);
    }

    /** Opens the sent notices from the first row of the Chat tab's conversations. */
    private NoticeActivity openNotices() throws Exception {
        MainActivity activity = openChatTab();
        // Row 0 of the conversation list is the notices entry, which starts NoticeActivity.
        clickRow((RecyclerView) fragment(activity, ConversationListFragment.class).getView(), 0);
        return Robolectric.buildActivity(NoticeActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    @Test
    public void sentNoticesAreListedAndDeleted() throws Exception {
        NoticeActivity notices = openNotices();
        // The notice list loads from the server asynchronously, so the test waits for a known
        // notice before acting on it.
        idleMainUntil(() -> NewsTest.shows(notices, "通知：明天带水杯"));

        RecyclerView list = notices.findViewById(R.id.rv_recycler);
        NewsTest.row(list, "通知：明天带水杯").findViewById(R.id.delete).performClick();
        NewsTest.confirm();
        // The delete is checked first on the server, through the notices table where mid is "1",
        // then in the list.
        idleMainUntil(() -> server.data.first("notices", "mid", "1") == null);
        idleMainUntil(() -> !NewsTest.shows(notices, "通知：明天带水杯"));
    }

    @Test
    public void aFailedLoadMoreOrDeleteKeepsTheNotices() throws Exception {
        // Extra notices give the list more than one page, so both load-more and delete can be made
        // to fail.
        NewsTest.addRows(server, "notices", "mid", "1");
        NoticeActivity notices = openNotices();
        idleMainUntil(() -> NewsTest.shows(notices, "通知：第11条"));
        // The helper is given the two endpoint paths (list and delete) that it makes fail, and a
        // notice that must still show afterwards.
        NewsTest.failuresKeepTheRows(server, notices, notices.findViewById(R.id.rv_recycler),
                "apiTeacher/other/messageList", "apiTeacher/tc/delOverSendMessage", new NoticeApi(), "通知：第11条");
    }

    @Test
    public void aNoticeDeletedAfterASecondPageLeavesTheFirstPage() throws Exception {
        NewsTest.addRows(server, "notices", "mid", "1");
        NoticeActivity notices = openNotices();
        idleMainUntil(() -> NewsTest.shows(notices, "通知：第11条"));
        RecyclerView list = notices.findViewById(R.id.rv_recycler);
        ((SmartRefreshLayout) notices.findViewById(R.id.refreshLayout)).autoLoadmore();
        // The autoLoadmore call above fetches the second page; the test waits until 14 rows are
        // shown.
        idleMainUntil(() -> list.getAdapter().getItemCount() == 14);

        NewsTest.row(list, "通知：第11条").findViewById(R.id.delete).performClick();
        NewsTest.confirm();
        // A delete after the second page reloads the list, so the wait ends when the count leaves
        // 14 (or the list view is gone).
        idleMainUntil(() -> notices.findViewById(R.id.rv_recycler) != null && list.getAdapter().getItemCount() != 14);
        // Only the 10 rows of a first page remain, and the deleted notice is not among them.
        assertEquals(10, list.getAdapter().getItemCount());
        assertFalse(NewsTest.shows(notices, "通知：第11条"));
    }

    @Test
    public void signInMessagesAreListedPageByPage() throws Exception {
        // The loop stops at 9, so "08:0" plus i always makes a two-digit minute, from 08:01 to
        // 08:09.
        for (int i = 1; i <= 9; i++) {
            // Each row goes to the signins table for comid 1 and classid 1, which is what teacher
            // t1's screen asks for.
            server.data.insert("signins", "mid", Json.obj("comid", "1", "classid", "1", "sname", "签到助手",
                    "title", "入园签到", "content", "孩子" + i + " 已入园", "add_time", "2026-12-02 08:0" + i));
        }
        MainActivity activity = openChatTab();
        clickRow((RecyclerView) fragment(activity, ConversationListFragment.class).getView(), 1);
        ReceActivity messages = Robolectric.buildActivity(ReceActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        idleMainUntil(() -> NewsTest.shows(messages, "孩子9 已入园"));
        RecyclerView list = messages.findViewById(R.id.rv_recycler);
        // The first page holds 10 messages, including the newest inserted one.
        assertEquals(10, list.getAdapter().getItemCount());

        SmartRefreshLayout refresh = messages.findViewById(R.id.refreshLayout);
        refresh.autoLoadmore();
        // The next page adds only 2 rows (10 to 12), so a further load has nothing more to fetch.
        idleMainUntil(() -> list.getAdapter().getItemCount() == 12);
        refresh.autoLoadmore();
        // The last load ends with the no-more-data toast and leaves the count at 12.
        idleMainUntil(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, list.getAdapter().getItemCount());
    }
}
