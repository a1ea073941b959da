/*
 * Selection listener whose action is fixed by the kind given at construction. Every kind replaces
 * ReadTracker.readCount with the bitwise complement of its value divided by 13, and the selected
 * index is never read.
 */
package unnamed;

import startup.StartupState;
import app.common.ReadTracker;

public final class ActionDispatcher2 implements OnSelectionListener
{
    public final int kind;

    public ActionDispatcher2( int p )
    {
        kind = p;
    }

    @Override
    public void onSelected( Dialog3 p, int p1 )
    {
        switch( kind )
        {
            case 0:
                {
                    int state = StartupState.value;

                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);

                    // Only kind 0 cancels the dialog that fired the selection; other kinds read
                    // InitState.value instead and leave the dialog open.
                    p.cancel();
                    return;
                }

            default:
                {
                    int state = InitState.value;

                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);

                    return;
                }
        }
    }

}
