package unnamed;

/**
 * The room's current question (room.getQuestionInfo): its id and status, texts, answer, the chosen answer's index
 * and whether a session is running.
 */
public class QuizItem {
    public int id;
    public int status;
    public String title = "";
    public String content = "";
    public String answer = "";
    public String details;
    public int selectedIndex = -1;
    public boolean active;
}
