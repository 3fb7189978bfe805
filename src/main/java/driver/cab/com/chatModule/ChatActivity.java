/*
 * Hosts the chat screens in one container and swaps between the query list, the new-query form and
 * a single conversation. ChatMainFragment is the root and is never put on the back stack.
 * createChatQueryFragment and addChatConversationFragment each push a replace transaction, so Back
 * returns to the list. The list reaches back into this activity through onListFragmentInteraction,
 * and the chosen ChatList's id and subject become the conversation's arguments. Each fragment
 * calls setToolbarTitle from its onResume, so the title follows whichever screen is showing.
 */
package driver.cab.com.chatModule;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import driver.cab.com.R;
import driver.cab.com.communication.models.ChatList;
import driver.cab.com.ui.BaseActivity;
import driver.cab.com.utils.FontUtils;
import driver.cab.com.utils.Fonts;

public class ChatActivity extends BaseActivity implements ChatMainFragment.OnListFragmentInteractionListener {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // After recreation the fragment manager restores its fragments and back stack itself, so
        // the root is added only on first creation.
        Fragment fragment=getSupportFragmentManager().findFragmentByTag(ChatMainFragment.TAG);
        if(fragment==null){
            // Fragment.instantiate loads a class by name, and TAG holds the class name, so the tag
            // doubles as the class to create.
            fragment=Fragment.instantiate(this,ChatMainFragment.TAG,getIntent().getExtras());
        }
        if(savedInstanceState==null){
            getSupportFragmentManager().beginTransaction().replace(R.id.container,fragment,ChatMainFragment.TAG).commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setActionBarTitle(FontUtils.getStyledTitle(this,R.string.queries, Fonts.helviteca.getName()));
    }

    public void createChatQueryFragment(){
        Fragment fragment=getSupportFragmentManager().findFragmentByTag(AddQueryFragment.TAG);
        if(fragment==null){
            fragment=Fragment.instantiate(this,AddQueryFragment.TAG,getIntent().getExtras());
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container,fragment,AddQueryFragment.TAG).addToBackStack(null).commit();
    }
    public void addChatConversationFragment(String id,String subject){
        // If a fragment with this tag still exists, its old arguments are kept, and the new bundle
        // is only used for a fresh instance.
        Fragment fragment=getSupportFragmentManager().findFragmentByTag(ChatFragment.TAG);
        Bundle bundle=new Bundle();
        bundle.putString(ChatFragment.KEY_ID,id);
        bundle.putString(ChatFragment.KEY_SUBJECT,subject);
        if(fragment==null){
            fragment=Fragment.instantiate(this,ChatFragment.TAG,bundle);
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container,fragment,ChatFragment.TAG).addToBackStack(null).commit();
    }

    public void setToolbarTitle(String title){
        setActionBarTitle(FontUtils.getStyledTitle(this,title, Fonts.helviteca.getName()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:{
                // The toolbar's up arrow is routed to onBackPressed, so it takes the same path as
                // the Back key.
                onBackPressed();
                return true;
            }
            default:return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onListFragmentInteraction(ChatList item) {
        // The list row's id and subject are passed through unchanged and become the conversation's
        // query id and toolbar title.
        addChatConversationFragment(item.get_id(),item.getSubject());
    }
}
