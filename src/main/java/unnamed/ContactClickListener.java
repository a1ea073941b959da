/*
 * Opens the profile of the row's user on a tap. The tapped view's context starts it, so it works
 * from whichever screen hosts the row.
 */
package unnamed;

import android.view.View;

import app.visitor.UserProfileActivity;

/**
 * A tap on a contact row opens that user's profile.
 */
public final class ContactClickListener implements View.OnClickListener {
    public final ContactInfo contact;
    public final int source;

    public ContactClickListener(ContactInfo contact, int source) {
        this.contact = contact;
        this.source = source;
    }

    @Override
    public final void onClick(View view) {
        UserProfileActivity.openProfile(view.getContext(), contact.uid);
    }
}
