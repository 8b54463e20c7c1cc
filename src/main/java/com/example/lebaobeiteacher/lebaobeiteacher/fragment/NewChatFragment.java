/*
 * Shows a two-tab chat screen whose chat and contact tabs swap a conversation list and a contact
 * list inside one frame container, plus a button that opens the create-conversation screen.
 * onCreateView binds the layout, selects the chat tab and sends clicks on all three views to
 * onClick. setTabSelection and hideFragments share tabSelected and the two child fragments, which
 * are created lazily and afterwards only hidden or shown.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.im.kit.conversation.CreateConversationActivity;
import com.example.lebaobeiteacher.im.kit.conversationlist.ConversationListFragment;
import com.telbelio.mvplibrary.base.BaseFragment;

import io.reactivex.annotations.NonNull;

public class NewChatFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.chat)
    TextView chat;
    @Bind(R.id.contact)
    TextView contact;
    @Bind(R.id.iv_chat_add)
    ImageView chatAdd;
    @Bind(R.id.fragmentContent)
    FrameLayout fragmentContent;
    /**
     * Index of the current tab, 0 for chat and 1 for contacts; setTabSelection writes it before
     * hideFragments reads it.
     */
    private int tabSelected;
    /**
     * Both children stay null until their tab is first chosen; after that they are kept and
     * reused, so switching back does not add a second copy to the container.
     */
    private ConversationListFragment chatFragment;
    private ContactListFragmentNew contactFragment;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_newchat, container, false);
        ButterKnife.bind(this, view);

        // Runs after ButterKnife.bind because it styles the bound chat and contact views; it makes
        // the chat tab the one shown at start.
        setTabSelection(0);
        chat.setOnClickListener(this);
        contact.setOnClickListener(this);
        chatAdd.setOnClickListener(this);

        return view;
    }

    private void setTabSelection(int type) {
        this.tabSelected = type;
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction tranction = manager.beginTransaction();
        hideFragments(tranction);

        switch (type) {
            case 0:
                chat.setBackgroundResource(R.drawable.chatwhite);
                chat.setTextColor(getActivity().getResources().getColor(R.color.newblue));
                contact.setBackgroundResource(R.drawable.contactblue);
                contact.setTextColor(getActivity().getResources().getColor(R.color.white));
                if (chatFragment == null) {
                    chatFragment = new ConversationListFragment();
                    tranction.add(R.id.fragmentContent, chatFragment);
                }
                tranction.show(chatFragment);
                break;
            case 1:
                chat.setBackgroundResource(R.drawable.chatblue);
                chat.setTextColor(getActivity().getResources().getColor(R.color.white));
                contact.setBackgroundResource(R.drawable.contactwhite);
                contact.setTextColor(getActivity().getResources().getColor(R.color.newblue));
                if (contactFragment == null) {
                    contactFragment = new ContactListFragmentNew();
                    tranction.add(R.id.fragmentContent, contactFragment);
                }
                tranction.show(contactFragment);
                break;
        }
        // All hide, add and show steps go into this one transaction, so the tab switch lands in a
        // single commit; a type other than 0 or 1 only hides whichever children exist.
        tranction.commit();//提交事务

    }

    private void hideFragments(FragmentTransaction tranction) {
        //如果fragment对象存在但是没有显示的时候就隐藏；

        if (chatFragment != null && tabSelected != 0) {
            tranction.hide(chatFragment);
        }
        if (contactFragment != null && tabSelected != 1) {
            tranction.hide(contactFragment);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chat:
                setTabSelection(0);
                break;
            case R.id.contact:
                setTabSelection(1);
                break;
            case R.id.iv_chat_add:
                startActivity(new Intent(getActivity(), CreateConversationActivity.class));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
