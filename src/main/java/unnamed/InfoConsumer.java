package unnamed;

public abstract class InfoConsumer {
    public final ib2<InfoData, en5> callback;

    public InfoConsumer(ib2<? super InfoData, en5> info) {
        // Checks that info is not null, naming it "info".
        ku2.f(info, "info");
        // The cast only narrows the generic type; the same object is kept.
        callback = (ib2<InfoData, en5>) info;
    }
}
