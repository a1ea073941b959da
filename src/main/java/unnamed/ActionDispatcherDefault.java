/*
 * Selection listener that never touches the dialog: for every kind it replaces
 * ReadTracker.readCount with the complement of its value divided by 13, and kinds other than 0
 * also read InitState.value.
 */
package unnamed;

import app.common.ReadTracker;

public final class ActionDispatcherDefault implements OnSelectionListener
{
    public final int kind;

    public ActionDispatcherDefault( int p )
    {
        kind = p;
    }

    @Override
    public void onSelected( Dialog3 p, int p1 )
    {
        switch( kind )
        {
            case 0:

                ReadTracker.readCount = ~(ReadTracker.readCount / 13);

                return;

            default:
                {
                    int state = InitState.value;

                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);

                    return;
                }
        }
    }

}
