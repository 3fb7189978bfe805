/*
 * Hosts the driver's dispute chat screens in one container and picks at start between a list of
 * disputed jobs and a single conversation. When the intent's support flag is set, the conversation
 * opens straight from the intent's id and subject. Otherwise the list fragment is shown, and a
 * choice from it arrives through onListFragmentInteraction, which opens the conversation on the
 * back stack. The toolbar title is shared: this activity resets it on resume, while the
 * conversation fragment sets its subject on resume and restores the default on pause.
 */
package driver.cab.com.disputeModule;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import driver.cab.com.R;
import driver.cab.com.communication.models.SupportChatList;
import driver.cab.com.ui.BaseActivity;
import driver.cab.com.utils.FontUtils;
import driver.cab.com.utils.Fonts;

public class DisputeChatActivity extends BaseActivity implements DisputeChatMainFragmen.OnListFragmentInteractionListener {

    private boolean isSupport=false;
    public static final String KEY_SUBJECT = "subject";
    public static final String KEY_ID = "id";
    public static final String IS_SUPPPORT = "support_route";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dispute_chat);
        isSupport = getIntent().getBooleanExtra(IS_SUPPPORT,false);
        if(isSupport)
        {
            addChatConversationFragment(getIntent().getStringExtra(KEY_ID),getIntent().getStringExtra(KEY_SUBJECT));
        }
        else {

                Fragment mContent = getSupportFragmentManager().findFragmentByTag(DisputeChatMainFragmen.TAG);
                if (mContent == null) {
                    // TAG is the list fragment's class name, so it also serves as the class to
                    // instantiate; all the intent extras become its arguments.
                    mContent = Fragment.instantiate(this, DisputeChatMainFragmen.TAG, getIntent().getExtras());
                }
                getSupportFragmentManager().beginTransaction().replace(R.id.container, mContent, DisputeChatMainFragmen.TAG).commit();

        }

    }


    /**
     * Repacks id and subject under the conversation fragment's own keys. An instance already found
     * by tag is reused and keeps its earlier arguments. Only the non-support route adds to the
     * back stack, so back returns to the list there; in the support route, back leaves the
     * activity.
     */
    public void addChatConversationFragment(String id,String subject)
    {

        Fragment mContent = getSupportFragmentManager().findFragmentByTag(DisputeChatFragment.TAG);
        Bundle args = new Bundle();
        args.putString(DisputeChatFragment.KEY_ID,id);
        args.putString(DisputeChatFragment.KEY_SUBJECT,subject);
        if(mContent == null)
        {
            mContent = Fragment.instantiate(this,DisputeChatFragment.TAG,args);

        }

        if(isSupport){
            getSupportFragmentManager().beginTransaction().replace(R.id.container,mContent,DisputeChatFragment.TAG).commit();
        }else {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, mContent, DisputeChatFragment.TAG).addToBackStack(null).commit();
        }


    }



    @Override
    protected void onResume() {
        super.onResume();
        defaulToolbarTittle();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void setToolbarTitle(String title) {

        setActionBarTitle(FontUtils.getStyledTitle(this, title, Fonts.helviteca.getName()));
    }



    @Override
    public void onListFragmentInteraction(SupportChatList item) {
        // The job id becomes the conversation id, and the subject is a fixed string resource
        // rather than a value from the item.
        addChatConversationFragment(item.getJob().get_id(),getString(R.string.messanger));
    }



    public void defaulToolbarTittle()
    {
        setActionBarTitle(FontUtils.getStyledTitle(this,R.string.disputed_jobs, Fonts.helviteca.getName()));
    }
}
