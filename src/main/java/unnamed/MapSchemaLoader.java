/*
 * Static setup that tries to create com.google.protobuf.MapFieldSchemaFull by reflection, ignoring
 * any failure, then creates a MapMergeKt; FLAG always ends up 0.
 */
package unnamed;

public final class MapSchemaLoader {
    public static final int FLAG;
    
    static {
        int i = 0;
        
        try
        {
            MapMergeKt instance = (MapMergeKt)Class.forName("com.google.protobuf.MapFieldSchemaFull").getDeclaredConstructor().newInstance();
        } catch (Exception e)
        {
        }
        new MapMergeKt();
        FLAG = i;
    }
}
