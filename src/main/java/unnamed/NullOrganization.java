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
        // Always throws after the cast check, so equality works only for the same instance.
        organization.clsId();
        throw null;
    }

    @Override
    public final int hashCode() {
        // Always throws, so this object cannot be used as a hash key.
        throw null;
    }

    @Override
    public final String toString() {
        return "Organization{clsId=null}";
    }
}
