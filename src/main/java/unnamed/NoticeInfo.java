package unnamed;

public class NoticeInfo {
}
