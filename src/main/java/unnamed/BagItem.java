package unnamed;

public class BagItem {
}
