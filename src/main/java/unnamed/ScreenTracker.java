/*
 * When executed, asks the service's screen logger for the current screen name and reports it to
 * the stored listener; onCancel calls the listener's cancel with null.
 */
package unnamed;

public final class ScreenTracker extends ScreenTrackerBase {
   public final MeasurementService screenStore;
   public final BundleResultHolder listener;

   public ScreenTracker(MeasurementService service, BundleResultHolder listener) {
      super(service, true);
      this.screenStore = service;
      this.listener = listener;
   }

   @Override
   public final void execute() {
      ScreenLogger logger = this.screenStore.logger;
      q64.i(logger);
      logger.getCurrentScreenName(this.listener);
   }

   @Override
   public final void onCancel() {
      this.listener.cancel(null);
   }
}
