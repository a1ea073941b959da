package unnamed;

public class SeatRank {
}
