package unnamed;

/**
 * Data of the couple.onAskCouple reply: the courtship record id and its type (1 when created).
 */
public class CourtingResult {
    public int id;
    public int type;
}
