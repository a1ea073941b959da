/*
 * Deletes the ysl_bgm_local row whose _id is bound to the statement's single placeholder.
 */
package unnamed;

public final class BgmDeleteStatement extends SharedStatement {
    public BgmDeleteStatement(BaseDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM ysl_bgm_local WHERE _id = ?";
    }
}
