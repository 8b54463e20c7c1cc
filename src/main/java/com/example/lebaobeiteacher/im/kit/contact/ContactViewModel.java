package com.example.lebaobeiteacher.im.kit.contact;

import androidx.lifecycle.ViewModel;

/** Contacts of the chat user; ContactListFragmentNew only declares a field of this type. */
public class ContactViewModel extends ViewModel {
}
