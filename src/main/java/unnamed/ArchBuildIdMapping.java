/*
 * Immutable value type that links an architecture and a library name to a build id. It compares
 * equal to any `CrashReportData.ExitInfo.Mapping` that has the same three values.
 */
package unnamed;

public final class ArchBuildIdMapping extends CrashReportData.ExitInfo.Mapping {
  public final String arch;
  public final String libraryName;
  public final String buildId;

  /**
   * No null checks are made here, but `equals` and `hashCode` dereference all three fields, so
   * callers must pass non-null strings.
   */
  public ArchBuildIdMapping(String arch, String libraryName, String buildId) {
    this.arch = arch;
    this.libraryName = libraryName;
    this.buildId = buildId;
  }

  @java.lang.Override
  public final java.lang.String getArch() {
    return arch;
  }

  @java.lang.Override
  public final java.lang.String getBuildId() {
    return buildId;
  }

  @java.lang.Override
  public final java.lang.String getLibraryName() {
    return libraryName;
  }

  @java.lang.Override
  public final boolean equals(java.lang.Object o) {
    if (o == this) {
      return true;
    }
    // The comparison goes through the other object's getters rather than its fields, so a
    // different `Mapping` implementation holding the same three strings counts as equal.
    if (o instanceof CrashReportData.ExitInfo.Mapping) {
      CrashReportData.ExitInfo.Mapping that = (CrashReportData.ExitInfo.Mapping) o;
      return (this.arch.equals(that.getArch()))
           && (this.libraryName.equals(that.getLibraryName()))
           && (this.buildId.equals(that.getBuildId()));
    }
    return false;
  }

  @java.lang.Override
  public final int hashCode() {
    // Multiplies by 1000003 and XORs in each field in turn, so the field order affects the result;
    // equal mappings give equal hashes as `equals` requires.
    int h = 1;
    h *= 1000003;
    h ^= this.arch.hashCode();
    h *= 1000003;
    h ^= this.libraryName.hashCode();
    h *= 1000003;
    h ^= this.buildId.hashCode();
    return h;
  }

  @java.lang.Override
  public final String toString() {
    return "BuildIdMappingForArch{"
         + "arch=" + arch + ", "
         + "libraryName=" + libraryName + ", "
         + "buildId=" + buildId
        + "}";
  }

}
