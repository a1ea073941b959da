package unnamed;

public class MedalItem {
}
