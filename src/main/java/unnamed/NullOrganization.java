package unnamed;

public final class NullOrganization extends CrashReport.Session.Application.Organization {
    @Override
    public final void clsId() {
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CrashReport.Session.Application.Organization)) {
            return false;
        }
        CrashReport.Session.Application.Organization organization = (CrashReport.Session.Application.Organization) obj;
        // Equal to any other organization that also has no clsId.
        organization.clsId();
        return organization instanceof NullOrganization;
    }

    @Override
    public final int hashCode() {
        // No state, so every instance shares the same hash.
        return 0;
    }

    @Override
    public final String toString() {
        return "Organization{clsId=null}";
    }
}
