package unnamed;

import com.google.auto.value.AutoValue;

import java.util.Set;

/**
 * Value type whose implementation AutoValue generates from the abstract getter.
 */
@AutoValue
public abstract class AutoValueNameSet {

    /** Returns the set of names. */
    public abstract Set<String> getNames();
}
