/*
 * Hosts the query screens: a list of queries, a form for adding one, and a single conversation.
 * Launched with IS_CHAT true, it opens the conversation for the id and subject extras straight
 * away. Otherwise, on first creation, it shows the list. Choosing a list item swaps in that
 * conversation, and createChatQueryFragment swaps in the form, both with a back-stack entry so
 * Back returns to the list. isChat is read once in onCreate and also decides whether the
 * conversation is placed on the back stack.
 */
package driver.cab.com.ui;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import driver.cab.com.R;
import driver.cab.com.communication.models.ChatList;
import driver.cab.com.ui.fragments.AddQueryFragment;
import driver.cab.com.ui.fragments.ChatFragment;
import driver.cab.com.ui.fragments.ChatMainFragment;
import driver.cab.com.utils.FontUtils;
import driver.cab.com.utils.Fonts;

public class ChatActivity extends BaseActivity implements ChatMainFragment.OnListFragmentInteractionListener {

    /**
     * Intent extra key for the direct-conversation mode, used as it stands.
     */
    public static final String IS_CHAT = "ssxr";
    public static final String KEY_ID = "id";
    public static final String KEY_SUBJECT = "subject";

    private boolean isChat = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        // Defaults to false, so a plain launch shows the list.
        isChat = getIntent().getBooleanExtra(IS_CHAT, false);
        if (isChat) {
            addChatConversationFragment(getIntent().getStringExtra(KEY_ID), getIntent().getStringExtra(KEY_SUBJECT));
        } else if (savedInstanceState == null) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(ChatMainFragment.TAG);
            if (fragment == null)
                fragment = Fragment.instantiate(this, ChatMainFragment.TAG, getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, ChatMainFragment.TAG).commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The title is reset on every resume, which replaces any title a fragment set through
        // setToolbarTitle while the activity was paused.
        setActionBarTitle(FontUtils.getStyledTitle(this, R.string.queries
                , Fonts.helviteca.getName()));
    }

    public void createChatQueryFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(AddQueryFragment.TAG);
        if (fragment == null)
            fragment = Fragment.instantiate(this, AddQueryFragment.TAG, getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, AddQueryFragment.TAG).addToBackStack(null).commit();
    }

    public void addChatConversationFragment(String chatId, String subject) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(ChatFragment.TAG);
        Bundle args = new Bundle();
        // These argument keys are used as they stand, and the conversation fragment must read the
        // same strings. The arguments apply only when a new fragment is created, not when one
        // already exists under the tag.
        args.putString("22schat", chatId);
        args.putString("3subject", subject);

        args.putBoolean(IS_CHAT, isChat);
        if (fragment == null)
            fragment = Fragment.instantiate(this, ChatFragment.TAG, args);
        if (isChat) {
            // In direct-conversation mode nothing is added to the back stack, so Back leaves the
            // activity instead of revealing an empty container.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, ChatFragment.TAG).commit();
        } else {
            // Coming from the list, the swap is added to the back stack so Back returns to the
            // list.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, ChatFragment.TAG).addToBackStack(null).commit();

        }
    }

    /**
     * Public so that the fragments can show their own titles in the same styled font.
     */
    public void setToolbarTitle(String title) {
        setActionBarTitle(FontUtils.getStyledTitle(this, title, Fonts.helviteca.getName()));
    }

    @Override
    public void onListFragmentInteraction(ChatList item) {
        // A tapped list item opens its conversation using the item's id and subject.
        addChatConversationFragment(item.get_id(), item.getSubject());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // The up arrow behaves like Back, which pops a conversation or the form before leaving
            // the activity.
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
