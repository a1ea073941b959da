/*
 * Boolean configuration flag with a fixed name, defaulting to false, exposed as a single shared
 * instance.
 */
package unnamed;

public final class PerfCollectionFlag extends ConfigFlag<Boolean>{
    public static PerfCollectionFlag instance;

    private PerfCollectionFlag() {
    }

    @Override
    public String getFlagName() {
        return "firebase_performance_collection_deactivated";
    }

    public Boolean getDefaultValue() {
        return Boolean.FALSE;
    }


    /**
     * Synchronized so that concurrent first calls all receive one instance.
     */
    public static synchronized PerfCollectionFlag getInstance() {
        if (instance == null) {
            instance = new PerfCollectionFlag();
        }
        return instance;
    }
}
