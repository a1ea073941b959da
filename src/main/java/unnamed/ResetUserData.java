package unnamed;

public class ResetUserData {
}
