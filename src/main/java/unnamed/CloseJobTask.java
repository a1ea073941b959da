/*
 * Handler task whose cancellation tells the stored callbacks that the connection was lost, passing
 * code 1.
 */
package unnamed;

public final class CloseJobTask extends HandlerTask {
    public final ClientConnectionCallbacks owner;

    public CloseJobTask(ClientConnectionCallbacks callbacks, TaskOwner taskOwner) {
        super(taskOwner);
        this.owner = callbacks;
    }

    @Override
    public final void onCancel() {
        this.owner.onConnectionLost(1);
    }
}
