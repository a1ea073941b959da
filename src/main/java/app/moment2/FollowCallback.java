/*
 * Turns a selection in a dialog into a request for the stored target id and the owner's partner
 * uid. The constructor fixes all seven fields, so each instance prepares exactly one request. The
 * owner fragment supplies both the activity handed to CacheManager.prepare and the partner uid.
 * The answer goes to an ApSubmitCallback together with the stored name, tag, level and source
 * values.
 */
package app.moment2;

import app.core.HttpClient;

import app.common.ReadTracker;

import unnamed.CacheManager;
import unnamed.Dialog3;
import unnamed.MallProductFragment;
import unnamed.OnSelectionListener;
import unnamed.RequestFactory;

/**
 * Holds everything the request and its reply handler need, apart from the uid, which is read only
 * when an option is picked.
 */
public final class FollowCallback implements OnSelectionListener {
    public final MallProductFragment owner;
    public final int targetId;
    public final String name;
    public final String tag;
    public final int level;
    public final int sourceType;
    public final int sourceId;

    public FollowCallback(
            MallProductFragment owner,
            int targetId,
            String name,
            String tag,
            int level,
            int sourceType,
            int sourceId) {
        this.owner = owner;
        this.targetId = targetId;
        this.name = name;
        this.tag = tag;
        this.level = level;
        this.sourceType = sourceType;
        this.sourceId = sourceId;
    }

    @Override
    public final void onSelected(Dialog3 dialog, int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int targetId = this.targetId;
        int flags = MallProductFragment.DEFAULT_INDEX;
        int token = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The ring goes to the current user's partner, read when an option is selected.
        // position and the selecting dialog are not used.
        int uid = this.owner.userInfo.cpInfo.cpUid;
        String name = this.name;
        String tag = this.tag;
        int level = this.level;
        int sourceType = this.sourceType;
        int sourceId = this.sourceId;
        ReadTracker.readCount = ~(token / 13);
        // The owner's current activity is prepared before the request goes out.
        CacheManager.prepare(this.owner.getActivity());
        // ApSubmitCallback receives the owner, the partner uid and every stored value, so the
        // reply is handled for the same target and partner that the request named.
        HttpClient.send(
                RequestFactory.create(targetId, uid),
                new ApSubmitCallback(this.owner, uid, targetId, name, tag, level, sourceType, sourceId));
    }
}
