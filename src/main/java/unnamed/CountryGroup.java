package unnamed;

public class CountryGroup {
}
