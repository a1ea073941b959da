package unnamed;

import java.util.List;

/**
 * The server's rules for a bag that the user's coins can't pay (BalanceDialogFragment): the bag types that are refused
 * outright, the limited ones (4: all refused, 5: refused under balanceLimit coins, 0: a plain "not enough"), and a bag
 * type that stands for the one asked.
 */
public final class BagImpossibleBuyConfig {
    public BagOverride overrideBag;
    public List<Integer> blockedBagTypes;
    public List<Integer> limitedBagTypes;
    public int balanceLimit;

    public static final class BagOverride {
        public int bagType;

        public int getBagType() {
            return bagType;
        }
    }
}
