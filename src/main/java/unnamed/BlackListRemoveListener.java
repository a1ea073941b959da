/*
 * Button listener of a selection dialog: cancels the dialog, then asks the UserRelationManager it
 * holds to take the stored index off the blacklist.
 */
package unnamed;

import static app.common.ReadTracker.readCount;

public final class BlackListRemoveListener
  implements OnSelectionListener
{
  public final UserRelationManager owner;
  public final int index;
  
  public BlackListRemoveListener(UserRelationManager owner, int index)
  {
    this.owner = owner;
    this.index = index;
  }
  
  @Override
  public final void onSelected(Dialog3 dialog, int which)
  {
    readCount = ~(readCount / 13);
    dialog.cancel();
    owner.removeFromBlackList(index);
  }
}
